/*
 * Gson fills this holder from the payment confirmation reply. status and message describe the
 * outcome, and order_details becomes a nested PaymentDetails.
 */
package com.zalvevo.e_startup.data.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the payment confirmation call, with the paid order.
 */
public class InstaMojoPayment {

    /**
     * Boxed Boolean, so a reply without a status key leaves it null rather than false.
     */
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("order_details")
    @Expose
    private PaymentDetails orderDetails;

    public Boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public PaymentDetails getOrderDetails() {
        return orderDetails;
    }
}
