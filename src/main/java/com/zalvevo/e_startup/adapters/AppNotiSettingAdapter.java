/*
 * Lists app notification settings in a RecyclerView, with one row per AppNotificationList entry.
 * Each row has a title and a switch. The adapter reads the list it was given and does not copy it,
 * so changes the caller makes to that list show on the next refresh.
 */
package com.zalvevo.e_startup.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvevo.e_startup.R;
import com.zalvevo.e_startup.data.model.AppNotificationList;
import com.zalvevo.e_startup.utilities.customwidgets.OpenSansTextView;

import java.util.List;

public class AppNotiSettingAdapter extends RecyclerView.Adapter {
    private static final String TAG = AppNotiSettingAdapter.class.getSimpleName();
    private List<AppNotificationList> notifications;
    private Context context;

    public AppNotiSettingAdapter(Context context, List<AppNotificationList> notifications) {
        this.context = context;
        this.notifications = notifications;
        // Calling size here means a null list fails when the adapter is built, not later during
        // layout.
        Log.d(TAG, " notiadaptere::=> " + notifications.size());
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.txt_notitile)
        OpenSansTextView txtNotiTitle;
        @BindView(R.id.noti_switch)
        SwitchCompat notswitch;


        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only the name is bound; the switch keeps whatever checked state the inflated or recycled
        // row had.
        if (holder instanceof MyViewHolder){
            ((MyViewHolder) holder).txtNotiTitle.setText(notifications.get(position).getName());

        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_row_app_noti_setting, parent, false);
        // There is a single row type, so every position goes through this layout and MyViewHolder.
        return new MyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // The row count is read live from the caller's list.
        return notifications.size();
    }
}
