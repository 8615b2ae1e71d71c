/*
 * A dialog that lets the user pick several industry types from a searchable list and hands the
 * picks to a SelectIndustryItem listener. When the view is created, the dialog builds a presenter
 * and asks it for the list. The presenter answers through setIndustryTypeList, which fills
 * industryItems and attaches the adapter. The adapter gets its own list holding the same
 * IndustryDetails objects, so ticks made in rows set flags that Done and select-all read from
 * industryItems. Filtering is passed to the adapter as the search text changes, and the
 * presenter's pending work is disposed when the view goes away.
 */
package com.zalvevo.e_startup.dialogs.listDialog.p2pindustrytypelist;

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
import com.zalvevo.e_startup.data.model.IndustryDetails;
import com.zalvevo.e_startup.dialogs.listDialog.p2pbusinesstypelist.P2PBusinessListDialog;
import com.zalvevo.e_startup.listeners.SelectIndustryItem;
import com.zalvevo.e_startup.utilities.customwidgets.OpenSansEditText;
import com.zalvevo.e_startup.utilities.customwidgets.OpenSansTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class P2PIndustryListDialog extends DialogFragment implements View.OnClickListener, P2PIndustryListContract.View {
    private static final String TAG = P2PBusinessListDialog.class.getSimpleName();
    @BindView(R.id.seach_bar_lay)
    LinearLayout llvSearch;
    @BindView(R.id.close)
    ImageView imgBtnClose;
    @BindView(R.id.edt_search_text)
    OpenSansEditText edtQuery;
    @BindView(R.id.progressbar)
    ProgressBar progressBar;
    @BindView(R.id.layout_selectall)
    LinearLayout selAll;
    @BindView(R.id.checkbox_all)
    CheckBox checkboxall;
    @BindView(R.id.recycler_view)
    RecyclerView listitems;
    @BindView(R.id.btn_done)
    OpenSansTextView btnDone;
    SelectIndustryItem listener;
    AdapterP2PIndustryList adapter;

    /**
     * This list is rebuilt from the selected flags when Done is pressed, so what the listener
     * receives depends only on those flags.
     */
    ArrayList<IndustryDetails> selectedItems = new ArrayList<IndustryDetails>();
    /**
     * The full loaded list, never filtered. It holds the same objects as the adapter's list.
     */
    List<IndustryDetails> industryItems = new ArrayList<IndustryDetails>();
    int selectedCount;

    P2PIndustryListContract.Presenter presenter;

    public P2PIndustryListDialog() {
    }

    /**
     * Without this constructor the listener stays null, and Done then only dismisses the dialog.
     */
    public P2PIndustryListDialog(SelectIndustryItem listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close:
                getDialog().dismiss();
                break;
            case R.id.btn_done:
                // The selection is collected from every item, including items hidden by the
                // current search filter.
                selectedItems.clear();
                for (int j = 0; j < industryItems.size(); j++) {
                    if (industryItems.get(j).isSelected()) {
                        selectedItems.add(industryItems.get(j));
                    }
                }
                Log.d(TAG, "sleectedids::=> " + selectedItems.size());
                if (listener != null) {
                    listener.selectListItem(selectedItems);
                }
                getDialog().dismiss();
                break;
            case R.id.checkbox_all:
                // Select-all sets the flag on every loaded item, whether or not it is currently
                // shown by the filter. The redraw below then shows the new check box states.
                if (checkboxall.isChecked()) {
                    for (int j = 0; j < industryItems.size(); j++) {
                        industryItems.get(j).setSelected(true);
                        selectedItems.add(industryItems.get(j));
                    }
                    selectedCount = industryItems.size();
                } else {
                    for (int j = 0; j < industryItems.size(); j++) {
                        industryItems.get(j).setSelected(false);
                    }
                    selectedItems.clear();
                }
                // The adapter only exists once a non-empty list has been loaded
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The no-title feature has to be requested before the dialog's content is set, so it is
        // done while the dialog is created.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.p2p_list_dialog, container, false);
        ButterKnife.bind(this, view);
        listitems.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        listitems.setLayoutManager(layoutManager);
        // requireNonNull fails at once if the fragment has no context, instead of failing later
        // inside the decoration.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(Objects.requireNonNull(getContext()),
                layoutManager.getOrientation());
        listitems.addItemDecoration(dividerItemDecoration);

        // The presenter is created here, in onCreateView, because onViewCreated runs next and
        // calls loadIndustryTypeList on it.
        presenter = new P2PIndustryListPresenter(getContext(), this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing cancels a network request that is still running, so its result does not reach
        // views that have just been torn down.
        presenter.dispose();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog d = getDialog();
        if (d != null) {
            // The size is set again once the dialog is showing, so that its width fills the
            // screen.
            Objects.requireNonNull(d.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The progress bar stays visible until setIndustryTypeList runs, and it only runs when the
        // presenter has a list to deliver.
        progressBar.setVisibility(View.VISIBLE);
        edtQuery.setHint("Search industry type");
        presenter.loadIndustryTypeList();
        imgBtnClose.setOnClickListener(this);
        btnDone.setOnClickListener(this);
        edtQuery.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                Log.d(TAG, " querytext::=> " + charSequence);
                // The adapter is null until a non-empty list arrives, so typing before then
                // filters nothing.
                if (adapter != null) {
                    adapter.filter(String.valueOf(charSequence));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        checkboxall.setOnClickListener(this);
    }

    @Override
    public void setIndustryTypeList(List<IndustryDetails> list) {
        // Items are appended, so a second delivery would add to the list that is already loaded.
        industryItems.addAll(list);
        progressBar.setVisibility(View.GONE);
        // For an empty result no adapter is created. The list then stays blank, and search and
        // select-all have no rows to act on.
        if (industryItems.size() > 0) {
            // The adapter is given a copy of industryItems, so filtering in the adapter does not
            // change what Done and select-all iterate over.
            adapter = new AdapterP2PIndustryList(getContext(), new ArrayList<IndustryDetails>(industryItems));
            listitems.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }
}
