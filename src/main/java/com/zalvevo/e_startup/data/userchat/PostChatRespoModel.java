/*
 * Gson maps the reply to a chat post into a status flag and chat_details. Its elements are
 * PostChatDetails rather than ChatDetail because posted_by arrives as text.
 */
package com.zalvevo.e_startup.data.userchat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of posting to an order chat: the new messages.
 */
public class PostChatRespoModel {

    /**
     * Boxed, so it is null when the reply omits status.
     */
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("chat_details")
    @Expose
    private List<PostChatDetails> chatDetails;

    public Boolean getStatus() {
        return status;
    }

    public List<PostChatDetails> getChatDetails() {
        return chatDetails;
    }
}
