/*
 * Shows a single-choice list of state entries, with a radio button on each row, and filters it by
 * name as the user types. The constructor keeps its own copy of the first entries in fullList.
 * stateList is the caller's own list, and filter clears and refills it in place. A row click
 * stores the clicked position in selectedPosition and rebinds every row. Binding writes the
 * matching selected flag back into each entry, so the caller can read the choice from that same
 * list.
 */
package com.zalvevo.e_startup.dialogs.listDialog.p2pstatelist;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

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

public class AdapterP2PStateList extends RecyclerView.Adapter {

    private static final String TAG = AdapterP2PStateList.class.getSimpleName();
    private Context context;
    /**
     * -1 matches no position, so no row is checked until one is clicked. The value indexes the
     * current, possibly filtered, stateList, and filter moves it to the chosen entry's new index.
     */
    private int selectedPosition = -1;
    private List<StateListDetails> stateList;
    private ArrayList<StateListDetails> fullList;

    public AdapterP2PStateList(Context context, List<StateListDetails> stateList) {
        this.context = context;
        this.stateList = stateList;
        fullList = new ArrayList<>();
        // The snapshot is taken once, and filter always rebuilds from it, so later changes to the
        // caller's list are not seen there.
        fullList.addAll(stateList);
    }

    //filtering function
    public void filter(String filterText) {
        Log.d(TAG, " filtertext::=> " + filterText+ fullList.size() );
        // Both sides are lower-cased with the default locale, so typing "gu" keeps "Gujarat" but
        // drops "Goa" and "Kerala".
        filterText = filterText.toLowerCase(Locale.getDefault());
        StateListDetails selectedItem = selectedPosition >= 0 && selectedPosition < stateList.size()
                ? stateList.get(selectedPosition) : null;
        stateList.clear();
        // An empty query restores every entry, including entries with a null or empty name, which
        // a non-empty query always skips.
        if (filterText.length() == 0) {
            stateList.addAll(fullList);
        } else {
            for (StateListDetails item : fullList) {
                Log.d(TAG, " ::=> " + item.getName() );
                if (item.getName() != null && !item.getName().isEmpty()
                        && item.getName().toLowerCase(Locale.getDefault()).contains(filterText)) {
                    stateList.add(item);
                }
            }
        }
        selectedPosition = selectedItem == null ? -1 : stateList.indexOf(selectedItem);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder userHolder = (MyViewHolder) holder;
            // Stores the adapter position as the row's view ID so the holder's click handlers can
            // read which row was tapped.
            userHolder.rlvparent.setId(position);
            userHolder.name.setText(stateList.get(position).getName());
            userHolder.radioButton.setChecked(selectedPosition == position);
            // Keeps each bound entry's model flag in step with the radio button shown for it.
            stateList.get(position).setSelected(selectedPosition == position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.p2p_spinner_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return stateList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.parent)
        public RelativeLayout rlvparent;
        @BindView(R.id.name)
        public OpenSansTextView name;
        @BindView(R.id.checkbox)
        CheckBox checkBox;
        @BindView(R.id.radio)
        RadioButton radioButton;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            checkBox.setVisibility(View.GONE);
            radioButton.setVisibility(View.VISIBLE);
            name.setOnClickListener(this::onNameClick);
            radioButton.setOnClickListener(this::onRadioClick);
        }

        private void onNameClick(View v) {
            selectRow(rlvparent.getId());
        }

        private void onRadioClick(View v) {
            selectRow(rlvparent.getId());
        }

        private void selectRow(int position) {
            for (StateListDetails item : fullList) {
                item.setSelected(false);
            }
            for (StateListDetails item : stateList) {
                item.setSelected(false);
            }
            selectedPosition = position;
            notifyDataSetChanged();
        }
    }

    public interface SelectListItem {
        void selectListItem(StateListDetails stateListDetails);
    }
}
