/*
 * Gson fills the status flag and a single Detais object from the keys "status" and "detais".
 * Either stays null when its key is absent.
 */
package com.zalvevo.e_startup.data.model.docfolders.ord_folder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the user folder call.
 */
public class UserDocumentRespoModel {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("detais")
    @Expose
    private Detais details;

    public Boolean getStatus() {
        return status;
    }

    public Detais getDetais() {
        return details;
    }
}
