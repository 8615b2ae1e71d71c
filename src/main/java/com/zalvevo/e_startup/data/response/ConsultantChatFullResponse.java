package com.zalvevo.e_startup.data.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zalvevo.e_startup.data.model.ConsultantChatData;

import java.util.List;

/**
 * Reply of the consultant chat poll: the messages after the given id and the newest id.
 */
public class ConsultantChatFullResponse {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("last_chat_id")
    @Expose
    private Integer lastChatId;
    @SerializedName("data")
    @Expose
    private List<ConsultantChatData> data;

    public Boolean getStatus() {
        return status;
    }

    public Integer getLastChatId() {
        return lastChatId;
    }

    public List<ConsultantChatData> getData() {
        return data;
    }
}
