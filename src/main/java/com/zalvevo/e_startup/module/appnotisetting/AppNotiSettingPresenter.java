/*
 * Runs the notification settings screen's network calls and routes their results back to the view.
 * Each call shows progress, runs an APIService request on the io scheduler and delivers the result
 * on the Android main thread. Progress is hidden on both success and error. All subscriptions go
 * into one CompositeDisposable. Failures are wrapped and handed to CustomException with the stored
 * context, and the same context also shows the success toast.
 */
package com.zalvevo.e_startup.module.appnotisetting;

import android.content.Context;
import android.widget.Toast;

import com.zalvevo.e_startup.data.model.AppNotificationModel;
import com.zalvevo.e_startup.data.model.MessageResponse;
import com.zalvevo.e_startup.services.APIClient;
import com.zalvevo.e_startup.services.APIService;
import com.zalvevo.e_startup.utilities.CustomException;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

public class AppNotiSettingPresenter implements AppNotiSettingContract.Presenter {

    AppNotiSettingContract.View view;
    APIService apiService;
    /**
     * Collects every subscription this presenter makes so they can all be disposed together.
     */
    CompositeDisposable disposables = new CompositeDisposable();
    Context context;

    AppNotiSettingPresenter(Context context, AppNotiSettingContract.View view) {
        this.context = context;
        this.view = view;
        // One APIService is built per presenter from the client that APIClient returns for this
        // context.
        apiService = APIClient.getClient(context).create(APIService.class);
    }

    @Override
    public void loadNotification(String userid) {
        view.showProgress();
        disposables.add(apiService.getAppNotificationList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<AppNotificationModel>() {
                    @Override
                    public void onSuccess(AppNotificationModel appNotificationModel) {
                        view.hideProgress();
                        // A false status only hides progress and leaves the view untouched, so the
                        // screen keeps whatever list it had before.
                        if (appNotificationModel.isStatus()) {
                            view.loadnotification(appNotificationModel.getDetais());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hideProgress();
                        // Network and parsing failures arrive here. They are wrapped in an
                        // Exception and passed on together with the context.
                        CustomException.getInstance()
                                .handleExcepion(new Exception(e), context);
                    }
                }));
    }

    @Override
    public void removeProfileImage(String userID) {
        view.showProgress();
        disposables.add(apiService.removeProfileImage(userID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<MessageResponse>() {
                    @Override
                    public void onSuccess(MessageResponse messageResponse) {
                        view.hideProgress();
                        // Only a successful status shows the server's message, as a long toast. A
                        // failed status shows nothing.
                        if (messageResponse.getStatus()) {
                            Toast.makeText(context, messageResponse.getMessage(), Toast.LENGTH_LONG)
                                    .show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hideProgress();
                        CustomException.getInstance()
                                .handleExcepion(new Exception(e), context);
                    }
                }));
    }
}
