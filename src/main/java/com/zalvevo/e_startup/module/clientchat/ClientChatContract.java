/*
 * Declares how the order-list screen and its presenter talk. The presenter takes a user id and
 * requests orders, and the view shows or hides the list and the empty-state text.
 */
package com.zalvevo.e_startup.module.clientchat;

import com.zalvevo.e_startup.data.model.orders.open_complete.LeadDetails;

import java.util.List;

public interface ClientChatContract {

    /*
     * View interface for showing the order list
     * */
    interface View {

        void showNoOrder();

        void showOrderView();

        void viewOrderList(List<LeadDetails> leadDetails);

        void hideNoOrder();

        void hideOrderView();

    }
    /*
     * Presenter interface for passing data to the view
     * */
    interface Presenter {

        /**
         * The argument is the numeric user id whose orders are requested.
         */
        void getOrderList(int userid);

    }
}
