/*
 * Lists a user's orders as chat rows, each showing the service, booking date, order id and status,
 * with buttons to call the assigned person or open the order's chat room. onBindViewHolder fills a
 * row from the LeadDetails at its position and writes row-specific numbers into view ids. The
 * click handlers in MyViewHolder later read those ids back to find the lead or order. Opening a
 * chat also starts a background fetch of that order's chat history, which is stored through the
 * shared DBHandler when the server returns messages.
 */
package com.zalvevo.e_startup.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvevo.e_startup.R;
import com.zalvevo.e_startup.data.model.orders.OrderDetails;
import com.zalvevo.e_startup.data.model.orders.open_complete.LeadDetails;
import com.zalvevo.e_startup.data.userchat.OrderChatModel;
import com.zalvevo.e_startup.helper.DBHandler;
import com.zalvevo.e_startup.module.clientchatroom.ChatRoomActivity;
import com.zalvevo.e_startup.module.orderdetail.OrderDetailActivity;
import com.zalvevo.e_startup.services.APIClient;
import com.zalvevo.e_startup.services.APIService;
import com.zalvevo.e_startup.utilities.customwidgets.OpenSansTextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ChatOrderAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference, not copied, so the caller's later changes to the list appear here once
     * the adapter is notified.
     */
    private List<LeadDetails> leadList;
    Context context;
    /**
     * One handler per adapter, shared by every row holder to save fetched order chat messages.
     */
    DBHandler dbHandler;

    public ChatOrderAdapter(Context context, List<LeadDetails> leadList) {
        this.context = context;
        this.leadList = leadList;
        dbHandler = new DBHandler(context);
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final String logTag = MyViewHolder.class.getSimpleName();

        @BindView(R.id.card_order_details)
        CardView ordParent;
        @BindView(R.id.service_name)
        OpenSansTextView serviceName;
        @BindView(R.id.service_booking_date)
        OpenSansTextView serviceBooingDate;
        @BindView(R.id.order_id)
        OpenSansTextView txtOrdId;
        @BindView(R.id.order_status)
        OpenSansTextView txtOrdStatus;
        @BindView(R.id.chat_ord_call)
        ImageButton imgBtnCall;
        @BindView(R.id.chat_order_chat)
        ImageButton imgBtnChat;

        /**
         * Each holder keeps its own pending chat fetches. A finished request removes itself, so
         * the set does not grow with every chat tap.
         */
        private CompositeDisposable disposables = new CompositeDisposable();
        private APIService apiService;

        @SuppressLint("MissingPermission")
        public MyViewHolder(View root) {
            super(root);

            ButterKnife.bind(this, root);

            // Created once per holder, so a row recycled by RecyclerView keeps using the same API
            // service.
            apiService = APIClient.getClient(root.getContext()).create(APIService.class);

            // The button id holds the adapter position of its row
            imgBtnCall.setOnClickListener(view->{
                // The click reads the lead at the position that onBindViewHolder last wrote into
                // this button's id.
                final String assignContact = String.valueOf(leadList.get(view.getId()).getTaskAssignTo().getMobile());

                Log.d(logTag, " taskasignto:: => "+assignContact);

                // ACTION_CALL places the call directly instead of opening the dialer, which needs
                // the call permission at runtime. The lint check for that permission is suppressed
                // on this constructor.
                Intent intent = new Intent(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + assignContact));
                root.getContext().startActivity(intent);
            });
            imgBtnChat.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    // The position comes from this button's id, set during binding, so the
                    // listener created once still follows the row currently shown.
                    final OrderDetails orderDetails = leadList.get(v.getId()).getOrderDetails();

                    Intent intent = new Intent(root.getContext(), ChatRoomActivity.class);
                    intent.putExtra("ordid", orderDetails.getOrderId());

                    // The fetch runs asynchronously, so the chat room may open before this order's
                    // history has been stored.
                    fetchOrderChat(orderDetails.getOrderId());
                    root.getContext().startActivity(intent);
                }
            });

            serviceName.setOnClickListener(this);
            serviceBooingDate.setOnClickListener(this);
            txtOrdId.setOnClickListener(this);
        }

        /**
         * Requests the chat for one order on an IO thread and handles the reply on the main
         * thread. Example: a reply with status true and three chat details stores those three
         * under ordid. Status false, null details or an empty list store nothing.
         */
        void fetchOrderChat(final String ordid) {
            disposables.add(
                    apiService.getOrdChat(ordid)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(new DisposableSingleObserver<OrderChatModel>() {
                                @Override
                                public void onSuccess(OrderChatModel orderChatModel) {
                                    // delete removes the finished observer from the set without
                                    // disposing it, so the composite holds only requests still in
                                    // flight.
                                    disposables.delete(this);
                                    if(orderChatModel.isStatus() && orderChatModel.getChatDetails() != null && orderChatModel.getChatDetails().size()>0) {
                                        dbHandler.addORDChatData(orderChatModel.getChatDetails(), ordid);
                                    }
                                }

                                // Network errors are logged; nothing is stored.
                                @Override
                                public void onError(Throwable e) {
                                    disposables.delete(this);
                                    Log.e(logTag, "Order chat fetch failed for " + ordid, e);
                                }
                            })
            );
        }

        @Override
        public void onClick(View v) {

            // The three text views share this handler. Clicks from any other view id fall through
            // and do nothing.
            switch (v.getId()) {
                case R.id.order_id:
                case R.id.service_name:
                case R.id.service_booking_date:
                    Intent intent = new Intent(itemView.getContext(), OrderDetailActivity.class);
                    // The order id is read from the card's view id, which onBindViewHolder set to
                    // the parsed order id, and is sent as an int extra.
                    intent.putExtra("ordid", ordParent.getId());
                    itemView.getContext().startActivity(intent);
                    break;
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_order_row, parent, false);
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new MyViewHolder(itemView);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof MyViewHolder) {
            final OrderDetails orderDetails = leadList.get(position).getOrderDetails();
            leadList.get(position).getLeadAssignTo();

            ((MyViewHolder) holder).ordParent.setId(Integer.parseInt(orderDetails.getOrderId()));
            ((MyViewHolder) holder).serviceName.setText(orderDetails.getCategoryName() + "-" + orderDetails.getPackageTitle());
            ((MyViewHolder) holder).serviceBooingDate.setText(orderDetails.getOrderDate());
            ((MyViewHolder) holder).txtOrdId.setText(orderDetails.getOrderId());
            ((MyViewHolder) holder).txtOrdStatus.setText(orderDetails.getCurrentStatus());
            ((MyViewHolder) holder).imgBtnChat.setId(position);
            ((MyViewHolder) holder).imgBtnCall.setId(position);
        }
    }

    @Override
    public int getItemCount() {
        return leadList.size();
    }
}
