/*
 * Wraps a status flag and one nested user profile, taken from the JSON key detais, and passes both
 * through a Parcel. Status uses the 0/1/2 byte, and the profile goes in as a nested Parcelable.
 */
package com.zalvevo.e_startup.data.model.p2p;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class P2PUserDetailsModel implements Parcelable {
    @SerializedName("status")
    @Expose(serialize = true,deserialize = true)
    private Boolean status;

    /**
     * The JSON key is spelled detais, and the getter and setter keep that spelling. Changing the
     * key string would stop Gson from filling this field.
     */
    @SerializedName("detais")
    @Expose(serialize = true,deserialize = true)
    private P2PUserDetails details;

    protected P2PUserDetailsModel(Parcel in) {
        byte tmpStatus = in.readByte();
        status = tmpStatus == 0 ? null : tmpStatus == 1;
        // readParcelable needs a class loader to find P2PUserDetails.CREATOR. A null profile
        // written by writeParcelable comes back as null.
        details = in.readParcelable(P2PUserDetails.class.getClassLoader());
    }

    public static final Creator<P2PUserDetailsModel> CREATOR = new Creator<P2PUserDetailsModel>() {
        @Override
        public P2PUserDetailsModel createFromParcel(Parcel in) {
            return new P2PUserDetailsModel(in);
        }

        @Override
        public P2PUserDetailsModel[] newArray(int size) {
            return new P2PUserDetailsModel[size];
        }
    };

    /**
     * Returns the nested profile, which is null when the reply had no detais key.
     */
    public P2PUserDetails getDetais() {
        return details;
    }

    public Boolean getStatus() {
        return status;
    }

    public void setDetais(P2PUserDetails details) {
        this.details = details;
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
        dest.writeByte((byte) (status == null ? 0 : status ? 1 : 2));
        // writeParcelable records the profile's class name before its own fields and passes flags
        // on to it.
        dest.writeParcelable(details, flags);
    }
}
