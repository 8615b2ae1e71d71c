/*
 * Holds the address and registration fields that Gson reads from the data object of
 * GSTJsonResponse. Every value is plain text, dateOfRegistration included, and none is parsed
 * here. There are only getters, so the values come from Gson alone and any key the reply lacks
 * stays null. The SerializedName values have to match the lookup's keys letter for letter,
 * including natureofBusinessActivity with its lower-case o.
 */
package com.zalvevo.e_startup.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Registration details that the outside GSTIN lookup returns (camelCase keys, as that service sends them).
 */
public class GSTResponseData {

    @SerializedName("buildingName")
    @Expose
    private String buildingName;
    @SerializedName("street")
    @Expose
    private String street;
    @SerializedName("location")
    @Expose
    private String location;
    @SerializedName("stateName")
    @Expose
    private String stateName;
    @SerializedName("tradeName")
    @Expose
    private String tradeName;
    @SerializedName("constitutionOfBusiness")
    @Expose
    private String constitutionOfBusiness;
    @SerializedName("natureofBusinessActivity")
    @Expose
    private String natureofBusinessActivity;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("dateOfRegistration")
    @Expose
    private String dateOfRegistration;

    public String getBuildingName() {
        return buildingName;
    }

    public String getStreet() {
        return street;
    }

    public String getLocation() {
        return location;
    }

    public String getStateName() {
        return stateName;
    }

    public String getTradeName() {
        return tradeName;
    }

    public String getConstitutionOfBusiness() {
        return constitutionOfBusiness;
    }

    public String getNatureofBusinessActivity() {
        return natureofBusinessActivity;
    }

    public String getCity() {
        return city;
    }

    public String getDateOfRegistration() {
        return dateOfRegistration;
    }
}
