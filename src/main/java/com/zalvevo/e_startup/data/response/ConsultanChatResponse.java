/*
 * Gson binds the status flag and a single ConsultantChatData object from "status" and "data". The
 * object is null when the key is missing, so check it before reading.
 */
package com.zalvevo.e_startup.data.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zalvevo.e_startup.data.model.ConsultantChatData;

/**
 * Reply of posting a consultant chat message: the stored message.
 */
public class ConsultanChatResponse {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("data")
    @Expose
    private ConsultantChatData data;

    public Boolean getStatus() {
        return status;
    }

    public ConsultantChatData getData() {
        return data;
    }
}
