/*
 * Shows a list of cities in a RecyclerView, one text row each, and narrows it by a search text.
 * The constructor keeps the caller's list as the shown list and copies it once into a master list.
 * filter rebuilds the shown list from that copy, and every item lookup reads the shown list, so
 * positions refer to the filtered rows.
 */
package com.zalvevo.e_startup.dialogs.listDialog.citylist;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvevo.e_startup.R;
import com.zalvevo.e_startup.data.model.CitiListDetails;
import com.zalvevo.e_startup.utilities.customwidgets.OpenSansTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AdapterCityList  extends RecyclerView.Adapter {
    private static final  String logTag="AdapterCityList";
    private  Context context;
    /**
     * Unfiltered copy taken at construction; filter reads from it and never changes it.
     */
    private   ArrayList<CitiListDetails> allCities;
    private List<CitiListDetails>cities;
    AdapterCityList(Context context, List<CitiListDetails> data){
        this.context=context;
        this.cities=data;
        allCities=new ArrayList<>();
        allCities.addAll(this.cities);
    }
    public void filter(String filtertext) {
        Log.d(logTag, " filtertext::=> " + filtertext+ allCities.size());
       filtertext = filtertext.toLowerCase(Locale.getDefault());
        // Clears the very list handed to the constructor, so the caller's list object changes with
        // each filter.
        cities.clear();

        if (filtertext.length() == 0) {
            cities.addAll(allCities);
        } else {
            for (CitiListDetails city : allCities) {
                Log.d(logTag," ::=> "+city.getName());
                // Case-insensitive substring match: with rows Pune, Nagpur and Mumbai, the text
                // "PU" becomes "pu" and keeps Pune and Nagpur; rows with a null or empty name
                // never match.
                if ( city.getName()!=null && !city.getName().isEmpty() && city.getName().toLowerCase(Locale.getDefault()).contains(filtertext)) {
                    cities.add(city);
                }
            }
        }
        notifyDataSetChanged();
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    if (holder instanceof MyViewHolder ){
        ((MyViewHolder) holder).cityname.setText(cities.get(position).getName());
    }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.spiner_item, parent, false);

        return new MyViewHolder(itemView);
    }
    @Override
    public int getItemCount() {
        return cities.size();
    }
    @Override
    public long getItemId(int position) {
        // The id comes from the filtered row at this position, and the dialog passes it on when a
        // row is tapped.
        return cities.get(position).getId();
    }
    public String getItemName(int position) {
        return cities.get(position).getName();
    }
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.name)
        OpenSansTextView cityname;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
