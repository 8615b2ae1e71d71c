/*
 * Carries one chat message either way. Gson fills it from the order chat reply, or the setters
 * build it without Gson. The getters give the same fields back for display, and postedBy tells
 * whose message it is.
 */
package com.zalvevo.e_startup.data.userchat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One message of an order chat, from the server, the local _ordchat table or just typed.
 * posted_by is 0 for the user's own message.
 */
public class ChatDetail {

    /**
     * Every field except postedBy is a String and stays null until Gson or a setter fills it.
     */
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
    /**
     * The attachment is described by two separate keys, document_name and file_name, kept side by
     * side with the message text.
     */
    @SerializedName("document_name")
    @Expose
    private String documentName;
    @SerializedName("file_name")
    @Expose
    private String fileName;
    /**
     * Primitive int, so a missing posted_by reads as 0, the same value that marks the user's own
     * message. PostChatDetails keeps this key as text instead.
     */
    @SerializedName("posted_by")
    @Expose
    private int postedBy;
    /**
     * Kept as the raw text the source gives; nothing here parses or checks its format.
     */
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

    public int getPostedBy() {
        return postedBy;
    }

    public String getDate() {
        return date;
    }

    /**
     * Each setter mirrors one getter and does no checking, so a null is stored as given.
     */
    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserPicture(String userPicture) {
        this.userPicture = userPicture;
    }

    public void setAdminName(String adminName) {
        this.adminName = adminName;
    }

    public void setAdminPicture(String adminPicture) {
        this.adminPicture = adminPicture;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setDocumentName(String documentName) {
        this.documentName = documentName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * Takes the same int that getPostedBy returns, so a text posted_by such as "1" from
     * PostChatDetails must be parsed to 1 before it is stored here.
     */
    public void setPostedBy(int postedBy) {
        this.postedBy = postedBy;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
