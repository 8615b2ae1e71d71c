package com.zalvevo.e_startup.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the outside GSTIN lookup; status is the text "success" when found.
 */
public class GSTJsonResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("data")
    @Expose
    private GSTResponseData data;

    public String getStatus() {
        return status;
    }

    public GSTResponseData getData() {
        return data;
    }
}
