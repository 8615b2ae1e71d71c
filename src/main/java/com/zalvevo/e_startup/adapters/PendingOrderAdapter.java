/*
 * Shows pending orders as cards, each with a pay button, a call button and a delete button.
 * onBindViewHolder fills a card from one item's order details and stores state in views for the
 * click handlers to read back: the order id as the card's id, the adapter position as the call
 * button's id, and the order details as the pay button's tag. Paying opens either a dialog
 * fragment or another activity, both given the same bundle. Deleting asks for confirmation, calls
 * the server through RxJava, and on success removes the item from the list and the matching rows
 * from the local database.
 */
package com.zalvevo.e_startup.adapters;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvevo.e_startup.R;
import com.zalvevo.e_startup.data.model.orders.DeleteOrderRespoModel;
import com.zalvevo.e_startup.data.model.orders.pending.PndOrdDetails;
import com.zalvevo.e_startup.data.model.orders.pending.PndOrdLeadAssignTo;
import com.zalvevo.e_startup.data.model.orders.pending.PndOrdOrderDetails;
import com.zalvevo.e_startup.dialogs.InputPackageValueDialog;
import com.zalvevo.e_startup.helper.DBHandler;
import com.zalvevo.e_startup.helper.PrefrenceManager;
import com.zalvevo.e_startup.module.payment.RazorPayActivity;
import com.zalvevo.e_startup.services.APIClient;
import com.zalvevo.e_startup.services.APIService;
import com.zalvevo.e_startup.utilities.NetworkUtil;
import com.zalvevo.e_startup.utilities.Utils;
import com.zalvevo.e_startup.utilities.customwidgets.OpenSansTextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class PendingOrderAdapter extends RecyclerView.Adapter {

    /**
     * Log tag for this adapter.
     */
    protected static String TAG = PendingOrderAdapter.class.getSimpleName();
    /**
     * The hosting activity; used for resources, starting activities, the fragment manager and
     * building the helpers in each holder.
     */
    protected AppCompatActivity mCTX;
    /**
     * Kept by reference, so removeAt also changes the list the caller passed in; the holder's
     * listeners read it by position and by order id.
     */
    private List<PndOrdDetails> items;
    
    public PendingOrderAdapter(AppCompatActivity ctx, List<PndOrdDetails> items) {
        this.mCTX = ctx;
        this.items = items;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_pending_order, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only creates MyViewHolder, so this check passes for every row built
        // here.
        if (holder instanceof MyViewHolder) {
            PndOrdOrderDetails ord_Details = items.get(position).getOrderDetails();
            PndOrdLeadAssignTo leadAssignTo = items.get(position).getLeadAssignTo();
            items.get(position).getTaskAssignTo();

            Log.d(TAG, " ::=> " + ord_Details.getCategoryName() + "\n"
                    + ord_Details.getPackageTitle() + "\n"
                    + ord_Details.getTransactionStatus());

            // getOrderId must be integer text, or parseInt below throws NumberFormatException
            // during binding.
            final MyViewHolder order_HomeHolder = (MyViewHolder) holder;
            // the card's id carries the order id, read back by the delete action
            order_HomeHolder.ordParent.setId(Integer.parseInt(ord_Details.getOrderId()));
            order_HomeHolder.serviceName.setText(ord_Details.getCategoryName() +
                    "-" +
                    ord_Details.getPackageTitle());

            // The amount is compared as text: "0" hides the value, while "500" shows the rupee
            // string followed by 500.
            if(ord_Details.getAmount().equals("0")){
                order_HomeHolder.serviceValue.setVisibility(View.GONE);
            }else {
                order_HomeHolder.serviceValue.setVisibility(View.VISIBLE);
                order_HomeHolder.serviceValue.setText(mCTX.getResources().getString(R.string.inr) + ord_Details.getAmount());
            }
            order_HomeHolder.serviceBooingDate.setText(ord_Details.getOrderDate());
            // Set on every bind so that a recycled holder's pay button always refers to the item
            // it now shows.
            order_HomeHolder.btnORDNow.setTag(ord_Details);
            // the call button's id carries the adapter position, read back by its click listener
            order_HomeHolder.imgBtnCall.setId(position);

            // Views are recycled, so the call button is shown or hidden on every bind.
            if (leadAssignTo.getMobile() == null || leadAssignTo.getMobile().isEmpty()) {
                order_HomeHolder.imgBtnCall.setVisibility(View.GONE);
            } else {
                order_HomeHolder.imgBtnCall.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Removes the item and animates its removal, then rebinds from position onward so rows that
     * moved up store their new positions in the call button's id; e.g. removing index 2 of 5
     * leaves 4 items, and the rows formerly at 3 and 4 are rebound as 2 and 3.
     */
    public void removeAt(int position) {
        items.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, items.size());
    }

    /**
     * Inner rather than static, so its listeners can use items, mCTX and removeAt of the enclosing
     * adapter.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final String logTag = MyViewHolder.class.getSimpleName();
        /**
         * The row's context; used for the connectivity check, the call intent, dialogs and toasts.
         */
        Context context;
        @BindView(R.id.card_order_details)
        CardView ordParent;
        @BindView(R.id.service_name)
        OpenSansTextView serviceName;
        @BindView(R.id.service_value)
        OpenSansTextView serviceValue;
        @BindView(R.id.service_booking_date)
        OpenSansTextView serviceBooingDate;
        @BindView(R.id.img_call_)
        ImageView imgBtnCall;
        @BindView(R.id.img_view)
        ImageView imgBtnView;
        @BindView(R.id.img_delete)
        ImageView imgBtnDelete;
        @BindView(R.id.ordnow_btn)
        OpenSansTextView btnORDNow;


        APIService apiService;
        PrefrenceManager prefManager;
        ProgressDialog progressDialog;
        DBHandler dbHandler;
        /**
         * Holds the subscriptions that deleteOrder creates.
         */
        private CompositeDisposable disposables = new CompositeDisposable();

        public MyViewHolder(@NonNull final View itemView) {
            super(itemView);
            // Must run before the listener setup below, because the bound fields are null until
            // then.
            ButterKnife.bind(this, itemView);

            context = itemView.getContext();
            apiService = APIClient.getClient(itemView.getContext()).create(APIService.class);
            // The preference and database helpers are built from the activity, not from the row's
            // context.
            prefManager = new PrefrenceManager(mCTX);
            dbHandler = new DBHandler(mCTX);

            // One spinner per holder: shown when a delete is confirmed and dismissed in both
            // deleteOrder callbacks.
            progressDialog = new ProgressDialog(itemView.getContext(), ProgressDialog.THEME_HOLO_LIGHT);
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            progressDialog.setCancelable(true);
            progressDialog.setCanceledOnTouchOutside(true);
            progressDialog.setMessage("Loading...");

            // Pay and delete share this holder's onClick, which branches on the view id; the call
            // button gets its own listener because its id is overwritten with the position.
            btnORDNow.setOnClickListener(this);
            imgBtnCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The position stored as the view id in onBindViewHolder.
                    int position = imgBtnCall.getId();

                    String contactnumberview = items.get(position).getLeadAssignTo().getMobile();

                    Log.d(logTag, " contactnumberview::=> \t" + contactnumberview);

                    // ACTION_CALL places the call directly rather than opening the dialer, which
                    // Android allows only with the call-phone permission granted.
                    Intent call_intnt = new Intent(Intent.ACTION_CALL);
                    call_intnt.setData(Uri.parse("tel:" + contactnumberview));

                    context.startActivity(call_intnt);
                }
            });

            imgBtnDelete.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The pay and delete actions proceed only for a connectivity status above zero;
            // otherwise a snackbar asks the user to check the connection.
            if (NetworkUtil.getConnectivityStatus(context) > 0) {
                // Only the pay and delete buttons keep their layout ids; the card and call button
                // ids are replaced in onBindViewHolder, so clicks on them would match no case
                // here.
                switch (v.getId()) {
                    case R.id.ordnow_btn:
                        // The order details stored as the tag in onBindViewHolder for the item
                        // this row currently shows.
                        PndOrdOrderDetails orddetails = (PndOrdOrderDetails) btnORDNow.getTag();
                        Log.d(logTag, " ::=> " + orddetails.getOrderAmount());

                        // With an amount of "0" the order bundle goes to a dialog fragment; any
                        // other amount starts the next activity with the same bundle keys.
                        if(orddetails.getAmount().equals("0")){
                            InputPackageValueDialog inputdailog = new InputPackageValueDialog();

                            Bundle bundle=new Bundle();
                            bundle.putString("user_name",prefManager.getUserName());
                            bundle.putString("user_email",prefManager.getUserEmail());
                            bundle.putString("mobile_number",prefManager.getUserPhone());
                            bundle.putString("amount",orddetails.getAmount());
                            // This flow has no package details, so that entry is always null.
                            bundle.putParcelable("packdtls", null);
                            bundle.putParcelable("orddtls",orddetails);
                            bundle.putString("order_id",String.valueOf(orddetails.getOrderId()));
                            inputdailog.setArguments(bundle);
                            inputdailog.show(mCTX.getSupportFragmentManager(), logTag);
                        }else{
                            Intent intent = new Intent(itemView.getContext(), RazorPayActivity.class);
                            Bundle bundle=new Bundle();
                            bundle.putString("user_name",prefManager.getUserName());
                            bundle.putString("user_email",prefManager.getUserEmail());
                            bundle.putString("mobile_number",prefManager.getUserPhone());
                            bundle.putString("amount",orddetails.getAmount());
                            bundle.putParcelable("packdtls", null);
                            bundle.putParcelable("orddtls",orddetails);
                            bundle.putString("order_id",String.valueOf(orddetails.getOrderId()));
                            // The whole bundle travels as a single extra under "bundle", so the
                            // receiving activity must read it from that key.
                            intent.putExtra("bundle",bundle);
                            mCTX.startActivity(intent);
                            // Applied right after startActivity so the new screen slides in from
                            // the right.
                            mCTX.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                        }
                        break;
                    case R.id.img_delete:
                        // The card's id was set to the order id in onBindViewHolder; it is
                        // captured now as a final local for the dialog listeners.
                        final int ordid = ordParent.getId();
                        Log.d(logTag, " ordid ::=> " + ordid);

                        AlertDialog.Builder alertbuilder = new AlertDialog.Builder(itemView.getContext());
                        // Null listeners here; the real ones are attached in onShow, since
                        // AlertDialog.getButton returns the buttons only once the dialog is shown.
                        alertbuilder.setPositiveButton("Yes", null);
                        alertbuilder.setNegativeButton("No", null);

                        final AlertDialog dialog = alertbuilder.create();
                        dialog.setMessage("Do you want to delete this order ?");
                        dialog.setOnShowListener(new DialogInterface.OnShowListener() {

                            @Override
                            public void onShow(DialogInterface dialogInterface) {

                                Button btnPsv = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                                Button btnNgv = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);

                                btnPsv.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The spinner stays up until deleteOrder's success or
                                        // error callback dismisses it.
                                        progressDialog.show();
                                        // The local rows are removed only after the server
                                        // confirms the delete.
                                        deleteOrder(itemView.getContext(), ordid);

                                        // The confirmation closes at once; the delete result
                                        // arrives later on the main thread.
                                        dialog.dismiss();
                                    }
                                });

                                btnNgv.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                            }
                        });

                        dialog.show();
                        break;
                }

            } else {
                Log.d("clickme", "onClick: yes");
                // The snackbar is anchored on the card view.
                Utils.showSnakBar(ordParent, context.getResources().getString(R.string.check_internet));
            }
        }

        /**
         * Asks the server to delete the order on the io scheduler and handles the result on the
         * main thread. The card is removed only when the response status is true; on a false
         * status only the spinner is dismissed, and on an error a message is also shown.
         */
        void deleteOrder(final Context context, final int orderid) {
            // The request runs on the io scheduler and the callbacks run on the main thread, so
            // they may touch views and the adapter.
            disposables.add(apiService.delPendingOrder(orderid)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableSingleObserver<DeleteOrderRespoModel>() {
                        @Override
                        public void onSuccess(DeleteOrderRespoModel respoModel) {
                            progressDialog.dismiss();
                            if(respoModel.getStatus()){
                                Toast.makeText(context,respoModel.getMessage(),Toast.LENGTH_LONG).show();
                                // The card is looked up by its order id, since this holder may
                                // show another item by the time the response arrives.
                                for (int i = 0; i < items.size(); i++) {
                                    if (Integer.parseInt(items.get(i).getOrderDetails().getOrderId()) == orderid) {
                                        removeAt(i);
                                        break;
                                    }
                                }

                                // The local pending-order row is removed by the order id as text;
                                // the boolean result is only logged.
                                boolean pndordremove=dbHandler.removePNDNGORDER(String.valueOf(orderid));
                                Log.d(logTag," pndordremove ::=> "+pndordremove);
                                dbHandler.deleteNotification(0, orderid);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // An error skips all list and database changes; the spinner is
                            // dismissed and a fixed message is shown.
                            progressDialog.dismiss();
                            Log.e(logTag, " deleteOrder ::=> ", e);
                            Toast.makeText(context, "Unable to delete the order", Toast.LENGTH_LONG).show();
                        }
                    }));
        }
    }
}
