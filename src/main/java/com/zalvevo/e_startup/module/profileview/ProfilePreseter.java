/*
 * Drives the profile screen. It fills the view from a cached profile or from the API, posts edited
 * fields, fills company details from a GST lookup, and uploads or removes the profile picture. Rx
 * calls run on the io scheduler and deliver on the main thread, where the view callbacks are made.
 * A picture change runs from uploadProfilePic, which compresses the file, into uploadProfileImage,
 * whose response calls fetchUserProfile. A successful updateProfile also ends in fetchUserProfile,
 * which re-caches the profile so later loadProfile calls take the cached path.
 */
package com.zalvevo.e_startup.module.profileview;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.zalvevo.e_startup.data.model.GSTJsonResponse;
import com.zalvevo.e_startup.data.model.GSTResponseData;
import com.zalvevo.e_startup.data.model.GSTUserRequest;
import com.zalvevo.e_startup.data.model.MessageResponse;
import com.zalvevo.e_startup.data.model.ProfileRespoDtls;
import com.zalvevo.e_startup.data.model.ProfileRespoModel;
import com.zalvevo.e_startup.data.model.ProfileUpdateModel;
import com.zalvevo.e_startup.helper.PrefrenceManager;
import com.zalvevo.e_startup.services.APIClient;
import com.zalvevo.e_startup.services.APIService;
import com.zalvevo.e_startup.utilities.CustomException;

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

public class ProfilePreseter implements ProfileContract.Presenter {

    /**
     * Read once when the class loads, from a JVM system property with a built-in fallback. It is a
     * full URL handed to the API method, so GST lookups can go to a host other than the main
     * client's.
     */
    public static String GST_URL = System.getProperty("estartup.gst.url", "https://gst-lookup.example/api/store_gstin");
    static String logTag = "ProfilePreseter";
    /**
     * Set once in the constructor; every callback below reports through this view and context.
     */
    ProfileContract.View view;
    Context context;
    private APIService apiService;
    /**
     * Holds the subscriptions of fetchUserProfile, loadProfile, removeProfilePic and
     * updateProfile, so they can be cancelled together.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    ProfilePreseter(Context mContext, ProfileContract.View mView) {
        this.context = mContext;
        this.view = mView;

        // One APIService per presenter, built from the client that APIClient returns for this
        // context.
        apiService = APIClient.getClient(mContext).create(APIService.class);
    }

    /**
     * Does not show progress itself; it relies on the caller having done so and hides progress on
     * either outcome. Reached after an image upload or a successful profile update.
     */
    void fetchUserProfile(String userId) {

        disposables.add(apiService.userProfile(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<ProfileRespoModel>() {
                    @Override
                    public void onSuccess(ProfileRespoModel profileRespoModel) {
                        view.hideProgress();
                        Log.d(logTag, "userprofile ::=> " + profileRespoModel.getStatus());

                        // Only a true status updates anything. The response is first cached
                        // through PrefrenceManager so loadProfile finds it next time, then each
                        // field is pushed to the view. A false status leaves both the cache and
                        // the view unchanged.
                        if (profileRespoModel.getStatus()) {
                            PrefrenceManager preferenceManager = new PrefrenceManager(context);
                            preferenceManager.UserProfile(profileRespoModel);
                            ProfileRespoDtls profileRespoDtls = profileRespoModel.getDetais();
                            view.setUserName(profileRespoDtls.getName());
                            view.setCompanyName(profileRespoDtls.getCompanyName());
                            view.setAddress(profileRespoDtls.getAddress());
                            view.setWebsiteUrl(profileRespoDtls.getWebsiteUrl());
                            view.setProfileCheck(profileRespoDtls.getVerified());
                            view.setGSTIN(profileRespoDtls.getGSTIN());
                            view.setEmail(profileRespoDtls.getEmail());
                            view.setBusinessDesc(profileRespoDtls.getBusinessDescription());
                            view.setProfilePic(profileRespoDtls.getPicture());
                            view.setContactNum(profileRespoDtls.getMobile());
                            view.setBusinessType(profileRespoDtls.getBusinessType());
                            view.setIndustryType(profileRespoDtls.getIndustryName());
                            view.setUsrState(profileRespoDtls.getStateName());
                            view.setCity(profileRespoDtls.getCityName());
                            view.setDateOfIncopration(profileRespoDtls.getDate_of_incorporation());

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(logTag, "onError: " + e.getMessage());
                        view.hideProgress();
                    }
                }));
    }

    void uploadProfileImage(String userId, File imagePath) {

        view.showProgress();
        // create RequestBody instance from file
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), imagePath);

        // MultipartBody.Part is used to send also the actual file name
        MultipartBody.Part body = MultipartBody.Part.createFormData("profile_picture", imagePath.getName().endsWith(".jpg") ? imagePath.getName() : imagePath.getName() + ".jpg", requestFile);

        Call<ResponseBody> call = apiService.postImage(userId, body);

        // Retrofit's enqueue runs the call asynchronously and, on Android, delivers the callbacks
        // on the main thread, where the view and Toast calls belong.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.d(logTag, " ::=> " + response.isSuccessful());
                // Any HTTP response, including a non-2xx one, triggers the refresh.
                // fetchUserProfile then hides the progress shown above.
                fetchUserProfile(userId);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Only transport-level failures reach this point; progress is hidden and a generic
                // toast is shown.
                t.printStackTrace();
                view.hideProgress();
                Toast.makeText(context, "Try after some times.", Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void fetchGstDetail(GSTUserRequest gstRequest) {
        view.showProgress();
        apiService.fetchGSTUserData(GST_URL, gstRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<GSTJsonResponse>() {
                    @Override
                    public void onSuccess(GSTJsonResponse gstJsonResponse) {
                        view.hideProgress();
                        // Only the exact status text "success" applies the data; any other status
                        // only hides the progress.
                        if (gstJsonResponse.getStatus().equals("success")) {
                            GSTResponseData data = gstJsonResponse.getData();

                            String buildingNo = data.getBuildingName();
                            String streetName = data.getStreet();
                            String locationName = data.getLocation();
                            String stateName = data.getStateName();
                            String addressText = "";

                            // Address parts are joined in the order street, building, location,
                            // state, and TextUtils.isEmpty skips both null and empty values.
                            // Example: street "MG Road", an empty building, location "Indiranagar"
                            // and state "Karnataka" give "MG Road, Indiranagar, Karnataka". With
                            // an empty state, "MG Road, " keeps its trailing separator.
                            if (!TextUtils.isEmpty(streetName)) {
                                addressText = streetName + ", ";
                            }
                            if (!TextUtils.isEmpty(buildingNo)) {
                                addressText = addressText + buildingNo + ", ";
                            }
                            if (!TextUtils.isEmpty(locationName)) {
                                addressText = addressText + locationName + ", ";
                            }
                            if (!TextUtils.isEmpty(stateName)) {
                                addressText = addressText + stateName;
                            }
                            // Only the view is changed; nothing is cached or sent. Name, GSTIN,
                            // website, email and mobile are left as they were, and the values
                            // reach the server only through a later updateProfile.
                            view.setCompanyName(data.getTradeName());
                            view.setAddress(addressText);
                            view.setBusinessType(data.getConstitutionOfBusiness());
                            view.setBusinessDesc(data.getNatureofBusinessActivity());
                            // State and city are set as display names, not ids.
                            view.setUsrState(stateName);
                            view.setCity(data.getCity());
                            view.setDateOfIncopration(data.getDateOfRegistration());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hideProgress();
                        e.printStackTrace();
                    }
                });

    }

    @Override
    public void loadProfile(PrefrenceManager prefManager) {

        view.showProgress();

        if (prefManager.loadUserProfile() != null) {
            view.hideProgress();
            ProfileRespoDtls profileRespoDtls = prefManager.loadUserProfile();
            Log.d(logTag, " ::=> " + profileRespoDtls.getEmail());
            view.setUserName(profileRespoDtls.getName());
            view.setCompanyName(profileRespoDtls.getCompanyName());
            view.setAddress(profileRespoDtls.getAddress());
            view.setWebsiteUrl(profileRespoDtls.getWebsiteUrl());
            view.setGSTIN(profileRespoDtls.getGSTIN());
            view.setEmail(profileRespoDtls.getEmail());
            view.setBusinessDesc(profileRespoDtls.getBusinessDescription());
            view.setProfilePic(profileRespoDtls.getPicture());
            view.setProfileCheck(profileRespoDtls.getVerified());
            view.setContactNum(profileRespoDtls.getMobile());
            view.setBusinessType(profileRespoDtls.getBusinessType());
            view.setIndustryType(profileRespoDtls.getIndustryName());
            view.setUsrState(profileRespoDtls.getStateName());
            view.setCity(profileRespoDtls.getCityName());
            // On the cached path, the date comes from the preference manager's own value instead
            // of from the cached details object.
            view.setDateOfIncopration(prefManager.getDateOfIncorporation());
        } else {
            disposables.add(apiService.userProfile(prefManager.getUserID())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableSingleObserver<ProfileRespoModel>() {
                        @Override
                        public void onSuccess(ProfileRespoModel profileRespoModel) {
                            view.hideProgress();
                            Log.d(logTag, "userprofile ::=> " + profileRespoModel.getStatus());

                            if (profileRespoModel.getStatus()) {
                                ProfileRespoDtls profileRespoDtls = profileRespoModel.getDetais();
                                // Caching before filling the view means the next loadProfile takes
                                // the cached branch.
                                prefManager.UserProfile(profileRespoModel);

                                view.setUserName(profileRespoDtls.getName());
                                view.setCompanyName(profileRespoDtls.getCompanyName());
                                view.setAddress(profileRespoDtls.getAddress());
                                view.setWebsiteUrl(profileRespoDtls.getWebsiteUrl());
                                view.setGSTIN(profileRespoDtls.getGSTIN());
                                view.setEmail(profileRespoDtls.getEmail());
                                view.setBusinessDesc(profileRespoDtls.getBusinessDescription());
                                view.setProfilePic(profileRespoDtls.getPicture());
                                view.setProfileCheck(profileRespoDtls.getVerified());
                                view.setContactNum(profileRespoDtls.getMobile());
                                view.setBusinessType(profileRespoDtls.getBusinessType());
                                view.setIndustryType(profileRespoDtls.getIndustryName());
                                view.setUsrState(profileRespoDtls.getStateName());
                                view.setCity(profileRespoDtls.getCityName());
                                view.setDateOfIncopration(profileRespoDtls.getDate_of_incorporation());

                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e(logTag, "onError: " + e.getMessage());
                            view.hideProgress();
                        }
                    }));
        }

    }

    @Override
    public void removeProfilePic(String uId) {
        view.showProgress();
        disposables.add(apiService.removeProfileImage(uId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<MessageResponse>() {
                    @Override
                    public void onSuccess(MessageResponse messageResponse) {
                        view.hideProgress();
                        // The toast depends on the status flag, but the view's removed state
                        // depends only on the message text, so the two checks are independent.
                        if (messageResponse.getStatus()) {
                            Toast.makeText(context, messageResponse.getMessage(), Toast.LENGTH_LONG).show();
                        }
                        if (messageResponse.getMessage().equals("Profile image has been deleted")) {
                            view.proImageRemoved(true);
                        } else {
                            view.proImageRemoved(false);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hideProgress();
                        // Errors are handed to the shared CustomException handler with the
                        // context, instead of being shown here.
                        CustomException.getInstance().handleExcepion(new Exception(e), context);
                    }
                }));
    }

    @Override
    public void updateProfile(PrefrenceManager preference) {

        Log.d(logTag, " ::=> " + view.getUserName());
        String name = view.getUserName();
        String companyName = view.getCompanyName();
        String gstin = view.getGSTIN();
        String website_url = view.getWebsiteUrl();
        String address = view.getAddress();
        String description = view.getBusinessDesc();
        String mobile = view.getMobileNumber();
        Integer businessTypeId = view.getBusinessTypeId();
        Integer industryTypeId = view.getIndustryTypeId();
        Integer state = view.getStateId();
        Integer city = view.getCityId();

        Log.d(logTag, " ::=> " + name + "\n" + companyName + "\n" + businessTypeId + "\t" + industryTypeId + "\n" + state + "\t" + city + "\t " + website_url + " \t " + description + "\n" + mobile);

        if (mobile != null) {
            view.showProgress();
            // Arguments are positional, so their order must match updateProfileDetails. Null
            // Integer ids are sent as the text "null", and the incorporation date is read from the
            // view at this moment.
            disposables.add(apiService.updateProfileDetails(preference.getUserID(), name, mobile, companyName, String.valueOf(industryTypeId), String.valueOf(state), String.valueOf(city), String.valueOf(businessTypeId), address, website_url, gstin, description, view.getDateOfIncorporation())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableSingleObserver<ProfileUpdateModel>() {
                        @Override
                        public void onSuccess(ProfileUpdateModel profileUpdateModel) {
                            Log.d(logTag, " ::=> " + profileUpdateModel.getStatus());
                            view.hideProgress();
                            // On success, the profile is re-fetched with the user id from the
                            // response, which refreshes the cache and the view. The server's
                            // message is toasted whatever the status.
                            if (profileUpdateModel.getStatus()) {

                                fetchUserProfile(String.valueOf(profileUpdateModel.getDetais().getUserId()));
                            }

                            Toast.makeText(context, profileUpdateModel.getMessage(), Toast.LENGTH_LONG).show();

                        }

                        @Override
                        public void onError(Throwable e) {
                            // Network or parsing failures end here with progress hidden and a
                            // generic toast.
                            view.hideProgress();
                            Log.d(logTag, " error::=> " + e.getMessage());
                            Toast.makeText(context, "Try after some times.", Toast.LENGTH_LONG).show();
                        }
                    }));
        }


    }

    @Override
    public void uploadProfilePic(Context context, Uri path) {


        new Compressor(context)
                .compressToFileAsFlowable(new File(path.getPath()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<File>() {
                    @Override
                    public void accept(File file) {
                        // Sizes are logged in whole KB by integer division; a 1536-byte file logs
                        // as 1 KB.
                        Log.d(logTag, "filesize " + file.length() / 1024L + " KB\t" + new File(path.getPath()).length() / 1024L + "KB\n" + file.getAbsolutePath());

                        PrefrenceManager preference = new PrefrenceManager(context);
                        // The user id is read from a fresh PrefrenceManager at the moment of
                        // upload, not when the picture was chosen.
                        uploadProfileImage(preference.getUserID(), file);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // A compression failure is only logged. Progress has not been shown yet at
                        // this stage, because uploadProfileImage shows it, so there is nothing to
                        // hide.
                        throwable.printStackTrace();
                        Log.d(logTag, String.valueOf(throwable.getMessage()));
                    }
                });
    }
}
