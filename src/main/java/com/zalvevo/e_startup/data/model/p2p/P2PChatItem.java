/*
 * Holds one chat message row: message_id, send_by, send_to, the message text, read_status,
 * user_status, send_date, user_sname, user_slname, user_spicture, user_rname, user_rlname,
 * user_image and block_by. All of them are strings parsed by Gson into the chat_details list of
 * P2PChatModel. The Parcel constructor and writeToParcel handle the fourteen fields in the same
 * order. Since each one is a string, a mismatch between the two methods shifts values silently
 * rather than failing.
 */
package com.zalvevo.e_startup.data.model.p2p;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class P2PChatItem implements Parcelable {

    @SerializedName("message_id")
    @Expose
    private String messageId;
    /**
     * sendBy and sendTo are raw strings; nothing here compares them with a user id or decides
     * which side of a conversation a row belongs to.
     */
    @SerializedName("send_by")
    @Expose
    private String sendBy;
    @SerializedName("send_to")
    @Expose
    private String sendTo;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * readStatus and userStatus stay exactly as parsed; no values are checked or converted.
     */
    @SerializedName("read_status")
    @Expose
    private String readStatus;
    @SerializedName("user_status")
    @Expose
    private String userStatus;
    /**
     * sendDate is an unparsed string, so any ordering or formatting by date has to parse it first.
     */
    @SerializedName("send_date")
    @Expose
    private String sendDate;
    @SerializedName("user_sname")
    @Expose
    private String userSname;
    @SerializedName("user_slname")
    @Expose
    private String userSlname;
    @SerializedName("user_spicture")
    @Expose
    private String userSpicture;
    @SerializedName("user_rname")
    @Expose
    private String userRname;
    @SerializedName("user_rlname")
    @Expose
    private String userRlname;
    /**
     * The key user_image maps to userImage, the same key and field name P2PAllUsersList uses.
     */
    @SerializedName("user_image")
    @Expose
    private String userImage;
    @SerializedName("block_by")
    @Expose
    private String blockBy;

    /**
     * P2PChatModel passes this CREATOR to createTypedArrayList to rebuild each message.
     */
    public final static Parcelable.Creator<P2PChatItem> CREATOR = new Creator<P2PChatItem>() {


        @SuppressWarnings({
                "unchecked"
        })
        public P2PChatItem createFromParcel(Parcel in) {
            return new P2PChatItem(in);
        }

        public P2PChatItem[] newArray(int size) {
            return (new P2PChatItem[size]);
        }

    };

    /**
     * Reads fourteen strings in order from messageId to blockBy, the exact order writeToParcel
     * writes them.
     */
    protected P2PChatItem(Parcel in) {
        this.messageId = in.readString();
        this.sendBy = in.readString();
        this.sendTo = in.readString();
        this.message = in.readString();
        this.readStatus = in.readString();
        this.userStatus = in.readString();
        this.sendDate = in.readString();
        this.userSname = in.readString();
        this.userSlname = in.readString();
        this.userSpicture = in.readString();
        this.userRname = in.readString();
        this.userRlname = in.readString();
        this.userImage = in.readString();
        this.blockBy = in.readString();
    }

    /**
     * Leaves every field null until the setters fill them.
     */
    public P2PChatItem() {
    }

    /**
     * writeString accepts null, so a message missing some keys still parcels. A new field needs a
     * matching position here and in the constructor.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(messageId);
        dest.writeString(sendBy);
        dest.writeString(sendTo);
        dest.writeString(message);
        dest.writeString(readStatus);
        dest.writeString(userStatus);
        dest.writeString(sendDate);
        dest.writeString(userSname);
        dest.writeString(userSlname);
        dest.writeString(userSpicture);
        dest.writeString(userRname);
        dest.writeString(userRlname);
        dest.writeString(userImage);
        dest.writeString(blockBy);
    }

    public int describeContents() {
        return 0;
    }

    public String getBlockBy() {
        return blockBy;
    }

    public String getMessage() {
        return message;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getReadStatus() {
        return readStatus;
    }

    public String getSendBy() {
        return sendBy;
    }

    public String getSendDate() {
        return sendDate;
    }

    public String getSendTo() {
        return sendTo;
    }

    public String getUserImage() {
        return userImage;
    }

    public String getUserRlname() {
        return userRlname;
    }

    public String getUserRname() {
        return userRname;
    }

    public String getUserSlname() {
        return userSlname;
    }

    public String getUserSname() {
        return userSname;
    }

    public String getUserSpicture() {
        return userSpicture;
    }

    public String getUserStatus() {
        return userStatus;
    }

    public void setBlockBy(String blockBy) {
        this.blockBy = blockBy;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setReadStatus(String readStatus) {
        this.readStatus = readStatus;
    }

    public void setSendBy(String sendBy) {
        this.sendBy = sendBy;
    }

    public void setSendDate(String sendDate) {
        this.sendDate = sendDate;
    }

    public void setSendTo(String sendTo) {
        this.sendTo = sendTo;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    public void setUserRlname(String userRlname) {
        this.userRlname = userRlname;
    }

    public void setUserRname(String userRname) {
        this.userRname = userRname;
    }

    public void setUserSlname(String userSlname) {
        this.userSlname = userSlname;
    }

    public void setUserSname(String userSname) {
        this.userSname = userSname;
    }

    public void setUserSpicture(String userSpicture) {
        this.userSpicture = userSpicture;
    }

    public void setUserStatus(String userStatus) {
        this.userStatus = userStatus;
    }

}
