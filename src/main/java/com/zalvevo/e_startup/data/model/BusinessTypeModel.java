/*
 * Gson maps "status" and the list under the key "detais" into BusinessDetail items. Either stays
 * null when its key is absent, so callers check both.
 */
package com.zalvevo.e_startup.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the business-type list call.
 */
public class BusinessTypeModel {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("detais")
    @Expose
    private List<BusinessDetail> details;

    public Boolean getStatus() {
        return status;
    }

    public List<BusinessDetail> getDetais() {
        return details;
    }
}
