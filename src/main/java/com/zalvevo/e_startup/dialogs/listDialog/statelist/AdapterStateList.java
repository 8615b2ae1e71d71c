/*
 * Shows state names in a RecyclerView and narrows them by a search string. The constructor keeps
 * the caller's list as the displayed list and copies it into a full snapshot. filter rebuilds the
 * displayed list from that snapshot and refreshes the view. Every position-based method then reads
 * the filtered list, so positions match the rows on screen.
 */
package com.zalvevo.e_startup.dialogs.listDialog.statelist;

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
import com.zalvevo.e_startup.data.model.StateListDetails;
import com.zalvevo.e_startup.utilities.customwidgets.OpenSansTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AdapterStateList extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = AdapterStateList.class.getSimpleName();
    /**
     * This is the same list object the caller passed in, not a copy, and filter clears and refills
     * it in place.
     */
    private List<StateListDetails> items;
    private Context context;

    /**
     * Holds the full set as it was at construction, so later changes to the caller's list do not
     * reach it.
     */
    private ArrayList<StateListDetails> allItems;


    public AdapterStateList(Context context, List<StateListDetails> items) {
        this.context = context;
        this.items = items;

        allItems = new ArrayList<StateListDetails>();

        allItems.addAll(this.items);

    }


    /**
     * An empty query restores every item, including items with no name. Otherwise an item stays
     * only if its lowercased name contains the lowercased query: for example, "ker" keeps
     * "Kerala". Items with a null or empty name are dropped.
     */
    public void filter(String text) {

        Log.d(TAG," filtertext::=> "+text+allItems.size());

        String charText = text.toLowerCase(Locale.getDefault());

        items.clear();

        if (charText.length() == 0) {

            items.addAll(allItems);
        }
        else
        {
            for (StateListDetails stateItems: allItems)
            {

                Log.d(TAG," ::=> " + stateItems.getName());

                if (stateItems.getName() != null){

                    if(!stateItems.getName().isEmpty())
                    {
                        if (stateItems.getName().toLowerCase(Locale.getDefault()).contains(charText)) {
                            items.add(stateItems);
                        }
                    }
                }
            }
        }
        notifyDataSetChanged();

    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof MyViewHolder) {

            MyViewHolder myViewHolder = (MyViewHolder) holder;

            myViewHolder.statename.setText(items.get(position).getName());
        }

    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.spiner_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.name)
        OpenSansTextView statename;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public long getItemId(int position) {
        // Positions index the filtered list, so the id belongs to the row the user sees.
        return items.get(position).getId();
    }
    public String getItemName(int position) {
        return items.get(position).getName();
    }

}
