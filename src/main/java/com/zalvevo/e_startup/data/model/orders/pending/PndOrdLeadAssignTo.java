/*
 * Holds the name, email and mobile of the person a pending order's lead is assigned to, parsed
 * from JSON and nested inside PndOrdDetails under lead-assign-to. The three strings go to and from
 * a Parcel in the order name, email, mobile. The constructor and writeToParcel must keep that
 * order, or values land in the wrong fields without any error.
 */
package com.zalvevo.e_startup.data.model.orders.pending;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PndOrdLeadAssignTo implements Parcelable {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("mobile")
    @Expose
    private String mobile;

    public final static Parcelable.Creator<PndOrdLeadAssignTo> CREATOR = new Creator<PndOrdLeadAssignTo>() {


        @SuppressWarnings({
                "unchecked"
        })
        public PndOrdLeadAssignTo createFromParcel(Parcel in) {
            return new PndOrdLeadAssignTo(in);
        }

        public PndOrdLeadAssignTo[] newArray(int size) {
            return (new PndOrdLeadAssignTo[size]);
        }

    };

    /**
     * The only declared constructor, reached through CREATOR; a null string written by writeString
     * is read back as null.
     */
    protected PndOrdLeadAssignTo(Parcel in) {
        this.name = in.readString();
        this.email = in.readString();
        this.mobile = in.readString();
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(email);
        dest.writeString(mobile);
    }

    public int describeContents() {
        return 0;
    }

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

}
