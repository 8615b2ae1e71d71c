/*
 * Presenter for the dashboard. The user's name and picture come from the stored preferences, the
 * notification settings from the server (RxJava2, io -> main thread), and the profile check from
 * the stored profile. The presenter's showNotificaton and shareApp hand on to the view's
 * showNotification and sharApp. dispose drops a pending settings request when the dashboard goes.
 */
package com.zalvevo.e_startup.module.main;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.zalvevo.e_startup.data.model.AppNotificationModel;
import com.zalvevo.e_startup.data.model.ProfileRespoDtls;
import com.zalvevo.e_startup.helper.PrefrenceManager;
import com.zalvevo.e_startup.services.APIClient;
import com.zalvevo.e_startup.services.APIService;
import com.zalvevo.e_startup.utilities.CustomException;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

public class DashboardActivityPresenter implements DashboardActivityContract.Presentor {

    private static final String TAG = "DashboardPresenter";
    Context context;
    DashboardActivityContract.View view;
    APIService apiService;
    private PrefrenceManager prefManager;
    private CompositeDisposable disposables = new CompositeDisposable();

    DashboardActivityPresenter(Context context, DashboardActivityContract.View view) {
        this.context = context;
        this.view = view;
        apiService = APIClient.getClient(context).create(APIService.class);
        prefManager = new PrefrenceManager(context);
    }

    @Override
    public void shareApp() {
        view.sharApp();
    }

    @Override
    public void logout() {
        view.logout();
    }

    @Override
    public void getAppNotification() {
        disposables.add(apiService.getAppNotificationList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<AppNotificationModel>() {
                    @Override
                    public void onSuccess(AppNotificationModel appNotificationModel) {
                        // The view hides the drawer's notification-setting entry, so it is told only
                        // when the server has no settings to show there. A false status leaves the
                        // drawer entry as it is.
                        if (appNotificationModel.isStatus()
                                && (appNotificationModel.getDetais() == null || appNotificationModel.getDetais().isEmpty())) {
                            view.loadNotificationSetting(appNotificationModel.getDetais());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "onError: " + e.getMessage());
                        CustomException.getInstance().handleExcepion(new Exception(e), context);
                    }
                }));
    }

    @Override
    public void showNotificaton() {
        // The view moves old pending orders into the notification table and shows the unread
        // count.
        view.showNotification();
    }

    @Override
    public void checkProfileComplete(PrefrenceManager prefrenceManager) {
        ProfileRespoDtls profile = prefrenceManager.loadUserProfile();
        // The fields the onboarding and profile forms fill; any one empty means incomplete.
        if (profile == null
                || isEmpty(profile.getCompanyName())
                || isEmpty(profile.getStateName())
                || isEmpty(profile.getCityName())
                || isEmpty(profile.getBusinessType())
                || isEmpty(profile.getIndustryName())) {
            view.isProfileComplete(false);
        }
    }

    private boolean isEmpty(String value) {
        return TextUtils.isEmpty(value) || value.equals("null");
    }

    @Override
    public void setUsrname() {
        view.setUsrname(prefManager.getUserName());
    }

    @Override
    public void setUsrImage() {
        view.setUsrImage(prefManager.getUserImage());
    }

    @Override
    public void dispose() {
        disposables.clear();
    }
}
