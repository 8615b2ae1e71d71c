package com.zalvevo.e_startup.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * JSON body posted to the outside GSTIN lookup.
 */
public class GSTUserRequest {

    @SerializedName("userGstNo")
    @Expose
    private String userGstNo;

    public void setUserGstNo(String userGstNo) {
        this.userGstNo = userGstNo;
    }
}
