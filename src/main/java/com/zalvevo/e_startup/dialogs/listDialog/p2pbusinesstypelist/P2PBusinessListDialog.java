/*
 * Presents a dialog for choosing business types and hands the picks to a SelectBusinessItem
 * listener. onCreateView binds the layout, sets up the RecyclerView and creates the presenter,
 * which onViewCreated then asks to load. The presenter answers through setP2PBusinessListAdapter,
 * which fills businessList and builds the adapter over that same list. Selection lives in each
 * item's selected flag, which the row checkboxes and select-all both change. Done collects the
 * flagged items into selectedBusinesses before calling the listener, and onDestroyView stops the
 * presenter's pending load.
 */
package com.zalvevo.e_startup.dialogs.listDialog.p2pbusinesstypelist;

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
import com.zalvevo.e_startup.data.model.BusinessDetail;
import com.zalvevo.e_startup.listeners.SelectBusinessItem;
import com.zalvevo.e_startup.utilities.customwidgets.OpenSansEditText;
import com.zalvevo.e_startup.utilities.customwidgets.OpenSansTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class P2PBusinessListDialog extends DialogFragment implements P2PBusinessListContract.View, View.OnClickListener {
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
    AdapterP2PBusinessList adapter;
    P2PBusinessListContract.Presenter presenter;
    SelectBusinessItem listener;
    /**
     * Shared with the adapter as its items list, so a search narrows this list as well.
     */
    List<BusinessDetail> businessList = new ArrayList<>();

    /**
     * With this constructor, listener stays null and Done only dismisses.
     */
    public P2PBusinessListDialog() {
    }

    public P2PBusinessListDialog(SelectBusinessItem listeners) {
        this.listener = listeners;

    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            // Marks or unmarks every item now in businessList; after a search, that means only the
            // matching rows. The adapter is null when nothing has loaded, so the refresh is
            // skipped in that case.
            case R.id.checkbox_all:
                if (checkboxall.isChecked()) {
                    selectedBusinesses.clear();
                    for (int i = 0; i < businessList.size(); i++) {
                        businessList.get(i).setSelected(true);
                        selectedBusinesses.add(businessList.get(i));
                    }
                } else {
                    for (int i = 0; i < businessList.size(); i++) {
                        businessList.get(i).setSelected(false);
                    }
                    selectedBusinesses.clear();
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }

                break;
            case R.id.btn_done:
                Log.d(TAG, "sleectedids::=> " + selectedBusinesses.size());
                // Rebuilt from the flags, since checkbox taps change only the flags. For example,
                // with three items and only the second checked, the listener gets a one-item list.
                selectedBusinesses.clear();
                for (int i = 0; i < businessList.size(); i++) {
                    if (businessList.get(i).isSelected()) {
                        selectedBusinesses.add(businessList.get(i));
                    }
                }
                if (listener != null) {
                    listener.selectListItem(selectedBusinesses);
                }
                getDialog().dismiss();

                break;
            case R.id.close:
                getDialog().dismiss();

                break;
            default:
                break;
        }
    }

    /**
     * Written by select-all, by the adapter's callback and by Done; only Done's version reaches
     * the listener.
     */
    ArrayList<BusinessDetail> selectedBusinesses = new ArrayList<>();

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // Drops the title bar and stretches the window to full width, with height taken from its
        // content.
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
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        listitems.setLayoutManager(manager);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(Objects.requireNonNull(getContext()), manager.getOrientation());
        listitems.addItemDecoration(dividerItemDecoration);

        // Created here so that it exists before onViewCreated calls loadBusinessTypeList and
        // before onDestroyView disposes it.
        presenter = new P2PBusinessListPreseter(getContext(), this);
        return view;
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
            // Repeats the width and height from onCreateDialog each time the dialog starts.
            Objects.requireNonNull(dialog.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        progressBar.setVisibility(View.VISIBLE);
        // The search box is hidden but still takes up its space; typing into it filters only once
        // an adapter exists.
        edtQuery.setVisibility(View.INVISIBLE);
        edtQuery.setHint("Search business type");
        presenter.loadBusinessTypeList();
        imgBtnClose.setOnClickListener(this);
        btnDone.setOnClickListener(this);
        edtQuery.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                Log.d(TAG, " querytext::=> " + charSequence);

                if (adapter!=null)
                {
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
    public void setP2PBusinessListAdapter(List<BusinessDetail> businessDetailList) {
        // Appends, so a second call would add the items again.
        businessList.addAll(businessDetailList);

        progressBar.setVisibility(View.GONE);
        // An empty list, which is what the presenter sends on error, hides the progress bar but
        // creates no adapter, so search and select-all then do nothing.
        if (businessDetailList.size() > 0) {
            adapter = new AdapterP2PBusinessList(getContext(), businessList, new AdapterP2PBusinessList.SelectBusinessTypeID() {
                @Override
                public void getSelectedIDs(ArrayList<BusinessDetail> selectedIDs) {
                    // Replaces selectedBusinesses with the adapter's current picks rather than
                    // merging them.
                    selectedBusinesses.clear();
                    selectedBusinesses.addAll(selectedIDs);
                }
            });
            listitems.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }

    }
}
