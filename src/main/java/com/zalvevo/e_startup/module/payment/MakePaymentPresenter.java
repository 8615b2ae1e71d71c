/*
 * Validates the payment form, asks the server for an order for the current user, and then opens
 * Razorpay Checkout with the key the server returns. makePayment caches the fields read from the
 * view. createOrder converts the amount to hundredths and calls the API. On success startPayment
 * builds the checkout options from the cached fields. Checkout reports back through the
 * PaymentResultListener methods. razorpayKeyId is static, so every instance shares the key from
 * the latest order response.
 */
package com.zalvevo.e_startup.module.payment;

import android.app.ProgressDialog;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.zalvevo.e_startup.R;
import com.zalvevo.e_startup.data.model.ErrorResponse;
import com.zalvevo.e_startup.data.model.RazorPayOrderIdResponse;
import com.zalvevo.e_startup.helper.CommonMethods;
import com.zalvevo.e_startup.helper.Helper;
import com.zalvevo.e_startup.helper.PrefrenceManager;
import com.zalvevo.e_startup.services.APIClient;
import com.zalvevo.e_startup.services.APIService;
import com.google.gson.Gson;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;
import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;

public class MakePaymentPresenter implements MakePaymentContract.Presenter, PaymentResultListener {
    MakePaymentContract.View view;
    private AppCompatActivity activity;
    private static final String logTag = "MakePaymentPresenter";
    private ProgressDialog progressDialog;
    private APIService apiService;
    private CompositeDisposable disposables = new CompositeDisposable();
    private PrefrenceManager prefManager;
    private static String razorpayKeyId = "";
    private int amount = 0;
    private String userName, email, phone, amountText, purpose, description;
    private String orderId;

    public MakePaymentPresenter(AppCompatActivity activity, MakePaymentContract.View view){
        this.activity = activity;
        this.view = view;
        // This early read is replaced by the read in makePayment, which is the value used for the
        // order.
        amountText = view.getTAmount();

        progressDialog = Helper.initProgressDialog(activity);
        prefManager  = new PrefrenceManager(activity);
        apiService = APIClient.getClient(activity).create(APIService.class);
        // Preloading warms up Checkout so that opening it after the order call is quicker.
        Checkout.preload(activity.getApplicationContext());
    }

    @Override
    public void makePayment() {
        userName = view.getUName();
        email = view.getUEmail();
        phone = view.getUPhone();
        purpose = view.getPurpose();
        amountText = view.getTAmount();

        // Checks run in a fixed order: name, email, phone, purpose, amount. Only the first empty
        // field is flagged, and an order is created only when all five have text.
        if (TextUtils.isEmpty(userName)) {
            view.setUNameError();
        } else if(TextUtils.isEmpty(email)){
            view.setUEmailError();
        } else if (TextUtils.isEmpty(phone)) {
            view.setUPhoneError();
        } else if (TextUtils.isEmpty(purpose)) {
            view.setPurposeError();
        } else if (TextUtils.isEmpty(amountText)) {
            view.setTAmountError();
        } else {
            createOrder();
        }
    }

    private void createOrder(){
        progressDialog.show();
        // The entered amount is multiplied by 100 into the smallest currency unit, for example
        // "250" becomes 25000. parseInt accepts whole numbers only, so text such as "12.5" is
        // flagged as an amount error here.
        try {
            amount = Integer.parseInt(amountText)*100;
        } catch (NumberFormatException e) {
            progressDialog.dismiss();
            view.setTAmountError();
            return;
        }
        String userId = prefManager.getUserID();
        disposables.add(apiService.generateOrderId(userId, String.valueOf(amount))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<RazorPayOrderIdResponse>() {
                    @Override
                    public void onSuccess(@NonNull RazorPayOrderIdResponse razorPayOrderIdResponse) {
                        progressDialog.dismiss();
                        // The key is stored before startPayment runs, because startPayment reads
                        // it from this static field.
                        razorpayKeyId = razorPayOrderIdResponse.getData().getApiKey();
                        orderId = razorPayOrderIdResponse.getData().getId();
                        startPayment();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        progressDialog.dismiss();
                        try {
                            // Only HTTP errors carry an error body. Any other failure makes this
                            // cast throw, and the catch below shows a general message.
                            String err = ((HttpException)e).response().errorBody().string();
                            Log.d(logTag, "Error ::=> "+err);
                            // Building the JSONObject rejects a body that is not JSON before Gson
                            // maps it to ErrorResponse; only a parsable body produces the server's message.
                            JSONObject jsonObj = new JSONObject(err);
                            Gson gson = new Gson();
                            ErrorResponse errorResponse = gson.fromJson(err, ErrorResponse.class);
                            CommonMethods.ShowToast(activity.getApplicationContext(), errorResponse.getError());
                        } catch (Exception exception) {
                            exception.printStackTrace();
                            Toast.makeText(activity, "Unable to create the order, please try again", Toast.LENGTH_LONG).show();
                        }
                    }
                }));
    }

    @Override
    public void onPaymentSuccess(String razorpayPaymentId) {
        Log.d(logTag, "onPaymentSuccess: payment id "+razorpayPaymentId);
    }

    @Override
    public void onPaymentError(int i, String s) {
        Log.d(logTag, "onPaymentError: index "+i + " reason "+s);
        Toast.makeText(activity, s, Toast.LENGTH_LONG).show();
    }

    public void startPayment() {
        Log.d(logTag, "startPayment: name "+userName);
        Log.d(logTag, "startPayment: descriptions "+purpose);
        Log.d(logTag, "startPayment: orderid "+orderId);
        Log.d(logTag, "startPayment: amount "+amountText);
        Log.d(logTag, "startPayment: mobile "+phone);
        Log.d(logTag, "startPayment: email "+email);

        // A new Checkout is created for each payment and set up with the key from the order
        // response.
        final Checkout co = new Checkout();

        co.setKeyID(razorpayKeyId);
        co.setImage(R.drawable.ic_zalvevo);


        final AppCompatActivity activity = this.activity;

        try {
            JSONObject options = new JSONObject();
            options.put("name", userName);
            options.put("description", purpose);
            options.put("image", "https://s3.amazonaws.com/rzp-mobile/images/rzp.png");
            options.put("order_id", orderId);
            // getColor returns the accent colour as an int, and that int is the value stored under
            // "theme.color".
            options.put("theme.color", activity.getResources().getColor(R.color.colorAccent));
            options.put("currency", "INR");
            // amount is the hundredths value set in createOrder, for example 25000 for an entry of
            // 250.
            options.put("amount", amount);
            options.put("prefill.email", email);
            options.put("prefill.contact", phone);

            co.open(activity, options);
        } catch (Exception e) {
            Log.d(logTag, "Error in starting Razorpay Checkout", e);
        }
    }

}
