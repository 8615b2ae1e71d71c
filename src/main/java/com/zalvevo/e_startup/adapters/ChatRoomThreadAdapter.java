/*
 * Shows the messages of one chat thread using two layouts: rows whose postedBy is 0 use the self
 * layout through MyChatViewHolder, and all others use the other layout through MyViewHolder. The
 * adapter works on the caller's list directly; add, addAll, remove and clear change it and send
 * the matching RecyclerView notification. A message with a file name shows an image loaded with
 * Glide from a base URL plus that file name. Tapping the image opens ChatDocImageZoom with the URL
 * kept in the row's tag. Text messages are capitalised, and other-side messages are rendered as
 * HTML.
 */
package com.zalvevo.e_startup.adapters;

import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zalvevo.e_startup.R;
import com.zalvevo.e_startup.data.userchat.ChatDetail;
import com.zalvevo.e_startup.dialogs.ChatDocImageZoom;
import com.zalvevo.e_startup.utilities.customwidgets.OpenSansTextView;

import java.util.Calendar;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class ChatRoomThreadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static String TAG = ChatRoomThreadAdapter.class.getSimpleName();

    private List<ChatDetail> items;
    private boolean loadingFooterShown = false;
    /**
     * View type for self rows. Other rows use selfViewType + 1, so the two types are 100 and 101.
     */
    private int selfViewType = 100;
    /**
     * Static, so every adapter instance overwrites this shared value with the day of the month at
     * the time it is constructed.
     */
    private static String dayOfMonth;

    /**
     * Must be an activity rather than a plain context: image taps show the zoom dialog through its
     * support fragment manager, and Glide requests are tied to it.
     */
    protected AppCompatActivity mContext;

    protected class MyChatViewHolder extends RecyclerView.ViewHolder {

        private final String logTag = MyChatViewHolder.class.getSimpleName();

        @BindView(R.id.message)
        OpenSansTextView txtMessage;
        @BindView(R.id.img_user_post)
        ImageView imgUsrPost;
        @BindView(R.id.progress_bar)
        ProgressBar imgUsrLoading;
        @BindView(R.id.name)
        OpenSansTextView name;
        @BindView(R.id.timestamp)
        OpenSansTextView txtTime;
        @BindView(R.id.view_user)
        RelativeLayout viewUser;

        public MyChatViewHolder(@NonNull View chatview) {
            super(chatview);

            ButterKnife.bind(this, chatview);

            imgUsrPost.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the URL that onBindViewHolder stored in the row's tag, so this
                    // listener, set once per holder, follows whichever message is bound now.
                    String usrpost = (String) viewUser.getTag();
                    Log.d(logTag, " chatroomusrpost::=> "+usrpost);

                    if(usrpost != null && !usrpost.isEmpty()) {
                        ChatDocImageZoom chatDocImageZoom = new ChatDocImageZoom();

                        final Bundle bundle = new Bundle();
                        bundle.putString("https://media.example/", usrpost);
                        chatDocImageZoom.setArguments(bundle);

                        // The holder's log tag also serves as the fragment tag for the dialog.
                        chatDocImageZoom.show(mContext.getSupportFragmentManager(), logTag);
                    }
                }
            });
        }
    }

    protected class MyViewHolder extends RecyclerView.ViewHolder {
        private final String logTag = MyViewHolder.class.getSimpleName();

        @BindView(R.id.message_other)
        OpenSansTextView txtMessageOther;
        @BindView(R.id.timestamp_other)
        OpenSansTextView txtTimeOther;
        @BindView(R.id.name_other)
        OpenSansTextView nameOther;
        @BindView(R.id.img_admin_post)
        ImageView imgAdminPost;
        @BindView(R.id.progress_bar)
        ProgressBar imgOthrLoading;
        @BindView(R.id.view_admin)
        RelativeLayout viewAdmin;

        public MyViewHolder(@NonNull View chatview) {
            super(chatview);

            ButterKnife.bind(this, chatview);

            imgAdminPost.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // For admin rows the tag holds the posted file URL.
                    String adminpost = (String) viewAdmin.getTag();
                    Log.d(logTag, " chatroomadminpost::=> "+adminpost);

                    if(adminpost != null && !adminpost.isEmpty()) {
                        ChatDocImageZoom chatDocImageZoom = new ChatDocImageZoom();

                        final Bundle bundle = new Bundle();
                        bundle.putString("https://media.example/", adminpost);
                        chatDocImageZoom.setArguments(bundle);

                        chatDocImageZoom.show(mContext.getSupportFragmentManager(), logTag);
                    }
                }
            });
        }
    }

    protected class LoadingVH extends RecyclerView.ViewHolder {
        public LoadingVH(View itemView) {
            super(itemView);
        }
    }


    public ChatRoomThreadAdapter(AppCompatActivity context, List<ChatDetail> items) {
        this.mContext = context;
        this.items = items;

        dayOfMonth = String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Appends at the end and notifies only that one index, so rows already shown are not rebound.
     */
    public void add(ChatDetail chatDetail) {
        items.add(chatDetail);
        notifyItemInserted(items.size() - 1);
    }

    /**
     * Adds the messages one at a time, sending one insert notification per message. For n messages
     * that is n separate notifications.
     */
    public void addAll(List<ChatDetail> chatDetailList) {
        for (ChatDetail chatDetail : chatDetailList)
            add(chatDetail);
    }

    /**
     * The footer is an empty ChatDetail appended like a message. It therefore counts in
     * getItemCount and gets its layout from getItemViewType like any other row.
     */
    public void addLoadingFooter() {
        loadingFooterShown = true;
        add(new ChatDetail());
    }

    public void clear() {
        loadingFooterShown = false;
        // Loops until the list is empty. Each pass removes the current first item through remove,
        // which notifies one removed row.
        while (getItemCount() > 0)
            remove(getItem(0));
    }


    @Override
    public int getItemViewType(int position) {
        // Example: postedBy 0 gives type 100, and postedBy 57 gives type 101.
        final int myUserId = items.get(position).getPostedBy();

        // Messages with postedBy 0 use the self layout; all others share one other view type
        if (items.size() > 0 && myUserId == 0) {
            return selfViewType;
        } else {
            return selfViewType + 1;
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final ChatDetail chatDetail = items.get(position);

        if (holder instanceof MyChatViewHolder) {

            // A non-empty file name marks an image message: the text is hidden, the image shown,
            // and the self progress bar hidden.
            if(chatDetail.getFileName() != null && !chatDetail.getFileName().isEmpty()) {
                ((MyChatViewHolder) holder).txtMessage.setVisibility(View.GONE);
                ((MyChatViewHolder) holder).imgUsrPost.setVisibility(View.VISIBLE);
                ((MyChatViewHolder) holder).imgUsrLoading.setVisibility(View.GONE);

                // If the file name is the literal text "null", the image is set from the URI in
                // documentName instead of being loaded through Glide.
                if(!"null".equals(chatDetail.getFileName())) {
                    // The base URL is the system property estartup.media.url when it is set,
                    // otherwise the default string, with the file name appended unchanged.
                    Glide.with(mContext).load(System.getProperty("estartup.media.url", "https://media.example/") + chatDetail.getFileName())
                            .placeholder(R.drawable.progress_animation)
                            .into(((MyChatViewHolder) holder).imgUsrPost);
                }else{
                    ((MyChatViewHolder) holder).imgUsrPost.setImageURI(Uri.parse(chatDetail.getDocumentName()));
                    Log.d(TAG, " uriimag::=> "+chatDetail.getDocumentName());
                }

                ((MyChatViewHolder) holder).viewUser.setTag(System.getProperty("estartup.media.url", "https://media.example/") +chatDetail.getFileName());
            }else{
                ((MyChatViewHolder) holder).txtMessage.setVisibility(View.VISIBLE);
                ((MyChatViewHolder) holder).imgUsrPost.setVisibility(View.GONE);

                // StringUtils.capitalize upper-cases only the first character and returns null for
                // a null message. Example: "hello there" becomes "Hello there".
                String capitilizeMsg = StringUtils.capitalize(chatDetail.getMessage());
                ((MyChatViewHolder) holder).txtMessage.setText(capitilizeMsg);
            }
            Log.d(TAG, " chatpostimage::=> https://media.example/" +chatDetail.getFileName());

            ((MyChatViewHolder) holder).name.setText(chatDetail.getUserName());
            ((MyChatViewHolder) holder).txtTime.setText(chatDetail.getDate());
        }else if(holder instanceof MyViewHolder){
            ((MyViewHolder) holder).imgOthrLoading.setVisibility(View.GONE);

            String capitilizeAdminMsg = StringUtils.capitalize(chatDetail.getMessage());
            ((MyViewHolder) holder).txtMessageOther.setText(Html.fromHtml(capitilizeAdminMsg));

            ((MyViewHolder) holder).nameOther.setText(chatDetail.getAdminName());
            ((MyViewHolder) holder).txtTimeOther.setText(chatDetail.getDate());

            if(chatDetail.getFileName() != null && !chatDetail.getFileName().isEmpty()) {
                ((MyViewHolder) holder).viewAdmin.setTag(System.getProperty("estartup.media.url", "https://media.example/") + chatDetail.getFileName());

                // Unlike self rows, there is no documentName branch here: any non-empty file name
                // is loaded from the base URL.
                Glide.with(mContext).load(System.getProperty("estartup.media.url", "https://media.example/") + chatDetail.getFileName())
                        .placeholder(R.drawable.progress_animation)
                        .into(((MyViewHolder) holder).imgAdminPost);

                (((MyViewHolder) holder).txtMessageOther).setVisibility(View.GONE);
                (((MyViewHolder) holder).imgAdminPost).setVisibility(View.VISIBLE);
            }else{
                (((MyViewHolder) holder).txtMessageOther).setVisibility(View.VISIBLE);
                (((MyViewHolder) holder).imgAdminPost).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        Log.d(TAG, " ::=> "+ viewType);
        // Only the self type gets the self layout; every other type shares the other
        // layout.
        if (viewType == selfViewType) {
            View v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_item_self, parent, false);
            viewHolder = new MyChatViewHolder(v1);
        }else{
            View v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_item_other, parent, false);
            viewHolder = new MyViewHolder(v1);
        }

        return viewHolder;
    }

    /**
     * indexOf locates the item using ChatDetail equality. An item not in the list is ignored and
     * no notification is sent.
     */
    public void remove(ChatDetail item) {
        int position = items.indexOf(item);
        if (position > -1) {
            items.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void removeLoadingFooter() {
        loadingFooterShown = false;
        // Takes the last item to be the footer. On an empty list position is -1, and getItem
        // throws an index exception from the list.
        int position = items.size() - 1;

        ChatDetail chatDetails = getItem(position);

        // A null last item is left in place. Any non-null last item is removed, whether it is the
        // footer or a real message.
        if (chatDetails != null) {
            items.remove(position);
            notifyItemRemoved(position);
        }
    }

    public ChatDetail getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // The adapter gives no stable ids; the inherited method returns RecyclerView.NO_ID.
        return super.getItemId(position);
    }

    /**
     * True only when the list holds nothing, counting a loading footer as an item.
     */
    public boolean isEmpty() {
        return (getItemCount() == 0);
    }
}
