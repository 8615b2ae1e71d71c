/*
 * Gson reads only the expiry_date key of each subscription entry; other keys in the JSON are
 * ignored.
 */
package com.zalvevo.e_startup.data.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One consultant-chat subscription; expiry as "yyyy-MM-dd".
 */
public class SubscriptionInfo {

    @SerializedName("expiry_date")
    @Expose
    private String expiryDate;

    public String getExpiryDate() {
        return expiryDate;
    }
}
