/*
 * Holds the views of one chat-history row: a card with the user's name, a round avatar and a
 * count. ButterKnife binds the fields in the constructor, so they are usable only after the super
 * call and the bind. The constructor also creates a PrefrenceManager from the row's context and
 * sets a click listener on the card.
 */
package com.zalvevo.e_startup.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvevo.e_startup.R;
import com.zalvevo.e_startup.helper.PrefrenceManager;
import com.zalvevo.e_startup.utilities.CircleImageView;
import com.zalvevo.e_startup.utilities.customwidgets.OpenSansTextView;

class HistoryChatViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.cv_parent)
    CardView parent;

    @BindView(R.id.tv_user_name)
    public OpenSansTextView tvName;

    @BindView(R.id.iv_user_image)
    public CircleImageView ivImage;

    @BindView(R.id.tv_count)
    public TextView tvCount;

    PrefrenceManager prefManager;


    public HistoryChatViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        prefManager = new PrefrenceManager(itemView.getContext());
        parent.setOnClickListener(view -> onParentClick(view));
    }

    private static void onParentClick(View view) {


    }
}
