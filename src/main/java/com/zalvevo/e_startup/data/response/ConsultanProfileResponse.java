/*
 * Gson binds the status flag and one ProfessionalProfileDetails object. The key here is "details",
 * not the "detais" key most of the other replies use, so the two must not be swapped.
 */
package com.zalvevo.e_startup.data.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zalvevo.e_startup.data.model.ProfessionalProfileDetails;

/**
 * Reply of the consultant-details call.
 */
public class ConsultanProfileResponse {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("details")
    @Expose
    private ProfessionalProfileDetails details;

    public Boolean getStatus() {
        return status;
    }

    public ProfessionalProfileDetails getDetails() {
        return details;
    }
}
