/*
 * Shows a chat between the signed-in user and a consultant for one service, with the consultant's
 * name, qualification and photo in the header. onCreate reads the ids, loads the profile and
 * starts a one-second polling loop through the presenter. Each reply reaches loadChat, which
 * replaces the whole list, redraws it and calls refreshView to schedule the next poll. Sending
 * goes through postChat and then addChat, which appends one message until the next reload replaces
 * the list. chatList is handed to ChatAdapter and is only ever cleared, refilled or appended to,
 * never reassigned.
 */
package com.zalvevo.e_startup.module.consultantchat;

import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zalvevo.e_startup.R;
import com.zalvevo.e_startup.adapters.ChatAdapter;
import com.zalvevo.e_startup.data.model.ConsultantChatData;
import com.zalvevo.e_startup.data.model.ProfessionalProfileDetails;
import com.zalvevo.e_startup.helper.Helper;
import com.zalvevo.e_startup.helper.PrefrenceManager;
import com.zalvevo.e_startup.module.consultprofile.ConsultProfileActivity;
import com.zalvevo.e_startup.module.main.DashboardActivity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class ChatScreenActivity extends AppCompatActivity implements ConsultantChatView.View {

    private ProgressDialog progressDialog;
    private String logTag = ChatScreenActivity.class.getName();

    private ConsultantChatView.Presenter presenter;
    private ChatAdapter adapter;
    @BindView(R.id.btn_sent)
    ImageView btnSent;
    @BindView(R.id.et_message)
    EditText etMessage;
    @BindView(R.id.iv_profile_view)
    ImageView ivProfile;

    @BindView(R.id.tv_p_name)
    TextView tvName;
    @BindView(R.id.tv_p_destiny)
    TextView tvDesignation;

    @BindView(R.id.chat_recyclerView)
    RecyclerView recyclerView;

    // helper variables
    private String consultantId;
    private String userId;
    private String serviceId;
    private String calledFrom;
    private PrefrenceManager prefManager;

    private List<ConsultantChatData> chatList = new ArrayList<>();

    /**
     * Sizes before and after the last full reload; refreshView scrolls to the newest message only
     * when the count grew.
     */
    private int previousCount = 0;
    private int currentCount = 0;
    private int lastChatId = 0;

    /**
     * True from onCreate until the first loadChat, which dismisses the progress dialog shown
     * meanwhile.
     */
    private boolean isLoading = false;
    /**
     * Runs the delayed polls on the main thread; onDestroy removes everything still queued on it.
     */
    private final Handler pollHandler = new Handler();
    /**
     * Static, so it is shared by all instances: set true in onStart and onResume, false in onPause
     * and onDestroy.
     */
    public static boolean isChatActivityExist;

    @Override
    public void addChat(ConsultantChatData data, int lastChatIdResponse) {
        lastChatId = lastChatIdResponse;
        chatList.add(data);
        presenter.loadView();
    }

    @Override
    public void loadChat(List<ConsultantChatData> chatDataList, int lastChatIdResponse) {
        // Only the first load after onCreate dismisses the dialog; later polls find the flag
        // already false.
        if (isLoading) {
            isLoading = false;
            progressDialog.dismiss();

        }
        // A null list comes from a failed request: the current messages stay on screen, but the
        // next poll is still scheduled below.
        if (chatDataList != null) {
            // Counting before the clear lets refreshView compare the old size with the new one.
            previousCount = chatList.size();
            chatList.clear();
            currentCount = chatDataList.size();
            chatList.addAll(chatDataList);
            currentCount = chatList.size();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            recyclerView.scrollToPosition(chatList.size());
        }
        // Every call schedules the next poll, so each reply starts at most one new request and the
        // loop runs as long as the screen does.
        presenter.refreshView();
    }

    @Override
    public void onBackPressed() {
        // Three exits: "profile" does the normal back, any other non-empty value opens the
        // dashboard and closes this screen, and a missing or empty value finishes with RESULT_OK
        // for the caller.
        if (!TextUtils.isEmpty(calledFrom)) {
            if (calledFrom.equals("profile")) {
                super.onBackPressed();
                Log.d("backup", "onBackPressed: called profile");
            } else {
                startActivity(new Intent(this, DashboardActivity.class));
                finish();
                Log.d("backup", "onBackPressed: called dash");
            }
        } else {
            Log.d("backup", "onBackPressed: called finish");
            setResult(RESULT_OK);
            finish();
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_profile_view, R.id.btn_sent})
    void onClicked(View view) {

        if (view.getId() == R.id.btn_sent) {

            String message = etMessage.getText().toString();
            // An empty field shows a prompt and posts nothing; whitespace-only text is not empty
            // and is sent.
            if (TextUtils.isEmpty(message)) {
                presenter.showToast(getString(R.string.type_message));
            } else {

                // Clearing the field also sets the send icon back to 0 degrees through the text
                // watcher.
                etMessage.setText("");
                presenter.postChat(userId, serviceId, consultantId, message);
            }

        } else if (view.getId() == R.id.iv_profile_view) {
            startActivity(new Intent(this, ConsultProfileActivity.class).putExtra("service_id", serviceId)
                    .putExtra("consultant_id", consultantId));
        } else if (view.getId() == R.id.iv_back) {
            onBackPressed();
        }

    }

    // initialise views and views ,helper methods
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_screen);
        ButterKnife.bind(this);

        presenter = new ConsultantChatPresenter(this, this);
        prefManager = new PrefrenceManager(this);

        progressDialog = Helper.initProgressDialog(this);


        // The starting intent must carry a Bundle under "bundle"; without it getBundleExtra
        // returns null and the next line throws.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        consultantId = bundle.getString("consultant_id");
        serviceId = bundle.getString("service_id");
        calledFrom = bundle.getString("called");
        userId = prefManager.getUserID();

        Log.d(logTag, "onCreate: service id " + serviceId);
        Log.d(logTag, "onCreate: consultant id id " + consultantId);

        isLoading = true;
        progressDialog.show();

        // Starts the polling loop: the first chat request goes out after one second, by which time
        // setRecycleview at the end of this method has created the adapter.
        presenter.refreshView();
        presenter.getProfileDetails(serviceId, consultantId);

        // detect change in edittext
        etMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A 315-degree turn of the send icon marks that there is text to send; it returns
                // to 0 when the field is empty.
                if (s.length() == 0) {
                    // empty
                    btnSent.setRotation(0);
                } else {
                    // not empty
                    btnSent.setRotation(315);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        Helper.hideKeyPad(this);

        presenter.setRecycleview();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.dispose();
        isChatActivityExist = false;
        isLoading = false;
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // A closed screen polls no more.
        pollHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        isChatActivityExist = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Clears every notification this app has posted, chat-related or not, whenever the chat
        // comes to the front.
        notificationManager.cancelAll();
        isChatActivityExist = true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        isChatActivityExist = true;
    }

    // polls the chat list again after a short delay
    @Override
    public void refreshView() {

        // Polling ends with the screen; a reply that arrives after closing schedules nothing.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // Each poll passes 0 as the last chat id, not the stored lastChatId.
        pollHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.getChatList(userId, serviceId, consultantId, 0);
            }
        }, 1000);


        Log.d(logTag, "refreshView: pre " + previousCount + " current " + currentCount);
        // Scrolls to the newest message only when the last reload had more messages than the one
        // before, e.g. 5 to 6; loadChat has already redrawn the list.
        if (previousCount < currentCount) {
            presenter.loadView();
        }

    }

    @Override
    public void setRecycleview() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // Stacking from the end keeps a short conversation pinned to the bottom, next to the
        // input.
        manager.setStackFromEnd(true);
        recyclerView.setLayoutManager(manager);
        adapter = new ChatAdapter(this, chatList);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showProfile(ProfessionalProfileDetails details) {

        Log.d(logTag, "showProfile: profile data " + new Gson().toJson(details));
        // Null arrives from a failed profile request; the header then keeps its layout defaults.
        if (details != null) {
            tvName.setText(details.getName());
            tvDesignation.setText(details.getQualification());
            Glide.with(this).load(details.getImage()).placeholder(R.drawable.ic_account_circle).into(ivProfile);
        }
    }

    @Override

    public void loadView() {

        // runOnUiThread runs at once when already on the main thread, as the presenter's callbacks
        // are, and posts otherwise.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                    // Scrolls only when there are two or more items, to the last index: with 6
                    // items it scrolls to position 5.
                    if (adapter.getItemCount() > 1) {
                        recyclerView.getLayoutManager().smoothScrollToPosition(recyclerView, null, adapter.getItemCount() - 1);
                    }
                }
            }
        });
    }
}
