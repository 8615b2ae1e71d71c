package com.zalvevo.e_startup.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One message of a consultant chat. A message is the user's own when sent_by equals user_id.
 */
public class ConsultantChatData {

    /**
     * Numeric id sent as text; callers parse it to int.
     */
    @SerializedName("message_id")
    @Expose
    private String messageId;
    @SerializedName("sent_by")
    @Expose
    private String sentBy;
    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("date")
    @Expose
    private String date;

    public String getMessageId() {
        return messageId;
    }

    public String getSentBy() {
        return sentBy;
    }

    public String getUserId() {
        return userId;
    }

    public String getMessage() {
        return message;
    }

    public String getDate() {
        return date;
    }
}
