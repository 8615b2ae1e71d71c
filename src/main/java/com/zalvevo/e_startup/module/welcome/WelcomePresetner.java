/*
 * Presenter for the welcome screen that sends the user's profile edits, profile photo and photo
 * removal to the API through Retrofit and RxJava, working on the IO thread and reporting on the
 * main thread. A successful updateProfile triggers loadUserProfile, which stores the fresh profile
 * in preferences and opens the home screen. Every end path of a request calls view.hideProgress,
 * so the view is expected to show progress before calling in. The Rx subscriptions for the profile
 * and removal calls are collected in one CompositeDisposable shared by the whole presenter.
 */
package com.zalvevo.e_startup.module.welcome;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.zalvevo.e_startup.data.model.MessageResponse;
import com.zalvevo.e_startup.data.model.ProfileRespoDtls;
import com.zalvevo.e_startup.data.model.ProfileRespoModel;
import com.zalvevo.e_startup.data.model.ProfileUpdateModel;
import com.zalvevo.e_startup.helper.PrefrenceManager;
import com.zalvevo.e_startup.services.APIClient;
import com.zalvevo.e_startup.services.APIService;
import com.zalvevo.e_startup.utilities.CustomException;
import com.google.gson.Gson;

import id.zelory.compressor.Compressor;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WelcomePresetner implements WelcomeContract.WelcomePresenter {

    private static final String TAG = "WelcomePresetner";
    APIService apiService;
    Context context;
    WelcomeContract.WelcomeView view;
    /**
     * Collects the subscriptions made by loadUserProfile, updateProfile and removeProfilePhoto;
     * the compression subscription in uploadImage is not added to it.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    private PrefrenceManager preferenceManager;


    WelcomePresetner(Context context, WelcomeContract.WelcomeView view) {
        this.context = context;
        this.view = view;
        // Built once per presenter from the context-based client, and used for every network call
        // below.
        apiService = APIClient.getClient(context).create(APIService.class);
        // Supplies the current user id for updateProfile and receives the fetched profile in
        // loadUserProfile.
        preferenceManager = new PrefrenceManager(context);
    }

    /*get user profile*/

    void loadUserProfile(String userId) {
        // Package-private and not part of the contract; here it is reached from updateProfile's
        // success path. Progress is hidden on both success and error, but only a true status saves
        // and navigates, so a false status leaves the user on this screen with no message.
        disposables.add(apiService.userProfile(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<ProfileRespoModel>() {
                    @Override
                    public void onSuccess(ProfileRespoModel profileRespoModel) {
                        view.hideProgress();
                        // The whole response is serialized with Gson only for this debug log.
                        Log.d(TAG, "userprofile ::=> " + new Gson().toJson(profileRespoModel));
                        if (profileRespoModel.getStatus()) {
                            // The profile is stored before launchHomeScreen runs, so it is already
                            // in preferences when the home screen starts.
                            preferenceManager.UserProfile(profileRespoModel);
                            view.launchHomeScreen();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors here are only logged; unlike the other requests, they are not
                        // passed to CustomException.
                        Log.e(TAG, "onError: " + e.getMessage());
                        view.hideProgress();
                    }
                }));
    }

    /*update profile*/
    @Override
    public void updateProfile(String name, String mobile, String companyName, String industryId, String stateId, String cityId,
                              String business_id, String additionalInfo, String website_url, String GSTIN,
                              String business_description, String address) {
        Log.d(TAG, "updateProfile: mobile" + mobile + " comp name " + companyName + " indusry " + industryId + " state id " + stateId
                + " city id " + cityId + "website url " + website_url + " gstin " + GSTIN + " business id " +
                business_id + " business description " + business_description);
        // The user id is taken from preferences rather than passed in; the twelve arguments follow
        // it in the same order as the parameters.
        disposables.add(apiService.
                updateProfileDetails(preferenceManager.getUserID(), name, mobile, companyName, industryId, stateId, cityId, business_id,
                        additionalInfo, website_url, GSTIN, business_description, address).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<ProfileUpdateModel>() {
                    @Override
                    public void onSuccess(ProfileUpdateModel profileUpdateModel) {
                        Log.d(TAG, " ::=> " + profileUpdateModel.getStatus());
                        if (profileUpdateModel.getStatus()) {
                            // When the status is true, the reload hides progress; otherwise it is
                            // hidden here.
                            loadUserProfile(String.valueOf(profileUpdateModel.getDetais().getUserId()));
                        } else {
                            view.hideProgress();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hideProgress();

                        Log.d(TAG, " error::=> " + e.getMessage());
                        // The Throwable is wrapped in a new Exception before CustomException
                        // handles it with the presenter's context.
                        CustomException.getInstance().handleExcepion(new Exception(e), context);
                    }
                }));
    }

    @Override
    public void loadusrProfile(ProfileRespoDtls data) {

    }

    public void removeProfilePhoto(String userId) {
        // Not declared in the contract, so callers use this class directly. The toast appears only
        // when the status is true; a false status just hides progress.
        disposables.add(apiService.removeProfileImage(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<MessageResponse>() {
                    @Override
                    public void onSuccess(MessageResponse messageResponse) {
                        view.hideProgress();
                        if (messageResponse.getStatus()) {
                            Toast.makeText(context, messageResponse.getMessage(), Toast.LENGTH_LONG).show();

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "onError: " + e.getMessage());
                        CustomException.getInstance().handleExcepion(new Exception(e), context);
                        view.hideProgress();

                    }
                }));
    }


    /*upload image*/

    @Override
    public void uploadImage(Uri fileUri, String id) {

        // The file at the Uri's path is compressed on the IO thread, and the result arrives on the
        // main thread, where the upload is started with a Retrofit callback.
        new Compressor(context).compressToFileAsFlowable(new File(fileUri.getPath()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<File>() {
                    @Override
                    public void accept(File file) throws Exception {
                        // Both sizes use integer division, so a 2,500-byte file logs as 2 KB.
                        Log.d(TAG, "filesize " + file.length() / 1024 +
                                " KB" + "\t" + (new File(fileUri.getPath())).length() / 1024 + "KB\n" + file.getAbsolutePath());
                        RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
                        // ".jpg" is added after the compressed file's own name unless that name
                        // already ends with it.
                        String uploadName = file.getName().toLowerCase().endsWith(".jpg") ? file.getName() : file.getName() + ".jpg";
                        // The server receives the image under the form field "profile_picture".
                        MultipartBody.Part body = MultipartBody.Part.createFormData("profile_picture", uploadName, requestBody);
                        apiService.postImage(id, body).enqueue(new Callback<ResponseBody>() {
                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                // onResponse runs for any HTTP status, including error codes; only
                                // isSuccessful is logged and the user is not told the outcome.
                                view.hideProgress();
                                Log.d(TAG, " ::=> " + response.isSuccessful());

                            }

                            @Override
                            public void onFailure(Call<ResponseBody> call, Throwable t) {
                                // Reached when the request cannot complete at all, such as a
                                // network failure; the user is asked to try later.
                                t.printStackTrace();
                                view.hideProgress();
                                Toast.makeText(context, "Try after some times.", Toast.LENGTH_LONG).show();
                            }
                        });
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Reached if compression fails, before any upload is attempted.
                        throwable.printStackTrace();
                        view.hideProgress();
                        Log.d(TAG, String.valueOf(throwable.getMessage()));
                        CustomException.getInstance().handleExcepion(new Exception(throwable), context);
                    }
                });

    }

}
