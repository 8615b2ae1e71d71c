/*
 * Shows the FAQ entries for one service category fetched from the server, with a floating Buy
 * button that opens package pricing. The category id arrives as the "catid" intent extra. onCreate
 * checks connectivity, shows a progress dialog and asks FaqPresenter to load; the presenter calls
 * back setFaqList on the main thread, which dismisses the dialog and shows either the list or the
 * no-data view. Without a connection a NoInternetAvailableDialog is shown instead and nothing is
 * requested. The back arrow, the no-data view and the system back key all leave with the same
 * slide-out animation.
 */
package com.zalvevo.e_startup.module.faqs.faqonservice;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvevo.e_startup.R;
import com.zalvevo.e_startup.adapters.FaqAdapter;
import com.zalvevo.e_startup.data.model.faq.FAQDetails;
import com.zalvevo.e_startup.dialogs.NoInternetAvailableDialog;
import com.zalvevo.e_startup.module.packagepricing.PackagePricingActivity;
import com.zalvevo.e_startup.recievers.NetworkChangeReceiver;
import com.zalvevo.e_startup.utilities.BaseActivity;
import com.zalvevo.e_startup.utilities.NetworkUtil;
import com.zalvevo.e_startup.utilities.customwidgets.MovableFloatingButton;
import com.zalvevo.e_startup.utilities.customwidgets.OpenSansTextView;
import com.google.android.material.snackbar.Snackbar;

import java.util.List;

public class FAQActivity extends BaseActivity implements NetworkChangeReceiver.ConnectivityReceiverListener, FaqContract.View {
    private static String TAG="FAQActivity";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rcylr_list_view)
    RecyclerView rclrList;
    @BindView(R.id.no_data)
    OpenSansTextView btnNoData;
    @BindView(R.id.parent_layout)
    RelativeLayout rlvparent;
    /** Floating Action Button*/
    @BindView(R.id.fab_buy_now)
    MovableFloatingButton fabBuyNow;
    //connectivity
    Snackbar snackbar;
    NoInternetAvailableDialog noInternetDialog;
    IntentFilter connectivityFilter;
    NetworkChangeReceiver networkChangeReceiver = new NetworkChangeReceiver();
    ProgressDialog progressDialog;
    FaqContract.Presenter presenter;
    private int categoryId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq);
        ButterKnife.bind(this);
        progressDialog = new ProgressDialog(this, ProgressDialog.THEME_HOLO_LIGHT);

        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The user can dismiss the dialog with back or a tap outside it while loading.
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(true);
        // Setting Dialog Message
        progressDialog.setMessage("Loading...");
        // The button shows the word drawn into a bitmap; CENTER keeps that bitmap unscaled in the
        // middle of the button.
        fabBuyNow.setImageBitmap(textAsBitmap("Buy", 35f, Color.WHITE));
        fabBuyNow.setScaleType(ImageView.ScaleType.CENTER);
        fabBuyNow.setAdjustViewBounds(false);
        // Defaults to 0 when no "catid" extra is passed; the same id is forwarded to the presenter
        // and to package pricing.
        categoryId=getIntent().getIntExtra("catid",0);
        Log.d(TAG, " faqcatid ::=> "+categoryId);
        connectivityFilter=new IntentFilter();
        connectivityFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
         noInternetDialog =new NoInternetAvailableDialog();
        presenter=new FaqPresenter(getApplicationContext(),this);
        rclrList.setHasFixedSize(true);
        rclrList.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager lnr=new LinearLayoutManager(getApplicationContext());
        rclrList.setLayoutManager(lnr);
        snackbar=Snackbar.make(rlvparent,"Please check internet connection.", Snackbar.LENGTH_LONG);
        // A status above 0 is treated as connected.
        if(NetworkUtil.getConnectivityStatus(this)>0){
            if (noInternetDialog.isVisible()) {
                noInternetDialog.dismiss();
            }
            progressDialog.show();
            // The dialog is shown before the request starts so that the dismiss in setFaqList
            // closes it.
            presenter.loadFaqList(String.valueOf(categoryId));
        }else {
            // Without a connection the list is never requested, so no progress dialog is shown.
            noInternetDialog.show(getSupportFragmentManager(),"No Internet");
        }
        btnNoData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the no-data message leaves the screen, sliding it out to the right.
                finish();
                overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_righ);
            }
        });

        fabBuyNow.setOnClickListener(v -> openPackagePricing(v));
    }


    private void openPackagePricing(View v) {
        // Tapping Buy while offline does nothing.
        if(NetworkUtil.getConnectivityStatus(this)>0) {
            Intent packagePricingIntent = new Intent(FAQActivity.this, PackagePricingActivity.class);
            packagePricingIntent.putExtra("catid",categoryId);
            startActivity(packagePricingIntent);
            overridePendingTransition( R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }

    /**
     * Renders text into a bitmap sized tightly to the text. Width is the measured advance, and
     * height runs from the top of the ascent to the bottom of the descent, both truncated to int.
     * Text must be non-empty, since a zero width makes createBitmap throw.
     */
    public static Bitmap textAsBitmap(String text, float textSize, int textColor) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(textSize);
        paint.setColor(textColor);
        paint.setTextAlign(Paint.Align.LEFT);
        // Drawing at y = -ascent puts the tallest glyphs at the top edge; for example, ascent -32
        // and descent 9 give baseline 32 and height 41.
        float baseline = -paint.ascent(); // ascent() is negative
        int width = (int) (paint.measureText(text) + 0.0f);
        int height = (int) (baseline + paint.descent() + 0.0f);
        Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);
        canvas.drawText(text, 0, baseline, paint);
        return image;
    }


    @Override
    public void onBackPressed() {
        // overridePendingTransition must follow finish so the slide animations apply to this exit.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_righ);
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {

    }

    @Override
    public void setFaqList(List<FAQDetails> list) {
        progressDialog.dismiss();
        if(list.size()>0) {
            btnNoData.setVisibility(View.GONE);
            rclrList.setVisibility(View.VISIBLE);
            // A new adapter is built on every call rather than updating an existing one.
            RecyclerView.Adapter adapter = new FaqAdapter(getApplicationContext(), list);
            rclrList.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }else{
            btnNoData.setVisibility(View.VISIBLE);
            rclrList.setVisibility(View.GONE);
        }

    }
    @OnClick(R.id.iv_back)
    void onClicked(View view){
        onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(networkChangeReceiver);
        if (NetworkChangeReceiver.connectivityReceiverListener == this) {
            NetworkChangeReceiver.connectivityReceiverListener = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        NetworkChangeReceiver.connectivityReceiverListener = this;
        registerReceiver(networkChangeReceiver, connectivityFilter);
    }
}
