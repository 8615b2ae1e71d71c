/*
 * Holds one message echoed back after a post. It has the same keys as ChatDetail, but posted_by is
 * a String and there are no setters. To get a ChatDetail from it, the values must be copied field
 * by field.
 */
package com.zalvevo.e_startup.data.userchat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A message as returned after posting to an order chat; posted_by comes as text.
 */
public class PostChatDetails {

    @SerializedName("message_id")
    @Expose
    private String messageId;
    @SerializedName("user_name")
    @Expose
    private String userName;
    @SerializedName("user_picture")
    @Expose
    private String userPicture;
    @SerializedName("admin_name")
    @Expose
    private String adminName;
    @SerializedName("admin_picture")
    @Expose
    private String adminPicture;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("document_name")
    @Expose
    private String documentName;
    @SerializedName("file_name")
    @Expose
    private String fileName;
    /**
     * A String here, unlike ChatDetail's int. It cannot go to ChatDetail.setPostedBy without
     * parsing, and a missing key gives null rather than 0.
     */
    @SerializedName("posted_by")
    @Expose
    private String postedBy;
    @SerializedName("date")
    @Expose
    private String date;

    public String getMessageId() {
        return messageId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPicture() {
        return userPicture;
    }

    public String getAdminName() {
        return adminName;
    }

    public String getAdminPicture() {
        return adminPicture;
    }

    public String getMessage() {
        return message;
    }

    public String getDocumentName() {
        return documentName;
    }

    public String getFileName() {
        return fileName;
    }

    public String getPostedBy() {
        return postedBy;
    }

    public String getDate() {
        return date;
    }
}
