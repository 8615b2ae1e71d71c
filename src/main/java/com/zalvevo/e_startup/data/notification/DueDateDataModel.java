/*
 * Gson fills the status flag and a list of DueDateData entries from "status" and "detais". The
 * list is null when the key is missing.
 */
package com.zalvevo.e_startup.data.notification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the due-date call.
 */
public class DueDateDataModel {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("detais")
    @Expose
    private List<DueDateData> details;

    public Boolean getStatus() {
        return status;
    }

    public List<DueDateData> getDetais() {
        return details;
    }
}
