/*
 * Feeds a list of business entries to an adapter-backed widget. getItem returns the entry itself,
 * getItemId returns its own id, and getView inflates one text row per entry.
 */
package com.zalvevo.e_startup.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalvevo.e_startup.R;
import com.zalvevo.e_startup.data.model.BusinessDetail;

import java.util.List;

public class SpinnerBusinessAdapter extends BaseAdapter {
    private List<BusinessDetail> businessDetailList;
    private Context context;
    private LayoutInflater inflater;

    public SpinnerBusinessAdapter(Context applicationContext, List<BusinessDetail> listDetails) {
        this.context = applicationContext;
        this.businessDetailList = listDetails;
        inflater = (LayoutInflater.from(applicationContext));
    }

    @Override
    public int getCount() {
        return businessDetailList.size();
    }

    @Override
    public Object getItem(int position) {
        return businessDetailList.get(position);
    }

    @Override
    public long getItemId(int i) {
        return businessDetailList.get(i).getId();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // The row is inflated without a parent, so a new standalone row is built on each call and
        // the passed-in view is not reused.
        view = inflater.inflate(R.layout.spiner_item, null);
        TextView status_name = (TextView) view.findViewById(R.id.name);
        status_name.setText(businessDetailList.get(i).getName());
        // The label's view id is replaced by the entry's id; for example, an entry with id 4 gives
        // the TextView id 4.
        status_name.setId(businessDetailList.get(i).getId());
        return view;
    }
}
