package com.zalvevo.e_startup.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the Razorpay order call; error_code "0" means the order was made.
 */
public class RazorPayOrderIdResponse {

    @SerializedName("error_code")
    @Expose
    private String errorCode;
    @SerializedName("data")
    @Expose
    private RazorPayOrderData data;

    public String getErrorCode() {
        return errorCode;
    }

    public RazorPayOrderData getData() {
        return data;
    }
}
