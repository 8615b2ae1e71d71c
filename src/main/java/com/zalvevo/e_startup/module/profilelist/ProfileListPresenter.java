/*
 * Loads the profiles for a service and the user's payment history through the API, each off the
 * main thread with results delivered on the main thread, and reports them to the view. One
 * progress dialog is shown when either request starts and dismissed when it ends. getList feeds
 * updateList. getConsultantData turns the first payment entry's expiry date into a
 * checkExpirayDate call, and sends an empty date on error.
 */
package com.zalvevo.e_startup.module.profilelist;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import com.zalvevo.e_startup.data.model.ProfessionalProfileDetailsResponse;
import com.zalvevo.e_startup.data.response.PaymentHistoryResponse;
import com.zalvevo.e_startup.data.response.SubscriptionInfo;
import com.zalvevo.e_startup.helper.Helper;
import com.zalvevo.e_startup.services.APIClient;
import com.zalvevo.e_startup.services.APIService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

public class ProfileListPresenter implements ProfileListContract.Presenter {
    private Context context;
    private ProfileListContract.View view;
    private ProgressDialog progressDialog;
    private APIService apiService;
    private CompositeDisposable disposables = new CompositeDisposable();

    public ProfileListPresenter(Context context, ProfileListContract.View view) {
        this.context = context;
        this.view = view;
        // The activity is the context passed here, and a dialog needs such a context to attach to
        // a window.
        progressDialog = Helper.initProgressDialog(context);
        apiService = APIClient.getClient(context).create(APIService.class);
    }


    @Override
    public void setRecycleView() {
        // Forwards straight back to the view, which then calls getList and sets up its adapter.
        view.setRecycleView();
    }

    @Override
    public void getList(String userId, String serviceId) {
        // Both requests share this one dialog; if they overlap, whichever callback runs first
        // dismisses it.
        progressDialog.show();
        disposables.add(apiService.professionalProfile(userId, serviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableSingleObserver<ProfessionalProfileDetailsResponse>() {

                    @Override
                    public void onSuccess(@NonNull ProfessionalProfileDetailsResponse response) {
                        progressDialog.dismiss();
                        // With a false status the view is left unchanged.
                        if (response.getStatus()) {
                            Log.d("myTag", "onSuccess: " + response.getStatus() + " size " + response.getDetails().size());
                            view.updateList(response.getDetails());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Errors are only logged, so the list keeps whatever it showed before.
                        progressDialog.dismiss();
                        Log.d("myTag", "onError: " + e.getMessage());
                    }
                }));
    }

    @Override
    public void getConsultantData(String userId) {
        progressDialog.show();
        disposables.add(apiService.paymentHistory(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<PaymentHistoryResponse>() {
                    @Override
                    public void onSuccess(@NonNull PaymentHistoryResponse paymentHistoryResponse) {
                        // The dialog is dismissed and the view consulted only when the status is
                        // true.
                        if (paymentHistoryResponse.getStatus()) {
                            progressDialog.dismiss();
                            // Only the first payment-history entry is read, cast to
                            // SubscriptionInfo; its expiry date decides between chat and the
                            // subscription sheet.
                            view.checkExpirayDate(((SubscriptionInfo) paymentHistoryResponse.getPaymentHistoryList().get(0)).getExpiryDate());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        Log.d("TAGME", "onError: " +e.getMessage());
                        // An empty date makes the view offer a subscription, so a failed lookup
                        // never opens chat.
                        view.checkExpirayDate("");
                        progressDialog.dismiss();
                    }
                }));
    }
}
