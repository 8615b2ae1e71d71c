/*
 * Loads a consultant profile and the user's payment history through the API service on an IO
 * thread, then passes results to the view on the main thread. Both requests share one progress
 * dialog and dismiss it on success or error. Each subscription goes into one composite disposable.
 * The two contact methods only forward to the view.
 */
package com.zalvevo.e_startup.module.consultprofile;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import com.zalvevo.e_startup.data.model.ProfessionalProfileDetails;
import com.zalvevo.e_startup.data.response.ConsultanProfileResponse;
import com.zalvevo.e_startup.data.response.PaymentHistoryResponse;
import com.zalvevo.e_startup.data.response.SubscriptionInfo;
import com.zalvevo.e_startup.helper.Helper;
import com.zalvevo.e_startup.services.APIClient;
import com.zalvevo.e_startup.services.APIService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

public class CProfilePresenter implements CProfileContract.Presenter {

    private Context context;
    private CProfileContract.View view;
    private APIService apiService;
    /**
     * Collects both kinds of request subscription so they can be disposed of together.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Created once in the constructor and reused by both requests.
     */
    private ProgressDialog progressDialog;


    public CProfilePresenter(Context context, CProfileContract.View view) {
        this.context = context;
        this.view = view;
        // The dialog is built here, before any request can call show on it.
        progressDialog = Helper.initProgressDialog(context);

        apiService = APIClient.getClient(context).create(APIService.class);
    }

    @Override
    public void callEmail() {
        view.callEmail();
    }

    @Override
    public void callChat() {
        view.callChat();
    }

    @Override
    public void getPaymentHistory(String userId) {


        progressDialog.show();

        disposables.add(apiService.paymentHistory(userId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableSingleObserver<PaymentHistoryResponse>() {
            @Override
            public void onSuccess(@io.reactivex.annotations.NonNull PaymentHistoryResponse response) {
                progressDialog.dismiss();
                // Only the first record of a non-empty list counts, and its expiry date decides
                // the subscription check in the view.
                if (response.getStatus() && response.getPaymentHistoryList() != null && !response.getPaymentHistoryList().isEmpty()) {
                    SubscriptionInfo list = response.getPaymentHistoryList().get(0);
                    view.checkExpirayDate(list.getExpiryDate());
                } else {
                    // No usable subscription record: treat as not subscribed
                    view.checkExpirayDate("");
                }
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                Log.d("TAGME", "onError: " + e.getMessage());
                // An error ends the same way as a missing record, so the view still reacts to the
                // tap that started the request.
                view.checkExpirayDate("");
                progressDialog.dismiss();
            }
        }));

    }

    @Override
    public void getProfileData(String serviceId,String userId) {




        progressDialog.show();

        disposables.add(apiService.getConsultantProfile(serviceId,userId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableSingleObserver<ConsultanProfileResponse>() {
            @Override
            public void onSuccess(@io.reactivex.annotations.NonNull ConsultanProfileResponse profileResponse) {
                progressDialog.dismiss();
                // When the status is false nothing reaches the view, so the screen keeps its
                // unfilled layout.
                if (profileResponse.getStatus()) {
                    ProfessionalProfileDetails list =   profileResponse.getDetails();
                    view.showProfileData(list);
                }


            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                progressDialog.dismiss();
                // A null model tells the view the load failed, and the view then leaves its fields
                // untouched.
                view.showProfileData(null);

            }
        }));

    }
}
