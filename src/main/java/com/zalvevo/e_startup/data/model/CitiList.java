/*
 * Gson maps "status" and the list under "detais" into CitiListDetails items. Either stays null
 * when its key is absent, so callers check both before use.
 */
package com.zalvevo.e_startup.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the city list call for one state.
 */
public class CitiList {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("detais")
    @Expose
    private List<CitiListDetails> details;

    public Boolean getStatus() {
        return status;
    }

    public List<CitiListDetails> getDetais() {
        return details;
    }
}
