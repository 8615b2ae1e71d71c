/*
 * Describes one row pairing a sender and a receiver. It holds both sides' ids, names, images and
 * IPs, the last message with its read flag and dates, block info, a user status and an unread
 * count, all kept as strings. Gson fills it from JSON keys. writeToParcel and the Parcel
 * constructor pass it between components by writing and reading its seventeen strings in one fixed
 * order. P2PConnectedUserModel reads and writes lists of these rows through CREATOR.
 */
package com.zalvevo.e_startup.data.model.p2p;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class P2PConnUserList implements Parcelable{
    /**
     * Reads the seventeen strings in exactly the order writeToParcel writes them. Moving or adding
     * a field on one side but not the other shifts every later value into the wrong field. Null
     * strings survive the round trip, because readString returns null where writeString wrote
     * null.
     */
    protected P2PConnUserList(Parcel in) {
        rowId = in.readString();
        senderId = in.readString();
        senderName = in.readString();
        senderImage = in.readString();
        receiverId = in.readString();
        receiverName = in.readString();
        receiverImage = in.readString();
        userStatus = in.readString();
        blockBy = in.readString();
        lastMsgId = in.readString();
        lastMsg = in.readString();
        msgRead = in.readString();
        lastMsgDate = in.readString();
        senderIp = in.readString();
        receiverIp = in.readString();
        lastMsgRcvDate = in.readString();
        unreadMsgCount = in.readString();
    }

    /**
     * P2PConnectedUserModel passes this CREATOR to createTypedArrayList, so it must stay a public
     * static final field named CREATOR.
     */
    public static final Creator<P2PConnUserList> CREATOR = new Creator<P2PConnUserList>() {
        @Override
        public P2PConnUserList createFromParcel(Parcel in) {
            return new P2PConnUserList(in);
        }

        @Override
        public P2PConnUserList[] newArray(int size) {
            return new P2PConnUserList[size];
        }
    };

    public String getBlockBy() {
        return blockBy;
    }

    public String getLastMsg() {
        return lastMsg;
    }

    public String getLastMsgRcvDate() {
        return lastMsgRcvDate;
    }

    /**
     * Getter and setter names such as getLastMsgdate and getLastMsgid differ in case from their
     * fields. Callers use these method names, not the field names.
     */
    public String getLastMsgdate() {
        return lastMsgDate;
    }

    public String getLastMsgid() {
        return lastMsgId;
    }

    public String getMsgRead() {
        return msgRead;
    }

    public String getReceiverId() {
        return receiverId;
    }

    public String getReceiverImage() {
        return receiverImage;
    }

    public String getReceiverIp() {
        return receiverIp;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public String getRowId() {
        return rowId;
    }

    public String getSenderId() {
        return senderId;
    }

    public String getSenderImage() {
        return senderImage;
    }

    public String getSenderIp() {
        return senderIp;
    }

    public String getSenderName() {
        return senderName;
    }

    /**
     * The unread count arrives as a string under the key unread_msg, so any numeric use needs
     * parsing first.
     */
    public String getUnreadmsgcount() {
        return unreadMsgCount;
    }

    public String getUserStatus() {
        return userStatus;
    }

    public void setBlockBy(String blockBy) {
        this.blockBy = blockBy;
    }

    public void setLastMsg(String lastMsg) {
        this.lastMsg = lastMsg;
    }

    public void setLastMsgRcvDate(String lastMsgRcvDate) {
        this.lastMsgRcvDate = lastMsgRcvDate;
    }

    public void setLastMsgdate(String lastMsgdate) {
        this.lastMsgDate = lastMsgdate;
    }

    public void setLastMsgid(String lastMsgid) {
        this.lastMsgId = lastMsgid;
    }

    public void setMsgRead(String msgRead) {
        this.msgRead = msgRead;
    }

    public void setReceiverId(String receiverId) {
        this.receiverId = receiverId;
    }

    public void setReceiverImage(String receiverImage) {
        this.receiverImage = receiverImage;
    }

    public void setReceiverIp(String receiverIp) {
        this.receiverIp = receiverIp;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public void setRowId(String rowId) {
        this.rowId = rowId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public void setSenderImage(String senderImage) {
        this.senderImage = senderImage;
    }

    public void setSenderIp(String senderIp) {
        this.senderIp = senderIp;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public void setUnreadmsgcount(String unreadmsgcount) {
        this.unreadMsgCount = unreadmsgcount;
    }

    public void setUserStatus(String userStatus) {
        this.userStatus = userStatus;
    }

    /**
     * The fields sit below the methods. Their declaration order does not matter; the Parcel order
     * is set only by the constructor and writeToParcel.
     */
    @SerializedName("row_id")
    @Expose(serialize = true, deserialize = true)
    private String rowId;

    @SerializedName("sender_id")
    @Expose(serialize = true, deserialize = true)
    private String senderId;

    @SerializedName("sender_name")
    @Expose(serialize = true, deserialize = true)
    private String senderName;

    @SerializedName("sender_image")
    @Expose(serialize = true, deserialize = true)
    private String senderImage;

    @SerializedName("receiver_id")
    @Expose(serialize = true, deserialize = true)
    private String receiverId;

    @SerializedName("receiver_name")
    @Expose(serialize = true, deserialize = true)
    private String receiverName;

    @SerializedName("receiver_image")
    @Expose(serialize = true, deserialize = true)
    private String receiverImage;

    @SerializedName("user_status")
    @Expose(serialize = true, deserialize = true)
    private String userStatus;

    @SerializedName("block_by")
    @Expose(serialize = true, deserialize = true)
    private String blockBy;

    @SerializedName("last_msgid")
    @Expose(serialize = true, deserialize = true)
    private String lastMsgId;

    @SerializedName("last_msg")
    @Expose(serialize = true, deserialize = true)
    private String lastMsg;

    @SerializedName("msg_read")
    @Expose(serialize = true, deserialize = true)
    private String msgRead;

    @SerializedName("last_msgdate")
    @Expose(serialize = true, deserialize = true)
    private String lastMsgDate;

    @SerializedName("sender_ip")
    @Expose(serialize = true, deserialize = true)
    private String senderIp;

    /**
     * The receiver IP is read from the short key rcvr_ip.
     */
    @SerializedName("rcvr_ip")
    @Expose(serialize = true, deserialize = true)
    private String receiverIp;

    private String lastMsgRcvDate;

    @SerializedName("unread_msg")
    @Expose(serialize = true, deserialize = true)
    private String unreadMsgCount;

    /**
     * Empty constructor for Gson and callers, and every field starts null.
     */
    public  P2PConnUserList(){

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the same seventeen strings in the order the constructor reads them. flags goes unused
     * because nothing nested is a Parcelable.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(rowId);
        dest.writeString(senderId);
        dest.writeString(senderName);
        dest.writeString(senderImage);
        dest.writeString(receiverId);
        dest.writeString(receiverName);
        dest.writeString(receiverImage);
        dest.writeString(userStatus);
        dest.writeString(blockBy);
        dest.writeString(lastMsgId);
        dest.writeString(lastMsg);
        dest.writeString(msgRead);
        dest.writeString(lastMsgDate);
        dest.writeString(senderIp);
        dest.writeString(receiverIp);
        // lastMsgRcvDate is written second to last, between receiverIp and unreadMsgCount,
        // matching the read order.
        dest.writeString(lastMsgRcvDate);
        dest.writeString(unreadMsgCount);
    }
}
