/*
 * Shows a full-width dialog that loads the cities of one state, lets the user search and tick
 * them, and on Done passes the ticked cities to a listener. The state id comes from the arguments
 * in onCreate. onCreateView builds the list and a presenter that fetches the cities and calls back
 * setCityListAdapter, which fills the static list and installs a new adapter. Selection lives on
 * the shared city objects, so the adapter's rows, the select-all box and Done all see the same
 * flags. The presenter's request is disposed when the view is destroyed.
 */
package com.zalvevo.e_startup.dialogs.listDialog.p2pcitylist;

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
import com.zalvevo.e_startup.data.model.CitiListDetails;
import com.zalvevo.e_startup.listeners.SelectCityItem;
import com.zalvevo.e_startup.utilities.customwidgets.OpenSansEditText;
import com.zalvevo.e_startup.utilities.customwidgets.OpenSansTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class P2PCityListDialog extends DialogFragment implements P2PCityListContract.View2, View.OnClickListener {
    private static final String TAG = P2PCityListDialog.class.getSimpleName();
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
    /**
     * Static, so every instance of this dialog shares this one list and it outlives any single
     * instance. Each load clears it and fills it again.
     */
    public static List<CitiListDetails> citiListDetails = new ArrayList<>();
    String stateId;
    P2PCityListContract.Presenter presenter;
    AdapterP2PCityList adapter;
    SelectCityItem listener;
    /**
     * Rebuilt on each Done from the flags on citiListDetails.
     */
    public ArrayList<CitiListDetails> selCityid = new ArrayList<>();

    /**
     * The listener comes only through this constructor; a dialog that the system recreates
     * through the empty one below has none, and Done then only closes it.
     */
    public P2PCityListDialog(SelectCityItem listener) {
        this.listener = listener;
    }

    public P2PCityListDialog() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                // Close passes nothing to the listener.
                getDialog().dismiss();
                break;
            case R.id.btn_done:
                // Cleared first, so repeated Done presses do not pile up duplicates.
                selCityid.clear();
                // The adapter filters its own copy, so selected cities hidden by a search are
                // returned too.
                for (int i = 0; i < citiListDetails.size(); i++) {
                    if (citiListDetails.get(i).isSelected()) {
                        selCityid.add(citiListDetails.get(i));
                    }

                }
                if (listener != null) {
                    // The listener receives the dialog's own list object, which the next Done
                    // clears and refills.
                    listener.selectListItem(selCityid);
                }
                getDialog().dismiss();
                break;
            case R.id.checkbox_all:
                // The click has already toggled the box, so isChecked is the new state; items
                // hidden by a filter change too.
                if (checkboxall.isChecked()) {
                    for (int i = 0; i < citiListDetails.size(); i++) {
                        citiListDetails.get(i).setSelected(true);
                    }

                } else {
                    for (int i = 0; i < citiListDetails.size(); i++) {
                        citiListDetails.get(i).setSelected(false);
                    }

                }
                // adapter is null until the first load arrives. Refreshing it rebinds the visible
                // rows so their boxes match the new flags.
                if (adapter != null) {

                    adapter.notifyDataSetChanged();
                }

                break;

        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must hold a state_id entry. With no arguments bundle this call throws, and
        // a missing key gives a null id.
        stateId = getArguments().getString("state_id");

        Log.d(TAG, "sttateid::=> " + stateId);

    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        // requestWindowFeature takes effect only before content is added, and the fragment's view
        // is added to the dialog after this method returns.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.p2p_list_dialog, container, false);
        ButterKnife.bind(this, view);
        // Changes to the rows never resize the RecyclerView itself, so it can skip measuring its
        // own size again.
        listitems.setHasFixedSize(true);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        listitems.setLayoutManager(layoutManager);
        // requireNonNull throws at once if the fragment has no context, rather than failing later
        // inside the divider.
        DividerItemDecoration itemDivider = new DividerItemDecoration(Objects.requireNonNull(getContext()), layoutManager.getOrientation());
        listitems.addItemDecoration(itemDivider);
        // A fresh presenter is made each time the view is created. The load starts at once, and
        // the progress bar stays up until setCityListAdapter hides it.
        presenter = new P2PCityListPresenter(getContext(), this);
        presenter.loadCityList(stateId);
        imgBtnClose.setOnClickListener(this);
        btnDone.setOnClickListener(this);
        // Select-all uses a click listener, not a checked-change one, so only taps on the box
        // change the flags.
        checkboxall.setOnClickListener(this);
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
        // Applied again on each start after onCreateDialog's setLayout, keeping the window full
        // width and only as tall as its content.
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        Dialog dialog = getDialog();
        if (dialog != null) {
            Objects.requireNonNull(dialog.getWindow()).setLayout(width, height);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        edtQuery.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.d(TAG, " querytext::=> " + s);
                if (adapter != null) {
                    // Each keystroke filters the adapter's copy. Before the first load adapter is
                    // null and typing has no effect, and a later load shows all rows whatever the
                    // query says.
                    adapter.filter(String.valueOf(s));
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    public void setCityListAdapter(List<CitiListDetails> detailsList) {
        // Cleared before refilling, so the list holds only this load's cities. An empty response
        // leaves it empty.
        citiListDetails.clear();
        citiListDetails.addAll(detailsList);

        // A new adapter per load, so its original snapshot and selectedIds start fresh each time.
        // It is given a copy, so filtering does not change what Done and select-all iterate over.
        adapter = new AdapterP2PCityList(getContext(), new ArrayList<>(citiListDetails));
        // This runs on the main thread, because the presenter observes its result there, so the
        // widgets can be set directly.
        listitems.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        progressBar.setVisibility(View.GONE);
    }
}
