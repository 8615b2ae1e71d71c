/*
 * Gson fills the status flag and a list of Company entries from "status" and "detais". The list is
 * null, not empty, when the key is missing.
 */
package com.zalvevo.e_startup.data.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zalvevo.e_startup.data.model.Company;

import java.util.List;

/**
 * Reply of the verified-users call.
 */
public class CompanyResponse {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("detais")
    @Expose
    private List<Company> details;

    public Boolean getStatus() {
        return status;
    }

    public List<Company> getDetais() {
        return details;
    }
}
