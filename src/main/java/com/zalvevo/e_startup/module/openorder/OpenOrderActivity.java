/*
 * Shows the signed-in user's open orders in a list. onCreate binds the views, builds the progress
 * dialog, list layout, API service and preference manager, shows the dialog and then calls
 * loadOrders. loadOrders fetches orders for the stored user ID in the background and handles the
 * result on the main thread. A true status fills the list. A false status or an error shows the
 * "no order" view instead, and tapping that view closes the screen.
 */
package com.zalvevo.e_startup.module.openorder;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvevo.e_startup.R;
import com.zalvevo.e_startup.adapters.OrderAdapter;
import com.zalvevo.e_startup.data.model.orders.open_complete.LeadDetails;
import com.zalvevo.e_startup.data.model.orders.open_complete.OrderModel;
import com.zalvevo.e_startup.helper.PrefrenceManager;
import com.zalvevo.e_startup.services.APIClient;
import com.zalvevo.e_startup.services.APIService;
import com.zalvevo.e_startup.utilities.BaseActivity;
import com.zalvevo.e_startup.utilities.Utils;
import com.zalvevo.e_startup.utilities.customwidgets.OpenSansTextView;
import com.google.android.material.snackbar.Snackbar;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class OpenOrderActivity extends BaseActivity {

    private static String logTag = "orderdetails";
    /**
     * Created in onCreate before loadOrders runs, because both callbacks dismiss it.
     */
    ProgressDialog progressDialog;
    @BindView(R.id.rclrList)
    RecyclerView orderList;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.parent_layout)
    RelativeLayout rlvparent;
    @BindView(R.id.title)
    OpenSansTextView title;
    @BindView(R.id.no_order)
    OpenSansTextView noOrder;
    Snackbar networkSnackbar;
    private APIService apiService;
    /**
     * Collects the subscription made by loadOrders.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    private PrefrenceManager prefManager;
    /**
     * Replaced by the server's list on each successful load.
     */
    List<LeadDetails> leadDetailsList;

    /** The orders this screen lists; CompleteOrderActivity lists the completed ones. */
    protected Single<OrderModel> orders(APIService service, int userId) {
        return service.getOpenOrder(userId);
    }

    protected String screenTitle() {
        return "Open Order";
    }

    /**
     * Needs apiService and prefManager already set by onCreate. The stored user ID must parse as
     * an int, or Integer.parseInt throws before any request is sent.
     */
    void loadOrders() {
        Log.d(logTag,"loadOrders: ");
        disposables.add(orders(apiService, Integer.parseInt(prefManager.getUserID()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<OrderModel>() {
                    @Override
                    public void onSuccess(OrderModel value) {
                        // Dismissed first, so the dialog closes on both the list and empty
                        // branches.
                        progressDialog.dismiss();
                        Log.d(logTag, " openorderrespo::=> " + value.getDetais().size());
                        // A false status shows the same empty state as a failed request.
                        if (value.getStatus()) {
                            noOrder.setVisibility(View.GONE);
                            orderList.setVisibility(View.VISIBLE);
                            title.setVisibility(View.VISIBLE);
                            leadDetailsList = value.getDetais();
                            // Each successful load builds a new adapter over the received list
                            // instead of updating an old one.
                            OrderAdapter leadStageAdapter = new OrderAdapter(getApplicationContext(), leadDetailsList);
                            leadStageAdapter.notifyDataSetChanged();
                            orderList.setAdapter(leadStageAdapter);

                        } else {
                            noOrder.setVisibility(View.VISIBLE);
                            orderList.setVisibility(View.GONE);
                            title.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and parsing failures end here. They are not told apart from a
                        // false status on screen.
                        progressDialog.dismiss();
                        noOrder.setVisibility(View.VISIBLE);
                        orderList.setVisibility(View.GONE);
                        title.setVisibility(View.GONE);

                    }
                })
        );
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitvity_orders);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        Log.d(logTag,"onCreate: called");
        progressDialog = new ProgressDialog(this, 3);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back or an outside touch can close the dialog early, but the request keeps running and
        // its callback still updates the views.
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(true);
        progressDialog.setMessage("Loading...");

        title.setText(screenTitle());
        prefManager = new PrefrenceManager(this);
        orderList.setHasFixedSize(true);
        orderList.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        orderList.setLayoutManager(linearLayoutManager);
        // Must be assigned before loadOrders, which uses it.
        apiService = APIClient.getClient(this).create(APIService.class);
        networkSnackbar = Snackbar.make(rlvparent, "Please check internet connection.", Snackbar.LENGTH_LONG);

        // Shown before the request starts, so the first callback to run hides it.
        progressDialog.show();
        Utils.netConnection(this, rlvparent);
        loadOrders();

        // The empty-state text also acts as a back action: tapping it finishes the activity with a
        // slide animation.
        noOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_righ);
            }
        });

    }

    @Override
    protected void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }

    static String getLogTag() {
        return logTag;
    }
}
