/*
 * Shows the packages of one category as a vertical list. onCreate binds the views, builds the
 * presenter and a loading dialog, reads the category id from the launching intent and asks the
 * presenter for that category's packages. The presenter later calls loadPackage on the main
 * thread, which closes the dialog and attaches a PackageAdapter. The views must be bound before
 * the snackbar is built, because the snackbar attaches to the bound parent layout.
 */
package com.zalvevo.e_startup.module.packagepricing;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvevo.e_startup.R;
import com.zalvevo.e_startup.adapters.PackageAdapter;
import com.zalvevo.e_startup.data.model.packages.PackageDetail;
import com.zalvevo.e_startup.utilities.BaseActivity;
import com.google.android.material.snackbar.Snackbar;

import java.util.List;

public class PackagePricingActivity extends BaseActivity implements PackagePricingContract.View {
    private static String logTag = "PackagePricingActivity";
    ProgressDialog progressDialog;
    Snackbar snackbar;
    PackagePricingContract.Presenter presenter;
    private int catId;
    @BindView(R.id.parent_layout)
    ConstraintLayout rlvparent;
    @BindView(R.id.rcylr_list)
    RecyclerView rclrList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_package_pricing);
        // Binding has to follow setContentView, because the lookups search the layout inflated
        // there; rlvparent and rclrList are null until then.
        ButterKnife.bind(this);

        snackbar = Snackbar.make(rlvparent, getResources().getString(R.string.check_internet), Snackbar.LENGTH_LONG);
        this.presenter = new PackagePricingPresenter(getApplicationContext(), this);

        progressDialog = new ProgressDialog(this, 3);

        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(true);
        progressDialog.setMessage("Loading...");

        rclrList.setHasFixedSize(true);

        RecyclerView.LayoutManager verticalLayoutManager =
                new LinearLayoutManager(getApplicationContext());
        rclrList.setLayoutManager(verticalLayoutManager);
        rclrList.setItemAnimator(new DefaultItemAnimator());

        // When the intent has no "catid" extra the id falls back to 0, and the request is still
        // sent as "0".
        catId = getIntent().getIntExtra("catid", 0);
        Log.d(logTag, "onCreate: called catid " + catId);

        // The dialog is shown before the request so that loadPackage can dismiss it when the
        // result arrives.
        progressDialog.show();
        presenter.getPackages(String.valueOf(catId));
    }

    @Override
    public void loadPackage(List<PackageDetail> packageDetailList) {
        progressDialog.dismiss();
        // An empty list still dismisses the dialog, but no adapter is set, so the list stays
        // blank.
        if (packageDetailList.size() > 0) {
            PackageAdapter adapter = new PackageAdapter(this, packageDetailList);
            rclrList.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }
}
