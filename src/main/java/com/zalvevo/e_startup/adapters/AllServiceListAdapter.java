/*
 * Shows a searchable list of services as cards in a RecyclerView, with an icon, a title and a
 * short description on each card. The constructor keeps the caller's list as the displayed list
 * and copies it once into a master list; filter rebuilds the displayed list from that copy and
 * refreshes the view. onBindViewHolder stores each service's id as the card's view id, and the
 * holder's click listener reads it back to open FAQActivity with that id.
 */
package com.zalvevo.e_startup.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvevo.e_startup.R;
import com.zalvevo.e_startup.data.model.ServiceModel;
import com.zalvevo.e_startup.module.faqs.faqonservice.FAQActivity;
import com.zalvevo.e_startup.utilities.customwidgets.OpenSansTextView;

import java.util.ArrayList;
import java.util.Locale;

public class AllServiceListAdapter extends RecyclerView.Adapter {
    private final static String TAG = AllServiceListAdapter.class.getSimpleName();
    private Context context;
    /**
     * This is the caller's own list object, not a copy: filter clears and refills it, so the
     * caller sees the filtered contents too.
     */
    private ArrayList<ServiceModel> displayedServices;
    /**
     * Master copy taken once in the constructor; every filter call starts from it, so items added
     * to the caller's list later never show up after filtering.
     */
    private ArrayList<ServiceModel> allServices;



    public AllServiceListAdapter(Context context, ArrayList<ServiceModel> serviceModelArrayList) {
        this.context = context;
        this.displayedServices = serviceModelArrayList;
        allServices = new ArrayList<>();
        allServices.addAll(serviceModelArrayList);
    }

    // Shows only the services whose title contains the given text, ignoring case

    public void filter(String filtertxt) {
        Log.d(TAG, " filtertext::=> " +filtertxt +allServices.size());
        // Both the query and each title are lowercased with the default locale so the match
        // ignores case, e.g. "COMP" becomes "comp" and matches "Annual Compliances".
        String charText = filtertxt.toLowerCase(Locale.getDefault());
        displayedServices.clear();
        // Empty text after lowercasing restores every service; a null filtertxt would already have
        // thrown on toLowerCase.
        if (charText.length() == 0) {
            displayedServices.addAll(allServices);
        } else {
            for (ServiceModel serv : allServices) {
                Log.d(TAG, " ::=> " +serv.getSrvcTitle());
                // Null or empty titles are skipped, so such services appear only when the text is
                // empty.
                if (serv.getSrvcTitle()!= null && !serv.getSrvcTitle().isEmpty()) {

                    if (serv.getSrvcTitle().toLowerCase(Locale.getDefault()).contains(charText)) {
                        displayedServices.add(serv);
                    }
                }
            }
        }
        // A full refresh, because the list can shrink or grow arbitrarily here.
        notifyDataSetChanged();
    }


    class MyViewHolder extends RecyclerView.ViewHolder {

        private final String logTag = MyViewHolder.class.getSimpleName();
        @BindView(R.id.parentPanel)
        CardView parentpanel;
        @BindView(R.id.img_service_icon)
        ImageView imgSrvcIcon;
        @BindView(R.id.txt_srvc_title)
        OpenSansTextView txtSrvcTitle;
        @BindView(R.id.txt_srvc_dscrptn)
        OpenSansTextView txtSrvcDescrptn;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            parentpanel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // the card's view id holds the service id set in onBindViewHolder
                    int listid = v.getId();
                    Log.d(logTag, " listid:: => "+listid);
                    Intent i = new Intent(view.getContext(), FAQActivity.class);
                    // FAQActivity receives the service id under the key "catid".
                    i.putExtra("catid", listid);
                    view.getContext().startActivity(i);
                }
            });
        }
    }

    class ContentLoading extends RecyclerView.ViewHolder {
        protected ContentLoading() {
            super(null);

        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {

            try {
                ((MyViewHolder) holder).parentpanel.setId(displayedServices.get(position).getSrvcID());
                String drawableimg = displayedServices.get(position).getSrvcIcon();
                // getIdentifier looks the icon name up among the app's drawables and gives 0 when
                // there is no such drawable.
                int  idimage = context.getResources().getIdentifier(drawableimg, "drawable", context.getPackageName());
                Log.d(TAG, " drawable::=> "+displayedServices.get(position).getSrvcIcon() +" \n"+idimage);
                // With no match the icon view is left unchanged, so a recycled holder keeps its
                // earlier icon.
                if (idimage != 0) {
                    Drawable imgIcon = context.getResources().getDrawable(idimage);
                    ((MyViewHolder) holder).imgSrvcIcon.setBackgroundDrawable(imgIcon);
                }

                // Only the exact title "Annual Compliances" is shown with the "Private Limited
                // Company " prefix; filtering still matches on the raw title.
                if ("Annual Compliances".equals(displayedServices.get(position).getSrvcTitle())) {
                    ((MyViewHolder) holder).txtSrvcTitle.setText("Private Limited Company " + displayedServices.get(position).getSrvcTitle());
                } else {
                    ((MyViewHolder) holder).txtSrvcTitle.setText(displayedServices.get(position).getSrvcTitle());
                }
                ((MyViewHolder) holder).txtSrvcDescrptn.setText(displayedServices.get(position).getSrvcShortDscrptn());
            } catch (NullPointerException e) {
                // A null service or field is only logged; the row is left partly bound.
                Log.e(TAG, "onBindViewHolder", e);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_service_list_item, parent, false);
        // Every view type gets a MyViewHolder from this layout, so only the MyViewHolder branch of
        // onBindViewHolder ever runs.
        return new MyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // The count follows the filtered list, not the master copy.
        return displayedServices.size();
    }
}
