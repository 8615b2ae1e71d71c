/*
 * Runs a Razorpay checkout for an amount passed in by the launching intent, then reports the
 * outcome on one screen. onCreate reads the "bundle" extra, which holds a package, a pending order
 * or only an order id, and calls requestOrderId to fetch a gateway order id and key from the
 * backend. On success, startPayment opens the Checkout, and the SDK calls back onPaymentSuccess or
 * onPaymentError on this activity. A success is passed to submitPaymentDetails, whose reply fills
 * the receipt card. A failure fills whichever card matches the kind of data that came in. Both
 * network calls share one CompositeDisposable, which onDestroy clears.
 */
package com.zalvevo.e_startup.module.payment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvevo.e_startup.R;
import com.zalvevo.e_startup.data.model.ErrorResponse;
import com.zalvevo.e_startup.data.model.RazorPayOrderIdResponse;
import com.zalvevo.e_startup.data.model.orders.pending.PndOrdOrderDetails;
import com.zalvevo.e_startup.data.model.packages.PackageDetail;
import com.zalvevo.e_startup.data.response.InstaMojoPayment;
import com.zalvevo.e_startup.data.response.PaymentDetails;
import com.zalvevo.e_startup.helper.CommonMethods;
import com.zalvevo.e_startup.helper.Helper;
import com.zalvevo.e_startup.helper.PrefrenceManager;
import com.zalvevo.e_startup.module.main.DashboardActivity;
import com.zalvevo.e_startup.services.APIClient;
import com.zalvevo.e_startup.services.APIService;
import com.zalvevo.e_startup.utilities.customwidgets.OpenSansTextView;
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

public class RazorPayActivity extends AppCompatActivity implements PaymentResultListener {
    /**
     * Tag used by every Log call in this class.
     */
    private static final String logTag = RazorPayActivity.class.getName();
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.package_view)
    CardView cardView;
    @BindView(R.id.llv_package_title)
    LinearLayout llvPackageTitle;
    @BindView(R.id.package_ratingbar)
    RatingBar ratingBar;
    @BindView(R.id.package_title)
    OpenSansTextView txtPackageTitle;
    @BindView(R.id.package_price)
    OpenSansTextView txtPackagePrice;
    @BindView(R.id.package_description)
    OpenSansTextView txtPackageDescription;
    @BindView(R.id.payment_status)
    OpenSansTextView paymetStatus;
    /**
     * At most one of packageDetail and orderDetails is set by onCreate; onPaymentError picks its
     * card by which one is non-null.
     */
    PackageDetail packageDetail;
    PndOrdOrderDetails orderDetails;
    CommonMethods commonMethods;
    @BindView(R.id.card_order_details)
    CardView ordView;
    @BindView(R.id.service_name)
    OpenSansTextView txtServiceName;
    @BindView(R.id.service_value)
    OpenSansTextView txtServiceValue;
    @BindView(R.id.service_booking_date)
    OpenSansTextView txtBookingDate;
    @BindView(R.id.service_payment_status)
    OpenSansTextView txtPaymentStatus;
    @BindView(R.id.payment_submit_status)
    CardView paySubmitStatus;
    @BindView(R.id.lable_order_id)
    OpenSansTextView lblOrdId;
    @BindView(R.id.lable_transaction_id)
    OpenSansTextView lblTransactionId;
    @BindView(R.id.label_order_value)
    OpenSansTextView lblOrderValue;
    @BindView(R.id.lable_transaction_status)
    OpenSansTextView lblTranxStatus;
    @BindView(R.id.txt_orderid)
    OpenSansTextView txtOrdID;
    @BindView(R.id.txt_tranxid)
    OpenSansTextView txtTranxID;
    @BindView(R.id.txt_payamount)
    OpenSansTextView txtPayAmt;
    @BindView(R.id.txt_paystatus)
    OpenSansTextView txtPayStatus;
    /**
     * Gateway order id. The third bundle branch sets it, a successful requestOrderId overwrites
     * it, and it is sent to Checkout and to submitRazorPaymentDetails.
     */
    private String paymentRequestId;
    /**
     * The app's own order id from the bundle, sent with the payment submission and shown on the
     * fallback failure card.
     */
    private String orderId;
    /**
     * Rupee amount as text. It must parse as a whole number in requestOrderId, so "499" works but
     * "499.50" throws NumberFormatException.
     */
    private String amount;
    private String userEmail;
    private String mobileNumber;
    private APIService apiService;
    private CompositeDisposable disposables = new CompositeDisposable();
    private String checkoutName;
    private String description;
    private ProgressDialog progressDialog;
    /**
     * Set in requestOrderId and reused as the Checkout "amount", so the order request and the
     * checkout carry the same paise value.
     */
    private int amountInPaise = 0;
    private String userName;
    /**
     * Static, so it keeps the last key fetched across instances. startPayment reads it only after
     * onSuccess has stored the fresh key.
     */
    private static String apiKey = "";
    private PrefrenceManager preferenceManager;

    /**
     * Converts the amount to paise, shows the progress dialog and asks the backend for a gateway
     * order. The call runs on the io scheduler and delivers its result on the main thread. It is
     * added to disposables so onDestroy can cancel it.
     */
    private void requestOrderId() {
        // Example: "250" becomes 25000, because the gateway expects currency subunits.
        amountInPaise = (Integer.parseInt(amount)) * 100;//converting rupees to paise
        progressDialog.show();
        // The stored user id is sent as the invoice number.
        String invoiceNo = preferenceManager.getUserID();
        disposables.add(apiService.generateOrderId(
                invoiceNo,
                String.valueOf(amountInPaise)
        ).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<RazorPayOrderIdResponse>() {
                    @Override
                    public void onSuccess(@NonNull RazorPayOrderIdResponse response) {
                        progressDialog.dismiss();
                        // Only error code "0" leads to checkout; any other code shows a toast.
                        if ("0".equals(response.getErrorCode())) {
                            // Key and gateway order id must be stored before startPayment, which
                            // reads both fields.
                            apiKey = response.getData().getApiKey();
                            paymentRequestId = response.getData().getId();
                            startPayment();//everything is good. lets start the payment process
                        } else {
                            showToast("Initiating payment failed.");
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        progressDialog.dismiss();
                        // Only an HttpException has an error body to read. Any other throwable, or
                        // a body that isn't a JSON object, ends in the catch block with a generic toast.
                        // The JSONObject construction checks the body shape before Gson maps it.
                        try {
                            String responseBody = ((HttpException) e).response().errorBody().string();
                            new JSONObject(responseBody);
                            Gson gson = new Gson();
                            ErrorResponse errorResponse = gson.fromJson(responseBody, ErrorResponse.class);
                            CommonMethods.ShowToast(getApplicationContext(), errorResponse.getError());
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            showToast("Initiating payment failed.");
                        }
                    }
                }));
    }

    /**
     * Reports a completed payment to the backend with the gateway payment id, gateway order id,
     * rupee amount and app order id. When the reply's status is true it hides the package and
     * order cards and shows the receipt card. A false status changes nothing on screen; an error
     * shows a toast.
     */
    private void submitPaymentDetails(String payment_id, String paymentreq_id) {
        Log.d(logTag, " paymentrsubmit::=> payment_id " + payment_id + " paymentreqid::=> " + paymentreq_id);
        disposables.add(apiService.submitRazorPaymentDetails(payment_id,
                paymentreq_id, amount, orderId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<InstaMojoPayment>() {
                    @Override
                    public void onSuccess(final InstaMojoPayment payment) {
                        Log.d(logTag, " paymentrsubstatus::=> " + payment.getStatus());
                        Log.d(logTag, " onSuccess: " + new Gson().toJson(payment));
                        if (payment.getStatus()) {
                            // The observer already runs on the main thread because of observeOn,
                            // so runOnUiThread runs this block at once.
                            RazorPayActivity.this.runOnUiThread(new Runnable() {
                                public void run() {
                                    cardView.setVisibility(View.GONE);
                                    ordView.setVisibility(View.GONE);
                                    paySubmitStatus.setVisibility(View.VISIBLE);
                                    // Order id, transaction id and amount on the receipt come from
                                    // the backend reply, not from the values that were sent.
                                    PaymentDetails paymntDtls = payment.getOrderDetails();
                                    txtOrdID.setText(paymntDtls.getOrderId());
                                    txtTranxID.setText(paymntDtls.getTransactionId());
                                    txtPayAmt.setText(paymntDtls.getOrderAmount());
                                    txtPayStatus.setText(payment.getMessage());
                                }
                            });

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Submission errors are logged and shown to the user.
                        Log.d(logTag, " Error ::=> " + e.getMessage());
                        showToast("Payment could not be confirmed. Error: " + e.getMessage());
                    }
                }));
    }

    @Override
    public void onBackPressed() {
        // super already finishes the activity. The transition override then applies the slide
        // animation to the exit.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_righ);
    }

    /**
     * Both the return button and the back image go to the dashboard. CLEAR_TOP removes any
     * activities above an existing dashboard in the task instead of stacking a new one on top.
     */
    @OnClick({R.id.btn_return, R.id.img_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_return:
            case R.id.img_back:
                Intent intent = new Intent(RazorPayActivity.this, DashboardActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_righ);
                break;

            default:
                break;
        }
    }

    /**
     * Views are bound before any visibility change, and apiService is created before
     * requestOrderId needs it. The bundle branches are tried in order: package, then pending
     * order, then a bare order id. Only the last branch also seeds paymentRequestId, and a
     * successful order request replaces it.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_razorpay);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        commonMethods = new CommonMethods(this);
        preferenceManager = new PrefrenceManager(this);
        progressDialog = Helper.initProgressDialog(RazorPayActivity.this);
        Log.d(logTag, "onCreate: called");
        apiService = APIClient.getClient(getApplicationContext()).create(APIService.class);
        // The package card starts hidden; only onPaymentError shows it again.
        cardView.setVisibility(View.GONE);
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle.getParcelable("packdtls") != null) {
            packageDetail = bundle.getParcelable("packdtls");
            userName = bundle.getString("user_name");
            userEmail = bundle.getString("user_email");
            mobileNumber = bundle.getString("mobile_number");
            orderId = bundle.getString("order_id");
            amount = bundle.getString("amount");
        } else if (bundle.getParcelable("orddtls") != null) {
            orderDetails = bundle.getParcelable("orddtls");
            userName = bundle.getString("user_name");
            userEmail = bundle.getString("user_email");
            mobileNumber = bundle.getString("mobile_number");
            orderId = bundle.getString("order_id");
            amount = bundle.getString("amount");
        } else if (bundle.getString("order_id") != null) {
            paymentRequestId = bundle.getString("order_id");
            userName = bundle.getString("user_name");
            userEmail = bundle.getString("user_email");
            mobileNumber = bundle.getString("mobile_number");
            orderId = bundle.getString("order_id");
            amount = bundle.getString("amount");
        }
        // Preloading here lets Checkout resources load while the order-id request is in flight.
        Checkout.preload(getApplicationContext());
        requestOrderId();
        Log.d(logTag, "onCreate: name " + userName);
        Log.d(logTag, "onCreate: mobile " + mobileNumber);
        Log.d(logTag, "onCreate: email " + userEmail);
        Log.d(logTag, "onCreate: orderid " + paymentRequestId);
        Log.d(logTag, "onCreate: ordId " + orderId);
        Log.d(logTag, "onCreate: amount " + amount);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes pending calls so their callbacks can't touch views after the activity is gone.
        disposables.clear();
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onPaymentSuccess(String razorpayPaymentID) {
        // Pairs the payment id from Checkout with the gateway order id that requestOrderId stored
        // for this checkout.
        submitPaymentDetails(razorpayPaymentID, paymentRequestId);
    }

    /**
     * Shows a toast with the gateway message s, then shows exactly one card. With a package it
     * fills the package card; with a pending order it fills the order card. Otherwise it fills the
     * receipt card and hides the transaction-id row, since no transaction exists. The integer code
     * i is not used.
     */
    @Override
    public void onPaymentError(int i, String s) {
        Log.d(logTag, "Initiate payment failed " + s);
        showToast("Initiating payment failed. Error: " + s);
        Log.d(logTag, "paymentrespo failure ::=> " + s + " code:: " + s);
        if (packageDetail != null) {
            cardView.setVisibility(View.VISIBLE);
            ordView.setVisibility(View.GONE);
            paySubmitStatus.setVisibility(View.GONE);
            txtPackageTitle.setText(packageDetail.getTitle());
            txtPackagePrice.setText(getResources().getString(R.string.rs1, amount));
            txtPackageDescription.setText(Html.fromHtml(packageDetail.getDescription()));
            paymetStatus.setText(Html.fromHtml("<h3>" + s + "</h3>"));
            // Titles are matched case-insensitively into three tiers of one, two or three stars. A
            // title that matches none leaves the star count and header colour as set in the
            // layout.
            if (packageDetail.getTitle().equalsIgnoreCase("Basic") || packageDetail.getTitle().equalsIgnoreCase("Project Report") || packageDetail.getTitle().equalsIgnoreCase("Salary")) {
                ratingBar.setNumStars(1);
                llvPackageTitle.setBackgroundColor(getApplicationContext().getResources().getColor(R.color.md_yellow_800));
            } else if (packageDetail.getTitle().equalsIgnoreCase("Standard") || packageDetail.getTitle().equalsIgnoreCase("Business Plan") || packageDetail.getTitle().equalsIgnoreCase("Business")) {
                ratingBar.setNumStars(2);
                llvPackageTitle.setBackgroundColor(getApplicationContext().getResources().getColor(R.color.md_grey_800));
            } else if (packageDetail.getTitle().equalsIgnoreCase("Premium") || packageDetail.getTitle().equalsIgnoreCase("Project cum Feasibility Report") || packageDetail.getTitle().equalsIgnoreCase("Enterprise")) {
                ratingBar.setNumStars(3);
                llvPackageTitle.setBackgroundColor(getApplicationContext().getResources().getColor(R.color.md_yellow_800));
            }
        } else if (orderDetails != null) {
            cardView.setVisibility(View.GONE);
            ordView.setVisibility(View.VISIBLE);
            paySubmitStatus.setVisibility(View.GONE);
            txtServiceName.setText(orderDetails.getCategoryName() + "-" + orderDetails.getPackageTitle());
            // The rupee sign is prefixed directly; amount is shown as passed in, not the paise
            // value.
            txtServiceValue.setText("\u20B9" + amount);
            txtBookingDate.setText(orderDetails.getOrderDate());
            txtOrdID.setText(Html.fromHtml("<b>Order-ID :- </b>" + orderDetails.getOrderId()));
            txtPaymentStatus.setText(TextUtils.concat("Status :- ", Html.fromHtml("<h3>" + s + "</h3>")));
            Log.d(logTag, "paymentrespo failure ::=> " + s + " code:: " + s);
        } else {
            cardView.setVisibility(View.GONE);
            ordView.setVisibility(View.GONE);
            // Fallback when neither a package nor an order was passed, for example the bare
            // order-id launch.
            paySubmitStatus.setVisibility(View.VISIBLE);
            txtOrdID.setText(orderId);
            lblTransactionId.setVisibility(View.GONE);
            txtTranxID.setVisibility(View.GONE);
            txtPayAmt.setText(amount);
            txtPayStatus.setText(TextUtils.concat("Status :- ", Html.fromHtml("<h3>" + s + "</h3>")));

        }
    }

    /**
     * Builds the Checkout options and opens the payment screen. Results come back through
     * onPaymentSuccess and onPaymentError. It depends on apiKey, paymentRequestId and
     * amountInPaise set by requestOrderId, so it must run only after that call succeeds.
     */
    public void startPayment() {
        Log.d(logTag, "startPayment: name " + checkoutName);
        Log.d(logTag, "startPayment: descriptions " + description);
        Log.d(logTag, "startPayment: orderid " + paymentRequestId);
        Log.d(logTag, "startPayment: amount " + amount);
        Log.d(logTag, "startPayment: mobile " + mobileNumber);
        Log.d(logTag, "startPayment: email " + userEmail);
        final Checkout co = new Checkout();
        co.setKeyID(apiKey);
        /**
         *  Set your logo here
         */
        co.setImage(R.drawable.ic_zalvevo);

        /**
         * Pass your payment options to the Razorpay Checkout as a JSONObject
         */
        try {
            JSONObject options = new JSONObject();

            options.put("name", checkoutName);
            options.put("description", description);
            options.put("image", "https://s3.amazonaws.com/rzp-mobile/images/rzp.png");
            // Ties this checkout to the gateway order, so the amount below must equal the amount
            // the order was created with.
            options.put("order_id", paymentRequestId);
            // Passes the resolved ARGB integer of colorAccent as the theme colour.
            options.put("theme.color", getResources().getColor(R.color.colorAccent));
            options.put("currency", "INR");
            options.put("amount", amountInPaise);//pass amount in currency subunits
            options.put("prefill.email", userEmail);
            options.put("prefill.contact", mobileNumber);
            // Any failure while building the options or opening Checkout is only logged, and no
            // payment callback follows.
            co.open(this, options);
        } catch (Exception e) {
            Log.d(logTag, "Error in starting Razorpay Checkout", e);
        }
    }

    /**
     * Shows the given message, e.g. the error message when the payment failed.
     */
    private void showToast(String message) {
        // Uses the activity context and a short duration.
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
