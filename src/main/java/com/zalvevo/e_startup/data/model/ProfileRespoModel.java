/*
 * Gson reads status and a single profile object under "detais". Unlike the list replies, detais
 * here is one object, and it is null when the key is absent.
 */
package com.zalvevo.e_startup.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of sign-up, sign-in and profile-details calls.
 */
public class ProfileRespoModel {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("detais")
    @Expose
    private ProfileRespoDtls details;

    public Boolean getStatus() {
        return status;
    }

    public ProfileRespoDtls getDetais() {
        return details;
    }
}
