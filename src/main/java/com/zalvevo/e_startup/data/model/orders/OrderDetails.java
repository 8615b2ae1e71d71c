/*
 * Plain Gson holder for the order block of each open or completed order entry, bound by snake_case
 * keys into nine string fields with getters only. Nothing is parsed or converted here. Dates,
 * statuses and the numeric order id reach callers exactly as text, so comparing or sorting them
 * needs parsing at the call site.
 */
package com.zalvevo.e_startup.data.model.orders;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Order part of an open or completed order. All values are text; order_id holds a number.
 */
public class OrderDetails {

    /**
     * A String even though it holds a number. Parse it with Integer.parseInt where an int is
     * needed; parseInt throws on null or on non-digit text.
     */
    @SerializedName("order_id")
    @Expose
    private String orderId;
    @SerializedName("category_name")
    @Expose
    private String categoryName;
    @SerializedName("package_title")
    @Expose
    private String packageTitle;
    @SerializedName("order_date")
    @Expose
    private String orderDate;
    @SerializedName("transaction_id")
    @Expose
    private String transactionId;
    @SerializedName("payment_date")
    @Expose
    private String paymentDate;
    @SerializedName("transaction_status")
    @Expose
    private String transactionStatus;
    @SerializedName("transaction_details")
    @Expose
    private String transactionDetails;
    @SerializedName("current_status")
    @Expose
    private String currentStatus;

    public String getOrderId() {
        return orderId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getPackageTitle() {
        return packageTitle;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getPaymentDate() {
        return paymentDate;
    }

    public String getTransactionStatus() {
        return transactionStatus;
    }

    public String getTransactionDetails() {
        return transactionDetails;
    }

    public String getCurrentStatus() {
        return currentStatus;
    }
}
