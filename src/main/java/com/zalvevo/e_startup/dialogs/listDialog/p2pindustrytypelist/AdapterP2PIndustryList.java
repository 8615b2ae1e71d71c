/*
 * Adapter for a searchable list of IndustryDetails rows, each showing a name and a check box. The
 * list given to the constructor is shown and filtered in place, and allItems keeps a snapshot of
 * it. Ticking a row writes the selected flag straight into its IndustryDetails object, so a caller
 * that holds the same objects sees the choice without a callback. Each row's parent view carries
 * the adapter position as its view id, and the check box listener uses that id to find the item it
 * changes.
 */
package com.zalvevo.e_startup.dialogs.listDialog.p2pindustrytypelist;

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
import com.zalvevo.e_startup.data.model.IndustryDetails;
import com.zalvevo.e_startup.utilities.customwidgets.OpenSansTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AdapterP2PIndustryList extends RecyclerView.Adapter {
    private static final String TAG = "AdapterP2PIndustryList";
    private List<IndustryDetails> items;
    /**
     * A fixed copy of the starting items. filter() always rebuilds items from this copy, so
     * clearing items never loses data.
     */
    private ArrayList<IndustryDetails> allItems;
    private Context context;

    public AdapterP2PIndustryList(Context context, List<IndustryDetails> items) {
        this.context = context;
        this.items = items;
        this.allItems = new ArrayList<IndustryDetails>();
        this.allItems.addAll(this.items);
    }

    /**
     * Matching ignores case and looks for the text anywhere in the name. For example, "tech" keeps
     * "FinTech" and "Technology". Empty text restores every item, and items with a null or empty
     * name never match a non-empty query.
     */
    public void filter(String filtertext) {
        Log.d(TAG, " filtertext::=> " + filtertext + allItems.size());
        // Lower-casing both sides in the default locale makes the contains() test below
        // case-insensitive.
        String charText = filtertext.toLowerCase(Locale.getDefault());
        items.clear();
        if (charText.length() == 0) {
            items.addAll(allItems);
        } else {
            for (IndustryDetails cl : allItems) {
                Log.d(TAG, " ::=> " + cl.getName());
                if (cl.getName() != null && !cl.getName().isEmpty() && cl.getName().toLowerCase(Locale.getDefault()).contains(charText)) {
                    items.add(cl);
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            // The id has to be set before setChecked below. Otherwise the listener, which fires on
            // a state change, would write this row's flag into the item at the holder's previous
            // position.
            myViewHolder.rlvparent.setId(position);
            myViewHolder.name.setText(items.get(position).getName());
            if (items.get(position).isSelected()) {
                myViewHolder.checkBox.setChecked(true);
            } else {
                myViewHolder.checkBox.setChecked(false);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.p2p_spinner_item, parent, false);
        // The view holder attaches its click and check listeners once, here, and never again when
        // it is reused for other positions.
        return new MyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.parent)
        RelativeLayout rlvparent;
        @BindView(R.id.name)
        OpenSansTextView name;
        @BindView(R.id.checkbox)
        CheckBox checkBox;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // A tap on the name flips the check box, which in turn updates the item through the
            // check listener.
            name.setOnClickListener(view -> toggleCheckBox(view));
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    if (isChecked) {
                        // rlvparent's id is the adapter position stored in onBindViewHolder, and
                        // it indexes the current, possibly filtered, items list.
                        items.get(rlvparent.getId()).setSelected(true);
                    } else {
                        items.get(rlvparent.getId()).setSelected(false);
                    }
                }
            });

        }

        private void toggleCheckBox(View view) {
            if (checkBox.isChecked()) {
                checkBox.setChecked(false);
            } else {
                checkBox.setChecked(true);
            }
        }
    }

}
