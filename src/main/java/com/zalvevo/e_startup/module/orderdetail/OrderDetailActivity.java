/*
 * Shows one order's details and lets the user reach the advisors assigned to it. onCreate reads
 * the order id from the launching intent and builds the API service. If the device is online,
 * fetchOrderDetails requests the order on an IO thread and hands the result to showOrderDetail on
 * the main thread. showOrderDetail fills the header, the four-step status tracker, one row per
 * task and the advisor cards, and caches the assignment objects. The chat, email and call handlers
 * read those cached objects later. A connectivity callback runs the fetch again when the network
 * comes back, so rendering has to tolerate being repeated.
 */
package com.zalvevo.e_startup.module.orderdetail;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvevo.e_startup.R;
import com.zalvevo.e_startup.data.model.orders.orddetails.DetailsOrder;
import com.zalvevo.e_startup.data.model.orders.orddetails.LeadAssign;
import com.zalvevo.e_startup.data.model.orders.orddetails.Message;
import com.zalvevo.e_startup.data.model.orders.orddetails.OrderDetail;
import com.zalvevo.e_startup.data.model.orders.orddetails.OrderDetailModel;
import com.zalvevo.e_startup.data.model.orders.orddetails.PaymentHistory;
import com.zalvevo.e_startup.data.model.orders.orddetails.Task;
import com.zalvevo.e_startup.data.model.orders.orddetails.TaskAssign;
import com.zalvevo.e_startup.data.userchat.OrderChatModel;
import com.zalvevo.e_startup.dialogs.FeedBackDialog;
import com.zalvevo.e_startup.helper.DBHandler;
import com.zalvevo.e_startup.module.clientchatroom.ChatRoomActivity;
import com.zalvevo.e_startup.recievers.NetworkChangeReceiver;
import com.zalvevo.e_startup.services.APIClient;
import com.zalvevo.e_startup.services.APIService;
import com.zalvevo.e_startup.utilities.BaseActivity;
import com.zalvevo.e_startup.utilities.NetworkUtil;
import com.zalvevo.e_startup.utilities.Utils;
import com.zalvevo.e_startup.utilities.customwidgets.OpenSansTextView;
import com.zalvevo.e_startup.utilities.customwidgets.VerticleProgressBar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Acts as its own click listener for the six advisor contact buttons, and as a connectivity
 * listener so it can reload the order. The only shared state is the set of fields filled by
 * showOrderDetail, which the click handlers read.
 */
public class OrderDetailActivity extends BaseActivity implements NetworkChangeReceiver.ConnectivityReceiverListener, View.OnClickListener {

    /**
     * Prefix for the error and debug logs below; getLogTag also returns it.
     */
    private static String TAG = OrderDetailActivity.class.getSimpleName();

    @BindView(R.id.business_chat)
    ImageButton imgBtnBusinessChat;

    @BindView(R.id.business_email)
    ImageButton imgBtnBusinessEmail;

    @BindView(R.id.business_call)
    ImageButton imgBtnBusinessCall;

    @BindView(R.id.task_chat)
    ImageButton imgBtnTaskChat;

    @BindView(R.id.task_email)
    ImageButton imgBtnTaskEmail;

    @BindView(R.id.task_call)
    ImageButton imgBtnTaskCall;

    @BindView(R.id.order_id)
    OpenSansTextView txtOrdID;


    @BindView(R.id.transaction_id)
    OpenSansTextView txtTrnxID;

    @BindView(R.id.transaction_detail)
    OpenSansTextView getTxtTrnxDTLS;

    @BindView(R.id.order_amount)
    OpenSansTextView ordTotalValue;

    @BindView(R.id.transaction_status)
    OpenSansTextView txtTrnxStatus;

    @BindView(R.id.service_name)
    OpenSansTextView serviceName;

    @BindView(R.id.service_booking_date)
    OpenSansTextView serviceBooingDate;

    /**
     * Label of the third tracker step. showOrderDetail sets it from the current status instead of
     * using a fixed text.
     */
    @BindView(R.id.txt_status_third)
    OpenSansTextView ordStatusthird;

    @BindView(R.id.txt_status_end)
    OpenSansTextView ordStatusfourth;

    @BindView(R.id.parent_layout)
    RelativeLayout rlvparent;

    @BindView(R.id.task_advisor_name)
    OpenSansTextView taskAdvName;

    @BindView(R.id.business_advisor_name)
    OpenSansTextView businessAdvName;

    @BindView(R.id.task_assign_module)
    CardView cardTaskAdvisor;

    @BindView(R.id.lead_assign_module)
    CardView cardBusinessAdvisor;

    /**
     * Holds one inflated row per task. It is emptied at the start of each render.
     */
    @BindView(R.id.task_status)
    LinearLayout llTaskStatus;

    /**
     * Four step icons of the tracker, from first to last; each status case tints all four of them.
     */
    @BindView(R.id.img_abt_starts)
    ImageView imgAboutStart;

    @BindView(R.id.img_in_progresss)
    ImageView imgInProgress;

    @BindView(R.id.img_waiting_for_docs)
    ImageView imgWaitForDoc;

    @BindView(R.id.img_completeds)
    ImageView imgCompleted;

    /**
     * The three connectors between the four icons. A value of 100 fills a connector, 50 fills half
     * of it and 0 leaves it empty.
     */
    @BindView(R.id.progress_abt_starts)
    ProgressBar progAbtStart;

    @BindView(R.id.progress_in_progresss)
    ProgressBar progInProgress;

    @BindView(R.id.progress_wait_for_docs)
    ProgressBar progWaitForDoc;

    /**
     * Rate-us card, shown only when the current status matches "completed" ignoring case.
     */
    @BindView(R.id.cv_rate_us)
    CardView cvRateUs;

    /**
     * Built in onCreate; both fetch callbacks dismiss it whatever the outcome.
     */
    ProgressDialog progressDialog;

    /**
     * Matches system connectivity broadcasts; it is built in onCreate.
     */
    IntentFilter connectivityFilter;
    NetworkChangeReceiver networkChangeReceiver = new NetworkChangeReceiver();

    /**
     * Holds the subscriptions of the order fetch and of every chat fetch started from this screen.
     */
    CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Opens the feedback dialog under the tag "feedback", but only when a connection is present;
     * otherwise it shows the no-internet snackbar.
     */
    @OnClick(R.id.rate_us)
    void callFeedBack(View view) {
        // A connectivity status of zero means no network, so any positive value counts as online.
        if (NetworkUtil.getConnectivityStatus(OrderDetailActivity.this) > 0) {
            FeedBackDialog.newInstance().show(getSupportFragmentManager(), "feedback");
        } else {
            Utils.showSnakBar(rlvparent, getResources().getString(R.string.check_internet));
        }
    }

    /**
     * Order id taken from the "ordid" intent extra; it is 0 if the extra is absent, and that 0 is
     * sent to the API as is.
     */
    int orderId;
    APIService apiService;


    /**
     * Snapshots of the most recent successful response. They stay null until showOrderDetail runs,
     * and the contact handlers rely on those null checks.
     */
    DetailsOrder orderDetails;
    LeadAssign leadAssign;
    TaskAssign taskAssign;
    List<PaymentHistory> paymentHistory;
    List<Message> messages;
    List<Task> tasks;

    DBHandler dbHandler;

    /**
     * Routes the six contact buttons by view id. Each branch does nothing when its advisor object
     * is still null, for example before the first fetch completes.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.business_chat: {

                // Only leadAssign is checked here, while the order id is read from orderDetails,
                // which the same render fills.
                if (leadAssign != null) {
                    // Starts fetching the chat history in the background and opens the chat room
                    // at once. The room may open before the messages reach the local database.
                    loadOrderChat(orderDetails.getOrderId());
                    Intent chatroom = new Intent(getApplicationContext(), ChatRoomActivity.class);
                    chatroom.putExtra("ordid", orderDetails.getOrderId());
                    startActivity(chatroom);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
                break;
            }

            case R.id.business_email: {
                if (leadAssign != null) {
                    String sendTo = leadAssign.getEmail();

                    // ACTION_SEND with the advisor's address as the only recipient; the address is
                    // wrapped in an array because EXTRA_EMAIL takes a String array.
                    Intent it = new Intent(Intent.ACTION_SEND);
                    it.putExtra(Intent.EXTRA_EMAIL, new String[]{sendTo});
                    // With the message/rfc822 MIME type the chooser offers apps that can send
                    // mail.
                    it.setType("message/rfc822");
                    try {
                        // If no app can take the intent, ActivityNotFoundException is caught and a
                        // toast is shown, so the screen stays open.
                        startActivity(Intent.createChooser(it, "Send email using..."));
                    } catch (android.content.ActivityNotFoundException ex) {
                        Toast.makeText(getApplicationContext(), "No email clients installed.", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            }

            case R.id.business_call: {

                if (leadAssign != null) {

                    String mobileNo = leadAssign.getMobile();

                    // ACTION_CALL dials directly, so it runs only when CALL_PHONE is already
                    // granted. Otherwise the permission is requested and no call is placed on this
                    // tap.
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission
                            .CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {

                        Intent callIntent = new Intent(Intent.ACTION_CALL);
                        callIntent.setData(Uri.parse("tel:" + mobileNo));
                        startActivity(callIntent);
                    } else {
                        // Request code 3 is shared by both call buttons, and
                        // onRequestPermissionsResult checks for that same value.
                        requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 3);
                    }
                }
                break;
            }


            case R.id.task_chat: {
                // Unlike the business chat branch, this branch checks connectivity first and shows
                // the snackbar when offline.
                if (NetworkUtil.getConnectivityStatus(getApplicationContext()) > 0) {

                    if (taskAssign != null) {
                        loadOrderChat(orderDetails.getOrderId());
                        Intent chatroom = new Intent(getApplicationContext(), ChatRoomActivity.class);
                        // The order id is converted to a String before it is put in the "ordid"
                        // extra.
                        chatroom.putExtra("ordid", String.valueOf(orderDetails.getOrderId()));
                        startActivity(chatroom);
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    }

                } else {
                    Utils.showSnakBar(rlvparent, getApplicationContext().getResources().getString(R.string.check_internet));
                }
                break;
            }

            case R.id.task_email: {
                if (taskAssign != null) {

                    String sendTo = taskAssign.getEmail();

                    Intent it = new Intent(Intent.ACTION_SEND);

                    it.putExtra(Intent.EXTRA_EMAIL, new String[]{sendTo});
                    it.setType("message/rfc822");
                    try {
                        startActivity(Intent.createChooser(it, "Send email using..."));
                    } catch (android.content.ActivityNotFoundException ex) {
                        Toast.makeText(getApplicationContext(), "No email clients installed.", Toast.LENGTH_SHORT).show();

                    }
                }
                break;
            }

            case R.id.task_call: {

                if (taskAssign != null) {

                    String mobileNo = taskAssign.getMobile();

                    if (ContextCompat.checkSelfPermission(this, Manifest.permission
                            .CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                        Intent callIntent = new Intent(Intent.ACTION_CALL);
                        callIntent.setData(Uri.parse("tel:" + mobileNo));
                        startActivity(callIntent);
                    } else {
                        requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 3);
                    }
                }
                break;
            }
        }
    }


    /**
     * Fetches the chat history of one order on an IO thread and stores it locally under that order
     * id. The data is written only when the response status is true and the list has at least one
     * entry, so an empty or failed response leaves the stored chat unchanged. Errors are logged.
     */
    void loadOrderChat(String orderId) {
        compositeDisposable.add(apiService.getOrdChat(orderId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableSingleObserver<OrderChatModel>() {
            @Override
            public void onSuccess(OrderChatModel orderChatModel) {
                // Both conditions have to hold. Example: status true with zero chat details writes
                // nothing.
                if (orderChatModel.isStatus()) {
                    if (orderChatModel.getChatDetails() != null && orderChatModel.getChatDetails().size() > 0)
                        dbHandler.addORDChatData(orderChatModel.getChatDetails(), orderId);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e(TAG, "Order chat fetch failed for " + orderId, e);
            }
        }));

    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, because bind looks up the annotated
        // views in it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details);
        ButterKnife.bind(this);
        // Created before any click can reach loadOrderChat, which writes through it.
        dbHandler = new DBHandler(this);

        connectivityFilter = new IntentFilter();
        connectivityFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

        // Checks the connection once when the screen opens, with rlvparent as the host view.
        Utils.netConnection(this, rlvparent);

        // Cancelable by back press and by touching outside. Both fetch callbacks dismiss it.
        progressDialog = new ProgressDialog(this, 3);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(true);
        progressDialog.setMessage("Loading...");

        // Must be read before fetchOrderDetails, which sends this id in the request.
        orderId = getIntent().getIntExtra("ordid", 0);

        Log.d(TAG, "ordid::=> " + orderId);
        // The service must exist before the fetch below and before any chat button calls
        // loadOrderChat.
        apiService = APIClient.getClient(this).create(APIService.class);

        // Registers this activity as the listener; onClick then tells the buttons apart by view
        // id.
        imgBtnBusinessCall.setOnClickListener(this);
        imgBtnBusinessEmail.setOnClickListener(this);
        imgBtnBusinessChat.setOnClickListener(this);
        imgBtnTaskCall.setOnClickListener(this);
        imgBtnTaskEmail.setOnClickListener(this);
        imgBtnTaskChat.setOnClickListener(this);

        // The order is fetched only when online at creation; otherwise the screen waits for
        // onNetworkConnectionChanged to report a connection.
        if (NetworkUtil.getConnectivityStatus(this) > 0)
            fetchOrderDetails();
        else
            Utils.showSnakBar(rlvparent, getResources().getString(R.string.check_internet));

    }


    /**
     * Requests the order by orderId, running the call on an IO thread and delivering the result on
     * the main thread. The subscription is kept in compositeDisposable. The view is updated only
     * when the response status is true. An error only dismisses the dialog and logs the message.
     */
    void fetchOrderDetails() {
        progressDialog.show();
        compositeDisposable.add(apiService.getOrderDetails(orderId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableSingleObserver<OrderDetailModel>() {
            @Override
            public void onSuccess(final OrderDetailModel orderDetailModel) {
                // Dismissed before the status is checked, so a false status also ends the loading
                // state.
                progressDialog.dismiss();
                // A false status leaves the screen as it was, showing either nothing yet or the
                // previous render.
                if (orderDetailModel.getStatus()) {
                    OrderDetailActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showOrderDetail(orderDetailModel.getDetais());
                        }
                    });
                }

            }

            @Override
            public void onError(Throwable e) {
                progressDialog.dismiss();
                Log.e(TAG, " errorrespo::=>" + e.getMessage());
            }
        }));
    }

    /**
     * Renders one response and saves its parts into the shared fields that the click handlers use.
     * The service name and booking date are set first. Everything else, including the tracker,
     * task rows, advisor cards and order ID texts, is filled only when the current status is not
     * empty.
     */
    void showOrderDetail(OrderDetail orderDetail) throws NullPointerException {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);


        // Clearing the rows first keeps a repeated fetch, for example after reconnecting, from
        // adding the same task rows a second time.
        if (llTaskStatus != null)
            llTaskStatus.removeAllViews();

        // The assignments are cached before any view is touched, so a click handler sees the
        // newest advisors even if a later line throws.
        orderDetails = orderDetail.getDetails();
        leadAssign = orderDetail.getLeadAssign();
        taskAssign = orderDetail.getTaskAssign();
        paymentHistory = orderDetail.getPaymentHistory();
        messages = orderDetail.getMessage();
        tasks = orderDetail.getTask();
        // The package title goes in parentheses after the category. Example: category "A" and
        // package "B" give "A(B)".
        serviceName.setText(orderDetails.getCategoryName() + "(" + orderDetails.getPackageTitle() + ")");
        serviceBooingDate.setText(orderDetails.getOrderDate());

        Log.d("currentstatus ", " " + orderDetails.getCurrentStatus());

        // An empty or null status skips everything below, so the tracker, task rows, advisor cards
        // and transaction texts keep their previous or layout values.
        if (!TextUtils.isEmpty(orderDetails.getCurrentStatus())) {

            // The third label shows the status itself only for "Waiting For Document" or the
            // payment_awaited string. Any other status, such as "In Progress", shows "Almost
            // Done".
            if (orderDetails.getCurrentStatus().equals("Waiting For Document") || orderDetails.getCurrentStatus().equals(getResources().getString(R.string.payment_awaited)))
                ordStatusthird.setText(orderDetails.getCurrentStatus());

            else
                ordStatusthird.setText("Almost Done");

            // This comparison ignores case, but the switch below matches "Completed" exactly. So
            // "COMPLETED" shows the rate card and falls to the default colours.
            if (orderDetails.getCurrentStatus().equalsIgnoreCase("completed"))
                cvRateUs.setVisibility(View.VISIBLE);
            else
                cvRateUs.setVisibility(View.GONE);

            // Colour the progress steps according to the order's current status
            switch (orderDetails.getCurrentStatus()) {

                // Same look as "Waiting For Document": the first two steps are green, the third
                // step is red with its connector half filled in red, and the last step is grey.
                case "Payment Awaited":
                    Log.d("currentstatus", "initView: this is called");
                    imgAboutStart.setColorFilter(ContextCompat.getColor(this, R.color.md_green_800), android.graphics.PorterDuff.Mode.SRC_IN);
                    imgInProgress.setColorFilter(ContextCompat.getColor(this, R.color.md_green_800), android.graphics.PorterDuff.Mode.SRC_IN);
                    imgWaitForDoc.setColorFilter(ContextCompat.getColor(this, R.color.md_red_800), android.graphics.PorterDuff.Mode.SRC_IN);
                    imgCompleted.setColorFilter(ContextCompat.getColor(this, R.color.md_grey_600), android.graphics.PorterDuff.Mode.SRC_IN);
                    progAbtStart.setProgress(100);
                    progAbtStart.getProgressDrawable().setColorFilter(getResources().getColor(R.color.md_green_800), android.graphics.PorterDuff.Mode.SRC_IN);
                    progInProgress.setProgress(100);
                    progInProgress.getProgressDrawable().setColorFilter(getResources().getColor(R.color.md_green_800), android.graphics.PorterDuff.Mode.SRC_IN);
                    progWaitForDoc.setProgress(50);
                    progWaitForDoc.getProgressDrawable().setColorFilter(getResources().getColor(R.color.md_red_800), android.graphics.PorterDuff.Mode.SRC_IN);
                    break;

                // Only the first icon is green and all connectors are empty. The connector tints
                // are not reset, so a fill-free bar keeps any earlier colour.
                case "About to Start":
                    imgAboutStart.setColorFilter(ContextCompat.getColor(this, R.color.md_green_800), android.graphics.PorterDuff.Mode.SRC_IN);
                    imgInProgress.setColorFilter(ContextCompat.getColor(this, R.color.md_grey_600), android.graphics.PorterDuff.Mode.SRC_IN);
                    imgWaitForDoc.setColorFilter(ContextCompat.getColor(this, R.color.md_grey_600), android.graphics.PorterDuff.Mode.SRC_IN);
                    imgCompleted.setColorFilter(ContextCompat.getColor(this, R.color.md_grey_600), android.graphics.PorterDuff.Mode.SRC_IN);
                    progAbtStart.setProgress(0);
                    progInProgress.setProgress(0);
                    progWaitForDoc.setProgress(0);
                    break;

                // The first two icons are green and only the first connector is filled.
                case "In Progress":
                    imgAboutStart.setColorFilter(ContextCompat.getColor(this, R.color.md_green_800), android.graphics.PorterDuff.Mode.SRC_IN);
                    imgInProgress.setColorFilter(ContextCompat.getColor(this, R.color.md_green_800), android.graphics.PorterDuff.Mode.SRC_IN);
                    imgWaitForDoc.setColorFilter(ContextCompat.getColor(this, R.color.md_grey_600), android.graphics.PorterDuff.Mode.SRC_IN);
                    imgCompleted.setColorFilter(ContextCompat.getColor(this, R.color.md_grey_600), android.graphics.PorterDuff.Mode.SRC_IN);
                    progAbtStart.setProgress(100);
                    progAbtStart.getProgressDrawable().setColorFilter(getResources().getColor(R.color.md_green_800), android.graphics.PorterDuff.Mode.SRC_IN);
                    progInProgress.setProgress(0);
                    progWaitForDoc.setProgress(0);
                    break;

                // Connectors read 100, 100 and 50. The half-filled red third connector marks the
                // step that is waiting.
                case "Waiting For Document":
                    Log.d("currentstatus", "initView: this is called");
                    imgAboutStart.setColorFilter(ContextCompat.getColor(this, R.color.md_green_800), android.graphics.PorterDuff.Mode.SRC_IN);
                    imgInProgress.setColorFilter(ContextCompat.getColor(this, R.color.md_green_800), android.graphics.PorterDuff.Mode.SRC_IN);
                    imgWaitForDoc.setColorFilter(ContextCompat.getColor(this, R.color.md_red_800), android.graphics.PorterDuff.Mode.SRC_IN);
                    imgCompleted.setColorFilter(ContextCompat.getColor(this, R.color.md_grey_600), android.graphics.PorterDuff.Mode.SRC_IN);
                    progAbtStart.setProgress(100);
                    progAbtStart.getProgressDrawable().setColorFilter(getResources().getColor(R.color.md_green_800), android.graphics.PorterDuff.Mode.SRC_IN);
                    progInProgress.setProgress(100);
                    progInProgress.getProgressDrawable().setColorFilter(getResources().getColor(R.color.md_green_800), android.graphics.PorterDuff.Mode.SRC_IN);
                    progWaitForDoc.setProgress(50);
                    progWaitForDoc.getProgressDrawable().setColorFilter(getResources().getColor(R.color.md_red_800), android.graphics.PorterDuff.Mode.SRC_IN);
                    break;

                // The first three icons are green and all connectors are full, but only the first
                // two connectors are re-tinted green.
                case "Almost Done":
                    imgAboutStart.setColorFilter(ContextCompat.getColor(this, R.color.md_green_800), android.graphics.PorterDuff.Mode.SRC_IN);
                    imgInProgress.setColorFilter(ContextCompat.getColor(this, R.color.md_green_800), android.graphics.PorterDuff.Mode.SRC_IN);
                    imgWaitForDoc.setColorFilter(ContextCompat.getColor(this, R.color.md_green_800), android.graphics.PorterDuff.Mode.SRC_IN);
                    imgCompleted.setColorFilter(ContextCompat.getColor(this, R.color.md_grey_600), android.graphics.PorterDuff.Mode.SRC_IN);
                    progAbtStart.setProgress(100);
                    progAbtStart.getProgressDrawable().setColorFilter(getResources().getColor(R.color.md_green_800), android.graphics.PorterDuff.Mode.SRC_IN);
                    progInProgress.setProgress(100);
                    progInProgress.getProgressDrawable().setColorFilter(getResources().getColor(R.color.md_green_800), android.graphics.PorterDuff.Mode.SRC_IN);
                    progWaitForDoc.setProgress(100);
                    break;

                // Every icon and connector is green and full.
                case "Completed":
                    imgAboutStart.setColorFilter(ContextCompat.getColor(this, R.color.md_green_800), android.graphics.PorterDuff.Mode.SRC_IN);
                    imgInProgress.setColorFilter(ContextCompat.getColor(this, R.color.md_green_800), android.graphics.PorterDuff.Mode.SRC_IN);
                    imgWaitForDoc.setColorFilter(ContextCompat.getColor(this, R.color.md_green_800), android.graphics.PorterDuff.Mode.SRC_IN);
                    imgCompleted.setColorFilter(ContextCompat.getColor(this, R.color.md_green_800), android.graphics.PorterDuff.Mode.SRC_IN);
                    progAbtStart.setProgress(100);
                    progAbtStart.getProgressDrawable().setColorFilter(getResources().getColor(R.color.md_green_800), android.graphics.PorterDuff.Mode.SRC_IN);
                    progInProgress.setProgress(100);
                    progInProgress.getProgressDrawable().setColorFilter(getResources().getColor(R.color.md_green_800), android.graphics.PorterDuff.Mode.SRC_IN);
                    progWaitForDoc.setProgress(100);
                    progWaitForDoc.getProgressDrawable().setColorFilter(getResources().getColor(R.color.md_green_800), android.graphics.PorterDuff.Mode.SRC_IN);
                    break;

                // Every icon and connector is red and full, which sets a refunded order apart from
                // a completed one.
                case "Refund":
                    imgAboutStart.setColorFilter(ContextCompat.getColor(this, R.color.md_red_800), android.graphics.PorterDuff.Mode.SRC_IN);
                    imgInProgress.setColorFilter(ContextCompat.getColor(this, R.color.md_red_800), android.graphics.PorterDuff.Mode.SRC_IN);
                    imgWaitForDoc.setColorFilter(ContextCompat.getColor(this, R.color.md_red_800), android.graphics.PorterDuff.Mode.SRC_IN);
                    imgCompleted.setColorFilter(ContextCompat.getColor(this, R.color.md_red_800), android.graphics.PorterDuff.Mode.SRC_IN);
                    progAbtStart.setProgress(100);
                    progAbtStart.getProgressDrawable().setColorFilter(getResources().getColor(R.color.md_red_800), android.graphics.PorterDuff.Mode.SRC_IN);
                    progInProgress.setProgress(100);
                    progInProgress.getProgressDrawable().setColorFilter(getResources().getColor(R.color.md_red_800), android.graphics.PorterDuff.Mode.SRC_IN);
                    progWaitForDoc.setProgress(100);
                    progWaitForDoc.getProgressDrawable().setColorFilter(getResources().getColor(R.color.md_red_800), android.graphics.PorterDuff.Mode.SRC_IN);
                    break;

                // Any status not matched above greys out the first icon and empties all
                // connectors, and the first connector is tinted dark grey.
                default:
                    imgAboutStart.setColorFilter(ContextCompat.getColor(this, R.color.md_grey_600), android.graphics.PorterDuff.Mode.SRC_IN);
                    imgInProgress.setColorFilter(ContextCompat.getColor(this, R.color.md_grey_600), android.graphics.PorterDuff.Mode.SRC_IN);
                    imgWaitForDoc.setColorFilter(ContextCompat.getColor(this, R.color.md_grey_600), android.graphics.PorterDuff.Mode.SRC_IN);
                    imgCompleted.setColorFilter(ContextCompat.getColor(this, R.color.md_grey_600), android.graphics.PorterDuff.Mode.SRC_IN);
                    progAbtStart.setProgress(0);
                    progAbtStart.getProgressDrawable().setColorFilter(Color.DKGRAY, android.graphics.PorterDuff.Mode.SRC_IN);
                    progInProgress.setProgress(0);
                    progWaitForDoc.setProgress(0);
                    break;
            }

            // Declared once outside the loop and reassigned for each inflated row.
            View view;
            OpenSansTextView txtStatus;
            ImageView imgStatus;
            VerticleProgressBar progress;

            // One row per task, in list order. The row's text is the task name.
            for (int i = 0; i < tasks.size(); i++) {
                // Inflated without a parent and attached later with addView.
                view = inflater.inflate(R.layout.row_item_task_status, null);
                txtStatus = view.findViewById(R.id.txt_task_status);
                imgStatus = view.findViewById(R.id.img_task_status);
                progress = view.findViewById(R.id.progress_task_status);
                txtStatus.setText(tasks.get(i).getName());

                // Only the value 1 counts as complete. Any other value gives the grey
                // filled-circle style.
                if (tasks.get(i).getIsComplete() == 1) {
                    progress.setProgress(100);
                    progress.getProgressDrawable().setColorFilter(getResources().getColor(R.color.md_green_800), android.graphics.PorterDuff.Mode.SRC_IN);
                    imgStatus.setImageDrawable(getDrawable(R.drawable.ic_check_circle));
                    imgStatus.setColorFilter(ContextCompat.getColor(this, R.color.md_green_800), android.graphics.PorterDuff.Mode.SRC_IN);

                    txtStatus.setBackgroundDrawable(getDrawable(R.drawable.green_fill_rectangle));
                } else {
                    txtStatus.setBackgroundDrawable(getDrawable(R.drawable.grey_filled_rectangle));
                    imgStatus.setImageDrawable(getDrawable(R.drawable.ic_filled_circle));
                }

                // The last task has no connector below it
                if (i == tasks.size() - 1) {
                    progress.setVisibility(View.GONE);
                }

                // Rows are added in list order, so the first task appears at the top.
                llTaskStatus.addView(view);

            }

            // The task advisor card needs a non-null assignment with a non-empty name. Example: a
            // name of "" hides the card and both chat buttons.
            if (taskAssign != null && taskAssign.getName() != null && !taskAssign.getName().isEmpty()) {

                cardTaskAdvisor.setVisibility(View.VISIBLE);
                if (taskAssign.getName() != null) {
                    taskAdvName.setText(taskAssign.getName());
                    // The business chat button is shown or hidden together with the task chat
                    // button, depending on the task assignment and not on the lead assignment.
                    imgBtnTaskChat.setVisibility(View.VISIBLE);
                    imgBtnBusinessChat.setVisibility(View.VISIBLE);
                } else {
                    imgBtnTaskChat.setVisibility(View.GONE);
                    imgBtnBusinessChat.setVisibility(View.GONE);
                }


            } else {
                cardTaskAdvisor.setVisibility(View.GONE);
                imgBtnTaskChat.setVisibility(View.GONE);
                imgBtnBusinessChat.setVisibility(View.GONE);
            }

            // Same rule for the lead advisor: the card is shown only when a non-empty name is
            // present.
            if (leadAssign != null && leadAssign.getName() != null && !leadAssign.getName().isEmpty()) {

                cardBusinessAdvisor.setVisibility(View.VISIBLE);
                businessAdvName.setText(leadAssign.getName());
            } else {
                cardBusinessAdvisor.setVisibility(View.GONE);
            }

            // These texts are built from fixed prefixes plus the server values. A null value would
            // print as "null".
            txtOrdID.setText("Order ID :- " + orderDetails.getOrderId());
            txtTrnxID.setText("Transaction ID :- " + orderDetails.getTransactionId());
            // The currency symbol comes from the inr string resource and is followed by a space
            // and the raw amount.
            ordTotalValue.setText("Order Value :- " + getResources().getString(R.string.inr) + " " + orderDetails.getOrderAmount());
            txtTrnxStatus.setText("Transaction Status :- " + orderDetails.getTransactionStatus());
            getTxtTrnxDTLS.setText("Transaction Date :- " + orderDetails.getPaymentDate());
        }

    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // On reconnection the whole order is fetched and rendered again, which is why
        // showOrderDetail clears the task rows first. Losing the connection only shows the
        // snackbar.
        if (isConnected) fetchOrderDetails();
        else
            Utils.showSnakBar(rlvparent, getResources().getString(R.string.check_internet));

    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(networkChangeReceiver);
        if (NetworkChangeReceiver.connectivityReceiverListener == this)
            NetworkChangeReceiver.connectivityReceiverListener = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        NetworkChangeReceiver.connectivityReceiverListener = this;
        registerReceiver(networkChangeReceiver, connectivityFilter);
    }

    @Override
    protected void onDestroy() {
        compositeDisposable.clear();
        progressDialog.dismiss();
        super.onDestroy();
    }

    /**
     * Handles the CALL_PHONE request made by either call button. On denial a toast asks for the
     * permission. On grant nothing more happens here, so the user has to tap the call button
     * again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 3:
                // An empty results array shows no toast. Only an explicit refusal of the first
                // permission does.
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(getApplicationContext(), "Please allow permission before making call.", Toast.LENGTH_LONG).show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Gives access to the tag kept in the static TAG field.
     */
    static String getLogTag() {
        return TAG;
    }
}
