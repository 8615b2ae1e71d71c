/*
 * Shows a searchable list of BusinessDetail rows, each with a name and a checkbox, and reports
 * picks to a SelectBusinessTypeID listener. The items list is the caller's own list and is what
 * the rows show. allItems is a snapshot taken at construction, and filter rebuilds items from it.
 * Each bound row stores its position in its parent layout's id, and the holder's listeners read
 * that id back to reach the item, writing the selection into the item's selected flag.
 */
package com.zalvevo.e_startup.dialogs.listDialog.p2pbusinesstypelist;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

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

public class AdapterP2PBusinessList extends RecyclerView.Adapter {
    private static final String TAG = AdapterP2PBusinessList.class.getSimpleName();
    private Context context;
    private List<BusinessDetail> items;
    /**
     * Full, unfiltered set that is filled only in the constructor, so items added to the caller's
     * list later are not searchable.
     */
    private ArrayList<BusinessDetail> allItems;
    SelectBusinessTypeID selectionListener;


    public AdapterP2PBusinessList(Context context, List<BusinessDetail> businessDetailList, SelectBusinessTypeID listener) {
        this.context = context;
        this.items = businessDetailList;

        allItems = new ArrayList<BusinessDetail>();
        selectionListener = listener;

        allItems.addAll(items);
    }

    /**
     * Empties items and refills it from allItems. An empty query restores everything; otherwise it
     * keeps names that contain the query, ignoring case under the default locale. For example,
     * "Ret" becomes "ret", which keeps "Retail" but drops an item with a null or empty name.
     * Because items is the caller's list, the caller sees the narrowed list too.
     */
    public void filter(String filterText) {
        Log.d(TAG, " filtertext::=> " + filterText+allItems.size());
        filterText = filterText.toLowerCase(Locale.getDefault());
        items.clear();
        if (filterText.length() == 0) {
            items.addAll(allItems);
        } else {
            for (BusinessDetail item : allItems) {
                Log.d(TAG, " ::=> " + item.getName());
                if (item.getName() != null && !item.getName().isEmpty() && item.getName().toLowerCase(Locale.getDefault()).contains(filterText)) {
                    items.add(item);
                }

            }
        }

        notifyDataSetChanged();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.name)
        OpenSansTextView name;
        @BindView(R.id.parent)
        RelativeLayout rlvparent;
        @BindView(R.id.checkbox)
        CheckBox checkBox;



        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);

            name.setOnClickListener(this::toggleSelection);

            // Fires on user taps and also whenever onBindViewHolder or toggleSelection calls
            // setChecked, keeping the item's selected flag equal to the box; it does not touch
            // selectedItems.
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {


                    if (b) {
                        items.get(rlvparent.getId()).setSelected(true);

                    } else {
                        items.get(rlvparent.getId()).setSelected(false);

                    }

                }
            });


        }

        // The parent layout's id holds the bound adapter position.
        private void toggleSelection(View view) {


            // The setChecked call here also runs the checked listener above, so the item's flag is
            // updated before selectedItems changes and the whole selectedItems list is sent to the
            // listener.
            if (checkBox.isChecked()) {
                checkBox.setChecked(false);

                selectedItems.remove(items.get(rlvparent.getId()));
            } else {
                checkBox.setChecked(true);
                selectedItems.add(items.get(rlvparent.getId()));
            }
            notifyDataSetChanged();
            selectionListener.getSelectedIDs(selectedItems);

        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.p2p_spinner_item, parent, false);
        return new MyViewHolder(view);

    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder viewHolder = (MyViewHolder) holder;
            // Must come before setChecked below, because the checked listener uses this id to find
            // the item it updates.
            viewHolder.rlvparent.setId(position);
            viewHolder.name.setText(items.get(position).getName());
            viewHolder.name.setId(items.get(position).getId());
            if (items.get(position).isSelected()) {
                viewHolder.checkBox.setChecked(true);
            } else {
                viewHolder.checkBox.setChecked(false);
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Reads from the current, possibly filtered, list, so a position means the row as shown now.
     */
    public String getItemName(int position) {

        return items.get(position).getName();
    }

    public interface SelectBusinessTypeID {

        /**
         * Receives the adapter's own selectedItems list, not a copy.
         */
        void getSelectedIDs(ArrayList<BusinessDetail> selectedIDs);
    }

    /**
     * Only taps on the name add or remove entries here, and the list is kept across filter calls.
     */
    ArrayList<BusinessDetail> selectedItems = new ArrayList<>();

}
