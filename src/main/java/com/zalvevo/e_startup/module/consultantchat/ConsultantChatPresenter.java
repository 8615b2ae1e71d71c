/*
 * Carries out the chat screen's network work with RxJava: each request runs on the io scheduler,
 * its result is delivered on the main thread and passed to the view, and every subscription goes
 * into one CompositeDisposable. getChatList feeds loadChat, which drives the view's polling;
 * postChat feeds addChat; getProfileDetails feeds showProfile. loadView, refreshView and
 * setRecycleview only forward to the view. The view calls dispose from onDestroy to cancel
 * whatever is still running.
 */
package com.zalvevo.e_startup.module.consultantchat;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.zalvevo.e_startup.data.response.ConsultanChatResponse;
import com.zalvevo.e_startup.data.response.ConsultanProfileResponse;
import com.zalvevo.e_startup.data.response.ConsultantChatFullResponse;
import com.zalvevo.e_startup.helper.Helper;
import com.zalvevo.e_startup.services.APIClient;
import com.zalvevo.e_startup.services.APIService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

public class ConsultantChatPresenter implements ConsultantChatView.Presenter {
    String logTag = ConsultantChatPresenter.class.getName();

    ConsultantChatView.View view;
   private APIService apiService;

    private Context context;
    /**
     * Holds every request; dispose clears it when the activity ends, so no observer calls the view
     * after that.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    private ProgressDialog progressDialog;


    public ConsultantChatPresenter(Context context,ConsultantChatView.View view) {
        this.view = view;
        this.context = context;

        // The API service is built once here and shared by all three requests.
        apiService = APIClient.getClient(this.context).create(APIService.class);
        progressDialog = Helper.initProgressDialog(this.context);
    }

    @Override
    public void getChatList(String userid, String serviceId, String consutltantid, int lastChatId) {

        Log.d(logTag, "getChatList: userId " + userid);
        // The id travels as a string; the chat screen always passes 0 here.
        disposables.add(apiService.getAllChatList(userid, serviceId, consutltantid, String.valueOf(lastChatId)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableSingleObserver<ConsultantChatFullResponse>() {
                    @Override
                    public void onSuccess(@NonNull ConsultantChatFullResponse consultantChatFullResponse) {

                        // A reply with a false status calls nothing on the view, so no next poll
                        // is scheduled and a first-load spinner stays up.
                        if (consultantChatFullResponse.getStatus()) {
                            // Passes on the larger id: asked with 0 and answered with 42, the view
                            // gets 42; asked with 50 and answered with 42, it gets 50.
                            if (lastChatId < consultantChatFullResponse.getLastChatId()) {

                                view.loadChat(consultantChatFullResponse.getData(),
                                        consultantChatFullResponse.getLastChatId());
                            } else {
                                view.loadChat(consultantChatFullResponse.getData(),lastChatId);
                            }

                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        Log.d(logTag, "onError: get chat " + e.getMessage());
                        // A failed request still reaches loadChat, with null, so the view keeps
                        // its messages and polls again.
                        view.loadChat(null, lastChatId);
                    }
                }));
    }

    @Override
    public void getProfileDetails(String serviceid, String consultantid) {
        Log.d(logTag, "getProfileDetails: s " + serviceid + " c " + consultantid);
        disposables.add(apiService.getConsultantProfile(serviceid, consultantid).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableSingleObserver<ConsultanProfileResponse>() {
                    @Override
                    public void onSuccess(@NonNull ConsultanProfileResponse response) {

                        if (response.getStatus()) {
                            Log.d(logTag, "onSuccess: ");
                            view.showProfile(response.getDetails());
                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        Log.d(logTag, "onError: " + e.getMessage());
                        // Null tells the view to leave the header unchanged.
                        view.showProfile(null);
                    }
                }));
    }

    @Override
    public void postChat(String userId, String serviceid, String consultantid, String message) {

        disposables.add(apiService.postConsultantChat(userId, serviceid, consultantid,
                message).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<ConsultanChatResponse>() {
                    @Override
                    public void onSuccess(@NonNull ConsultanChatResponse response) {

                        if (response.getStatus()) {
                            // The message id is parsed as the new last chat id; a non-numeric id
                            // throws NumberFormatException inside this callback.
                            view.addChat(response.getData(),
                                    Integer.parseInt(response.getData().getMessageId()));
                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A failed post is logged and the user is told; the text is
                        // already cleared.
                        Log.d(logTag, "onError: " + e.getMessage());
                        showToast("Message could not be sent");
                    }
                }));
    }

    @Override
    public void loadView() {
        view.loadView();
    }

    @Override
    public void refreshView() {
        view.refreshView();
    }

    @Override
    public void setRecycleview() {
        view.setRecycleview();
    }

    @Override
    public void showToast(String msg) {
        // Uses the context given to the constructor, here the activity.
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void dispose() {
        // clear disposes every running request but leaves the container open for new ones, unlike
        // dispose on the container, which would reject later additions.
        disposables.clear();
    }
}
