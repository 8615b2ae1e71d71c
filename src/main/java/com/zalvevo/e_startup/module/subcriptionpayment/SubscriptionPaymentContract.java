/*
 * Pairs the payment screen with its presenter: the presenter obtains the order and records the
 * payment, while the view opens checkout, shows success and moves on to chat.
 */
package com.zalvevo.e_startup.module.subcriptionpayment;

public interface SubscriptionPaymentContract {

    interface View {

        void startPayment(String key, String orderId);

        void displaySuccessMessage(final String paymentId);

        void callIntentChat();
    }

    interface Presenter {

        void generateOrderId(int amount);

        void submitPaymentStatus(String id, int amount, String startDate, String endDate);

        void displaySuccessMessage(String paymentId);
    }
}
