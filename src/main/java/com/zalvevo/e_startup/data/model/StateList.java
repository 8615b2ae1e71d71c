/*
 * Gson maps "status" and the list under "detais" into StateListDetails items. Either stays null
 * when its key is absent, so callers check both.
 */
package com.zalvevo.e_startup.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the state list call.
 */
public class StateList {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("detais")
    @Expose
    private List<StateListDetails> details;

    public Boolean getStatus() {
        return status;
    }

    public List<StateListDetails> getDetais() {
        return details;
    }
}
