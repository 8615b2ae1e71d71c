/*
 * Binds a list of Company records into card rows of a RecyclerView, showing a logo, name, website,
 * description and a location line. The adapter keeps the caller's list and reads it by position on
 * every bind. Taps on a card go to the supplied listener. Taps on the website text open the
 * address in a browser through the stored context.
 */
package com.zalvevo.e_startup.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalvevo.e_startup.R;
import com.zalvevo.e_startup.data.model.Company;
import com.zalvevo.e_startup.listeners.IRecycleListner;
import com.zalvevo.e_startup.utilities.CircleImageView;

import java.util.List;

public class CompanyListAdapter extends RecyclerView.Adapter<CompanyListAdapter.CompanyViewHolder> {

    /**
     * Used both for Glide image loading and for starting the browser intent.
     */
    private Context context;
    private List<Company> companies;
    private IRecycleListner listener;

    public CompanyListAdapter(Context context, List<Company> companies, IRecycleListner listener) {
        this.context = context;
        this.companies = companies;
        this.listener = listener;
    }

    @NonNull
    @Override
    public CompanyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to its parent itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.content_company_list, parent, false); //Inflating the layout

        return new CompanyViewHolder(v);
    }


    @Override
    public void onBindViewHolder(@NonNull CompanyViewHolder holder, int position) {
        final Company company = companies.get(position);

        // The ic_person drawable shows while the picture loads.
        Glide.with(context).load(company.getPicture()).placeholder(R.drawable.ic_person).into(holder.logo);

        // The listener receives the fixed string "1" together with the company captured for this
        // position.
        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCLickListner("1", company);

            }
        });

        holder.name.setText(company.getName());
        holder.website.setText(company.getWebsiteUrl());

        // Visibility is set in both branches because holders are recycled and may still carry the
        // state of an earlier row.
        if (!TextUtils.isEmpty(company.getWebsiteUrl())){
            holder.website.setVisibility(View.VISIBLE);
        } else {
            holder.website.setVisibility(View.GONE);
        }

        holder.description.setText(company.getBusinessDescription());

        // If both city and state are present, the result is "City, State". A city alone gives the
        // city. Otherwise the state is used as it is, which may itself be empty or null.
        String location = "";
        if (!TextUtils.isEmpty(company.getCityName()) && !TextUtils.isEmpty(company.getStateName())){
            location = company.getCityName() + ", " + company.getStateName();
        } else if (!TextUtils.isEmpty(company.getCityName())){
            location = company.getCityName();
        } else {
            location = company.getStateName();
        }

        holder.location.setText(location);

        // TextUtils.isEmpty treats null as empty, so a row with neither city nor state hides the
        // location view.
        if (TextUtils.isEmpty(location)){
            holder.location.setVisibility(View.GONE);
        } else {
            holder.location.setVisibility(View.VISIBLE);
        }

        holder.website.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String url = company.getWebsiteUrl();
                if (!url.startsWith("http://") && !url.startsWith("https://"))
                    url = "http://" + url;
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                context.startActivity(browserIntent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return companies.size();
    }


    /**
     * Caches the row's child views once per holder so binding needs no repeated findViewById
     * lookups.
     */
    class CompanyViewHolder extends RecyclerView.ViewHolder{

        protected ImageView logo;
        protected CircleImageView yesIcon;
        protected TextView name, description, website, location, viewProfileButton;
        protected CardView card;

        public CompanyViewHolder(@NonNull View itemView) {
            super(itemView);

            logo = itemView.findViewById(R.id.iv_logo);
            yesIcon = itemView.findViewById(R.id.iv_yes);
            name = itemView.findViewById(R.id.tv_name);
            description = itemView.findViewById(R.id.tv_com_desc);
            website = itemView.findViewById(R.id.tv_website);
            location = itemView.findViewById(R.id.tv_location);
            card = itemView.findViewById(R.id.cv_parent);
            viewProfileButton = itemView.findViewById(R.id.btn_viewprofile);

        }
    }

}
