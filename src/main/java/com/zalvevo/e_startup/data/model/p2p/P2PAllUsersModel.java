/*
 * Wraps the user-listing response: a status flag, the list of P2PAllUsersList entries under the
 * "detais" key, and a total count. The Parcel layout is a status byte, then the typed list, then
 * the total string, and the constructor reads the same three values in the same order.
 */
package com.zalvevo.e_startup.data.model.p2p;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class P2PAllUsersModel implements Parcelable {

    /**
     * The total arrives as a string under "total_user" and is written to the Parcel as a string,
     * so it survives a round trip.
     */
    @SerializedName("total_user")
    @Expose
    private String totalSize;
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("detais")
    @Expose
    private List<P2PAllUsersList> details;

    public final static Parcelable.Creator<P2PAllUsersModel> CREATOR = new Creator<P2PAllUsersModel>() {


        @SuppressWarnings({
                "unchecked"
        })
        public P2PAllUsersModel createFromParcel(Parcel in) {
            return new P2PAllUsersModel(in);
        }

        public P2PAllUsersModel[] newArray(int size) {
            return (new P2PAllUsersModel[size]);
        }

    };

    protected P2PAllUsersModel(Parcel in) {
        // Decodes the byte written by writeToParcel: 0 becomes null, 1 becomes true and any other
        // value false. A null status therefore survives a round trip instead of turning into
        // false.
        byte tmpStatus = in.readByte();
        this.status = ((tmpStatus == 0) ? null : (tmpStatus == 1));
        // Each user is rebuilt through P2PAllUsersList.CREATOR; a list written as null comes back
        // null.
        this.details = in.createTypedArrayList(P2PAllUsersList.CREATOR);
        this.totalSize = in.readString();
    }

    public void writeToParcel(Parcel dest, int flags) {
        // Example: a response without a status key leaves status null and writes 0, true writes 1
        // and false writes 2.
        dest.writeByte(((byte) ((status == null) ? 0 : ((status) ? 1 : 2))));
        dest.writeTypedList(details);
        dest.writeString(totalSize);
    }

    public int describeContents() {
        return 0;
    }

    public List<P2PAllUsersList> getDetais() {
        return details;
    }

    public Boolean getStatus() {
        return status;
    }

    public String getTotalSize() {
        return totalSize;
    }

    public void setDetais(List<P2PAllUsersList> details) {
        this.details = details;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public void setTotalSize(String totalSize) {
        this.totalSize = totalSize;
    }
}
