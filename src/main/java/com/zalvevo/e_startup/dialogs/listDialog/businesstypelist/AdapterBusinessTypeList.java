/*
 * RecyclerView adapter that shows the name of each BusinessDetail in a one-line row and filters
 * the rows by a search string. It keeps two lists. items is the list passed in, which is displayed
 * and which filter edits in place. allItems is a copy taken once at construction, and filter
 * rebuilds items from it. The dialog reads ids and names by position from items, so it sees the
 * filtered order.
 */
package com.zalvevo.e_startup.dialogs.listDialog.businesstypelist;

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
import com.zalvevo.e_startup.data.model.BusinessDetail;
import com.zalvevo.e_startup.utilities.customwidgets.OpenSansTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AdapterBusinessTypeList extends RecyclerView.Adapter{
    private static final String TAG_LOG = AdapterBusinessTypeList.class.getSimpleName();

    private Context context;
    private List<BusinessDetail> items;
    private ArrayList<BusinessDetail> allItems;

    public AdapterBusinessTypeList(Context context, List<BusinessDetail> items) {
        this.context = context;
        this.items = items;
        // allItems holds the same element objects as items but is a separate list, so clearing
        // items in filter does not lose them.
        allItems= new ArrayList<>();
        this.allItems.addAll(this.items);
    }
    public void filter(String filterText) {

        Log.d(TAG_LOG, " filtertext::=> " + filterText + allItems.size());
        // Matching is a case-insensitive substring test in the default locale. For example, "Ret"
        // becomes "ret", which keeps "Retail" (lowercased to "retail") and drops names that are
        // null or empty. Empty text restores every item.
        String charText = filterText.toLowerCase(Locale.getDefault());
        items.clear();
        if (charText.length() == 0) {
            items.addAll(allItems);
        }

        else {

            for(BusinessDetail item: allItems){
                Log.d(TAG_LOG, " ::=> " + item.getName());

                if(item.getName()!=null && !item.getName().isEmpty()){
                    if(item.getName().toLowerCase(Locale.getDefault()).contains(charText)){
                        items.add(item);
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if(holder instanceof MyViewHolder) {
            ((MyViewHolder) holder).statename.setText(items.get(position).getName());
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

    @Override
    public long getItemId(int position){
        // The id is read through intValue and widened to long for the return type.
        return items.get(position).getId().intValue();
    }

    public String getItemName(int position){
        return items.get(position).getName();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.name)
        OpenSansTextView statename;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
