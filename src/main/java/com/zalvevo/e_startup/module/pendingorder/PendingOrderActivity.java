/*
 * Shows the signed-in user's pending orders in a list, or a tappable empty message that closes the
 * screen. onCreate builds the views, shows a loading dialog and asks the presenter to load orders
 * for the stored user ID. The presenter calls back into showOrders, which installs an adapter, and
 * then showHideOrderView, which dismisses the dialog and switches between the list and the empty
 * message. The phone-call permission is requested at start and asked for again after a refusal
 * while the system still shows the prompt.
 */
package com.zalvevo.e_startup.module.pendingorder;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvevo.e_startup.R;
import com.zalvevo.e_startup.adapters.PendingOrderAdapter;
import com.zalvevo.e_startup.data.model.orders.pending.PndOrdDetails;
import com.zalvevo.e_startup.helper.DBHandler;
import com.zalvevo.e_startup.helper.PrefrenceManager;
import com.zalvevo.e_startup.utilities.Utils;
import com.zalvevo.e_startup.utilities.customwidgets.OpenSansTextView;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;

public class PendingOrderActivity extends AppCompatActivity implements PendingOrderContract.View {

    /**
     * Created in onCreate with the application context; the presenter holds this activity as its
     * view and calls back on the main thread.
     */
    PendingOrderContract.Presenter presenter;
    @BindView(R.id.title)
    OpenSansTextView title;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.parent_layout)
    RelativeLayout rlvparent;
    @BindView(R.id.rclrList)
    RecyclerView orderList;
    @BindView(R.id.no_order)
    OpenSansTextView noOrder;
    ProgressDialog progressDialog;
    List<PndOrdDetails> orders;
    private PrefrenceManager prefManager;
    private DBHandler dbHandler;
    Snackbar snackbar;

    /**
     * Requested with code 3 in onCreate and matched under the same code in
     * onRequestPermissionsResult.
     */
    String callPhonePermission = Manifest.permission.CALL_PHONE;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitvity_orders);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        title.setText("Pending Order");
        snackbar = Snackbar.make(rlvparent, getResources().getString(R.string.check_internet), Snackbar.LENGTH_LONG);
        progressDialog = new ProgressDialog(this, ProgressDialog.THEME_HOLO_LIGHT);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back or an outside tap can dismiss the dialog, so the list may still be loading after it
        // is gone.
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(true);
        progressDialog.setMessage("Loading...");
        // The network result arrives later on the main thread, so the views and the dialog must
        // exist before loadOrders is called.
        presenter = new PendingOrderPresenter(getApplicationContext(), this);
        prefManager = new PrefrenceManager(this);
        dbHandler = new DBHandler(this);
        orders = new ArrayList<>();
        orderList.setHasFixedSize(true);
        Utils.netConnection(this, rlvparent);
        orderList.setItemAnimator(new DefaultItemAnimator());
        final LinearLayoutManager manager = new LinearLayoutManager(getApplicationContext());
        orderList.setLayoutManager(manager);
         // Shown before the request starts; showHideOrderView dismisses it once the result or an
         // error arrives.
         progressDialog.show();
        // The presenter parses this user ID as an integer, so the stored value must be a number.
        presenter.loadOrders(prefManager.getUserID());

        // The empty-state text also acts as a back button: tapping it closes the screen with a
        // slide animation.
        noOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PendingOrderActivity.this.finish();
                PendingOrderActivity.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_righ);
            }
        });

        // Request code 3 ties this request to the case in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, callPhonePermission) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{callPhonePermission}, 3);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 3:
                // Walks the two arrays in parallel, because grantResults[i] is the outcome for
                // permissions[i].
                for (int i=0; i< permissions.length; i++) {
                    if (permissions[i].equals(Manifest.permission.CALL_PHONE)) {

                        if (grantResults[i] != PackageManager.PERMISSION_GRANTED
                                && shouldShowRequestPermissionRationale(callPhonePermission)) {
                            // A refusal asks again, until the system stops showing the prompt.
                            requestPermissions(new String[]{callPhonePermission}, 3);
                        }
                    }

                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The shown view depends on how many rows the list currently displays. On the first resume
        // no adapter is set yet, so the empty message shows until the presenter's callback runs.
        if (orderList != null) {
            if (orderList.getChildCount() > 0) {
                noOrder.setVisibility(View.GONE);
                orderList.setVisibility(View.VISIBLE);
            } else {
                noOrder.setVisibility(View.VISIBLE);
                orderList.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The presenter passes true when the response holds at least one order, and false when the
     * response is empty or the request failed; either way the loading dialog closes.
     */
    @Override
    public void showHideOrderView(boolean isShow) {
        progressDialog.dismiss();
        if (isShow) {
            orderList.setVisibility(View.VISIBLE);
            noOrder.setVisibility(View.GONE);
        } else {
            noOrder.setVisibility(View.VISIBLE);
            orderList.setVisibility(View.GONE);
        }
    }

    //Show pending orders detail
    @Override
    public void showOrders(List<PndOrdDetails> detais) {
        // The check is needed because the presenter calls showHideOrderView right after this, and
        // that method dismisses the dialog as well.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();

        }
        // An empty list leaves any earlier adapter in place; the presenter's following
        // showHideOrderView(false) hides the list instead.
        if (detais.size() > 0) {
            // Each call builds a new adapter around the presenter's list.
            RecyclerView.Adapter adapter = new PendingOrderAdapter( this, detais);
            orderList.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }

    }
}
