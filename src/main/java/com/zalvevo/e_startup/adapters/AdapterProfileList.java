package com.zalvevo.e_startup.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalvevo.e_startup.R;
import com.zalvevo.e_startup.data.model.ProfessionalProfileDetails;
import com.zalvevo.e_startup.listeners.IRecycleListner;

import java.util.List;

/**
 * Rows of the consultants of one service: picture, name, qualification and bio. "Chat" reports
 * click type "1" and "View profile" click type "2" to the listener, with the row's consultant.
 */
public class AdapterProfileList extends RecyclerView.Adapter<ProfileListViewHolder> {

    private Context context;
    private List<ProfessionalProfileDetails> profiles;
    private String serviceId;
    private IRecycleListner listener;

    public AdapterProfileList(Context context, List<ProfessionalProfileDetails> profiles, String serviceId, IRecycleListner listener) {
        this.context = context;
        this.profiles = profiles;
        this.serviceId = serviceId;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ProfileListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_profile_list, parent, false);
        return new ProfileListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ProfileListViewHolder holder, int position) {
        ProfessionalProfileDetails details = profiles.get(position);
        holder.tvName.setText(details.getName());
        holder.tvQualification.setText(details.getQualification());
        holder.tvBio.setText(details.getBio());
        Glide.with(context).load(details.getImage()).placeholder(R.drawable.ic_person).into(holder.ivImage);
        // No unread count comes with the list, so the bell and its count stay hidden.
        holder.ivBell.setVisibility(View.GONE);
        holder.tvNotificationCount.setVisibility(View.GONE);
        holder.tvChat.setOnClickListener(view -> listener.onCLickListner("1", details));
        holder.tvViewProfile.setOnClickListener(view -> listener.onCLickListner("2", details));
    }

    @Override
    public int getItemCount() {
        return profiles.size();
    }
}
