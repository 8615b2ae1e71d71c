/*
 * Shows a chat conversation in a RecyclerView, with two row layouts: one for messages the user
 * sent and one for messages from others. getItemViewType sorts each message into type 0 or 1,
 * RecyclerView passes that type to onCreateViewHolder to pick the holder, and onBindViewHolder
 * tells the type apart again from the holder's class. The message list is kept by reference, not
 * copied.
 */
package com.zalvevo.e_startup.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvevo.e_startup.R;
import com.zalvevo.e_startup.data.model.ConsultantChatData;

import java.util.List;

public class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ConsultantChatData> messages;
    private Context context;
    /**
     * Holds the type worked out by the latest getItemViewType call.
     */
    private int viewType = 0;

    public ChatAdapter(Context context, List<ConsultantChatData> messages) {
        this.context = context;
        this.messages = messages;
    }

    @Override
    public int getItemViewType(int position) {
        // A message counts as the user's own when its sender equals its user id; for example,
        // sentBy "7" with userId "7" gives 0, and anything else gives 1. A null sender throws
        // here.
        if (messages.get(position).getSentBy().equals(messages.get(position).getUserId())) {
            viewType = 0;
        }
        else {
            viewType = 1;
        }

        return viewType;
    }

    class SelfChatViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_myresponse)
        public TextView tvMyResponse;
        @BindView(R.id.tv_c_date)
        public TextView tvDate;

        public SelfChatViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class OtherChatViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_otherresponse)
        public TextView tvOtherResponse;
        @BindView(R.id.tv_c_date)
        public TextView tvDate;

        public OtherChatViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Type 0 rows always get a SelfChatViewHolder and every other type gets an
        // OtherChatViewHolder, so the cast in the else branch holds.
        if (holder instanceof SelfChatViewHolder) {
            SelfChatViewHolder mHolder = (SelfChatViewHolder) holder;
            mHolder.tvMyResponse.setText(messages.get(position).getMessage());
            mHolder.tvDate.setText(messages.get(position).getDate());
        }
        else {
            OtherChatViewHolder mHolder = (OtherChatViewHolder) holder;
            mHolder.tvOtherResponse.setText(messages.get(position).getMessage());
            mHolder.tvDate.setText(messages.get(position).getDate());
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The type comes from the viewType argument passed in for the holder being created.
        if (viewType == 0) {
            // The user's own messages use the myresponse layout; all other types fall to the
            // otherresponse layout below.
            return new SelfChatViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.content_myresponse_layout, parent, false));
        }
        else {
            return new OtherChatViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.content_otherresponse_layout, parent, false));
        }
    }

    @Override
    public int getItemCount() {
        // The count is read live from the list passed in.
        return messages.size();
    }
}
