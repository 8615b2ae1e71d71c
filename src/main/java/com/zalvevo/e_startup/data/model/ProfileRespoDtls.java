/*
 * Gson fills it from the detais object of the sign-up, sign-in, profile and update replies, and
 * code that edits the profile uses the setters. Each state, city, business and industry value is
 * kept as an id and name pair, so changing one without the other leaves them out of step.
 * dateOfIncorporation is the only field without a setter, so it changes only through Gson.
 */
package com.zalvevo.e_startup.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The signed-in user's profile, as the server sends it and as PrefrenceManager stores it.
 * All ids are kept as text.
 */
public class ProfileRespoDtls {

    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName("picture")
    @Expose
    private String picture;
    /**
     * State id and name form a pair, so a new state needs both setters to keep the stored id and
     * the shown name in agreement.
     */
    @SerializedName("state_id")
    @Expose
    private String stateId;
    @SerializedName("state_name")
    @Expose
    private String stateName;
    /**
     * The city list is fetched for one state, so a city id only makes sense together with the
     * stored state id.
     */
    @SerializedName("city_id")
    @Expose
    private String cityId;
    @SerializedName("city_name")
    @Expose
    private String cityName;
    @SerializedName("company_name")
    @Expose
    private String companyName;
    /**
     * Business type name and id match BusinessDetail's name and id. That id is an Integer there
     * and text here, so id 5 is stored as "5".
     */
    @SerializedName("business_type")
    @Expose
    private String businessType;
    @SerializedName("business_type_id")
    @Expose
    private String businessTypeId;
    /**
     * Industry name and id match IndustryDetails' name and id, with the Integer id kept as text,
     * for example 12 as "12".
     */
    @SerializedName("industry_name")
    @Expose
    private String industryName;
    @SerializedName("industry_type_id")
    @Expose
    private String industryTypeId;
    @SerializedName("business_description")
    @Expose
    private String businessDescription;
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("website_url")
    @Expose
    private String websiteUrl;
    /**
     * The JSON key is lower-case gstin, while the accessors are getGSTIN and setGSTIN. Gson goes
     * by the annotation, not by method names.
     */
    @SerializedName("gstin")
    @Expose
    private String gstin;
    /**
     * "1" when the profile is verified.
     */
    @SerializedName("verified")
    @Expose
    private String verified;
    /**
     * Text as sent. Without a setter, a value set locally cannot replace it before the profile is
     * stored.
     */
    @SerializedName("date_of_incorporation")
    @Expose
    private String dateOfIncorporation;

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPicture() {
        return picture;
    }

    public String getStateId() {
        return stateId;
    }

    public String getStateName() {
        return stateName;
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

    public String getBusinessType() {
        return businessType;
    }

    public String getBusinessTypeId() {
        return businessTypeId;
    }

    public String getIndustryName() {
        return industryName;
    }

    public String getIndustryTypeId() {
        return industryTypeId;
    }

    public String getBusinessDescription() {
        return businessDescription;
    }

    public String getAddress() {
        return address;
    }

    public String getWebsiteUrl() {
        return websiteUrl;
    }

    public String getGSTIN() {
        return gstin;
    }

    /**
     * Compare as text, as in "1".equals(getVerified()). That is false for null, whereas parsing a
     * null value would throw.
     */
    public String getVerified() {
        return verified;
    }

    public String getDate_of_incorporation() {
        return dateOfIncorporation;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setStateId(String stateId) {
        this.stateId = stateId;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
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

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public void setBusinessTypeId(String businessTypeId) {
        this.businessTypeId = businessTypeId;
    }

    public void setIndustryName(String industryName) {
        this.industryName = industryName;
    }

    public void setIndustryTypeId(String industryTypeId) {
        this.industryTypeId = industryTypeId;
    }

    public void setBusinessDescription(String businessDescription) {
        this.businessDescription = businessDescription;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setWebsiteUrl(String websiteUrl) {
        this.websiteUrl = websiteUrl;
    }

    public void setGSTIN(String gstin) {
        this.gstin = gstin;
    }

    public void setVerified(String verified) {
        this.verified = verified;
    }
}
