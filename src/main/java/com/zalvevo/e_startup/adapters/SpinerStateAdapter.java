/*
 * Feeds a list of states to an adapter-backed widget, inflating one text row per state and
 * reporting each state's own id as its item id.
 */
package com.zalvevo.e_startup.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalvevo.e_startup.R;
import com.zalvevo.e_startup.data.model.StateListDetails;

import java.util.List;

public class SpinerStateAdapter extends BaseAdapter {
    private List<StateListDetails> dataList;

    private LayoutInflater inflater;

    public SpinerStateAdapter(Context context, List<StateListDetails> states) {
        dataList = states;
        this.inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed as an Integer, not the state at that position.
        return position;
    }

    @Override
    public long getItemId(int pos) {
        return dataList.get(pos).getId();
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call; the passed-in view is not reused.
        view = inflater.inflate(R.layout.spiner_item, viewGroup, false);
        TextView status_name = (TextView) view.findViewById(R.id.name);
        status_name.setText(dataList.get(position).getName());
        // The label's view id becomes the state's id; for example, a state with id 12 gives the
        // TextView id 12.
        status_name.setId(dataList.get(position).getId());
        return view;
    }
}
