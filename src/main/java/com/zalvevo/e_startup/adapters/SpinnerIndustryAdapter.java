/*
 * Feeds a list of industries to an adapter-backed widget. Unlike the other spinner adapters, it
 * keeps the label as a ButterKnife-bound field on the adapter itself. That field is rebound to
 * each newly inflated row inside getView, and the row's text and view id are then set from the
 * industry at that position.
 */
package com.zalvevo.e_startup.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvevo.e_startup.R;
import com.zalvevo.e_startup.data.model.IndustryDetails;

import java.util.List;

public class SpinnerIndustryAdapter extends BaseAdapter {
    private Context context;
    private List<IndustryDetails> industryDetailsList;
    LayoutInflater inflater;
    /**
     * This field is shared across all rows: after each getView call it points at the label of the
     * last row built.
     */
    @BindView(R.id.name)
    TextView industryName;

    public SpinnerIndustryAdapter(Context applicationContext, List<IndustryDetails> list) {
        this.context = applicationContext;
        industryDetailsList = list;
        inflater = LayoutInflater.from(applicationContext);
    }

    @Override
    public int getCount() {
        return industryDetailsList.size();
    }

    @Override
    public Object getItem(int position) {
        return industryDetailsList.get(position);
    }

    @Override
    public long getItemId(int pos) {
        return industryDetailsList.get(pos).getId();
    }

    @Override
    public View getView(int pos, View view, ViewGroup viewGroup) {
        view = inflater.inflate(R.layout.spiner_item, null);
        // Rebinding must come before the text is set, or industryName would still point at the
        // previous row's label.
        ButterKnife.bind(this, view);
        industryName.setText(industryDetailsList.get(pos).getName());
        industryName.setId(industryDetailsList.get(pos).getId());
        return view;
    }
}
