/*
 * Gson binds the status flag and the server's message text. Status is a boxed Boolean, so it is
 * null rather than false when the key is missing.
 */
package com.zalvevo.e_startup.data.model.orders;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the delete-order call.
 */
public class DeleteOrderRespoModel {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("message")
    @Expose
    private String message;

    public Boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
