/*
 * Feeds industry records to a RecyclerView and narrows them by a search string. The list given to
 * the constructor is the live backing list: item count, rows, ids and names all come from it. A
 * snapshot of its starting contents in allIndustries is the unfiltered source. Each filter call
 * clears the live list, refills it from the snapshot and tells the view to redraw, so the caller's
 * list object changes as well.
 */
package com.zalvevo.e_startup.dialogs.listDialog.industrytypelist;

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
import com.zalvevo.e_startup.data.model.IndustryDetails;
import com.zalvevo.e_startup.utilities.customwidgets.OpenSansTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AdapterIndustryTypeList extends RecyclerView.Adapter {
    private Context context;
    /**
     * Mutable list shown on screen; it is the caller's list, held by reference and not copied.
     */
    private List<IndustryDetails> industryList ;
    private ArrayList<IndustryDetails> allIndustries;

    private static final String logTag= AdapterIndustryTypeList.class.getSimpleName();
    public AdapterIndustryTypeList(Context context, List<IndustryDetails> industryList) {
        this.context = context;
        this.industryList = industryList;

        // Taken once here, so filtering never loses records, but records added to the caller's
        // list afterwards are not in it.
        this.allIndustries = new ArrayList<IndustryDetails>();
        this.allIndustries.addAll(this.industryList);

    }

    public void filter(String filtertext) {

        Log.d(logTag," filtertext::=> " +filtertext+allIndustries.size());
        // Matching is a case-insensitive substring test: "tech" keeps "FinTech", whose lower-case
        // form "fintech" contains it. A null argument would throw here.
        String charText = filtertext.toLowerCase(Locale.getDefault());
        industryList.clear();
        // Empty text restores every record in snapshot order.
        if (charText.length() == 0) {
            industryList.addAll(allIndustries);
        } else {
            for (IndustryDetails details : allIndustries) {
                Log.d(logTag," ::=> "+details.getName() );
                // Records with a null or empty name never match a non-empty query.
                if (details.getName()!= null && !details.getName().isEmpty() && details.getName().toLowerCase(Locale.getDefault()).contains(charText)) {
                    industryList.add(details);
                }
            }
        }
        notifyDataSetChanged();
    }
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.name)
        OpenSansTextView industryname;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            ((MyViewHolder) holder).industryname.setText(industryList.get(position).getName());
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
        return industryList.size();
    }

    @Override
    public long getItemId(int position) {

        return industryList.get(position).getId();
    }

    public String getItemName(int position) {
        return industryList.get(position).getName();
    }
}
