/*
 * Plain Gson holder for the order block of the order-details reply: nine strings bound by
 * snake_case keys and read through getters. It carries order_amount, which OrderDetails lacks, and
 * it lacks transaction_details, which OrderDetails has. The two classes are therefore not
 * interchangeable.
 */
package com.zalvevo.e_startup.data.model.orders.orddetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Order part of the order-details reply. All values are text.
 */
public class DetailsOrder {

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
    @SerializedName("current_status")
    @Expose
    private String currentStatus;
    @SerializedName("transaction_id")
    @Expose
    private String transactionId;
    /**
     * The amount is text exactly as the server sent it. Arithmetic or currency formatting must
     * parse it first, and null or non-numeric text fails that parse.
     */
    @SerializedName("order_amount")
    @Expose
    private String orderAmount;
    @SerializedName("transaction_status")
    @Expose
    private String transactionStatus;
    @SerializedName("payment_date")
    @Expose
    private String paymentDate;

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

    public String getCurrentStatus() {
        return currentStatus;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public String getTransactionStatus() {
        return transactionStatus;
    }

    public String getPaymentDate() {
        return paymentDate;
    }
}
