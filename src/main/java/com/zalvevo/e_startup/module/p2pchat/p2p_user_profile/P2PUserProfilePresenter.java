/*
 * Drives a peer-to-peer user profile screen by turning view requests into server calls and server
 * replies back into view updates. Each public action starts one single-result request on
 * `apiService`, runs it on the RxJava io scheduler and handles the reply on the Android main
 * thread. There it updates the view, shows a toast or dialog, and dismisses the one shared
 * progress dialog. Every subscription goes into one `CompositeDisposable`, so `dispose` stops
 * callbacks that are still pending. Most failures are passed with the context to the
 * `CustomException` singleton, and most successful actions end by asking the view to reload.
 */
package com.zalvevo.e_startup.module.p2pchat.p2p_user_profile;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.Window;
import android.widget.Toast;

import com.zalvevo.e_startup.R;
import com.zalvevo.e_startup.data.model.MessageResponse;
import com.zalvevo.e_startup.data.model.p2p.P2PChatRequestCount;
import com.zalvevo.e_startup.data.model.p2p.P2PUserDetails;
import com.zalvevo.e_startup.data.model.p2p.P2PUserDetailsModel;
import com.zalvevo.e_startup.services.APIClient;
import com.zalvevo.e_startup.services.APIService;
import com.zalvevo.e_startup.utilities.CustomException;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * Keeps the context and view for its whole life and reuses a single progress dialog for every
 * request, so overlapping calls share one spinner and the first callback to finish dismisses it
 * for all.
 */
public class P2PUserProfilePresenter implements P2PUserProfileContract.Presenter {
    private static final String TAG = "P2PUserProfilePresenter";
    /**
     * Used to build the API client and both kinds of dialog, to read string resources, to show
     * toasts and to report errors, so it must be a context that can host dialogs.
     */
    Context context;
    P2PUserProfileContract.View view;
    /**
     * Each request below adds its observer here; clearing it in `dispose` cancels the
     * subscriptions still in flight, so their callbacks no longer touch the view.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    private APIService apiService;
    /**
     * Only `blockUser`, `connectToUser` and `getCountP2PChatRequest` show this dialog, but every
     * success and error callback dismisses it.
     */
    ProgressDialog progressDialog;

    public P2PUserProfilePresenter(Context context, P2PUserProfileContract.View view) {
        this.context = context;
        this.view = view;
        // The service is created once per presenter, and all six request methods share it.
        apiService = APIClient.getClient(context).create(APIService.class);
        progressDialog = new ProgressDialog(context,
                ProgressDialog.THEME_HOLO_LIGHT);
        // The title feature has to be requested before the dialog is first shown, which is why it
        // is done here, before any request can call show.
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // With both cancel flags on, the user can close the spinner with back or an outside tap;
        // the request keeps running and its callback still executes.
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(true);
        progressDialog.setMessage("Loading...");
    }

    @Override
    public void loadUserProfile(String token, String userId) {
        disposables.add(
                apiService.getP2PUserDetails(token, userId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableSingleObserver<P2PUserDetailsModel>() {

                            @Override
                            public void onSuccess(@NonNull P2PUserDetailsModel userDetailsModel) {
                                progressDialog.dismiss();
                                Log.d(TAG, "userprofile ::=> " + userDetailsModel.getStatus());

                                // When the server reports a false status, the details are never
                                // read and the view is left unchanged; only the spinner is
                                // dismissed.
                                if (userDetailsModel.getStatus()) {
                                    P2PUserDetails userDetails = userDetailsModel.getDetais();
                                    Log.d(TAG, " userdetails::=> " + userDetails.getName() + "\t" + userDetails.getCompanyName() + "\n" + userDetails.getEmail() + "\t" + userDetails.getBusinessDescription() +
                                            "\t" + userDetails.getPicture() + "\t" + userDetails.getMobile()
                                            + "\n" + userDetails.getBusinessType() + "\t" + userDetails.getIndustryName() + "\n" + userDetails.getStateName() + "\t"
                                            + userDetails.getCityName());
                                    // The individual setters run before `view.loadUserProfile`, so
                                    // by the time the view receives the full object its fields
                                    // have already been set.
                                    view.setUserName(userDetails.getName());
                                    view.setCompanyName(userDetails.getCompanyName());
                                    view.setBusinessDesc(userDetails.getBusinessDescription());
                                    view.setProfilePic(userDetails.getPicture());
                                    view.setBusinessType(userDetails.getBusinessType());
                                    view.setverified(userDetails.getVerified());
                                    view.setIndustryType(userDetails.getIndustryName());
                                    view.setUsrState(userDetails.getStateName());
                                    view.setCity(userDetails.getCityName());
                                    view.setWebSiteUrl(userDetails.getWebsiteUrl());
                                    view.loadUserProfile(userDetails);
                                }
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {
                                Log.e(TAG, "onError: " + e.getMessage());
                                progressDialog.dismiss();
                                // The `Throwable` is wrapped so it can be passed on as an
                                // `Exception` together with the context.
                                Exception myexception = new Exception(e);
                                CustomException.getInstance().handleExcepion(myexception,context);
                            }
                        })
        );
    }

    @Override
    public void refreshProfile(String token, String userId) {
        disposables.add(
                apiService.getP2PUserDetails(token, userId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableSingleObserver<P2PUserDetailsModel>() {

                            @Override
                            public void onSuccess(@NonNull P2PUserDetailsModel userDetailsModel) {
                                progressDialog.dismiss();
                                Log.d(TAG, "userprofile ::=> " + userDetailsModel.getStatus());

                                if (userDetailsModel.getStatus()) {
                                    P2PUserDetails userDetails = userDetailsModel.getDetais();
                                    Log.d(TAG, " userdetails::=> " + userDetails.getName() + "\t" + userDetails.getCompanyName() + "\n" + userDetails.getEmail() + "\t" + userDetails.getBusinessDescription() +
                                            "\t" + userDetails.getPicture() + "\t" + userDetails.getMobile()
                                            + "\n" + userDetails.getBusinessType() + "\t" + userDetails.getIndustryName() + "\n" + userDetails.getStateName() + "\t"
                                            + userDetails.getCityName());
                                    // Unlike the initial load, no per-field setters run here; the
                                    // view rebuilds itself from this one object.
                                    view.refreshView(userDetails);
                                }
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {
                                Log.e(TAG, "onError: " + e.getMessage());
                                progressDialog.dismiss();
                            }
                        })
        );
    }

    @Override
    public void acceptChatRequest(final String token, final String senderId, final String requestId) {
        Log.d(TAG, " ::=> " + token + "\t" + senderId + " \t" + requestId);
        disposables.add(
                apiService.acceptChatRequest(token, senderId, requestId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableSingleObserver<MessageResponse>() {

                            @Override
                            public void onSuccess(@NonNull MessageResponse messageResponse) {
                                progressDialog.dismiss();
                                // Only a true status gives feedback; the server's message on a
                                // false status is not shown here.
                                if (messageResponse.getStatus()) {
                                    showToast(context.getResources().getString(R.string.request_has_been_accepted));
                                    view.reloadeView();
                                }
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {
                                // The error goes to `CustomException` first, and then a fixed long
                                // toast is shown, so the user gets both forms of feedback.
                                Exception myexception = new Exception(e);
                                CustomException.getInstance().handleExcepion(myexception,context);
                                progressDialog.dismiss();
                                Toast.makeText(context, "Try after some times.", Toast.LENGTH_LONG)
                                        .show();
                            }
                        })
        );
    }

    @Override
    public void unblockChatRequest(final String token, final String senderId, final String requestId) {
        Log.d(TAG, " ::=> " + token + "\t" + senderId + " \t" + requestId);
        disposables.add(
                apiService.unblockChatRequest(token, senderId, requestId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableSingleObserver<MessageResponse>() {

                            @Override
                            public void onSuccess(@NonNull MessageResponse messageResponse) {
                                progressDialog.dismiss();
                                if (messageResponse.getStatus()) {
                                    view.reloadeView();
                                    showToast(context.getResources().getString(R.string.unblocked_successfully));
                                }
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {
                                Exception myexception = new Exception(e);
                                CustomException.getInstance().handleExcepion(myexception,context);
                                progressDialog.dismiss();
                                Toast.makeText(context, "Try after some times.", Toast.LENGTH_LONG)
                                        .show();
                            }
                        })
        );
    }

    @Override
    public void blockUser(final String token, String senderId, String requestId) {
        progressDialog.show();
        disposables.add(
                apiService.blockChatRequest(token,senderId,requestId, token)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableSingleObserver<MessageResponse>(){

                            @Override
                            public void onSuccess(@NonNull MessageResponse messageResponse) {
                                progressDialog.dismiss();
                                if(messageResponse.getStatus()){
                                    view.reloadeView();
                                    showToast(context.getResources().getString(R.string.blocked_successfully));
                                }
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {
                                Exception myexception = new Exception(e);
                                CustomException.getInstance().handleExcepion(myexception,context);
                                progressDialog.dismiss();
                                Toast.makeText(context, "Try after some times.", Toast.LENGTH_LONG)
                                        .show();
                            }
                        })
        );
    }

    @Override
    public void connectToUser(String token, String senderId, String senderName, String receiverName) {
        progressDialog.show();
        disposables.add(
                apiService.sendConnectionRequest(token,senderId, senderName, receiverName)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableSingleObserver<MessageResponse>(){

                            @Override
                            public void onSuccess(@NonNull MessageResponse messageResponse){
                                // The confirmation dialog appears only when the server reports
                                // success; otherwise the server's message is shown.
                                progressDialog.dismiss();
                                if (!messageResponse.getStatus()) {
                                    // The message comes from the server reply, so a false status
                                    // shows whatever text the server returned.
                                    showToast(messageResponse.getMessage());
                                    return;
                                }
                                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                builder.setMessage(context.getResources().getString(R.string.request_sent_successfully))
                                        .setTitle(R.string.congratulation);
                                // Because the dialog cannot be cancelled, back and outside taps
                                // cannot close it. OK is the only way out, which guarantees that
                                // `reloadeView` runs once the user has seen the confirmation.
                                builder.setCancelable(false)
                                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                view.reloadeView();
                                            }

                                        });
                                AlertDialog alertDialog = builder.create();
                                alertDialog.show();
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {
                                progressDialog.dismiss();
                                Exception myexception = new Exception(e);
                                CustomException.getInstance().handleExcepion(myexception,context);
                            }
                        })
        );

    }

    @Override
    public void getCountP2PChatRequest(String token) {
        // The spinner is dismissed on success and on error. The error path below hands the failure to
        // CustomException.
        progressDialog.show();
        disposables.add(
                apiService.getP2PChatRequestCount(token)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableSingleObserver<P2PChatRequestCount>(){

                            @Override
                            public void onSuccess(@NonNull P2PChatRequestCount count) {
                                progressDialog.dismiss();
                                Log.d(TAG, " countrequest::=> "+count.getMessage()+"\t"+count.getCount());
                                // The view call is wrapped so that an exception thrown while the
                                // view handles the count goes to `CustomException` instead of
                                // escaping from `onSuccess`.
                                try{
                                    view.getChatConRequestCount(count.getCount(),count.getMessage());
                                }catch(Exception e){
                                    CustomException.getInstance().handleExcepion(e,context);
                                }
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {
                                progressDialog.dismiss();
                                // Unlike the other error paths, this one wraps and reports in a
                                // single step, after the spinner has already been dismissed.
                                CustomException.getInstance().handleExcepion(new Exception(e),context);
                            }
                        })
        );
    }

    /**
     * Shows a short toast; used for success confirmations and for the server message in
     * `connectToUser`.
     */
    private void showToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void dispose() {
        disposables.clear();
    }
}
