/*
 * Holds a reply made of a success flag, a message and a numeric chat_details value. Gson fills it
 * from JSON, and it moves between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor must handle the same fields in the same order, because a Parcel carries no field
 * names.
 */
package com.zalvevo.e_startup.data.model.p2p;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class P2PChatPostResponse implements Parcelable{
    @SerializedName("status")
    @Expose(serialize = true,deserialize = true)
    private Boolean status;

    @SerializedName("message")
    @Expose(serialize = true,deserialize = true)
    private String message;

    @SerializedName("chat_details")
    @Expose(serialize = true,deserialize = true)
    private Long chatDetails;

    /**
     * Gson and callers use this empty constructor, and every field starts null.
     */
    public P2PChatPostResponse(){

    }

    protected P2PChatPostResponse(Parcel in) {
        byte tmpStatus = in.readByte();
        // Decodes the three-state byte written by writeToParcel: 0 gives null, 1 gives true, and 2
        // gives false because 2 == 1 is false.
        status = tmpStatus == 0 ? null : tmpStatus == 1;
        message = in.readString();
        // A leading presence byte tells null apart from a real Long, since readLong alone cannot
        // carry null.
        if (in.readByte() == 0) {
            chatDetails = null;
        } else {
            chatDetails = in.readLong();
        }
    }

    public static final Creator<P2PChatPostResponse> CREATOR = new Creator<P2PChatPostResponse>() {
        @Override
        public P2PChatPostResponse createFromParcel(Parcel in) {
            return new P2PChatPostResponse(in);
        }

        @Override
        public P2PChatPostResponse[] newArray(int size) {
            return new P2PChatPostResponse[size];
        }
    };

    public Long getChatDetails() {
        return chatDetails;
    }

    public String getMessage() {
        return message;
    }

    public Boolean getStatus() {
        return status;
    }

    public void setChatDetails(Long chatDetails) {
        this.chatDetails = chatDetails;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes false as 2, not 0, so that 0 stays free to mean null. For example, status=false
        // writes 2 and reads back as false.
        dest.writeByte((byte) (status == null ? 0 : status ? 1 : 2));
        dest.writeString(message);
        // A null chatDetails writes only the 0 marker and no long, so the reader must check that
        // byte before it reads a long.
        if (chatDetails == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(chatDetails);
        }
    }
}
