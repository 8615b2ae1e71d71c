/*
 * Wraps a chat response: a status flag and the list of P2PChatItem messages read from
 * "chat_details". Parceling writes the status as a byte and then the typed list, and the
 * constructor reads them back in that order.
 */
package com.zalvevo.e_startup.data.model.p2p;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class P2PChatModel implements Parcelable {

    @SerializedName("chat_details")
    @Expose
    private List<P2PChatItem> chatDetails = null;
    @SerializedName("status")
    @Expose
    private Boolean status;

    public final static Parcelable.Creator<P2PChatModel> CREATOR = new Creator<P2PChatModel>() {


        @SuppressWarnings({
                "unchecked"
        })
        public P2PChatModel createFromParcel(Parcel in) {
            return new P2PChatModel(in);
        }

        public P2PChatModel[] newArray(int size) {
            return (new P2PChatModel[size]);
        }

    };

    protected P2PChatModel(Parcel in) {
        // A status byte of 0 means the flag was null, 1 means true and any other value false. For
        // example, a stored false arrives as 2 and decodes to false.
        byte tmpStatus = in.readByte();
        this.status = ((tmpStatus == 0) ? null : (tmpStatus == 1));
        // A list written as null comes back null, and an empty list comes back as an empty
        // ArrayList.
        this.chatDetails = in.createTypedArrayList(P2PChatItem.CREATOR);
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(((byte) ((status == null) ? 0 : ((status) ? 1 : 2))));
        dest.writeTypedList(chatDetails);
    }

    public int describeContents() {
        return 0;
    }

    public List<P2PChatItem> getChatDetails() {
        return chatDetails;
    }

    public Boolean getStatus() {
        return status;
    }

    public void setChatDetails(List<P2PChatItem> chatDetails) {
        this.chatDetails = chatDetails;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

}
