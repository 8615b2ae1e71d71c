/*
 * Gson fills the status flag and the package list from "status" and "detais". Each PackageDetail
 * in the list can then be handed to another screen as a Parcelable.
 */
package com.zalvevo.e_startup.data.model.packages;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the package list call for a category.
 */
public class PackageDataModel {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("detais")
    @Expose
    private List<PackageDetail> details;

    public Boolean getStatus() {
        return status;
    }

    public List<PackageDetail> getDetais() {
        return details;
    }
}
