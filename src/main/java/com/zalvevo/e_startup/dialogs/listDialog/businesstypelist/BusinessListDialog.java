/*
 * DialogFragment that lists business types, lets the user narrow them with a search box and passes
 * the chosen type's id and name to a SelectedBusinessTypeID callback when one was given.
 * onCreateView binds the views and creates the presenter, and onViewCreated starts the load. The
 * presenter answers through setBusinessTypeListAdapter, which installs an AdapterBusinessTypeList.
 * Typing in the search box calls the adapter's filter. Tapping a row reads that row's id and name
 * from the filtered list, reports them, then dismisses. onDestroyView clears the presenter's
 * pending work.
 */
package com.zalvevo.e_startup.dialogs.listDialog.businesstypelist;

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
import com.zalvevo.e_startup.listeners.RecyclerItemClickListener;
import com.zalvevo.e_startup.utilities.customwidgets.OpenSansEditText;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class BusinessListDialog extends DialogFragment implements BusinessListDialogContract.View {
    private static final String LOG_TAG = BusinessListDialog.class.getSimpleName();

    BusinessListDialogContract.Presenter presenter;
    /**
     * Null when the no-argument constructor was used, in which case a click only dismisses.
     */
    SelectedBusinessTypeID listener;

    @BindView(R.id.close)
    ImageView imgBtnClose;

    @BindView(R.id.recycler_view)
    RecyclerView listitems;

    @BindView(R.id.progressbar)
    ProgressBar progressBar;

    @BindView(R.id.seach_bar_lay)
    LinearLayout llvSearch;

    @BindView(R.id.edt_search_text)
    OpenSansEditText edtQuery;

    /**
     * Collects every list handed to setBusinessTypeListAdapter. The adapter gets the incoming list
     * itself, not this one.
     */
    List<BusinessDetail> businessTypes;

    AdapterBusinessTypeList adapter;


    /**
     * Empty constructor used by the system when it recreates this fragment.
     */
    public BusinessListDialog() {
        businessTypes = new ArrayList<>();
    }

    /**
     * The listener has to be passed in here.
     */
    public BusinessListDialog(SelectedBusinessTypeID listener) {
        this.listener = listener;
        businessTypes = new ArrayList<>();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Removes the title bar and makes the window full width, with its height fitted to the
        // content.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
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
        Context context = getContext();
        Objects.requireNonNull(context);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, layoutManager.getOrientation());
        listitems.addItemDecoration(dividerItemDecoration);


        // The presenter must exist before onViewCreated runs, because that method starts the load
        // through it.
        presenter = new BusinessListdialogPresenter(getContext(), this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the presenter's subscriptions so that a response arriving after the views are
        // gone is not delivered to this fragment.
        presenter.dispose();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog returns null when the fragment is not shown as a dialog, so the full-width
        // layout is only reapplied when a dialog exists.
        if (dialog != null) {
            Objects.requireNonNull(dialog.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The spinner stays visible and the search box stays hidden until a result reaches
        // setBusinessTypeListAdapter.
        progressBar.setVisibility(View.VISIBLE);
        edtQuery.setVisibility(View.INVISIBLE);
        edtQuery.setHint("Search business type");
        presenter.loadBusinessTypeList();
        imgBtnClose.setOnClickListener(this::dismissDialog);

        edtQuery.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.d(LOG_TAG, " querytext::=> " + s);
                // adapter is null until a non-empty list arrives, so any text typed before then
                // filters nothing.
                if (adapter != null)
                    adapter.filter(String.valueOf(s));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        listitems.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), listitems, new RecyclerItemClickListener.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {

                // The id is sent to the listener as its decimal string; for example, id 7 becomes
                // "7".
                long typeid = adapter.getItemId(position);
                String type = adapter.getItemName(position);

                if (listener != null)
                    listener.getBusinessType(String.valueOf(typeid), type);
                getDialog().dismiss();

                Log.d(LOG_TAG, " ::=>" + "clickpositin "+ position + " stateid " + typeid + "\t" + type);
            }

            @Override
            public void onItemLongClick(View view, int position) {


            }
        }));

    }

    @Override
    public void setBusinessTypeListAdapter(List<BusinessDetail> businessDetailList) {
        this.businessTypes.addAll(businessDetailList);
        // An empty result sets no adapter.
        progressBar.setVisibility(View.GONE);
        if(businessDetailList.size() > 0) {

            // Only a non-empty result shows the search box, while the spinner above is hidden for
            // any result.
            edtQuery.setVisibility(View.VISIBLE);
            // The adapter shows and filters businessDetailList in place, so this is the list its
            // filter clears and refills.
            adapter = new AdapterBusinessTypeList(getContext(), businessDetailList);
            listitems.setAdapter(adapter);
            adapter.notifyDataSetChanged();

        }
    }

    static String getLogTag() {
        return LOG_TAG;
    }

    /**
     * Takes a View parameter so it can serve as the close button's click listener.
     */
    private void dismissDialog(View view) {
        getDialog().dismiss();
    }

    /**
     * Receives the picked type's id as a decimal string, along with its display name.
     */
    public interface SelectedBusinessTypeID {
        void getBusinessType(String id, String typeName);
    }
}
