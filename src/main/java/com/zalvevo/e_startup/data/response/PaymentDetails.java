/*
 * Gson fills this holder from a confirmed payment's order_details object, one field per key. Any
 * other keys in that object are ignored.
 */
package com.zalvevo.e_startup.data.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The paid order: order id, transaction id and amount, all as text.
 */
public class PaymentDetails {

    @SerializedName("order_id")
    @Expose
    private String orderId;
    @SerializedName("transaction_id")
    @Expose
    private String transactionId;
    /**
     * The amount stays a String, so any arithmetic or formatting has to parse it first. A missing
     * key leaves it null.
     */
    @SerializedName("order_amount")
    @Expose
    private String orderAmount;

    public String getOrderId() {
        return orderId;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getOrderAmount() {
        return orderAmount;
    }
}
