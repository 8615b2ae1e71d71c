/*
 * Performs the server calls for a subscription payment and reports their results to the view.
 * generateOrderId requests an order for the amount in paise and hands the key and order id to
 * startPayment. submitPaymentStatus records a completed payment and calls callIntentChat when the
 * server confirms it. Both calls run on an IO thread, deliver on the main thread and use the user
 * id read once at construction. displaySuccessMessage only passes the payment id back, so the view
 * drives the success dialog.
 */
package com.zalvevo.e_startup.module.subcriptionpayment;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import com.zalvevo.e_startup.data.model.ErrorResponse;
import com.zalvevo.e_startup.data.model.RazorPayOrderIdResponse;
import com.zalvevo.e_startup.data.response.SubscriptionResponse;
import com.zalvevo.e_startup.helper.CommonMethods;
import com.zalvevo.e_startup.helper.Helper;
import com.zalvevo.e_startup.helper.PrefrenceManager;
import com.zalvevo.e_startup.services.APIClient;
import com.zalvevo.e_startup.services.APIService;
import com.google.gson.Gson;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;
import org.reactivestreams.Subscription;

public class SubscriptionPresenter implements SubscriptionPaymentContract.Presenter {

    private static final String TAG = Subscription.class.getName();
    private String userId;
    private ProgressDialog progressDialog;
    private APIService apiService;
    private PrefrenceManager prefManager;
    private Context context;
    private SubscriptionPaymentContract.View view;

    private CompositeDisposable disposables = new CompositeDisposable();

    public SubscriptionPresenter(Context context, SubscriptionPaymentContract.View view) {
        this.context = context;
        this.view = view;

        progressDialog = Helper.initProgressDialog(context);
        apiService = APIClient.getClient(context).create(APIService.class);
        prefManager = new PrefrenceManager(context);
        // The id is read once here, so a user id changed in preferences later is not seen by this
        // presenter.
        userId = prefManager.getUserID();
    }

    @Override
    public void generateOrderId(int amount) {
        // The amount is sent as paise text: 499 rupees becomes "49900".
        disposables.add(apiService.generateOrderId(userId, String.valueOf(amount * 100))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<RazorPayOrderIdResponse>() {

                    @Override
                    public void onSuccess(@NonNull RazorPayOrderIdResponse razorPayOrderIdResponse) {
                        // Only error code "0" starts checkout; any other code produces no view
                        // call.
                        if ("0".equals(razorPayOrderIdResponse.getErrorCode())) {
                            progressDialog.dismiss();
                            view.startPayment(razorPayOrderIdResponse.getData().getApiKey(), razorPayOrderIdResponse.getData().getId());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                        progressDialog.dismiss();
                        String errorBody;
                        JSONObject jsonObject;

                        try {
                            // The cast holds only for HTTP error responses. Any other failure
                            // throws ClassCastException and lands in the catch, as does a body
                            // that fails to parse, and no toast is shown in those cases.
                            errorBody = ((HttpException) (e)).response().errorBody().string();
                            jsonObject = new JSONObject(errorBody);

                            // The error body is mapped to ErrorResponse, and its error text is
                            // shown as a toast.
                            ErrorResponse js = new Gson().fromJson(errorBody, ErrorResponse.class);
                            CommonMethods.ShowToast(context, js.getError());
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }
                }));
    }

    @Override
    public void submitPaymentStatus(String id, int amount, String startDate, String endDate) {

        // Unlike generateOrderId, the amount here is sent in whole rupees, without multiplying by
        // 100.
        disposables.add(apiService.updateSubscriptionData(userId, String.valueOf(amount),
                id, startDate, endDate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<SubscriptionResponse>() {

                    @Override
                    public void onSuccess(@NonNull SubscriptionResponse response) {
                        Log.d(TAG, "onSuccess: response " + response.getStatus());
                        // A false status is only logged, and the user stays on the payment screen.
                        if (response.getStatus()) {
                            view.callIntentChat();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Failures are only logged, and no view method is called.
                        Log.d(TAG, "onError: " + e.getMessage());
                    }
                }));
    }

    @Override
    public void displaySuccessMessage(String paymentId) {
        view.displaySuccessMessage(paymentId);
    }
}
