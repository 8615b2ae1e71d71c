/*
 * Runs the payment step for a subscription: onCreate reads the price and the consultant and
 * service ids from the intent, then asks the presenter for a payment order. The presenter calls
 * back startPayment with a key and an order id, which opens the Razorpay checkout, and Razorpay
 * reports back to onPaymentSuccess or onPaymentError. A success goes through the presenter to
 * displaySuccessMessage, whose delayed task submits the payment. A true server status then brings
 * callIntentChat, which opens the chat screen and closes this one. The amount, dates and contact
 * fields set in onCreate are read by these later callbacks.
 */
package com.zalvevo.e_startup.module.subcriptionpayment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.zalvevo.e_startup.R;
import com.zalvevo.e_startup.helper.Helper;
import com.zalvevo.e_startup.helper.PrefrenceManager;
import com.zalvevo.e_startup.module.consultantchat.ChatScreenActivity;
import com.zalvevo.e_startup.services.APIClient;
import com.zalvevo.e_startup.services.APIService;
import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;

import io.reactivex.disposables.CompositeDisposable;

import org.json.JSONObject;

public class SubscriptionPaymentActivity extends AppCompatActivity implements
        PaymentResultListener,
        SubscriptionPaymentContract.View {

    private static final String TAG = SubscriptionPaymentActivity.class.getName();

    private ProgressDialog progressDialog;
    private APIService apiService;

    private PrefrenceManager prefManager;
    private SubscriptionPaymentContract.Presenter presenter;

    private String startDate;
    private String endDate;
    private String email;
    private String phone;
    private String userName;
    private String description;
    private String consultantId;
    private String serviceId;
    /**
     * Whole rupees taken from the intent. It stays 0 when no price is passed, and generateOrderId
     * is still called with 0.
     */
    private int amount = 0;
    /**
     * Because it is static, the key from the latest order response is shared by every instance of
     * this activity.
     */
    private static String keyId = "";

    private CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscription_payment);
        ButterKnife.bind(this);

        prefManager = new PrefrenceManager(this);
        progressDialog = Helper.initProgressDialog(this);
        apiService = APIClient.getClient(this).create(APIService.class);

        // The price arrives as text and must be a plain integer, since Integer.parseInt throws
        // NumberFormatException for text such as "499.50".
        String price = getIntent().getStringExtra("amount");
        consultantId = getIntent().getStringExtra("consultant_id");
        serviceId = getIntent().getStringExtra("service_id");

        presenter = new SubscriptionPresenter(this, this);

        if (!TextUtils.isEmpty(price)) {
            amount = Integer.parseInt(price);
            description = getResources().getString(R.string.payable_amount, price);
            // getDates receives the amount, and its first and second entries become the start and
            // end dates sent later with the payment status. When the price is empty, these dates
            // and description stay null.
            String dates[] = Helper.getDates(amount);
            startDate = dates[0];
            endDate = dates[1];
        }
        email = prefManager.getUserEmail();
        phone = prefManager.getUserPhone();
        userName = prefManager.getUserName();
        // Preloading lets Checkout prepare its resources before startPayment opens it.
        Checkout.preload(getApplicationContext());
        // This must come after the fields above are filled, because the callback chain it starts
        // reads the amount, the dates and the contact details.
        presenter.generateOrderId(amount);
    }

    @Override
    public void onPaymentSuccess(String s) {
        Log.d(TAG, "onPaymentSuccess: id " + s);
        // Razorpay passes its payment id here, and the presenter routes it back to
        // displaySuccessMessage.
        presenter.displaySuccessMessage(s);
    }

    @Override
    public void onPaymentError(int i, String s) {
        // The error is only logged; the screen stays open with no retry.
        Log.d(TAG, "onPaymentError: error " + s);
    }

    @Override
    public void startPayment(String key, String orderId) {
        Log.d(TAG, "startPayment: name " + userName);
        Log.d(TAG, "startPayment: descriptions " + description);
        Log.d(TAG, "startPayment: mobile " + phone);
        Log.d(TAG, "startPayment: email " + email);

        // The key is stored in the static keyId first, so Checkout is given the key that came with
        // this order.
        keyId = key;
        /**
         * Instantiate Checkout
         */
        Checkout checkout = new Checkout();
        checkout.setKeyID(keyId);
        checkout.setImage(R.drawable.ic_zalvevo);


        try {
            JSONObject options = new JSONObject();
            options.put("name", userName);
            options.put("description", description);
            options.put("image", "https://s3.amazonaws.com/rzp-mobile/images/rzp.png");
            // The order id from the presenter ties this checkout to the amount already sent to the
            // server.
            options.put("order_id", orderId);
            options.put("theme.color", ContextCompat.getColor(this, R.color.colorAccent));
            options.put("currency", "INR");
            // in paise, as the order was made
            options.put("amount", amount * 100);
            options.put("prefill.email", email);
            options.put("prefill.contact", phone);
            // Opens the checkout screen; the result comes back to this activity through
            // PaymentResultListener.
            checkout.open(this, options);
        } catch (final Exception e) {
            Log.d(TAG, "Error in starting Razorpay Checkout", e);
        }
    }

    @Override
    public void displaySuccessMessage(final String paymentId) {

        final LayoutInflater inflater = LayoutInflater.from(this);
        final View layout = inflater.inflate(R.layout.content_successfull, null);

        final ImageView payImage = layout.findViewById(R.id.iv_pay_image);
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();

        // this is set the view from XML inside AlertDialog
        alertDialog.setView(layout);
        Animation zoomOutAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out);
        payImage.startAnimation(zoomOutAnimation);
        // disallow cancel of AlertDialog on outside touch
        alertDialog.setCanceledOnTouchOutside(false);

        // After 2000 ms on the main thread the dialog is dismissed and the payment is reported.
        // The dialog is shown only after this task is scheduled.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                alertDialog.dismiss();
                // Sends the payment id with the whole-rupee amount and the dates from onCreate; a
                // true status leads to callIntentChat.
                presenter.submitPaymentStatus(paymentId, amount, startDate, endDate);
            }
        }, 2000);
        alertDialog.show();
    }

    @Override
    public void callIntentChat() {
        Intent intent = new Intent(SubscriptionPaymentActivity.this, ChatScreenActivity.class);
        // The service and consultant ids are passed inside a nested Bundle under the key "bundle",
        // not as direct extras.
        Bundle bundle = new Bundle();
        bundle.putString("service_id", serviceId);
        bundle.putString("consultant_id", consultantId);
        intent.putExtra("bundle", bundle);
        startActivity(intent);
        // Finishing removes the payment screen, so going back from the chat does not return to it.
        finish();
    }
}
