/*
 * Gson reads api_key out of the key_details object, and the field stays null when that key is
 * absent.
 */
package com.zalvevo.e_startup.data.youtube;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The player key.
 */
public class KeyDetails {

    @SerializedName("api_key")
    @Expose
    private String apiKey;

    public String getApiKey() {
        return apiKey;
    }
}
