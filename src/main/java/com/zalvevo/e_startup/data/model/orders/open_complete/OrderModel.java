/*
 * Gson fills the status flag and a list of LeadDetails entries from "status" and "detais". The
 * same shape serves both the open and the completed order lists.
 */
package com.zalvevo.e_startup.data.model.orders.open_complete;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the open-order and complete-order calls.
 */
public class OrderModel {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("detais")
    @Expose
    private List<LeadDetails> details;

    public Boolean getStatus() {
        return status;
    }

    public List<LeadDetails> getDetais() {
        return details;
    }
}
