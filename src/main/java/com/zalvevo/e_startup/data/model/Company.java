package com.zalvevo.e_startup.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A verified (featured) company as listed by the verified-users call.
 */
public class Company {

    /**
     * Kept as a String: it is handed on as the "uid" extra of the member profile.
     */
    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("picture")
    @Expose
    private String picture;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("website_url")
    @Expose
    private String websiteUrl;
    @SerializedName("business_description")
    @Expose
    private String businessDescription;
    @SerializedName("city_name")
    @Expose
    private String cityName;
    @SerializedName("state_name")
    @Expose
    private String stateName;

    public String getUserId() {
        return userId;
    }

    public String getPicture() {
        return picture;
    }

    public String getName() {
        return name;
    }

    public String getWebsiteUrl() {
        return websiteUrl;
    }

    public String getBusinessDescription() {
        return businessDescription;
    }

    public String getCityName() {
        return cityName;
    }

    public String getStateName() {
        return stateName;
    }
}
