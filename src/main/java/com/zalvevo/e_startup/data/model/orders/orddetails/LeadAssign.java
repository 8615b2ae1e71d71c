/*
 * Three strings bound by Gson from "name", "email" and "mobile". These are the same keys as
 * TaskAssign, so one JSON object shape fills either class.
 */
package com.zalvevo.e_startup.data.model.orders.orddetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The business advisor of an order.
 */
public class LeadAssign {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("mobile")
    @Expose
    private String mobile;

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }
}
