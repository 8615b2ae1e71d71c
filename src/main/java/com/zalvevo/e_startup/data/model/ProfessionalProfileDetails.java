/*
 * Gson fills every field from one entry of the consultant list. Only getters exist, so an instance
 * is read-only after parsing. All values are text, consult_id and mobile included. The profile
 * list adapter passes image straight to Glide.
 */
package com.zalvevo.e_startup.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A consultant's profile. skills is one comma-separated text.
 */
public class ProfessionalProfileDetails {

    @SerializedName("consult_id")
    @Expose
    private String consultId;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("qualification")
    @Expose
    private String qualification;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("bio")
    @Expose
    private String bio;
    /**
     * Splitting on commas gives the single skills, so "Tax,Audit" holds two.
     */
    @SerializedName("skills")
    @Expose
    private String skills;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("mobile")
    @Expose
    private String mobile;

    public String getConsultId() {
        return consultId;
    }

    public String getName() {
        return name;
    }

    public String getQualification() {
        return qualification;
    }

    public String getImage() {
        return image;
    }

    public String getBio() {
        return bio;
    }

    public String getSkills() {
        return skills;
    }

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }
}
