package com.zalvevo.e_startup.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of an HTTP error reply: {"error": "..."}.
 */
public class ErrorResponse {

    @SerializedName("error")
    @Expose
    private String error;

    public String getError() {
        return error;
    }
}
