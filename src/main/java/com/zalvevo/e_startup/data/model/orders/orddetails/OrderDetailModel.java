/*
 * Gson fills the status flag and a single OrderDetail object from "status" and "detais". The
 * object is null when the key is absent.
 */
package com.zalvevo.e_startup.data.model.orders.orddetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the order-details call.
 */
public class OrderDetailModel {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("detais")
    @Expose
    private OrderDetail details;

    public Boolean getStatus() {
        return status;
    }

    public OrderDetail getDetais() {
        return details;
    }
}
