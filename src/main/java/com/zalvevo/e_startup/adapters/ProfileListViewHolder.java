/*
 * Holds the views of one profile list row, bound by ButterKnife from the row view in the
 * constructor. The nine public fields let an adapter fill the name, qualification, bio,
 * notification count, image, chat and view-profile texts and a divider line after construction.
 */
package com.zalvevo.e_startup.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvevo.e_startup.R;
import com.zalvevo.e_startup.utilities.CircleImageView;

class ProfileListViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_p_name)
    public TextView tvName;
    @BindView(R.id.tv_p_qualification)
    public TextView tvQualification;
    @BindView(R.id.tv_p_bio)
    public TextView tvBio;
    @BindView(R.id.tv_notification_count)
    public TextView tvNotificationCount;
    @BindView(R.id.iv_profile_image)
    public CircleImageView ivImage;
    @BindView(R.id.iv_notification)
    public ImageView ivBell;
    @BindView(R.id.tv_chat)
    public TextView tvChat;
    @BindView(R.id.tv_view_profile)
    public TextView tvViewProfile;
    @BindView(R.id.v_line)
    public View viewLine;

    public ProfileListViewHolder(@NonNull View itemView) {
        super(itemView);
        // The annotated fields are null until this call; a view missing from the layout makes it
        // fail here.
        ButterKnife.bind(this,itemView);
    }
}
