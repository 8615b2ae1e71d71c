/*
 * Gson fills the status flag and the list of question entries from "status" and "detais". The list
 * is null, not empty, when the key is absent.
 */
package com.zalvevo.e_startup.data.model.faq;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the FAQ call for a service category.
 */
public class FAQModel {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("detais")
    @Expose
    private List<FAQDetails> details;

    public Boolean getStatus() {
        return status;
    }

    public List<FAQDetails> getDetais() {
        return details;
    }
}
