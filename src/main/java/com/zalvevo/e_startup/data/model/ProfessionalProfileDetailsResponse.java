/*
 * Unlike the state, city and type list replies, which use "detais", this list sits under
 * "details". Gson maps each entry to ProfessionalProfileDetails, and both fields stay null when
 * their keys are absent.
 */
package com.zalvevo.e_startup.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the consultant list call for a service.
 */
public class ProfessionalProfileDetailsResponse {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("details")
    @Expose
    private List<ProfessionalProfileDetails> details;

    public Boolean getStatus() {
        return status;
    }

    public List<ProfessionalProfileDetails> getDetails() {
        return details;
    }
}
