/*
 * Full-screen dialog that lists states, lets the user search them and reports the one tapped.
 * onCreateView binds the views and creates the presenter, and onViewCreated then asks the
 * presenter to load. The presenter answers through setStateListAdapter, which builds the adapter.
 * Typing filters that adapter, and a tap passes the row's id and name to the listener before the
 * dialog is dismissed.
 */
package com.zalvevo.e_startup.dialogs.listDialog.statelist;

import android.app.Dialog;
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
import com.zalvevo.e_startup.listeners.RecyclerItemClickListener;
import com.zalvevo.e_startup.utilities.customwidgets.OpenSansEditText;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class StateListDialog extends DialogFragment implements StateListDialogContract.View {



    private static final String TAG = StateListDialog.class.getSimpleName();

    @BindView(R.id.close)
    ImageView imgBtnClose;

    @BindView(R.id.edt_search_text)
    OpenSansEditText edtQuery;

    @BindView(R.id.progressbar)
    ProgressBar progressBar;

    @BindView(R.id.recycler_view)
    RecyclerView listitems;
    StateListDialogContract.Presenter presenter;
    AdapterStateList adapter;
    List<StateListDetails> stateItems = new ArrayList<>();

    /**
     * Null when the dialog is built through the no-argument constructor, which is why the click
     * handler checks it.
     */
    StateListDialog.SelectedStateID stateSelectionListener;

    public StateListDialog(StateListDialog.SelectedStateID stateSelectionListener){
        this.stateSelectionListener = stateSelectionListener;
    }

    /**
     * The framework recreates a fragment through its public no-argument constructor. A dialog made
     * this way has no listener and reports no selection.
     */
    public StateListDialog() {
    }
    @NonNull
    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        // This must be requested before the dialog gets its content, which is why it happens here
        // and not in onCreateView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {


        View view = inflater.inflate(R.layout.list_dialog, container, false);
        ButterKnife.bind(this, view);

        listitems.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        listitems.setLayoutManager(layoutManager);
        DividerItemDecoration itemDecor = new DividerItemDecoration(Objects.requireNonNull(getContext()), layoutManager.getOrientation());
        listitems.addItemDecoration(itemDecor);

        // The presenter has to exist before onViewCreated, which calls loadStateList on it.
        presenter = new StateListdialogPresenter(getContext(), this);

        // The bar stays visible until the state list arrives; a failed load hands over the stored
        // states.
        progressBar.setVisibility(View.VISIBLE);

        imgBtnClose.setOnClickListener(this::dismissDialog);





        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each new view gets its own presenter, and that presenter's request is cancelled here.
        presenter.dispose();
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();

        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            // Repeats the full-screen sizing from onCreateDialog on each start. getDialog is null
            // when the fragment is not shown as a dialog, hence the check.
            Objects.requireNonNull(dialog.getWindow()).setLayout(width, height);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        edtQuery.setHint("Search state name");


        presenter.loadStateList();


        edtQuery.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence querytext, int i, int i1, int i2) {

                Log.d(TAG, " querytext::=> "+querytext);

                // The adapter stays null until a non-empty list has arrived, so typing before then
                // changes nothing.
                if (adapter != null)
                {
                    adapter.filter(String.valueOf(querytext));
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        listitems.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), listitems, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // The position indexes the adapter's filtered list, so the id and name match the
                // tapped row.
                long stateId = adapter.getItemId(position);

                String stateName = adapter.getItemName(position);

                if (stateSelectionListener != null) {
                    stateSelectionListener.getState(String.valueOf(stateId),stateName);
                }

                getDialog().dismiss();

                Log.d(TAG," ::=>" +
                        "clickpositin "+position+" stateid "+stateId+"\t"+stateItems.get(position).getName());
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        })
        );
    }
    @Override
    public void setStateListAdapter(List<StateListDetails> stateList) {

        Log.d(TAG," ::=> "+stateList.size());
        // Appends rather than replaces, so each call adds to stateItems. The adapter below gets
        // stateList itself, which its filter later rewrites.
        stateItems.addAll(stateList);
        progressBar.setVisibility(View.GONE);

        // An empty list hides the bar but leaves the adapter null, so no rows appear and searching
        // is skipped.
        if (stateList.size() > 0){



            adapter = new AdapterStateList(getContext(), stateList);

            listitems.setAdapter(adapter);

            adapter.notifyDataSetChanged();
        }



    }

       private void dismissDialog(View view) {
        getDialog().dismiss();

    }

    /**
     * Receives the chosen state's id, as text made from the adapter's long id, and the state's
     * name.
     */
    public interface SelectedStateID {
        void getState(String stateId, String name);
    }
}
