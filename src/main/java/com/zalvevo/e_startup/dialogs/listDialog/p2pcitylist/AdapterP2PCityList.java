/*
 * Shows cities as rows, each with a name and a check box, and records each choice on the city
 * objects themselves through setSelected. The list passed in is both what is displayed and what
 * filter rewrites. A snapshot taken at construction is the source that every filter draws from.
 * Binding stores the row position in the name view's id, and the holder's listeners use that id as
 * an index into the displayed list. The name click listener installed at bind time replaces the
 * holder's own listener and also keeps a list of selected ids as strings.
 */
package com.zalvevo.e_startup.dialogs.listDialog.p2pcitylist;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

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

public class AdapterP2PCityList extends RecyclerView.Adapter {
    private static final String TAG = AdapterP2PCityList.class.getSimpleName();
    private Context context;
    private List<CitiListDetails> cityList;
    /**
     * Ids as strings, added when a name click checks a row and removed when one unchecks it.
     * Select-all and direct taps on the box leave this list unchanged.
     */
    ArrayList<String> selectedIds = new ArrayList<>();

    /**
     * Fixed snapshot of the rows at construction. filter never changes it, so clearing the query
     * brings every row back.
     */
    private ArrayList<CitiListDetails> originalList;

    AdapterP2PCityList(Context context, List<CitiListDetails> cityList) {
        this.context = context;
        // The list is kept by reference, not copied: filter clears and refills the caller's list.
        this.cityList = cityList;
        originalList = new ArrayList<CitiListDetails>();
        originalList.addAll(this.cityList);
    }

    public void filter(String filtertext) {
        Log.d(TAG, " filtertext::=> " + filtertext + originalList.size());
        // Both the query and the names are lowercased with the default locale, so matching ignores
        // case: the query UN becomes un and matches Pune.
        filtertext = filtertext.toLowerCase(Locale.getDefault());
        cityList.clear();
        // An empty query restores the full snapshot in its original order.
        if (filtertext.length() == 0) {
            cityList.addAll(originalList);
        } else {
            for (CitiListDetails wp : originalList) {
                Log.d(TAG, " ::=> " + wp.getName());
                // Rows with a null or empty name never match a non-empty query. The test matches
                // the query anywhere in the name, not only at its start.
                if (wp.getName() != null && !wp.getName().isEmpty() && wp.getName().toLowerCase(Locale.getDefault()).contains(filtertext)) {
                    cityList.add(wp);
                }
            }
        }
        // A full refresh rebinds every visible row, so the names, the check states and the
        // position ids all follow the new list.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof MyViewHolder) {
            MyViewHolder myViewHolder = (MyViewHolder) viewHolder;
            // Positions index the filtered list, not the snapshot.
            myViewHolder.name.setText(cityList.get(position).getName());
            // The name view's id carries the adapter position for the holder's listeners
            myViewHolder.name.setId(position);
            // Because setId ran first, the change listener that setChecked can fire writes the
            // same selection back to this row's own item.
            if (cityList.get(position).isSelected()) {
                myViewHolder.checkBox.setChecked(true);
            } else {
                myViewHolder.checkBox.setChecked(false);
            }


            // Set on every bind, it replaces the listener from the holder's constructor and
            // captures this bind's position.
            myViewHolder.name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // setChecked below also fires the holder's change listener, which sets the
                        // same selection again through the name id.
                        if (((MyViewHolder) viewHolder).checkBox.isChecked()) {
                            ((MyViewHolder) viewHolder).checkBox.setChecked(false);
                            cityList.get(position).setSelected(false);
                            // Removing by value drops one matching id string. An id that was never
                            // added leaves the list unchanged.
                            selectedIds.remove(String.valueOf(cityList.get(position).getId()));
                        } else {
                            ((MyViewHolder) viewHolder).checkBox.setChecked(true);
                            cityList.get(position).setSelected(true);
                            selectedIds.add(String.valueOf(cityList.get(position).getId()));
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });


        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated without attaching to the parent, because RecyclerView adds the row
        // view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.p2p_spinner_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Counts the filtered list, so the count drops while a query hides rows.
        return cityList.size();
    }


    /**
     * An inner class rather than a static one, so its listeners can reach the adapter's cityList
     * directly.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.name)
        OpenSansTextView name;
        @BindView(R.id.checkbox)
        CheckBox checkBox;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binding must come before the listener calls below, because those calls need name and
            // checkBox to be set.
            ButterKnife.bind(this, itemView);
            name.setOnClickListener(v -> handleNameClick(v));
            checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> handleCheckChanged(buttonView, isChecked));
        }

        /**
         * Reached only while the constructor's listener is still in place, before onBindViewHolder
         * replaces it. It toggles the box and the selection of the item at the name's id.
         */
        private void handleNameClick(View v) {
            if (checkBox.isChecked()) {
                checkBox.setChecked(false);
                cityList.get(name.getId()).setSelected(false);
            } else {
                checkBox.setChecked(true);
                cityList.get(name.getId()).setSelected(true);
            }
        }

        /**
         * Keeps the item in step with the box for any change, whether from a direct tap on the box
         * or from setChecked calls in the adapter.
         */
        private void handleCheckChanged(CompoundButton v, boolean isChecked) {
            if (isChecked) {
                cityList.get(name.getId()).setSelected(true);
            } else {
                cityList.get(name.getId()).setSelected(false);
            }
        }
    }

    /**
     * Returns the live list, not a copy, so later name clicks change what a caller holds.
     */
    public ArrayList<String> getSelectedId() {

        return selectedIds;
    }
}
