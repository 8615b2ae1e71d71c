/*
 * Gson maps the order chat reply into a status flag and the chat_details array, with each element
 * becoming a ChatDetail.
 */
package com.zalvevo.e_startup.data.userchat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the order chat call.
 */
public class OrderChatModel {

    /**
     * Primitive boolean, so a reply without status reads as false.
     */
    @SerializedName("status")
    @Expose
    private boolean status;
    @SerializedName("chat_details")
    @Expose
    private List<ChatDetail> chatDetails;

    public boolean isStatus() {
        return status;
    }

    public List<ChatDetail> getChatDetails() {
        return chatDetails;
    }
}
