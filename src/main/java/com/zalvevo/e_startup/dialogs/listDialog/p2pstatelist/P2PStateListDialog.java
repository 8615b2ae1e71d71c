/*
 * A full-width dialog that fetches state entries through a presenter, shows them in a searchable
 * single-choice list and reports the chosen entries to a listener when Done is pressed.
 * onCreateView binds the layout and creates the presenter. onViewCreated starts the load and wires
 * up the close, done, search and select-all controls. The presenter then calls setStateListAdapter
 * with the results. stateList is the very list handed to the adapter, so the selection flags the
 * adapter writes and any filtering it does are what the Done handler sees.
 */
package com.zalvevo.e_startup.dialogs.listDialog.p2pstatelist;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvevo.e_startup.R;
import com.zalvevo.e_startup.data.model.StateListDetails;
import com.zalvevo.e_startup.utilities.customwidgets.OpenSansEditText;
import com.zalvevo.e_startup.utilities.customwidgets.OpenSansTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class P2PStateListDialog extends DialogFragment implements View.OnClickListener, P2PStateListContract.View2 {
    private static final String TAG = P2PStateListDialog.class.getSimpleName();
    /**
     * Receives each selected entry when Done is pressed; it is set only through the constructor
     * with arguments.
     */
    SelectListItem listener;
    AdapterP2PStateList adapter;
    P2PStateListContract.Presenter presenter;
    @BindView(R.id.layout_selectall)
    LinearLayout selAll;
    @BindView(R.id.checkbox_all)
    CheckBox checkboxall;
    @BindView(R.id.recycler_view)
    RecyclerView listitems;
    @BindView(R.id.btn_done)
    OpenSansTextView btnDone;
    @BindView(R.id.seach_bar_lay)
    LinearLayout llvSearch;
    @BindView(R.id.edt_search_text)
    OpenSansEditText edtQuery;
    @BindView(R.id.close)
    ImageView imgBtnClose;
    @BindView(R.id.progressbar)
    ProgressBar progressBar;
    /**
     * ID of the entry to mark as selected once the list arrives.
     */
    int selectedId;
    int selectedCount;
    /**
     * Shared with the adapter by reference; it starts empty and setStateListAdapter appends to it.
     */
    List<StateListDetails> stateList = new ArrayList<>();

    public P2PStateListDialog() {
    }

    public P2PStateListDialog(SelectListItem selectListItem, int selectedId) {
        this.listener = selectListItem;
        this.selectedId = selectedId;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                getDialog().dismiss();
                break;
            case R.id.btn_done:
                // Every entry whose flag is set is reported, so after select-all the listener is
                // called once per entry. Entries removed by an active filter are not in this list
                // and are not reported.
                for (int i = 0; i < stateList.size(); i++) {
                    if (stateList.get(i).isSelected()) {
                        Log.d(TAG, " ::=> " + i + "\t" + stateList.get(i).isSelected());
                        if (listener != null) {
                            listener.selectListItem(stateList.get(i));
                        }
                    }
                }
                getDialog().dismiss();
                break;
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // requestWindowFeature only takes effect before the dialog's content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.p2p_list_dialog, container, false);
        ButterKnife.bind(this, root);
        listitems.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        listitems.setLayoutManager(linearLayoutManager);
        // requireNonNull makes a detached fragment fail here rather than later inside the
        // decoration.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(Objects.requireNonNull(getContext()), linearLayoutManager.getOrientation());
        listitems.addItemDecoration(dividerItemDecoration);
        // Created here because onViewCreated, which runs next, calls loadStateList on it.
        presenter = new P2PStateListPresenter(getContext(), this);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.dispose();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Applies the same size again each time the dialog starts, once its window exists.
            Objects.requireNonNull(dialog.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The spinner stays visible until setStateListAdapter is called.
        progressBar.setVisibility(View.VISIBLE);
        edtQuery.setVisibility(View.INVISIBLE);
        edtQuery.setHint("Search State");
        selAll.setVisibility(View.GONE);
        presenter.loadStateList();
        imgBtnClose.setOnClickListener(this);
        btnDone.setOnClickListener(this);
        edtQuery.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                Log.d(TAG, " querytext::=> " + charSequence);
                // The adapter exists only after the first non-empty result, so typing before then
                // does nothing.
                if (adapter != null)
                    adapter.filter(String.valueOf(charSequence));
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        checkboxall.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Sets every entry's flag directly, apart from the adapter's selectedPosition. The
                // next bind of a row rewrites that row's flag from selectedPosition.
                if (isChecked) {
                    for (int i = 0; i < stateList.size(); i++) {
                        stateList.get(i).setSelected(true);
                    }
                    selectedCount = stateList.size();

                } else {
                    for (int i = 0; i < stateList.size(); i++) {
                        stateList.get(i).setSelected(false);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void setStateListAdapter(List<StateListDetails> stateListDetails) {

        Log.d(TAG, " ::=> " + stateListDetails.size() );
        // Appends to whatever the list already holds.
        stateList.addAll(stateListDetails);
        // With an empty result no adapter is created.
        progressBar.setVisibility(View.GONE);
        if (stateList.size() > 0) {
            for (int i = 0; i < stateList.size(); i++) {
                // Only entries whose ID equals selectedId are flagged. With IDs 3, 5 and 7 and a
                // selectedId of 5, only the second entry is selected.
                if (selectedId == stateList.get(i).getId()) {
                    stateList.get(i).setSelected(true);
                } else {
                    stateList.get(i).setSelected(false);
                }
            }
            // The adapter is built only here, once data exists, and it copies the current entries
            // as its unfiltered set.
            adapter = new AdapterP2PStateList(getContext(), stateList);
            listitems.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Callback the caller implements to receive each chosen entry.
     */
    public interface SelectListItem {
        void selectListItem(StateListDetails stateListDetails);
    }
}
