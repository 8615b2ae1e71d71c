package com.zalvevo.e_startup.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the ad call. Unlike the other replies the list comes under "details".
 */
public class AdResponse {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("details")
    @Expose
    private List<AdData> details;

    public Boolean getStatus() {
        return status;
    }

    public List<AdData> getDetails() {
        return details;
    }
}
