package com.zalvevo.e_startup.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the profile update call; detais carries at least the user id.
 */
public class ProfileUpdateModel {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("detais")
    @Expose
    private ProfileRespoDtls details;

    public Boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ProfileRespoDtls getDetais() {
        return details;
    }
}
