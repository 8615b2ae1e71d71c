/*
 * Describes one user in a user listing: uid, first and last name, user image, state, city,
 * business and industry values, company name, business description, device number, and connection,
 * block and verification values. All of them are strings taken straight from JSON. Instances are
 * parsed by Gson inside P2PAllUsersModel and passed between components as a Parcelable. The Parcel
 * constructor and writeToParcel process the sixteen fields in one shared order. Because every
 * field is a string, a mismatch does not fail but quietly moves values into other fields.
 */
package com.zalvevo.e_startup.data.model.p2p;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class P2PAllUsersList implements Parcelable {

    @SerializedName("uid")
    @Expose
    private String uid;
    /**
     * firstName and lastName are stored separately, and nothing here joins them into one display
     * name.
     */
    @SerializedName("first_name")
    @Expose
    private String firstName;
    @SerializedName("last_name")
    @Expose
    private String lastName;
    @SerializedName("user_image")
    @Expose
    private String userImage;
    /**
     * stateid, cityid, businessid and industryid are kept as strings. Only business and industry
     * have a matching name field here, while state and city carry just their ids.
     */
    @SerializedName("stateid")
    @Expose
    private String stateid;
    @SerializedName("cityid")
    @Expose
    private String cityid;
    @SerializedName("businessid")
    @Expose
    private String businessid;
    @SerializedName("businessname")
    @Expose
    private String businessname;
    @SerializedName("industryid")
    @Expose
    private String industryid;
    @SerializedName("industryname")
    @Expose
    private String industryname;
    @SerializedName("companyname")
    @Expose
    private String companyname;
    @SerializedName("business_desc")
    @Expose
    private String businessDesc;
    @SerializedName("device_number")
    @Expose
    private String deviceNumber;
    /**
     * connectStatus and blockBy stay as the raw strings parsed from JSON; nothing in this class
     * checks or converts their values.
     */
    @SerializedName("connect_status")
    @Expose
    private String connectStatus;
    @SerializedName("block_by")
    @Expose
    private String blockBy;
    /**
     * The JSON key "verified" lands in the field verifiedStatus. Gson takes the key from this
     * annotation, so renaming the field does not change parsing, but changing the annotation
     * string does.
     */
    @SerializedName("verified")
    @Expose
    private String verifiedStatus;

    /**
     * P2PAllUsersModel passes this CREATOR to createTypedArrayList to rebuild each list entry.
     */
    public final static Parcelable.Creator<P2PAllUsersList> CREATOR = new Creator<P2PAllUsersList>() {


        @SuppressWarnings({
                "unchecked"
        })
        public P2PAllUsersList createFromParcel(Parcel in) {
            return new P2PAllUsersList(in);
        }

        public P2PAllUsersList[] newArray(int size) {
            return (new P2PAllUsersList[size]);
        }

    };

    /**
     * Reads sixteen strings in order from uid to verifiedStatus, matching writeToParcel one for
     * one.
     */
    protected P2PAllUsersList(Parcel in) {
        this.uid = in.readString();
        this.firstName = in.readString();
        this.lastName = in.readString();
        this.userImage = in.readString();
        this.stateid = in.readString();
        this.cityid = in.readString();
        this.businessid = in.readString();
        this.businessname = in.readString();
        this.industryid = in.readString();
        this.industryname = in.readString();
        this.companyname = in.readString();
        this.businessDesc = in.readString();
        this.deviceNumber = in.readString();
        this.connectStatus = in.readString();
        this.blockBy = in.readString();
        this.verifiedStatus = in.readString();
    }

    /**
     * Leaves all fields null until they are filled through the setters.
     */
    public P2PAllUsersList() {
    }

    /**
     * Writes in the same sixteen-step order the constructor reads. A new field must take the same
     * position in both methods, or every later field shifts.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(userImage);
        dest.writeString(stateid);
        dest.writeString(cityid);
        dest.writeString(businessid);
        dest.writeString(businessname);
        dest.writeString(industryid);
        dest.writeString(industryname);
        dest.writeString(companyname);
        dest.writeString(businessDesc);
        dest.writeString(deviceNumber);
        dest.writeString(connectStatus);
        dest.writeString(blockBy);
        dest.writeString(verifiedStatus);
    }

    public int describeContents() {
        return 0;
    }

    public String getBlockBy() {
        return blockBy;
    }

    public String getBusinessDesc() {
        return businessDesc;
    }

    public String getBusinessid() {
        return businessid;
    }

    public String getBusinessname() {
        return businessname;
    }

    public String getCityid() {
        return cityid;
    }

    public String getCompanyname() {
        return companyname;
    }

    public String getConnectStatus() {
        return connectStatus;
    }

    public String getDeviceNumber() {
        return deviceNumber;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getIndustryid() {
        return industryid;
    }

    public String getIndustryname() {
        return industryname;
    }

    public String getLastName() {
        return lastName;
    }

    public String getStateid() {
        return stateid;
    }

    public String getUid() {
        return uid;
    }

    public String getUserImage() {
        return userImage;
    }

    public String getVerifiedStatus() {
        return verifiedStatus;
    }

    public void setBlockBy(String blockBy) {
        this.blockBy = blockBy;
    }

    public void setBusinessDesc(String businessDesc) {
        this.businessDesc = businessDesc;
    }

    public void setBusinessid(String businessid) {
        this.businessid = businessid;
    }

    public void setBusinessname(String businessname) {
        this.businessname = businessname;
    }

    public void setCityid(String cityid) {
        this.cityid = cityid;
    }

    public void setCompanyname(String companyname) {
        this.companyname = companyname;
    }

    public void setConnectStatus(String connectStatus) {
        this.connectStatus = connectStatus;
    }

    public void setDeviceNumber(String deviceNumber) {
        this.deviceNumber = deviceNumber;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setIndustryid(String industryid) {
        this.industryid = industryid;
    }

    public void setIndustryname(String industryname) {
        this.industryname = industryname;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setStateid(String stateid) {
        this.stateid = stateid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    public void setVerifiedStatus(String verifiedStatus) {
        this.verifiedStatus = verifiedStatus;
    }

}
