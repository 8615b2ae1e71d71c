/*
 * Runs a one-to-one chat screen with the user whose id arrives in the launching intent's "bundle"
 * extra under "chatwith". The presenter loads the conversation on create and again on every
 * resume, and hands it to showChat. showChat copies it into the shared chatItems list, sets the
 * accept, block and unblock controls from the last message's user status, and rebuilds the
 * adapter. New messages arrive two ways: updateChat appends what the presenter posted, and a local
 * broadcast receiver, registered while resumed, turns push payloads into list items. Scrolling
 * reports visible unread messages from the other user back to the presenter as read.
 */
package com.zalvevo.e_startup.module.p2pchat.p2pchatroom;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.view.MenuItemCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zalvevo.e_startup.R;
import com.zalvevo.e_startup.data.model.p2p.P2PChatItem;
import com.zalvevo.e_startup.helper.DBHandler;
import com.zalvevo.e_startup.helper.PrefrenceManager;
import com.zalvevo.e_startup.module.p2pchat.p2p_conn_users.P2PConnectedUserActivity;
import com.zalvevo.e_startup.module.p2pchat.p2p_user_profile.P2PUserProfileActivity;
import com.zalvevo.e_startup.utilities.CircleImageView;
import com.zalvevo.e_startup.utilities.CustomException;
import com.zalvevo.e_startup.utilities.customwidgets.OpenSansEditText;
import com.zalvevo.e_startup.utilities.customwidgets.OpenSansTextView;
import com.google.firebase.messaging.RemoteMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Serves as the View2 side of P2PChatRoomContract and as click listener for the accept and block
 * buttons; the presenter calls back into showChat, updateChat, isBlocked, setUserImage and
 * setUserName.
 */
public class P2PChatRoomActivity extends AppCompatActivity implements P2PChatRoomContract.View2, View.OnClickListener {
    /**
     * Static flag set true in onStart and onResume and false in onPause, so it reads true only
     * while this screen is in the foreground; it is shared by every instance.
     */
    public static boolean isActivityExist;
    /**
     * Static id of the other user, read from the intent in onCreate and passed to every presenter
     * call and profile launch; a second instance overwrites it.
     */
    static String chatWithUserId;
    /**
     * Static display name of the other user, stored by setUserName whenever the presenter supplies
     * one, even null.
     */
    static String chatUserName;

    private static final String TAG = P2PChatRoomActivity.class.getSimpleName();
    PrefrenceManager preferenceManager;
    DBHandler dbHandler;
    @BindView(R.id.btn_accept)
    OpenSansTextView btnAccept;
    @BindView(R.id.btn_block)
    OpenSansTextView btnBlock;
    @BindView(R.id.btn_unblock)
    OpenSansTextView btnUnBlock;
    P2PChatRoomContract.Presenter presenter;
    @BindView(R.id.recycler_view)
    RecyclerView chatlistview;
    @BindView(R.id.txt_first_chat_request)
    OpenSansTextView chatrequest;
    P2PChatRoomAdapter adapter;
    /**
     * Parsed in showChat from the newest message; showChat treats 0 as a pending request, 1 as an
     * open chat and 2 as a block.
     */
    int userStatus;
    @BindView(R.id.edt_chat)
    OpenSansEditText edtChatText;
    MenuItem acceptItem;
    MenuItem blockItem;
    MenuItem unblockItem;
    @BindView(R.id.img_send)
    ImageView imgBtnSend;
    @BindView(R.id.user_image)
    CircleImageView imgUser;
    @BindView(R.id.indicator)
    ImageView indicator;
    MenuItem settingsItem;
    LinearLayoutManager layoutManager;
    int firstVisiblePosition;
    @BindView(R.id.llv_btns)
    LinearLayout llvBtns;
    @BindView(R.id.layout_send_chat)
    LinearLayout llvchat;
    int lastVisiblePosition;
    int visibleCount;
    @BindView(R.id.txt_no_active)
    OpenSansTextView noactivechat;
    int totalItemCount;
    @BindView(R.id.parent_request)
    CardView parentRequest;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_user_name)
    OpenSansTextView txtUsrName;

    /**
     * Single list backing the adapter: showChat replaces its contents in place, while updateChat
     * and the broadcast receiver append to it, so the adapter always sees the same list object.
     */
    List<P2PChatItem> chatItems = new ArrayList<>();
    /**
     * A conversation that arrived before the menu was built; onCreateOptionsMenu shows it.
     */
    List<P2PChatItem> pendingChat;

    /**
     * Comma-separated ids of visible unread messages from the other user, rebuilt from scratch on
     * every scroll event.
     */
    String unreadMessageIds = "";
    private int pageNumber = 0;
    private boolean isFirstLoad = true;
    private int loadThreshold = 5;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_p2p_chat_room);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        // The intent must carry a "bundle" extra holding "chatwith"; without the bundle this line
        // throws and the screen cannot start.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        chatWithUserId = bundle.getString("chatwith");
        Log.d(TAG, "userid::=> " + chatWithUserId);
        btnAccept.setOnClickListener(this);
        btnBlock.setOnClickListener(this);
        btnUnBlock.setOnClickListener(this);
        imgUser.setOnClickListener(this::openUserProfileFromImage);
        txtUsrName.setOnClickListener(this::openUserProfileFromName);
        preferenceManager = new PrefrenceManager(this);
        dbHandler = new DBHandler(this);
        // The presenter gets this activity both as context and as the view it reports to, and must
        // exist before the load call below.
        presenter = new P2PChatRoomPresenter(this, this);
        // The load result lands in showChat, which sets the adapter; onResume repeats this load,
        // so a fresh launch requests the list twice.
        presenter.loadChatList(preferenceManager.getUserID(), String.valueOf(chatWithUserId));

        // A fixed size lets RecyclerView skip resizing the list view itself when items change.
        chatlistview.setHasFixedSize(true);
        chatlistview.setItemAnimator(new DefaultItemAnimator());
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // Stacking from the end keeps the newest messages, at the bottom, in view when the list is
        // first laid out.
        layoutManager.setStackFromEnd(true);
        chatlistview.setLayoutManager(layoutManager);
        imgBtnSend.setOnClickListener(this::sendChat);

        chatlistview.addOnScrollListener(scrollListener);

    }

    /**
     * Opens the other user's profile, passing the id under "uid"; openUserProfileFromName and the
     * view-profile menu item do the same.
     */
    private void openUserProfileFromImage(View view) {
        Intent intent = new Intent(getApplicationContext(), P2PUserProfileActivity.class);
        intent.putExtra("uid", chatWithUserId);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    private void openUserProfileFromName(View view) {
        Intent intent = new Intent(getApplicationContext(), P2PUserProfileActivity.class);
        intent.putExtra("uid", chatWithUserId);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    // Marks visible messages from the other user as read and hides the keyboard when scrolling up
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            // Any exception in the scan, such as a position outside chatItems, is caught by the
            // outer handler and dropped without a log, ending that scroll pass.
            try {
                super.onScrolled(recyclerView, dx, dy);
                // The visible range is first visible position plus child count, end exclusive; for
                // example first visible 3 with 4 attached children checks positions 3 to 6.
                visibleCount = layoutManager.getChildCount();
                totalItemCount = layoutManager.getItemCount();
                firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                lastVisiblePosition = firstVisiblePosition + visibleCount;
                Log.d(TAG, " visbileitem::=>" + firstVisiblePosition + " lastvisibel " + lastVisiblePosition);
                unreadMessageIds = "";
                // Positions come from the layout manager but items from chatItems, so both must
                // hold the same items in the same order.
                for (int j = firstVisiblePosition; j < lastVisiblePosition; j++) {
                    final P2PChatItem presentItem = chatItems.get(j);

                    Log.d(TAG, "visiblechatmess::=> " + presentItem.getMessage() + " mesageid:: " + presentItem.getMessageId()
                            + "\tsendby " + presentItem.getSendBy());

                    // Only messages whose read status is not "1" and that were not sent by the
                    // logged-in user count; with ids 12 and 15 qualifying the string becomes
                    // ",12,15".
                    if (!"1".equals(presentItem.getReadStatus()) && !preferenceManager.getUserID().equals(presentItem.getSendBy())) {
                        unreadMessageIds += "," + presentItem.getMessageId();
                    }
                }
                Log.d(TAG, "onScrolled: msg readstatus " + unreadMessageIds);

                // The leading comma is stripped, turning ",12,15" into "12,15"; when nothing
                // qualified the empty string is still sent, so the presenter is called on every
                // scroll event.
                if (unreadMessageIds.startsWith(",")) {
                    unreadMessageIds = unreadMessageIds.replaceFirst(",", "");
                    presenter.updateChatReadStatus(unreadMessageIds);
                } else {
                    presenter.updateChatReadStatus(unreadMessageIds);
                }

                Log.d(TAG, "msmgresd::=> " + unreadMessageIds.replaceFirst(",", ""));

                // Negative dy means the content moved toward the top; the keyboard is hidden then,
                // and a null current focus is reported through CustomException by the inner catch.
                if (dy < 0) {
                    try {
                        InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                    } catch (Exception e) {
                        CustomException.getInstance().handleExcepion(e, getApplicationContext());
                    }
                }
            } catch (Exception e) {
            }
        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }


    };

    /**
     * Posts the raw text with the fourth argument "0"; whitespace-only text counts as non-empty
     * and is sent, and the field is cleared later in updateChat once the presenter returns the new
     * item.
     */
    private void sendChat(View view) {
        if (!edtChatText.getText().toString().isEmpty()) {
            Log.d(TAG, "onCreate: user d " + preferenceManager.getUserID());
            presenter.postChat(preferenceManager.getUserID(), String.valueOf(chatWithUserId), edtChatText.getText().toString(), "0");
        } else {
            Toast.makeText(this, "enter text before pressing send button.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Returns the raw, untrimmed input text.
     */
    public String getMessage() {
        return edtChatText.getText().toString();
    }

    /**
     * displayView, refreshView and chatP2PMessageNull are contract callbacks that this screen
     * leaves empty.
     */
    @Override
    public void displayView(boolean status, String message) {
    }

    public void refreshView() {
    }

    @Override
    public void chatP2PMessageNull(String message) {
    }

    /**
     * Refreshes the adapter after the presenter has changed chatItems and scrolls to the last
     * index, for example index 9 with ten items; with one item no scroll happens, and before
     * showChat builds an adapter nothing happens.
     */
    public void fetchNewChat() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            if (adapter.getItemCount() > 1)
                chatlistview.getLayoutManager().smoothScrollToPosition(chatlistview, null, adapter.getItemCount() - 1);
        }
    }

    @Override
    public void onClick(View view) {
        // Accept sends status "1", block goes out only after the dialog's OK and sends "2", and
        // unblock also sends "1".
        switch (view.getId()) {
            case R.id.btn_accept:
                presenter.acceptChatRequest(preferenceManager.getUserID(), chatWithUserId, "1");
                break;
            case R.id.btn_block:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getResources().getString(R.string.block_user));
                builder.setMessage(getResources().getString(R.string.are_you_sure_want_to_block));
                builder.setPositiveButton(R.string.ok, this::onBlockConfirmed);
                builder.setNegativeButton(R.string.cancel, P2PChatRoomActivity::onBlockCancelled);
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
                break;
            case R.id.btn_unblock:
                presenter.unblockChatRequest(preferenceManager.getUserID(), chatWithUserId, "1");
                break;
            default:
                break;
        }
    }

    /**
     * Dialog OK handler that asks the presenter to block the other user with status "2".
     */
    private void onBlockConfirmed(DialogInterface dialog, int which) {
        presenter.blockChatRequest(preferenceManager.getUserID(), chatWithUserId, "2");
    }

    private static void onBlockCancelled(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    @Override
    public void onBackPressed() {
        Log.d(TAG, "onBackPressed: called this");
        // Back always restarts the connected-users list with CLEAR_TOP and CLEAR_TASK, replacing
        // the whole task rather than returning to whatever screen opened the chat, then finishes
        // this one.
        Intent intent = new Intent(this, P2PConnectedUserActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_righ);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_p2p_chatroom, menu);
        MenuItem myActionMenuItem = menu.findItem(R.id.search);
        menu.findItem(R.id.action_viewprofile);
        // Kept in fields because showChat, isBlocked, the receiver and the adapter callback toggle
        // their visibility later; a conversation that came before them is shown below.
        acceptItem = menu.findItem(R.id.action_accept);
        blockItem = menu.findItem(R.id.action_block);
        unblockItem = menu.findItem(R.id.action_unblock);
        settingsItem = menu.findItem(R.id.action_settings);

        // The settings entry is always hidden in this screen.
        settingsItem.setVisible(false);
        if (pendingChat != null)
            showChat(pendingChat);

        // Each keystroke filters the chat through adapter.filter, which depends on showChat having
        // created the adapter, since the field starts null.
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(myActionMenuItem);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                Log.d(TAG, " search ::=> " + newText);
                if (adapter != null)
                    adapter.filter(newText);
                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Mirrors the on-screen buttons: accept and unblock send "1", block sends "2" after
     * confirmation, view-profile opens the profile, and every case still returns the superclass
     * result.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_accept:
                presenter.acceptChatRequest(preferenceManager.getUserID(), chatWithUserId, "1");
                break;
            case R.id.action_block:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Block User");
                builder.setMessage("Are you sure want to block this user?");
                builder.setPositiveButton(R.string.ok, this::onBlockConfirmedFromMenu);
                builder.setNegativeButton(R.string.cancel, P2PChatRoomActivity::onBlockCancelledFromMenu);
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
                break;
            case R.id.action_unblock:
                presenter.unblockChatRequest(preferenceManager.getUserID(), chatWithUserId, "1");
                break;
            case R.id.action_viewprofile:
                Intent intent = new Intent(getApplicationContext(), P2PUserProfileActivity.class);
                intent.putExtra("uid", chatWithUserId);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Menu dialog OK handler, sending the same block request with status "2" as the button path.
     */
    private void onBlockConfirmedFromMenu(DialogInterface dialog, int which) {
        presenter.blockChatRequest(preferenceManager.getUserID(), chatWithUserId, "2");
    }

    private static void onBlockCancelledFromMenu(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    /**
     * Presenter callback after this user blocks or unblocks: blocked hides input and offers
     * unblock; unblocked restores input and asks the presenter for fresh messages.
     */
    @Override
    public void isBlocked(boolean isblocked) {
        if (isblocked) {
            blockItem.setVisible(false);
            unblockItem.setVisible(true);
            llvchat.setVisibility(View.GONE);
            noactivechat.setVisibility(View.VISIBLE);
            noactivechat.setText("You blocked the user.");
        } else {
            blockItem.setVisible(true);
            unblockItem.setVisible(false);
            llvchat.setVisibility(View.VISIBLE);
            noactivechat.setVisibility(View.GONE);
            presenter.fetchNewChat(preferenceManager.getUserID(), chatWithUserId);
        }
    }

    /**
     * Callback the adapter uses to report an accept or block made inside the list; showChat's
     * implementation refetches messages and updates the controls.
     */
    public interface RefreshView {
        void refresh(boolean isAccepted, boolean isBlocked);
    }

    /**
     * The receiver is registered in onResume and unregistered in onPause, onStop and onDestroy,
     * so it is active whenever the screen is in front.
     */
    @Override
    protected void onStart() {
        super.onStart();
        isActivityExist = true;
    }

    @Override
    protected void onPause() {
     LocalBroadcastManager.getInstance(this).unregisterReceiver(chatReceiver);
        super.onPause();
        isActivityExist = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.dispose();
       // The receiver is already unregistered in onPause, so this repeated call has no further
       // effect.
       LocalBroadcastManager.getInstance(this).unregisterReceiver(chatReceiver);
    }

    @Override
    protected void onStop() {
        super.onStop();
       LocalBroadcastManager.getInstance(this).unregisterReceiver(chatReceiver);
    }
    @Override
    protected void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(this).registerReceiver(chatReceiver,
                new IntentFilter("p2pchatnotification"));
        // Every resume cancels all notifications this app has posted, not only this chat's, then
        // reloads the conversation, which rebuilds the adapter through showChat.
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
        isActivityExist = true;
        presenter.loadChatList(preferenceManager.getUserID(), String.valueOf(chatWithUserId));
    }
    /**
     * Handles "p2pchatnotification" broadcasts whose "DATA" extra is a RemoteMessage; its data map
     * must hold JSON strings under "notification" (title, text) and "data" (sender_id,
     * sender_name, receiverid, messege, date), and a missing key or bad JSON sends it to the catch
     * and drops the message.
     */
    private BroadcastReceiver chatReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d(TAG, "onReceive: called this");
            RemoteMessage data = intent.getParcelableExtra("DATA");


            Map<String, String> callData = data.getData();
            try {
                String notificatonStr = callData.get("notification");
                String dataStr = callData.get("data");
                JSONObject notificationJsonObject = new JSONObject(notificatonStr);
                JSONObject dataJsonObject = new JSONObject(dataStr);
                String title = notificationJsonObject.getString("title");
                final String msg = notificationJsonObject.getString("text");
                String senderId = dataJsonObject.getString("sender_id");
                String senderName = dataJsonObject.getString("sender_name");
                String receiverId = dataJsonObject.getString("receiverid");
                String chatmessage = dataJsonObject.getString("messege");
                String sendDate = dataJsonObject.getString("date");
                final P2PChatItem p2pChatItem = new P2PChatItem();
                p2pChatItem.setSendBy(senderId);
                p2pChatItem.setSendTo(receiverId);
                // Incoming items get user status "1" and read status "0", and since the sender is
                // the other user the scroll listener will report them as read once visible.
                p2pChatItem.setUserStatus("1");
                p2pChatItem.setReadStatus("0");
                p2pChatItem.setUserSname(senderName);
                // When the notification text contains the blocked or unblocked notice, the item's
                // message becomes that notice alone; otherwise the chat text from the data payload
                // is used.
                if (msg.contains(getResources().getString(R.string.you_have_been_blocked))) {
                    p2pChatItem.setMessage(getResources().getString(R.string.you_have_been_blocked));
                } else if (msg.contains(getResources().getString(R.string.you_have_been_unblocked))) {
                    p2pChatItem.setMessage(getResources().getString(R.string.you_have_been_unblocked));
                } else {
                    p2pChatItem.setMessage(chatmessage);
                }
                p2pChatItem.setSendDate(sendDate);
                // The control updates and the list append are posted to the main thread, where the
                // adapter reads chatItems.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Pushes from other members belong to other chats and change nothing here.
                        if (!p2pChatItem.getSendBy().equals(chatWithUserId)) {
                            return;
                        }
                        // Being blocked hides block, unblock and the input; being unblocked
                        // restores block and the input; other messages leave the controls
                        // untouched.
                        if (p2pChatItem.getMessage().contains(getResources().getString(R.string.you_have_been_blocked))) {
                            blockItem.setVisible(false);
                            unblockItem.setVisible(false);
                            llvchat.setVisibility(View.GONE);
                            noactivechat.setVisibility(View.VISIBLE);
                            noactivechat.setText(getResources().getString(R.string.you_have_been_blocked));
                        } else if (p2pChatItem.getMessage().contains(getResources().getString(R.string.you_have_been_unblocked))) {
                            blockItem.setVisible(true);
                            unblockItem.setVisible(false);
                            llvchat.setVisibility(View.VISIBLE);
                            noactivechat.setVisibility(View.GONE);
                        }


                        // Every item from the user of this chat is appended, and the view
                        // scrolls only when more than one item is shown.
                        if (chatItems != null) {

                            chatItems.add(p2pChatItem);
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                            if (adapter != null && adapter.getItemCount() > 1)
                                chatlistview.getLayoutManager().smoothScrollToPosition(chatlistview, null, adapter.getItemCount() + 1);

                        }

                    }
                });
                Log.d(TAG, " ::=> " + title + "\n" + msg);


            } catch (Exception e) {
                CustomException.getInstance().handleExcepion(e, getApplicationContext());
                Log.e(TAG, "JsonException: " + e.getMessage());
            }
        }
    };

    @Override
    public void setUserImage(final String image) {
        // Null names are skipped; otherwise the name is appended to the profile-storage base path
        // and loaded with a person placeholder, and any Glide error is swallowed.
        if (image != null) {
            try {
                Glide.with(this)
                        .load(System.getProperty("estartup.storage.url", "https://storage.example/") + "profile/" + image)
                        .placeholder(R.drawable.ic_person)
                        .into(imgUser);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Stores the name statically and updates the label only when it is non-null, leaving the
     * previous text otherwise.
     */
    @Override
    public void setUserName(String displayName) {
        chatUserName = displayName;
        if (displayName != null) {
            txtUsrName.setText(displayName);
        }
    }

    /**
     * The toolbar back control takes the same route as the system back key.
     */
    @OnClick(R.id.back)
    void onClicked() {
        onBackPressed();
    }
    /**
     * Replaces the list contents with the presenter's list and sets the controls from the newest
     * message; any exception goes to CustomException with the controls left partly updated.
     */
    @Override
    public void showChat(List<P2PChatItem> chatItemsList) {
        // Before the menu is built its items are null: the list waits for onCreateOptionsMenu.
        pendingChat = acceptItem == null ? chatItemsList : null;
        if (pendingChat != null)
            return;
        try {
            chatItems.clear();
            chatItems.addAll(chatItemsList);


            if (chatItems.size() >= 1) {
                // Status comes from the newest message only and is parsed as an int; a non-numeric
                // value throws into the catch before any control changes.
                userStatus = Integer.parseInt(chatItemsList.get(chatItemsList.size() - 1).getUserStatus());
                Log.d(TAG, " userstatus::=> " + userStatus);
                if (userStatus == 2) {
                    // In the blocked case the last sender decides: if this user sent it, they did
                    // the blocking and may unblock; otherwise they were blocked and get no
                    // actions.
                    if (chatItems.get(chatItems.size() - 1).getSendBy().equals(preferenceManager.getUserID())) {
                        acceptItem.setVisible(false);
                        blockItem.setVisible(false);
                        unblockItem.setVisible(true);
                        noactivechat.setText("You blocked the user. ");
                    } else {
                        acceptItem.setVisible(false);
                        blockItem.setVisible(false);
                        unblockItem.setVisible(false);
                        noactivechat.setText("You are blocked!");
                    }
                    llvchat.setVisibility(View.GONE);
                    noactivechat.setVisibility(View.VISIBLE);
                } else if (userStatus == 1) {
                    acceptItem.setVisible(false);
                    blockItem.setVisible(true);
                    unblockItem.setVisible(false);
                    llvchat.setVisibility(View.VISIBLE);
                    noactivechat.setVisibility(View.GONE);
                } else if (userStatus == 0) {
                    // For a pending request the sender of the last message waits with no actions,
                    // while the receiver may accept or block; input stays hidden either way.
                    if (chatItems.get(chatItems.size() - 1).getSendBy().equals(preferenceManager.getUserID())) {
                        acceptItem.setVisible(false);
                        blockItem.setVisible(false);
                        unblockItem.setVisible(false);
                        noactivechat.setText("Your request has not been accepted till now.");
                    } else {
                        acceptItem.setVisible(true);
                        blockItem.setVisible(true);
                        unblockItem.setVisible(false);
                        noactivechat.setText("You didn't accept request. ");
                    }
                    llvchat.setVisibility(View.GONE);
                    noactivechat.setVisibility(View.VISIBLE);
                }
                // A new adapter is built on every load over the same chatItems list; its callback
                // refetches messages and switches to the open or blocked layout.
                adapter = new P2PChatRoomAdapter(this, chatItems, new RefreshView() {
                    @Override
                    public void refresh(boolean isAccepted, boolean isBlocked) {
                        presenter.fetchNewChat(preferenceManager.getUserID(), chatWithUserId);
                        if (isAccepted) {
                            acceptItem.setVisible(false);
                            blockItem.setVisible(true);
                            unblockItem.setVisible(false);
                            llvchat.setVisibility(View.VISIBLE);
                            noactivechat.setVisibility(View.GONE);
                        } else if (isBlocked) {
                            acceptItem.setVisible(false);
                            blockItem.setVisible(false);
                            unblockItem.setVisible(false);
                            llvchat.setVisibility(View.GONE);
                            noactivechat.setVisibility(View.VISIBLE);
                            noactivechat.setText("Blocked.");
                        }
                    }
                });
                chatlistview.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                if (adapter.getItemCount() > 1)
                    chatlistview.getLayoutManager().smoothScrollToPosition(chatlistview, null, adapter.getItemCount() + 1);
            } else if (chatItems.size() == 0) {
                // An empty conversation offers accept and block, hides the request card and leaves
                // the input open so the first message can be typed.
                acceptItem.setVisible(true);
                blockItem.setVisible(true);
                unblockItem.setVisible(false);
                parentRequest.setVisibility(View.GONE);
                chatlistview.setVisibility(View.VISIBLE);
                llvchat.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            CustomException.getInstance().handleExcepion(e, this);
        }
    }

    /**
     * Appends the item the presenter built for a sent message and clears the input; it notifies
     * the adapter, and scrolls only when the adapter already reports more than four items.
     */
    @Override
    public void updateChat(P2PChatItem p2pChatItem) {
        if (chatItems != null) {
            chatItems.add(p2pChatItem);
        }
        if (adapter != null)
            adapter.notifyDataSetChanged();
        edtChatText.setText("");
        if (adapter != null && adapter.getItemCount() > 4)
            chatlistview.getLayoutManager().smoothScrollToPosition(chatlistview, null, adapter.getItemCount() + 1);
    }
}
