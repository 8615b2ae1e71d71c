/*
 * Wraps a status flag and a list of P2PConnUserList rows from one JSON reply, and passes both
 * through a Parcel. The status byte uses the same 0/1/2 encoding as the other models here. The
 * list goes through typed-list calls that use P2PConnUserList.CREATOR for each element.
 */
package com.zalvevo.e_startup.data.model.p2p;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class P2PConnectedUserModel implements Parcelable {

    @SerializedName("status")
    @Expose(serialize = true, deserialize = true)
    private Boolean status;

    @SerializedName("user_list")
    @Expose(serialize = true, deserialize = true)
    private List<P2PConnUserList> userList = null;

    protected P2PConnectedUserModel(Parcel in) {
        byte tmpStatus = in.readByte();
        status = tmpStatus == 0 ? null : tmpStatus == 1;
        // createTypedArrayList returns null when writeTypedList was given null, so a null list
        // round-trips as null.
        userList = in.createTypedArrayList(P2PConnUserList.CREATOR);
    }

    public static final Creator<P2PConnectedUserModel> CREATOR = new Creator<P2PConnectedUserModel>() {
        @Override
        public P2PConnectedUserModel createFromParcel(Parcel in) {
            return new P2PConnectedUserModel(in);
        }

        @Override
        public P2PConnectedUserModel[] newArray(int size) {
            return new P2PConnectedUserModel[size];
        }
    };

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public List<P2PConnUserList> getUserList() {
        return userList;
    }

    /**
     * The setter name uses a lowercase l in Userlist, unlike the getter.
     */
    public void setUserlist(List<P2PConnUserList> userList) {
        this.userList = userList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (status == null ? 0 : status ? 1 : 2));
        // Writes the element count and then each row through that row's own writeToParcel.
        dest.writeTypedList(userList);
    }
}
