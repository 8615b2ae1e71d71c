/*
 * Holds one user's profile: contact data, company, business and industry type, state and city,
 * website and description. It also holds a connect status, block info, sender and receiver values
 * and a verified value. Gson fills the twenty-one string fields from JSON keys, and
 * P2PUserDetailsModel nests it as its details field. Parcelling writes and reads all twenty-one
 * strings in one fixed order, so any added field must go into both writeToParcel and the Parcel
 * constructor at the same position.
 */
package com.zalvevo.e_startup.data.model.p2p;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class P2PUserDetails implements Parcelable{

    /**
     * Every field is a String, ids included. Gson also accepts JSON numbers into these fields and
     * keeps their text form.
     */
    @SerializedName("user_id")
    @Expose(serialize = true,deserialize = true)
    private String userId;

    @SerializedName("name")
    @Expose(serialize = true,deserialize = true)
    private String name;

    @SerializedName("email")
    @Expose(serialize = true,deserialize = true)
    private String email;

    @SerializedName("mobile")
    @Expose(serialize = true,deserialize = true)
    private String mobile;

    @SerializedName("picture")
    @Expose(serialize = true,deserialize = true)
    private String picture;

    /**
     * Company is a single name, while business type comes as a name plus a separate id key.
     */
    @SerializedName("company_name")
    @Expose(serialize = true,deserialize = true)
    private String companyName;

    @SerializedName("business_type")
    @Expose(serialize = true,deserialize = true)
    private String businessType;

    @SerializedName("business_type_id")
    @Expose(serialize = true,deserialize = true)
    private String businessTypeId;

    /**
     * Industry uses industry_type_id for its id but industry_name for its label, so the two keys
     * do not share one prefix.
     */
    @SerializedName("industry_type_id")
    @Expose(serialize = true,deserialize = true)
    private String industryTypeId;

    @SerializedName("industry_name")
    @Expose(serialize = true,deserialize = true)
    private String industryName;

    /**
     * Location is kept as id and name pairs for state and city.
     */
    @SerializedName("state_id")
    @Expose(serialize = true,deserialize = true)
    private String stateId;

    @SerializedName("state_name")
    @Expose(serialize = true,deserialize = true)
    private String stateName;

    @SerializedName("city_id")
    @Expose(serialize = true,deserialize = true)
    private String cityId;

    @SerializedName("city_name")
    @Expose(serialize = true,deserialize = true)
    private String cityName;

    @SerializedName("website_url")
    @Expose(serialize = true,deserialize = true)
    private String websiteUrl;

    @SerializedName("business_description")
    @Expose(serialize = true,deserialize = true)
    private String businessDescription;

    /**
     * connect_status, block_by, sender, receiver and verified are plain strings, and nothing here
     * checks or limits their values.
     */
    @SerializedName("connect_status")
    @Expose(serialize = true,deserialize = true)
    private String connectStatus;

    @SerializedName("block_by")
    @Expose(serialize = true,deserialize = true)
    private String blockBy;

    @SerializedName("sender")
    @Expose(serialize = true,deserialize = true)
    private String sender;

    @SerializedName("receiver")
    @Expose(serialize = true,deserialize = true)
    private String receiver;

    @SerializedName("verified")
    @Expose(serialize = true,deserialize = true)
    private String verified;

    /**
     * Empty constructor for Gson and for callers that build a profile by hand, and every field
     * starts null.
     */
    public P2PUserDetails(){

    }

    /**
     * Reads the twenty-one strings in the same order writeToParcel writes them, from userId
     * through verified. Any mismatch shifts later values into the wrong fields without raising an
     * error.
     */
    protected P2PUserDetails(Parcel in) {
        userId = in.readString();
        name = in.readString();
        email = in.readString();
        mobile = in.readString();
        picture = in.readString();
        companyName = in.readString();
        businessType = in.readString();
        businessTypeId = in.readString();
        industryTypeId = in.readString();
        industryName = in.readString();
        stateId = in.readString();
        stateName = in.readString();
        cityId = in.readString();
        cityName = in.readString();
        websiteUrl = in.readString();
        businessDescription = in.readString();
        connectStatus = in.readString();
        blockBy = in.readString();
        sender = in.readString();
        receiver = in.readString();
        verified = in.readString();
    }

    /**
     * P2PUserDetailsModel reads this object with readParcelable, which looks up this CREATOR by
     * reflection on the class. It must therefore stay public, static, final and named CREATOR.
     */
    public static final Creator<P2PUserDetails> CREATOR = new Creator<P2PUserDetails>() {
        @Override
        public P2PUserDetails createFromParcel(Parcel in) {
            return new P2PUserDetails(in);
        }

        @Override
        public P2PUserDetails[] newArray(int size) {
            return new P2PUserDetails[size];
        }
    };

    /**
     * The getters and setters below are plain field access listed alphabetically, separate from
     * the Parcel order. None of them checks or changes its value.
     */
    public String getBlockBy() {
        return blockBy;
    }

    public String getBusinessDescription() {
        return businessDescription;
    }

    public String getBusinessType() {
        return businessType;
    }

    public String getBusinessTypeId() {
        return businessTypeId;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getConnectStatus() {
        return connectStatus;
    }

    public String getEmail() {
        return email;
    }

    public String getIndustryName() {
        return industryName;
    }

    public String getIndustryTypeId() {
        return industryTypeId;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getPicture() {
        return picture;
    }

    public String getReceiver() {
        return receiver;
    }

    public String getSender() {
        return sender;
    }

    public String getStateId() {
        return stateId;
    }

    public String getStateName() {
        return stateName;
    }

    public String getUserId() {
        return userId;
    }

    public String getVerified() {
        return verified;
    }

    public String getWebsiteUrl() {
        return websiteUrl;
    }

    /**
     * Setters accept null, and a null is kept through parcelling because writeString and
     * readString carry null.
     */
    public void setBlockBy(String blockBy) {
        this.blockBy = blockBy;
    }

    public void setBusinessDescription(String businessDescription) {
        this.businessDescription = businessDescription;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public void setBusinessTypeId(String businessTypeId) {
        this.businessTypeId = businessTypeId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setConnectStatus(String connectStatus) {
        this.connectStatus = connectStatus;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setIndustryName(String industryName) {
        this.industryName = industryName;
    }

    public void setIndustryTypeId(String industryTypeId) {
        this.industryTypeId = industryTypeId;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public void setStateId(String stateId) {
        this.stateId = stateId;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVerified(String verified) {
        this.verified = verified;
    }

    public void setWebsiteUrl(String websiteUrl) {
        this.websiteUrl = websiteUrl;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags goes unused because every field is a plain string.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(name);
        dest.writeString(email);
        dest.writeString(mobile);
        dest.writeString(picture);
        dest.writeString(companyName);
        dest.writeString(businessType);
        dest.writeString(businessTypeId);
        dest.writeString(industryTypeId);
        dest.writeString(industryName);
        dest.writeString(stateId);
        dest.writeString(stateName);
        dest.writeString(cityId);
        dest.writeString(cityName);
        dest.writeString(websiteUrl);
        dest.writeString(businessDescription);
        dest.writeString(connectStatus);
        dest.writeString(blockBy);
        dest.writeString(sender);
        dest.writeString(receiver);
        // verified is the last value written, and the constructor also reads it last.
        dest.writeString(verified);
    }
}
