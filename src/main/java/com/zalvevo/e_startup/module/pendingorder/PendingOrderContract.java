/*
 * Links the pending-order screen to its loader: the presenter fetches orders by user ID, and the
 * view receives the orders and whether to show them.
 */
package com.zalvevo.e_startup.module.pendingorder;

import com.zalvevo.e_startup.data.model.orders.pending.PndOrdDetails;

import java.util.List;

public interface PendingOrderContract {
    interface View {

        void showHideOrderView(boolean isShow);

        void showOrders(List<PndOrdDetails> detais);
    }

    interface Presenter{

        void loadOrders(String userId);
    }
}
