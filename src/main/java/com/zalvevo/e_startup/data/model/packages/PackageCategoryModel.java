/*
 * Gson fills only the category list from "detais". There is no status field here, so a null list
 * means the key was absent.
 */
package com.zalvevo.e_startup.data.model.packages;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the package-category call.
 */
public class PackageCategoryModel {

    @SerializedName("detais")
    @Expose
    private List<PackageCategoryDetails> details;

    public List<PackageCategoryDetails> getDetais() {
        return details;
    }
}
