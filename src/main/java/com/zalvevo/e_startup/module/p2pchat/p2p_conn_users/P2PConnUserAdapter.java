/*
 * Shows the current user's chat partners as RecyclerView rows, each with the other side's name and
 * picture, the last message and its date, an unread badge and a read marker. The adapter uses the
 * caller's list as its live data and keeps a copy taken at construction as the source for filter,
 * which rebuilds the live list in place. onCreateViewHolder inflates a row and onBindViewHolder
 * fills it. The holder reads the row position back from the card's view id, so a tap can find the
 * entry and open the chat room with the partner's id and name.
 */
package com.zalvevo.e_startup.module.p2pchat.p2p_conn_users;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zalvevo.e_startup.R;
import com.zalvevo.e_startup.data.model.p2p.P2PConnUserList;
import com.zalvevo.e_startup.helper.PrefrenceManager;
import com.zalvevo.e_startup.module.p2pchat.p2pchatroom.P2PChatRoomActivity;
import com.zalvevo.e_startup.utilities.customwidgets.OpenSansTextView;

import java.util.ArrayList;
import java.util.Locale;

public class P2PConnUserAdapter extends RecyclerView.Adapter {
    Context context;
    /**
     * Same list object the caller passed in; filter clears and refills it, so the caller sees
     * those changes.
     */
    ArrayList<P2PConnUserList> items;
    /**
     * Snapshot taken at construction; later changes to items are not copied here and are replaced
     * at the next filter call.
     */
    ArrayList<P2PConnUserList> originalItems;
    private static final String TAG = P2PConnUserAdapter.class.getSimpleName();
    PrefrenceManager prefManager;

    public P2PConnUserAdapter(Context context, ArrayList<P2PConnUserList> items) {
        this.context = context;
        this.items = items;
        prefManager = new PrefrenceManager(context);
        originalItems = new ArrayList<P2PConnUserList>();
        originalItems.addAll(items);
    }


    /**
     * Matching is a case-insensitive substring test on the sender or receiver name, using the
     * default locale; for example "an" keeps an entry whose sender is "Anna", and empty text
     * restores every original entry. With non-empty text, an entry whose sender or receiver name
     * is null or empty is left out even if the other name matches.
     */
    public void filter(String filtertext) {
        Log.d(TAG, " filtertext::=> " + filtertext + " " + originalItems.size());
        filtertext = filtertext.toLowerCase(Locale.getDefault());
        items.clear();
        if (filtertext.length() == 0) {
            items.addAll(originalItems);
        } else {
            for (P2PConnUserList item : originalItems) {
                Log.d(TAG, " ::=> " + item.getSenderName() + " \t" + item.getReceiverName());
                if (item.getSenderName() != null && !item.getSenderName().isEmpty() &&
                        item.getReceiverName() != null && !item.getReceiverName().isEmpty()) {

                    if (item.getSenderName().toLowerCase(Locale.getDefault()).contains(filtertext)
                            || item.getReceiverName().toLowerCase(Locale.getDefault()).contains(filtertext)) {
                        items.add(item);
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {


        P2PConnUserList user = items.get(position);
        if (holder instanceof MyViewHolder) {
            // Shows whichever side is not the current user: the receiver when the current user is
            // the sender, otherwise the sender. In both branches the card's id is set to the
            // position so openChatRoom can find the entry.
            if (prefManager.getUserID().equals(user.getSenderId())) {
                ((MyViewHolder) holder).parent.setId(position);
                ((MyViewHolder) holder).txtUsername.setText(user.getReceiverName());
                if (user.getReceiverImage() != null && !user.getReceiverImage().isEmpty()) {

                    // The picture URL is the storage base from the estartup.storage.url system
                    // property, or a built-in default, followed by profile/ and the image name;
                    // the placeholder shows while it loads.
                    Glide.with(context).load(System.getProperty("estartup.storage.url", "https://storage.example/") + "profile/" + user.getReceiverImage())
                            .placeholder(R.drawable.ic_person)
                            .into(((MyViewHolder) holder).imguser);
                } else {
                    // Without an image name the default icon is still loaded through Glide, which
                    // also replaces any picture left in a recycled row.
                    Glide.with(context).load(R.drawable.ic_person)
                            .into(((MyViewHolder) holder).imguser);
                }
            } else {
                ((MyViewHolder) holder).parent.setId(position);
                ((MyViewHolder) holder).txtUsername.setText(user.getSenderName());
                if (user.getSenderImage() != null && !user.getSenderImage().isEmpty()) {
                    Glide.with(context).load(System.getProperty("estartup.storage.url", "https://storage.example/") + "profile/" + user.getSenderImage())
                            .placeholder(R.drawable.ic_person)
                            .into(((MyViewHolder) holder).imguser);
                } else {
                    Glide.with(context).load(R.drawable.ic_person)
                            .into(((MyViewHolder) holder).imguser);
                }
            }

            ((MyViewHolder) holder).userStatus.setText(user.getLastMsgdate());
            ((MyViewHolder) holder).txtMessage.setText(user.getLastMsg());

            // The unread count arrives as a string and must hold a decimal integer, since parseInt
            // throws otherwise.
            int unreadmsg = Integer.parseInt(user.getUnreadmsgcount());
            Log.d(TAG,"unreadmsg::=> "+ user.getUnreadmsgcount());
            // The badge shows only for a positive count on conversations where the current user is
            // not the sender; every other case hides it with GONE, so a recycled row keeps no
            // stale badge.
            if (unreadmsg >0 && !prefManager.getUserID().equals(user.getSenderId())) {
                ((MyViewHolder) holder).txtUnreadMessageCount.setVisibility(View.VISIBLE);
                ((MyViewHolder) holder).txtUnreadMessageCount.setText(user.getUnreadmsgcount());
            }
            else {
                ((MyViewHolder) holder).txtUnreadMessageCount.setVisibility(View.GONE);
            }

            // Only the exact string "1" tints the read marker green; any other value tints it
            // grey.
            if (user.getMsgRead().equals("1")) {
                ((MyViewHolder) holder).imgReadStatus.setColorFilter(
                        ContextCompat.getColor(context, R.color.md_green_600), android.graphics.PorterDuff.Mode.SRC_IN);
            } else {
                ((MyViewHolder) holder).imgReadStatus.setColorFilter(
                        ContextCompat.getColor(context, R.color.md_grey_400), android.graphics.PorterDuff.Mode.SRC_IN);
            }


        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View v = (LayoutInflater.from(context).inflate(R.layout.row_p2p_chat_user, viewGroup, false));
        return new MyViewHolder(v);
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Inner, non-static class so openChatRoom can read the adapter's items and context.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.parent)
        CardView parent;
        @BindView(R.id.user_image)
        ImageView imguser;
        @BindView(R.id.user_name)
        OpenSansTextView txtUsername;
        @BindView(R.id.date)
        OpenSansTextView txtDate;
        @BindView(R.id.message)
        OpenSansTextView txtMessage;
        @BindView(R.id.user_status)
        OpenSansTextView userStatus;

        @BindView(R.id.txt_unread_message_count)
        OpenSansTextView txtUnreadMessageCount;

        @BindView(R.id.img_read_status)
        ImageView imgReadStatus;

        private String logTag = MyViewHolder.class.getSimpleName();
        PrefrenceManager prefManager;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            prefManager = new PrefrenceManager(itemView.getContext());
            // One listener is set per holder; it reads the position from the card's id at tap time
            // instead of capturing one here.
            parent.setOnClickListener(view -> {
                openChatRoom(view);
            });
        }

        private void openChatRoom(View view) {

            // The card's id holds the position set in the last onBindViewHolder, so it indexes
            // items as they were when this row was bound.
            P2PConnUserList itm = items.get(parent.getId());


            Intent intent = new Intent(context, P2PChatRoomActivity.class);
            Log.d(logTag, "userid::=> " + itm.getReceiverId() + " " + itm.getSenderId() + " :: " + view.getId());
            Bundle b = new Bundle();
            // The partner is the side that is not the current user; if the user matches neither
            // id, the bundle goes out empty.
            if (prefManager.getUserID().equals(itm.getSenderId())) {


                b.putString("chatwith", itm.getReceiverId());
                b.putString("currusernm", itm.getReceiverName());
            } else if (prefManager.getUserID().equals(itm.getReceiverId())) {

                b.putString("chatwith", itm.getSenderId());
                b.putString("currusernm", itm.getSenderName());

            }
            // The chat room receives these values inside a nested bundle under the key "bundle",
            // not as top-level extras.
            intent.putExtra("bundle", b);
            context.startActivity(intent);
        }
    }
}
