/*
 * Carries a count reply with a success flag and a message, read from JSON by Gson and moved
 * between Android components as a Parcelable. It uses the same byte scheme as the chat post reply:
 * a three-state byte for status, then a presence byte ahead of the optional long count.
 */
package com.zalvevo.e_startup.data.model.p2p;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class P2PChatRequestCount implements Parcelable {
    @SerializedName("status")
    @Expose(serialize = true,deserialize = true)
    private Boolean status;

    @SerializedName("message")
    @Expose(serialize = true,deserialize = true)
    private String message;

    @SerializedName("count")
    @Expose(serialize = true,deserialize = true)
    private Long count;

    /**
     * This is the only constructor, and it reads from a Parcel. Its read order (status, message,
     * presence byte, count) must mirror writeToParcel exactly. Gson can still create instances
     * through its own allocation.
     */
    protected P2PChatRequestCount(Parcel in) {
        byte tmpStatus = in.readByte();
        // 0 means null, 1 means true and 2 means false.
        status = tmpStatus == 0 ? null : tmpStatus == 1;
        message = in.readString();
        // A presence byte of 0 leaves count null, and 1 means a long follows.
        if (in.readByte() == 0) {
            count = null;
        } else {
            count = in.readLong();
        }
    }

    /**
     * Android rebuilds instances and arrays through this field, so it must stay public, static,
     * final and named CREATOR.
     */
    public static final Creator<P2PChatRequestCount> CREATOR = new Creator<P2PChatRequestCount>() {
        @Override
        public P2PChatRequestCount createFromParcel(Parcel in) {
            return new P2PChatRequestCount(in);
        }

        @Override
        public P2PChatRequestCount[] newArray(int size) {
            return new P2PChatRequestCount[size];
        }
    };

    public Long getCount() {
        return count;
    }

    public String getMessage() {
        return message;
    }

    public Boolean getStatus() {
        return status;
    }

    public void setCount(Long count) {
        this.count = count;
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
        // Same 0/1/2 status encoding the constructor decodes.
        dest.writeByte((byte) (status == null ? 0 : status ? 1 : 2));
        dest.writeString(message);
        // A null count writes just the 0 marker, so no long is read back for it.
        if (count == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(count);
        }
    }
}
