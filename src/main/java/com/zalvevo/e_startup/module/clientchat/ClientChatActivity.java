/*
 * Loads the signed-in user's orders and lists those that have an assignee, so a chat can be picked
 * for one of them. On creation it binds the views, shows the progress bar and asks
 * ClientChatPresenter for the order list using the stored user id. The presenter answers through
 * the View callbacks, which hide the progress bar and switch between the list and the "no order"
 * text. Tapping the "no order" text closes the screen.
 */
package com.zalvevo.e_startup.module.clientchat;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvevo.e_startup.R;
import com.zalvevo.e_startup.adapters.ChatOrderAdapter;
import com.zalvevo.e_startup.data.model.orders.open_complete.LeadDetails;
import com.zalvevo.e_startup.helper.PrefrenceManager;
import com.zalvevo.e_startup.utilities.BaseActivity;
import com.zalvevo.e_startup.utilities.customwidgets.OpenSansTextView;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;

import java.util.List;

public class ClientChatActivity extends BaseActivity implements ClientChatContract.View {

    /**
     * Created in onCreate with the application context and this activity as its view; all list and
     * empty-state changes come back through the contract callbacks.
     */
    ClientChatContract.Presenter presenter;
    @BindView(R.id.no_order)
    OpenSansTextView noOrder;
    @BindView(R.id.rcylr_list_view)
    RecyclerView ordlistview;
    @BindView(R.id.progressbar)
    ProgressBar progressBar;
    /*<--- Views for SnakBar view -->*/
    @BindView(R.id.parent_layout)
    RelativeLayout rlvparent;
    Snackbar connectionSnackbar;
    private PrefrenceManager prefrenceManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client_chat);
        ButterKnife.bind(this);
        // The progress bar stays visible until one of showNoOrder, showOrderView or viewOrderList
        // hides it.
        progressBar.setVisibility(View.VISIBLE);
        presenter = new ClientChatPresenter(getApplicationContext(), this);

        prefrenceManager = new PrefrenceManager(this);
        ordlistview.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        ordlistview.setLayoutManager(mLayoutManager);
        ordlistview.setItemAnimator(new DefaultItemAnimator());
        connectionSnackbar = Snackbar.make(rlvparent, "Please check internet connection.",
                Snackbar.LENGTH_LONG);
        noOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_righ);
            }
        });
        // Integer.parseInt throws NumberFormatException if the stored user id is null or not
        // numeric, and then no request is made.
        presenter.getOrderList(Integer.parseInt(prefrenceManager.getUserID()));


    }

    @Override
    public void showNoOrder() {
        progressBar.setVisibility(View.GONE);
        noOrder.setVisibility(View.VISIBLE);
    }

    @Override
    public void showOrderView() {
        progressBar.setVisibility(View.GONE);
        ordlistview.setVisibility(View.VISIBLE);
    }

    @Override
    public void viewOrderList(List<LeadDetails> leadDetails) {
        Log.d("clientchat", "viewOrderList: "+new Gson().toJson(leadDetails));
        progressBar.setVisibility(View.GONE);
        // An empty list leaves the current adapter in place, so the list keeps whatever it showed
        // before.
        if (leadDetails.size() > 0) {
            ChatOrderAdapter chatOrderAdapter = new ChatOrderAdapter(getApplicationContext(),
                    leadDetails);
            chatOrderAdapter.notifyDataSetChanged();
            ordlistview.setAdapter(chatOrderAdapter);
        }
    }

    @Override
    public void hideNoOrder() {
        noOrder.setVisibility(View.GONE);
    }

    @Override
    public void hideOrderView() {
        ordlistview.setVisibility(View.GONE);
    }
}
