/*
 * Turns each P2PConnUserList conversation into a row_history_chat row. It compares the stored user
 * id with the sender id to pick the partner's name, picture and unread count. The context passed
 * in inflates the rows, loads the pictures with Glide and starts the chat room. The list is read
 * by position and is never copied or changed here. A tap puts the partner's id under "chatwith"
 * and name under "currusernm" in a Bundle. That Bundle is sent to P2PChatRoomActivity as the extra
 * "bundle", not as separate extras.
 */
package com.zalvevo.e_startup.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalvevo.e_startup.R;
import com.zalvevo.e_startup.data.model.p2p.P2PConnUserList;
import com.zalvevo.e_startup.helper.PrefrenceManager;
import com.zalvevo.e_startup.module.p2pchat.p2pchatroom.P2PChatRoomActivity;

import java.util.List;

/**
 * Grid of the user's recent business-chat partners: picture, name and unread count of the other
 * side of each conversation. A tap opens the chat room with that partner.
 */
public class AdapterHistoryChat extends RecyclerView.Adapter<HistoryChatViewHolder> {

    private Context context;
    /**
     * Held by reference, so changes the owner makes show only after it calls a notify method on
     * this adapter.
     */
    private List<P2PConnUserList> users;
    /**
     * Created once in the constructor; each bind asks it for the logged-in user id again.
     */
    private PrefrenceManager prefManager;

    public AdapterHistoryChat(Context context, List<P2PConnUserList> users) {
        this.context = context;
        this.users = users;
        prefManager = new PrefrenceManager(context);
    }

    @NonNull
    @Override
    public HistoryChatViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_history_chat, parent, false);
        return new HistoryChatViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HistoryChatViewHolder holder, int position) {
        P2PConnUserList user = users.get(position);
        // The row shows whoever is not the logged-in user.
        boolean sentByMe = String.valueOf(prefManager.getUserID()).equals(user.getSenderId());
        // The user id is turned into text before the compare. With user id 42 and sender "42",
        // sentByMe is true and the receiver's name and picture are used. With sender "7" the
        // sender's are used, and a null sender id also gives false.
        String name = sentByMe ? user.getReceiverName() : user.getSenderName();
        String image = sentByMe ? user.getReceiverImage() : user.getSenderImage();
        holder.tvName.setText(name);
        if (image != null && !image.isEmpty()) {
            // The base comes from the system property "estartup.storage.url" on every bind,
            // followed by "profile/" and the file name.
            Glide.with(context).load(System.getProperty("estartup.storage.url", "https://storage.example/") + "profile/" + image)
                    .placeholder(R.drawable.ic_person)
                    .into(holder.ivImage);
        } else {
            // Loading the placeholder explicitly replaces any picture left in a recycled holder.
            Glide.with(context).load(R.drawable.ic_person).into(holder.ivImage);
        }
        // The unread count is shown only for messages the other side sent.
        String count = user.getUnreadmsgcount();
        // The count is hidden when empty, null or exactly "0". Text such as "00" still shows.
        if (!sentByMe && count != null && !count.isEmpty() && !count.equals("0")) {
            holder.tvCount.setVisibility(View.VISIBLE);
            holder.tvCount.setText(count);
        } else {
            // Holders are recycled, so without this a previous row's count would stay visible.
            holder.tvCount.setVisibility(View.GONE);
        }
        // Set on every bind so a recycled row opens the conversation it now shows, not an earlier
        // one.
        holder.parent.setOnClickListener(view -> openChatRoom(user, sentByMe));
    }

    private void openChatRoom(P2PConnUserList user, boolean sentByMe) {
        Intent intent = new Intent(context, P2PChatRoomActivity.class);
        Bundle b = new Bundle();
        b.putString("chatwith", sentByMe ? user.getReceiverId() : user.getSenderId());
        b.putString("currusernm", sentByMe ? user.getReceiverName() : user.getSenderName());
        intent.putExtra("bundle", b);
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return users.size();
    }
}
