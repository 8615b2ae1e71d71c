/*
 * Feeds a list of cities to an adapter-backed widget. getItem returns the city, getItemId returns
 * its id, and getView inflates a new text row that shows the city's name.
 */
package com.zalvevo.e_startup.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalvevo.e_startup.R;
import com.zalvevo.e_startup.data.model.CitiListDetails;

import java.util.List;

public class SpinnerCityAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference, so every method reads the owner's current list.
     */
    private List<CitiListDetails> cityDetailList;

    private LayoutInflater inflater;

    public SpinnerCityAdapter(Context context, List<CitiListDetails> cities) {
        this.context = context;
        cityDetailList = cities;
        this.inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return cityDetailList.size();
    }

    @Override
    public Object getItem(int position) {
        return cityDetailList.get(position);
    }

    @Override
    public long getItemId(int pos) {
        return cityDetailList.get(pos).getId();
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // The parent is passed only for its layout params; with attachToRoot false, attaching the
        // row is left to the widget.
        view = inflater.inflate(R.layout.spiner_item, viewGroup, false);
        TextView cityName = (TextView) view.findViewById(R.id.name);
        cityName.setText(cityDetailList.get(position).getName());
        // The TextView's view id becomes the city's id; for example, city id 5 gives the view id
        // 5.
        cityName.setId(cityDetailList.get(position).getId());
        return view;
    }
}
