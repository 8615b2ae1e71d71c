/*
 * Gson maps the key reply into a status flag and a nested key_details object read into KeyDetails,
 * whose getApiKey gives the key.
 */
package com.zalvevo.e_startup.data.youtube;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the player key call.
 */
public class YouTubeApiKeyResponse {

    /**
     * Boxed, so it is null when status is missing.
     */
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("key_details")
    @Expose
    private KeyDetails keyDetails;

    public Boolean getStatus() {
        return status;
    }

    public KeyDetails getKeyDetails() {
        return keyDetails;
    }
}
