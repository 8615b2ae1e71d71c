package com.zalvevo.e_startup.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The Razorpay order made by the server: the checkout key to use and the order id.
 */
public class RazorPayOrderData {

    @SerializedName("api_key")
    @Expose
    private String apiKey;
    @SerializedName("id")
    @Expose
    private String id;

    public String getApiKey() {
        return apiKey;
    }

    public String getId() {
        return id;
    }
}
