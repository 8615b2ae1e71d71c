/*
 * Full-screen picker that loads industry types through a presenter, lets the user narrow them by
 * typing, and reports the tapped row's id and name to a callback before closing. onCreateView
 * binds the views, sets up the list and creates the presenter. onViewCreated then shows the
 * spinner, starts the load and wires the search box, close button and row taps. The presenter
 * answers through setIndustryTypeList, which hides the spinner and, for a non-empty list, installs
 * a new adapter that the search box filters. Destroying the view clears the presenter's pending
 * work.
 */
package com.zalvevo.e_startup.dialogs.listDialog.industrytypelist;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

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
import com.zalvevo.e_startup.listeners.RecyclerItemClickListener;
import com.zalvevo.e_startup.utilities.customwidgets.OpenSansEditText;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class IndustryListDialog extends DialogFragment implements IndustryListDialogContract.View {
    private static final String logTag= IndustryListDialog.class.getSimpleName();
    /**
     * Receives the chosen id and name; it is null when the dialog is built by the no-argument
     * constructor.
     */
    private SelectedIndustryTypeID listener;
    IndustryListDialogContract.Presenter presenter;

    @BindView(R.id.edt_search_text)
    OpenSansEditText edtQuery;

    @BindView(R.id.recycler_view)
    RecyclerView listitems;

    @BindView(R.id.progressbar)
    ProgressBar progressBar;

    @BindView(R.id.close)
    ImageView imgBtnClose;

    /**
     * Collects every list delivered, but the adapter is given the delivered list itself rather
     * than this field.
     */
    List<IndustryDetails> industryList;
    AdapterIndustryTypeList adapter;

    /**
     * The framework uses this constructor when it recreates the fragment, so listener stays null
     * and a tap only dismisses.
     */
    public IndustryListDialog() {
        industryList = new ArrayList<>();
    }

    public IndustryListDialog(SelectedIndustryTypeID listener ) {
        this.listener = listener;
        industryList = new ArrayList<>();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Has to run before the dialog gets its content; dropping the title lets the list fill the
        // whole window.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setLayout(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.list_dialog, container, false);
        ButterKnife.bind(this, view);
        listitems.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        listitems.setLayoutManager(linearLayoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(Objects.requireNonNull(getContext()), linearLayoutManager.getOrientation());
        listitems.addItemDecoration(dividerItemDecoration);
        // Created here so that it exists before onViewCreated calls loadIndustryTypeList.
        presenter = new IndustryListdialogPresenter(getContext(), this);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the pending network call so its result cannot reach this view after the view is
        // gone.
        presenter.dispose();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            // Repeats the full-screen size each time the dialog becomes visible, after the window
            // has its content.
            Objects.requireNonNull(dialog.getWindow()).setLayout(width, height);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        progressBar.setVisibility(View.VISIBLE);
        edtQuery.setHint("Search industry type");
        presenter.loadIndustryTypeList();
        imgBtnClose.setOnClickListener(this::dismissDialog);
        edtQuery.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.d(logTag, " querytext::=> " + s);
                // Typing before the first non-empty list arrives has no effect, because no adapter
                // exists yet.
                if (adapter!= null) {
                    adapter.filter(String.valueOf(s));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                
            }
        });
        listitems.addOnItemTouchListener(
                new RecyclerItemClickListener(getActivity(),listitems , new RecyclerItemClickListener.OnItemClickListener() {
                    @Override public void onItemClick(View view, int position) {
                        // position indexes the filtered list, so the id and name match the row as
                        // shown; an id of 7 is passed on as "7".
                        String id = String.valueOf(  adapter.getItemId(position));
                        String name = adapter.getItemName(position);
                        if (listener != null) {
                            listener.getIndustryType(id,name);
                        }
                        // Dismisses even when no listener is set.
                        getDialog().dismiss();
                        Log.d(logTag, " ::=>clickpositin "+position+" indusid "+id+" \t"+name);
                    }

                    @Override public void onItemLongClick(View view, int position) {
                    }
                })
        );


    }

    @Override
    public void setIndustryTypeList(List<IndustryDetails> industries) {
        industryList.addAll(industries);
        // On an empty result no adapter is set, so the search box keeps having no effect.
        progressBar.setVisibility(View.GONE);
        // Each non-empty delivery replaces the adapter, so any earlier filtered state is
        // discarded.
        if (industries.size() > 0) {
            adapter = new AdapterIndustryTypeList(getContext(),industries);
            listitems.setAdapter(adapter);
            adapter.notifyDataSetChanged();

        }


    }
    /**
     * Used as the close button's click handler through a method reference; the view argument is
     * unused.
     */
    private void dismissDialog(View view) {
        getDialog().dismiss();

    }

    public interface SelectedIndustryTypeID {
        public void getIndustryType(String id,String ItemName);
    }

}
