/*
 * Feeds a RecyclerView of one-to-one chat messages from a list shared with the caller. Each item's
 * sender id is compared with the stored user id to choose one of two row layouts. Own messages get
 * a read-status tint, while the other user's messages can show accept and block buttons when the
 * list holds only a connect request. Those buttons call the chat-request endpoints on an IO
 * thread, report the result on the main thread, and on success ask the activity to refresh. A
 * second list, originalItems, backs text filtering, and all network calls sit in one
 * CompositeDisposable that is cleared on activity destroy.
 */
package com.zalvevo.e_startup.module.p2pchat.p2pchatroom;

import android.app.ProgressDialog;
import android.graphics.PorterDuff;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvevo.e_startup.R;
import com.zalvevo.e_startup.data.model.MessageResponse;
import com.zalvevo.e_startup.data.model.p2p.P2PChatItem;
import com.zalvevo.e_startup.helper.PrefrenceManager;
import com.zalvevo.e_startup.services.APIClient;
import com.zalvevo.e_startup.services.APIService;
import com.zalvevo.e_startup.utilities.CustomException;
import com.zalvevo.e_startup.utilities.customwidgets.OpenSansTextView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class P2PChatRoomAdapter extends RecyclerView.Adapter {
    private final static String TAG = "P2PChatRoomAdapter";
    // messages from the other user keep the default view type 0
    private static int viewTypeOther;
    /**
     * Returned for items sent by the current user. onCreateViewHolder maps it to the self row
     * layout.
     */
    private static int viewTypeSelf = 2;
    private static String dayOfMonth;
    /**
     * The same list object the caller passed in, not a copy, so changes made here are visible to
     * the caller and changes made there are visible here.
     */
    List<P2PChatItem> items;
    /**
     * A copy of the list at construction time, kept in step by add and remove; filter first adds
     * any item appended to the shared list since, then rebuilds from this copy.
     */
    List<P2PChatItem> originalItems;
    /**
     * Source of the current user's id, which decides the row type and who the other party is in a
     * request.
     */
    PrefrenceManager prefManager;
    /**
     * Called after a successful accept or block so the activity can reload.
     */
    P2PChatRoomActivity.RefreshView refreshListener;
    protected AppCompatActivity mCTX;
    private APIService apiService;
    /**
     * Shown by the accept and block handlers and dismissed when the request succeeds or fails.
     */
    private ProgressDialog progressDialog;

    // for pagination
    private boolean isLoadingAdded = false;
    /**
     * Collects every request subscription so they can all be disposed together on destroy.
     */
    private CompositeDisposable disposables = new CompositeDisposable();


    public P2PChatRoomAdapter(AppCompatActivity _ctx, List<P2PChatItem> items, P2PChatRoomActivity.RefreshView _listener) {
        mCTX = _ctx;
        this.items = items;
        prefManager = new PrefrenceManager(mCTX);
        this.originalItems = new ArrayList();
        refreshListener = _listener;
        apiService = APIClient.getClient(mCTX).create(APIService.class);
        // Copied after the list reference is kept, so later changes to items reach
        // originalItems only through add and remove.
        this.originalItems.addAll(items);
        dayOfMonth = String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        progressDialog = new ProgressDialog(mCTX);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(true);
        // Clearing on ON_DESTROY disposes pending requests, so their callbacks no longer show
        // toasts or touch rows. Dismissing avoids leaving the dialog attached to a finished
        // window.
        mCTX.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                disposables.clear();
                progressDialog.dismiss();
            }
        });

    }

    /**
     * Appends to both lists so that a later filter still sees the item. It then reports only the
     * new last position; for example, with 4 items the insert is reported at index 4.
     */
    public void add(P2PChatItem user) {
        items.add(user);
        originalItems.add(user);
        notifyItemInserted(items.size() - 1);
    }

    public void addAll(List<P2PChatItem> moveResults) {
        for (P2PChatItem result : moveResults) {
            add(result);
        }
    }

    /**
     * The footer is an empty P2PChatItem added through add, so it enters both lists.
     * removeLoadingFooter later removes whatever item sits last.
     */
    public void addLoadingFooter() {
        isLoadingAdded = true;
        add(new P2PChatItem());
    }

    /**
     * Sends requestTo as the current user and requestBy as the other party. A true status shows
     * the server message and calls refresh(true, false). A false status shows the message and
     * rebinds every row, which can show the hidden action buttons again if the lone connect
     * request is still listed.
     */
    void acceptRequest(String requestTo, String requestBy, String requestStatus) {

        Log.d(TAG, " ::=> " + requestTo + "\t" + requestBy + " \t" + requestStatus);
        disposables.add(apiService.acceptChatRequest(requestTo, requestBy, requestStatus)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<MessageResponse>() {
                    @Override
                    public void onSuccess(MessageResponse _status) {
                        progressDialog.dismiss();
                        // A false status shows the message and binds the list again.
                        if (_status.getStatus()) {
                            Toast.makeText(mCTX, _status.getMessage(), Toast.LENGTH_LONG).show();
                            refreshListener.refresh(true, false);

                        } else {
                            Toast.makeText(mCTX, _status.getMessage(), Toast.LENGTH_LONG).show();
                            notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error is passed on wrapped in an Exception, the dialog is closed and
                        // a generic toast is shown. No rebind happens here, so the hidden buttons
                        // stay hidden until the next bind.
                        Exception ex = new Exception(e);
                        CustomException.getInstance().handleExcepion(ex, mCTX);
                        progressDialog.dismiss();
                        Toast.makeText(mCTX, "Try after some times.", Toast.LENGTH_LONG).show();
                    }
                }));

    }

    /**
     * Follows the same flow as acceptRequest, but calls the block endpoint, which receives
     * requestTo again as its fourth argument. Success calls refresh(false, true).
     */
    void blockRequest(String requestTo, String requestBy, String requestStatus) {


        Log.d(TAG, " ::=> " + requestTo + "\t" + requestBy + " \t" + requestStatus);
        disposables.add(apiService.blockChatRequest(requestTo, requestBy, requestStatus, requestTo)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<MessageResponse>() {
                    @Override
                    public void onSuccess(MessageResponse _status) {
                        progressDialog.dismiss();
                        if (_status.getStatus()) {
                            Toast.makeText(mCTX, _status.getMessage(), Toast.LENGTH_LONG).show();
                            refreshListener.refresh(false, true);

                        } else {
                            Toast.makeText(mCTX, _status.getMessage(), Toast.LENGTH_LONG).show();
                            notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Exception ex = new Exception(e);
                        CustomException.getInstance().handleExcepion(ex, mCTX);
                        progressDialog.dismiss();
                        Toast.makeText(mCTX, "Try after some times.", Toast.LENGTH_LONG).show();
                    }
                }));

    }

    /**
     * Removes the first item until none are left. Each remove also drops the item from
     * originalItems and reports one removal, so 3 items produce three notifyItemRemoved(0) calls.
     */
    public void clear() {
        isLoadingAdded = false;
        while (getItemCount() > -0) {
            remove(getItem(0));
        }
    }

    /**
     * Rebuilds items from originalItems. An empty query restores every item; otherwise only
     * messages containing the query, case-insensitive in the default locale, are kept. Null or
     * empty messages never match. For example, "Hi" becomes "hi", which keeps "Hi there" but drops
     * "Hello".
     */
    public void filter(String text) {
        Log.d(TAG, " filtertext::=> " + text + " " + originalItems.size());

        text = text.toLowerCase(Locale.getDefault());
        // Items appended to the shared list since the copy was taken join the copy first.
        for (P2PChatItem item : items) {
            if (!originalItems.contains(item)) {
                originalItems.add(item);
            }
        }
        // Clearing the shared list also empties the caller's list until it is refilled below.
        items.clear();
        if (text.length() == 0) {
            items.addAll(originalItems);
        } else {
            for (P2PChatItem wp : originalItems) {
                if ((wp.getMessage() != null) && (!wp.getMessage().isEmpty())) {

                    if (wp.getMessage()
                            .toLowerCase(Locale.getDefault())
                            .contains(text) ||
                            wp.getMessage()
                                    .toLowerCase(Locale.getDefault())
                                    .contains(text)
                            ) {
                        items.add(wp);

                    }
                }

            }
        }
        // Any position may have changed, so a full rebind is reported.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Calls equals on the sender id, so every item needs a non-null getSendBy. Own messages
        // map to 2 and all others to 0.
        return items.get(position).getSendBy().equals(prefManager.getUserID()) ? viewTypeSelf : viewTypeOther;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        P2PChatItem result = items.get(position);
        Log.d(TAG, " ::=> " + result.getMessage() + " \n" + result.getBlockBy());

        if (holder instanceof MyViewHolder) {
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            // Stores the adapter position in the row's root id. onAcceptClicked and onBlockClicked
            // read it back to find the tapped item.
            myViewHolder.viewAdmin.setId(position);
            // With exactly one item in the list, the buttons appear only if its text is the
            // connect request, and any other message hides them. In longer lists this branch
            // leaves the buttons untouched.
            if (items.size() == 1) {
                if (result.getMessage().equals("I would like to connect with you.")) {
                    myViewHolder.llvActionButton.setVisibility(View.VISIBLE);
                } else {
                    myViewHolder.llvActionButton.setVisibility(View.GONE);
                }
                myViewHolder.txtMessageOther.setText(result.getMessage());
                myViewHolder.txtTimeOther.setText(result.getSendDate());
            } else {
                // Block notices are shortened: text containing "unblocked you." shows "Unblocked",
                // and text containing "blocked user." shows "Blocked.". The unblock test runs
                // first in this row.
                if (result.getMessage().contains("unblocked you.")) {
                    myViewHolder.txtMessageOther.setText("Unblocked");
                } else if (result.getMessage().contains("blocked user.")) {
                    myViewHolder.txtMessageOther.setText("Blocked.");
                } else {
                    myViewHolder.txtMessageOther.setText(result.getMessage());
                }
                myViewHolder.txtTimeOther.setText(result.getSendDate());
            }

        } else if (holder instanceof MyChatViewHolder) {
            MyChatViewHolder myOwnViewHolder = (MyChatViewHolder) holder;
            myOwnViewHolder.viewUser.setId(position);
            // In this row "blocked user." is tested first, so a message containing both phrases
            // shows "Blocked.".
            if (result.getMessage().contains("blocked user.")) {
                myOwnViewHolder.txtMessage.setText("Blocked.");
            } else if (result.getMessage().contains("unblocked you.")) {
                myOwnViewHolder.txtMessage.setText("Unblocked.");
            } else {
                myOwnViewHolder.txtMessage.setText(result.getMessage());
            }

            myOwnViewHolder.txtTime.setText(result.getSendDate());
            // A read status of "1" tints the status image green and any other value tints it grey.
            // SRC_IN keeps the image's shape and replaces its colour.
            if (result.getReadStatus().equals("1")) {
                myOwnViewHolder.imgReadStatus.setColorFilter(ContextCompat
                        .getColor(mCTX, R.color.md_green_600), PorterDuff.Mode.SRC_IN);
            } else {
                myOwnViewHolder.imgReadStatus.setColorFilter(ContextCompat
                        .getColor(mCTX, R.color.md_grey_400), PorterDuff.Mode.SRC_IN);
            }
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Stays null for any view type other than 0 or 2. getItemViewType returns only those two
        // values.
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == viewTypeOther) {
            View v1 = LayoutInflater.from(mCTX).inflate(R.layout.p2p_chat_row_other, parent, false);
            viewHolder = new MyViewHolder(v1);
        } else if (viewType == viewTypeSelf) {
            View v1 = LayoutInflater.from(mCTX).inflate(R.layout.p2p_chat_row_self, parent, false);
            viewHolder = new MyChatViewHolder(v1);
        }
        return viewHolder;
    }

    /**
     * Drops r from originalItems by equals, and from items at its first matching index. If r is
     * not in items, only the copy changes and nothing is notified.
     */
    public void remove(P2PChatItem r) {
        originalItems.remove(r);
        int position = items.indexOf(r);
        if (position > -1) {
            items.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Removes whatever item is last in items, whether or not it is the footer, along with one
     * equal item from originalItems. The null check skips removal when the last slot holds null.
     */
    public void removeLoadingFooter() {
        isLoadingAdded = false;

        int position = items.size() - 1;
        P2PChatItem result = getItem(position);

        if (result != null) {
            originalItems.remove(result);
            items.remove(position);
            notifyItemRemoved(position);
        }
    }

    public P2PChatItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }

    class ChatRequestViewHolder extends RecyclerView.ViewHolder {

        protected ChatRequestViewHolder() {
            super(null);

        }
    }

    /**
     * Row for the other user's messages. As an inner class it reads the adapter's items, progress
     * dialog and request methods.
     */
    protected class MyViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.name_other)
        OpenSansTextView nameOther;
        @BindView(R.id.message_other)
        OpenSansTextView txtMessageOther;
        @BindView(R.id.timestamp_other)
        OpenSansTextView txtTimeOther;
        @BindView(R.id.img_admin_post)
        ImageView imgAdminPost;
        @BindView(R.id.progress_bar)
        ProgressBar imgOthrLoading;
        @BindView(R.id.view_admin)
        RelativeLayout viewAdmin;
        @BindView(R.id.action_button)
        LinearLayout llvActionButton;
        @BindView(R.id.txt_block)
        OpenSansTextView txtBtnBlock;
        @BindView(R.id.txt_accept)
        OpenSansTextView txtBtnAccept;
        private final String className = MyViewHolder.class.getSimpleName();
        PrefrenceManager prefManager;
        String otherUserId;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            prefManager = new PrefrenceManager(mCTX);
            // The listeners are attached after ButterKnife.bind, because the button fields are
            // still null before it runs.
            txtBtnAccept.setOnClickListener(view -> onAcceptClicked(view));
            txtBtnBlock.setOnClickListener(view -> onBlockClicked(view));
        }

        /**
         * Hides the buttons at once so a second tap cannot resend. It finds the item by the
         * position stored in viewAdmin's id, then takes as the other party whichever of sender and
         * recipient is not the current user. For example, a message sent by B to A and viewed by A
         * gives otherUserId B.
         */
        private void onAcceptClicked(View view) {
            progressDialog.show();
            llvActionButton.setVisibility(View.GONE);
            P2PChatItem chatItem = items.get(viewAdmin.getId());
            if (prefManager.getUserID().equals(chatItem.getSendBy())) {
                otherUserId = chatItem.getSendTo();
            } else {
                otherUserId = chatItem.getSendBy();
            }

            // Sends "1" as the status for acceptance.
            acceptRequest(prefManager.getUserID(), otherUserId, "1");
        }

        /**
         * Uses the same lookup as onAcceptClicked, then sends status "2" to the block endpoint.
         */
        private void onBlockClicked(View view) {
            progressDialog.show();
            llvActionButton.setVisibility(View.GONE);
            P2PChatItem chatItem = items.get(viewAdmin.getId());
            if (prefManager.getUserID().equals(chatItem.getSendBy())) {
                otherUserId = chatItem.getSendTo();
            } else {
                otherUserId = chatItem.getSendBy();
            }

            blockRequest(prefManager.getUserID(), otherUserId, "2");

        }


    }

    /**
     * Row for the current user's own messages. It binds views only and sets no listeners.
     */
    protected class MyChatViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.name)
        OpenSansTextView name;
        @BindView(R.id.message)
        OpenSansTextView txtMessage;
        @BindView(R.id.timestamp)
        OpenSansTextView txtTime;
        @BindView(R.id.view_user)
        RelativeLayout viewUser;
        @BindView(R.id.img_user_post)
        ImageView imgUsrPost;
        @BindView(R.id.img_read_status)
        ImageView imgReadStatus;
        @BindView(R.id.progress_bar)
        ProgressBar imgUsrLoading;
        private final String className = MyChatViewHolder.class.getSimpleName();

        public MyChatViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


    }

    protected class LoadingVH extends RecyclerView.ViewHolder {


        public LoadingVH(View itemView) {
            super(itemView);

        }


    }


}
