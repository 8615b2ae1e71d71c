/*
 * Only the status flag of the subscribe reply is mapped, and it stays null if the reply lacks that
 * key.
 */
package com.zalvevo.e_startup.data.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the subscribe call.
 */
public class SubscriptionResponse {

    @SerializedName("status")
    @Expose
    private Boolean status;

    public Boolean getStatus() {
        return status;
    }
}
