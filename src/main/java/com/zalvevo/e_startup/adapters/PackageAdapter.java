/*
 * Shows a list of packages as cards and lets the user place an order for one. Binding stores each
 * row's PackageDetail on the card's tag, its package id as the card's view id, and its amount
 * string on the buy button's tag. The Buy Now click handler reads these back after the user
 * confirms, then calls the order API off the main thread. On a successful order it either opens
 * InputPackageValueDialog when the amount is "0" or starts RazorPayActivity. All requests share
 * one CompositeDisposable, which is cleared when the host activity is destroyed.
 */
package com.zalvevo.e_startup.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvevo.e_startup.R;
import com.zalvevo.e_startup.data.model.orders.GenerateOrderModule;
import com.zalvevo.e_startup.data.model.packages.PackageDetail;
import com.zalvevo.e_startup.dialogs.InputPackageValueDialog;
import com.zalvevo.e_startup.helper.PrefrenceManager;
import com.zalvevo.e_startup.module.packagepricing.PackagePricingActivity;
import com.zalvevo.e_startup.module.payment.RazorPayActivity;
import com.zalvevo.e_startup.services.APIClient;
import com.zalvevo.e_startup.services.APIService;
import com.zalvevo.e_startup.utilities.customwidgets.OpenSansTextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class PackageAdapter extends RecyclerView.Adapter {

    /**
     * Used as the tag for every log call and as the fragment tag of the package value dialog.
     */
    private static final String logTag = "PackageAdapter";
    /**
     * Supplies resources, dialogs and the fragment manager, and is cast to PackagePricingActivity
     * when an order succeeds, so the host must be that activity.
     */
    private AppCompatActivity activity;
  /**
   * Collects every order request so that all of them can be disposed together from the lifecycle
   * observer below.
   */
  private CompositeDisposable disposables = new CompositeDisposable();
  private APIService apiService;
  private PrefrenceManager prefManager;
  /**
   * The list reference is kept as passed in; row count and binding both read it by position, so it
   * must not change without notifying the adapter.
   */
  private List<PackageDetail> packages ;

    public PackageAdapter(AppCompatActivity activity, List<PackageDetail> packages) {
        this.activity = activity;
        this.packages = packages;
        apiService = APIClient.getClient(activity).create(APIService.class);
        prefManager = new PrefrenceManager(activity);
        // On ON_DESTROY the observer clears the disposables, which disposes any in-flight order
        // request so its callbacks never run against a destroyed activity.
        activity.getLifecycle().addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            public void onHostDestroy() {
                disposables.clear();
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      // attachToRoot is false because the RecyclerView adds the row view itself.
      View v = LayoutInflater.from(parent.getContext())
              .inflate(R.layout.package_row_item,parent, false);
        // Every row uses the same layout and holder; viewType is not consulted.
        return new MyViewHolderNormal(v);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof MyViewHolderNormal){
            MyViewHolderNormal myViewHolderNormal = (MyViewHolderNormal) holder;
            myViewHolderNormal.ratingBar.setActivated(true);
            // Position picks the star count and header colour, e.g. position 1 gives two stars on
            // a grey header. Positions above 2 match no case, so they keep whatever the layout or
            // an earlier bind of this holder set.
            switch (position){
                case 0:
                    myViewHolderNormal.ratingBar.setNumStars(1);
                    myViewHolderNormal.llvPackageTitle   .setBackgroundColor(this.activity.getResources().getColor(R.color.md_yellow_800));
                    break;
                case 1:
                    myViewHolderNormal.ratingBar.setNumStars(2);
                    myViewHolderNormal.llvPackageTitle.setBackgroundColor(this.activity.getResources().getColor(R.color.md_grey_800));
                    break;
                case 2:
                    myViewHolderNormal.ratingBar.setNumStars(3);
                    myViewHolderNormal.llvPackageTitle.setBackgroundColor(this.activity.getResources().getColor(R.color.md_yellow_800));
                    break;
            }
            // The package id rides on the card's view id and is later sent to the order API as a
            // string, e.g. id 7 becomes "7"; the tag keeps the whole PackageDetail for the payment
            // bundle.
            myViewHolderNormal.cardView.setId(packages.get(position).getPackageId());
            myViewHolderNormal.cardView.setTag(packages.get(position));
            myViewHolderNormal.txtPackageTitle.setText(packages.get(position).getTitle());
            // The description is HTML and is rendered as styled text rather than shown raw.
            myViewHolderNormal.txtPackageDescription.setText(Html.fromHtml(packages.get(position).getDescription()));
            String packageAmount = packages.get(position).getAmount();
            // The amount is compared as a string, so only exactly "0" hides the price; "499" shows
            // "₹499".
            if (packageAmount.equals("0") ){
                // The price view is hidden here and made visible again in the other branch.
                myViewHolderNormal.txtPackagePrice.setVisibility(View.GONE);
            }else{
                myViewHolderNormal.txtPackagePrice.setVisibility(View.VISIBLE);
                myViewHolderNormal.txtPackagePrice.setText("₹"+packages.get(position).getAmount());
            }
            // The click handler reads this tag back to choose between the value dialog and the
            // payment screen.
            myViewHolderNormal.btnBuyNow.setTag(packageAmount);

        }
    }

    @Override
    public int getItemCount() {
        return packages.size();
    }


    /**
     * Declared as an inner class so that its click handler can reach the adapter's activity, API
     * service, preferences and disposables.
     */
    class MyViewHolderNormal extends RecyclerView.ViewHolder{
        @BindView(R.id.package_view)
        CardView cardView;
        @BindView(R.id.llv_package_title)
        LinearLayout llvPackageTitle;
        @BindView(R.id.package_ratingbar)
        RatingBar ratingBar;
        @BindView(R.id.package_title)
        OpenSansTextView txtPackageTitle;
        @BindView(R.id.package_price)
        OpenSansTextView txtPackagePrice;
        @BindView(R.id.package_description)
        OpenSansTextView txtPackageDescription;
        @BindView(R.id.buy_now)
        Button btnBuyNow;
        /**
         * One progress dialog per holder; it can be cancelled by back or an outside touch, and
         * with no cancel listener set this only hides it while the request goes on.
         */
        ProgressDialog progressDialog;

      /**
       * Both fields are filled only while an order is being confirmed and are overwritten on each
       * later order from this holder.
       */
      String amount;
      PackageDetail packageDetail ;

        public MyViewHolderNormal(View itemview) {
            super(itemview);
            // Must run before the listener is attached, since btnBuyNow stays null until these
            // bindings are made.
            ButterKnife.bind(this,itemview);
            progressDialog = new ProgressDialog(itemview.getContext());
            progressDialog.setMessage("Loading...");
            progressDialog.setCanceledOnTouchOutside(true);
            progressDialog.setCancelable(true);

            // Attached once per holder, but it reads the card and button tags at click time, so it
            // always acts on the row the holder is currently bound to.
            btnBuyNow.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    AlertDialog.Builder alert = new AlertDialog.Builder(activity);
                    alert.setTitle("Place Order");
                    alert.setMessage("You may receive a call from business advisor for assistance.");
                    // Confirming shows the loader, takes the package from the card tag and
                    // requests an order for the stored user id and the card's package id.
                    alert.setPositiveButton(R.string.ok, (dialog, which) -> {
                      Log.d(logTag,"tag ::=> "+MyViewHolderNormal.this.cardView.getId() + " tag" + MyViewHolderNormal.this.btnBuyNow.getTag());
                      progressDialog.show();

                      packageDetail = (PackageDetail)MyViewHolderNormal.this.cardView.getTag();
                      // The request runs on an IO thread, while the results come back on the main
                      // thread so the callbacks can touch dialogs and views.
                      disposables.add(apiService.getGenerateOrder(prefManager.getUserID(),String.valueOf(MyViewHolderNormal.this.cardView.getId()))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(new DisposableSingleObserver<GenerateOrderModule>(){
                              @Override
                              public void onSuccess(GenerateOrderModule generateOrderModule) {
                                progressDialog.dismiss();
                                // A host that is not a PackagePricingActivity makes this cast
                                // throw inside the success callback.
                                Activity activity1 = (PackagePricingActivity) activity;
                                Log.d(logTag,"::=> "+generateOrderModule.getStatus()+"\n"+generateOrderModule.getMessage()+"\n"+ generateOrderModule.getOrderId() +"\n"+generateOrderModule.getPackageId());
                                // A false status dismisses the loader and shows the server message
                                // to the user.
                                if(generateOrderModule.getStatus()){
                                  Log.d(logTag,"::=> "+generateOrderModule.getMessage()+"\n"+ generateOrderModule.getOrderId() +"\n"+generateOrderModule.getPackageId());
                                  // The title is read back from the bound text view, not from
                                  // packageDetail.
                                  String packTitle = MyViewHolderNormal.this.txtPackageTitle.getText().toString();
                                  amount = (String)MyViewHolderNormal.this.btnBuyNow.getTag();
                                  String ussMob = prefManager.getUserPhone();
                                  String ussrname = prefManager.getUserName();
                                  String ussremail = prefManager.getUserEmail();
                                  Log.d(logTag," packtitle::=> "+  packTitle + "\n" +"ordvalue "+amount+"\nussmob "+ ussMob + "\nussrname "+ ussrname +"\n ussremail " + ussremail );

                                  // A "0" amount opens the dialog for the user to enter a value;
                                  // any other amount goes straight to payment. Both paths pass the
                                  // same bundle keys: packdtls, user_name, user_email,
                                  // mobile_number, amount and order_id.
                                  if(amount.equals("0")){
                                    InputPackageValueDialog inputPackageValueDialog = new InputPackageValueDialog( );
                                    Bundle bundle = new Bundle();
                                    bundle.putParcelable("packdtls",packageDetail);
                                    bundle.putString("user_name",prefManager.getUserName());
                                    bundle.putString("user_email",prefManager.getUserEmail());
                                    bundle.putString("mobile_number",prefManager.getUserPhone());
                                    bundle.putString("amount",amount);
                                    // The order id returned by the server is passed on as a
                                    // string.
                                    bundle.putString("order_id", String.valueOf(generateOrderModule.getOrderId()));
                                    inputPackageValueDialog.setArguments(bundle);
                                    inputPackageValueDialog.show(PackageAdapter.this.activity.getSupportFragmentManager(),logTag);

                                  }else{
                                    Intent intent = new Intent(activity1, RazorPayActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putParcelable("packdtls",packageDetail);
                                    bundle.putString("user_name",prefManager.getUserName());
                                    bundle.putString("user_email",prefManager.getUserEmail());
                                    bundle.putString("mobile_number",prefManager.getUserPhone());
                                    bundle.putString("amount",amount);
                                    bundle.putString("order_id", String.valueOf(generateOrderModule.getOrderId()));
                                    // The values are nested in one Bundle under the "bundle"
                                    // extra, so the receiving activity must read that key first.
                                    intent.putExtra("bundle",bundle);
                                    activity1.startActivity(intent);
                                    activity1.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                                  }
                                }else{
                                  // A null server message falls back to a fixed text so that the
                                  // toast always has content.
                                  String msg = generateOrderModule.getMessage() != null ? generateOrderModule.getMessage() : "Unable to place order";
                                  Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                                }
                              }

                              // Any failure of the request, whether network or parsing, ends up
                              // here.
                              @Override
                              public void onError(Throwable e) {
                                // Failures are logged and reported to the user.
                                progressDialog.dismiss();
                                Log.d(logTag,"order failed",e);
                                Toast.makeText(activity, "Unable to place order, please try again", Toast.LENGTH_SHORT).show();
                              }
                            }));





                    });
                    // Cancelling only closes the dialog; no request is made.
                    alert.setNegativeButton(R.string.cancel, (dialog, which) -> {

                      dialog.cancel();
                    });
                    // A new confirmation dialog is built on every click.
                    alert.create().show();

                }
            });
        }
    }


}
