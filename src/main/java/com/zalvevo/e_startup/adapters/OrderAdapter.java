/*
 * Shows one card per LeadDetails, filled from that lead's OrderDetails, and opens the order detail
 * screen when a card's layout is tapped. onCreateViewHolder inflates the order_summary row.
 * onBindViewHolder writes the texts and stores the parsed order id as the card view's id. The
 * holder's click handler reads that id back and passes it as the "ordid" extra. The list is kept
 * by reference, so changes the caller makes appear only after the caller notifies the adapter.
 */
package com.zalvevo.e_startup.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvevo.e_startup.R;
import com.zalvevo.e_startup.data.model.orders.OrderDetails;
import com.zalvevo.e_startup.data.model.orders.open_complete.LeadDetails;
import com.zalvevo.e_startup.module.orderdetail.OrderDetailActivity;
import com.zalvevo.e_startup.utilities.NetworkUtil;
import com.zalvevo.e_startup.utilities.Utils;
import com.zalvevo.e_startup.utilities.customwidgets.OpenSansTextView;

import java.util.List;

public class OrderAdapter extends RecyclerView.Adapter {
    protected Context mCTX;
    /**
     * The caller's list itself. Its size is the item count, and it is indexed by adapter position.
     */
    private List<LeadDetails> leadDetails;

    public OrderAdapter(Context context, List<LeadDetails> leadDetails) {
        this.mCTX = context;
        this.leadDetails = leadDetails;
    }

    @SuppressLint({"ResourceAsColor", "SetTextI18n"})
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof MyViewHolder) {
            // getOrderDetails must not return null here, since every following line dereferences
            // it.
            OrderDetails orderDetails = leadDetails.get(position).getOrderDetails();
            leadDetails.get(position).getLeadAssignTo();
            leadDetails.get(position).getTaskAssignTo();

            MyViewHolder holders = (MyViewHolder) holder;
            // The card's view id doubles as storage for the order id. For example "1045" becomes
            // id 1045, which onCLicked reads back. A non-numeric order id makes parseInt throw
            // NumberFormatException.
            holders.ordParent.setId(Integer.parseInt(orderDetails.getOrderId()));
            // Category and package are joined by a hyphen, e.g. "Tax" and "Basic" give
            // "Tax-Basic".
            holders.serviceName.setText(orderDetails.getCategoryName() + "-" + orderDetails.getPackageTitle());
            holders.serviceBooingDate.setText(orderDetails.getOrderDate());
            holders.txtOrdId.setText(orderDetails.getOrderId());
            holders.txtTrnxzId.setText(orderDetails.getTransactionId());
            holders.txtTrnxzDate.setText(orderDetails.getPaymentDate());
            holders.txtTrnxzStatus.setText(orderDetails.getTransactionStatus());
            holders.txtTrnxzDetail.setText(orderDetails.getTransactionDetails());
            holders.txtOrdCurrentStatus.setText(orderDetails.getCurrentStatus());

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_summary, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return leadDetails.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        /**
         * Used only to tag the debug log written on click.
         */
        private final String logTag = MyViewHolder.class.getSimpleName();
        @BindView(R.id.card_order_details)
        CardView ordParent;

        @BindView(R.id.service_name)
        OpenSansTextView serviceName;

        @BindView(R.id.service_booking_date)
        OpenSansTextView serviceBooingDate;

        @BindView(R.id.order_id)
        OpenSansTextView txtOrdId;

        @BindView(R.id.transaction_id)
        OpenSansTextView txtTrnxzId;

        @BindView(R.id.transaction_date)
        OpenSansTextView txtTrnxzDate;

        @BindView(R.id.transaction_status)
        OpenSansTextView txtTrnxzStatus;

        @BindView(R.id.transaction_detail)
        OpenSansTextView txtTrnxzDetail;

        @BindView(R.id.order_current_status)
        OpenSansTextView txtOrdCurrentStatus;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.lay_order_list)
        void onCLicked() {
            Context context = itemView.getContext();
            int state = NetworkUtil.getConnectivityStatus(context);
            if (state > 0) {
                // This is the order id that onBindViewHolder stored as the card's view id.
                int ordId = ordParent.getId();
                Log.d(logTag, " ordid ::=> " + ordId);
                Intent intent = new Intent(context, OrderDetailActivity.class);
                intent.putExtra("ordid", ordId);
                itemView.getContext().startActivity(intent);
            } else {
                Utils.showSnakBar(ordParent, context.getResources().getString(R.string.check_internet));
            }
        }
    }

}
