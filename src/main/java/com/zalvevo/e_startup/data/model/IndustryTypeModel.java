/*
 * Gson maps "status" and the list under "detais" into IndustryDetails items. Either stays null
 * when its key is absent, so callers check both.
 */
package com.zalvevo.e_startup.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the industry-type list call.
 */
public class IndustryTypeModel {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("detais")
    @Expose
    private List<IndustryDetails> details;

    public Boolean getStatus() {
        return status;
    }

    public List<IndustryDetails> getDetais() {
        return details;
    }
}
