/*
 * A full-screen dialog fragment that loads the cities of one state, lists them under a live search
 * box, and hands the tapped city's id and name to a listener before closing. The state id comes
 * from the fragment arguments in onCreate. onCreateView binds the views and creates the presenter,
 * onViewCreated starts the load, and the presenter calls setCityListAdapter back on the main
 * thread. Typing filters the adapter once it exists, and onDestroyView disposes the presenter.
 */
package com.zalvevo.e_startup.dialogs.listDialog.citylist;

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
import com.zalvevo.e_startup.dialogs.listDialog.statelist.StateListDialog;
import com.zalvevo.e_startup.listeners.RecyclerItemClickListener;
import com.zalvevo.e_startup.utilities.customwidgets.OpenSansEditText;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CityListDialog extends DialogFragment implements CityListDialogContract.View {
    private static final  String logTag=StateListDialog.class.getSimpleName();
    /**
     * Receives the chosen city; the no-argument constructor leaves it null, and then a tap only
     * closes the dialog.
     */
    SelectedCity listener;
    AdapterCityList adapter;
    /**
     * Own copy of every loaded city, filled in setCityListAdapter; unlike the adapter's list, the
     * search never narrows it.
     */
    List<CitiListDetails> cities;
    @BindView(R.id.close)
    ImageView imgBtnClose;
    @BindView(R.id.edt_search_text)
    OpenSansEditText edtQuery;
    @BindView(R.id.progressbar)
    ProgressBar progressBar;
    @BindView(R.id.recycler_view)
    RecyclerView listitems;
    String stateId;
    CityListDialogContract.Presenter presenter;
    public CityListDialog() {
        cities=new ArrayList<>();
    }
    public CityListDialog(SelectedCity listener) {
        this.listener=listener;
        cities=new ArrayList<>();
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must hold a "state_id" string before the dialog is created; without
        // arguments getArguments returns null and this line throws.
        stateId=getArguments().getString("state_id");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // -1 is MATCH_PARENT, so the dialog window fills the screen in both directions.
        dialog.getWindow().setLayout(-1, -1);
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.list_dialog,container,false);
        ButterKnife.bind(this,view);
        listitems.setHasFixedSize(true);
        LinearLayoutManager mLinearLayout=new LinearLayoutManager(getContext());
        listitems.setLayoutManager(mLinearLayout);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(Objects.requireNonNull(getContext()),
               mLinearLayout.getOrientation());
        listitems.addItemDecoration(dividerItemDecoration);
        // The spinner stays visible until the list arrives; a failed load hands over an empty
        // list.
        progressBar.setVisibility(View.VISIBLE);

        // The presenter is created here because onViewCreated, which runs next, starts the load
        // through it.
        presenter=new CityListdialogPresenter(getContext(),this);
        imgBtnClose.setOnClickListener(v -> dismissDialog(v));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the presenter created in onCreateView; each new view gets a new presenter.
        presenter.dispose();
    }
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Applies the full-screen size again each time the dialog starts, on top of the size
            // set in onCreateDialog.
            Objects.requireNonNull(dialog.getWindow()).setLayout(-1, -1);
        }
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        edtQuery.setHint("Search city name");
       presenter.loadCityList(stateId);
        edtQuery.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence querytexr, int start, int before, int count) {
                Log.d(logTag, " querytext::=> " + querytexr);
                // Until an adapter exists, typing has no effect.
                if (adapter != null) {
                    adapter.filter(String.valueOf(querytexr));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        listitems.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), listitems, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position is in the filtered list, so the id and name come from the adapter
                // rather than from cities.
                long cityId = adapter.getItemId(position);
                String cityName=adapter.getItemName(position);
                if (listener != null) {
                    listener.getCity(String.valueOf(cityId),cityName);
                }
                // The dialog closes after every tap, whether or not a listener is set.
                getDialog().dismiss();
                Log.d(logTag, " ::=>clickpositin " + position + " cityid " + cityId+"\t"+cities.get(position).getName());
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));

    }

    @Override
    public void setCityListAdapter(List<CitiListDetails> body) {
        cities.addAll(body);
        progressBar.setVisibility(View.GONE);
        // An empty list only hides the spinner; no adapter is set, so the list stays blank and
        // search does nothing.
        if (body.size()>0){
            // The adapter takes body itself as its shown list, so later filtering changes body,
            // while cities keeps the full copy.
            adapter=new AdapterCityList(getContext(),body);
            listitems.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }
    private void dismissDialog(View v) {
        getDialog().dismiss();
    }
    /**
     * Callback for the chosen city; the id arrives as the decimal string of the city's numeric id.
     */
    public interface  SelectedCity{
        void getCity(String id,String name);
    }
}
