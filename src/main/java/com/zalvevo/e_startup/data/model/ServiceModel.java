/*
 * Gson maps each entry of res/raw/servicelist.json onto these fields, and the setters let code
 * build entries by hand. srvcID is a primitive int, so an entry without an id gets 0 rather than
 * null. The field names differ from the JSON keys, so the SerializedName values are what tie them
 * together.
 */
package com.zalvevo.e_startup.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One service of res/raw/servicelist.json: id, drawable name of its icon, name and short description.
 */
public class ServiceModel {

    @SerializedName("id")
    @Expose
    private int srvcID;
    /**
     * Holds a drawable resource name rather than a resource id, so renaming the drawable means
     * editing the JSON as well.
     */
    @SerializedName("icon")
    @Expose
    private String srvcIcon;
    @SerializedName("name")
    @Expose
    private String srvcTitle;
    @SerializedName("description")
    @Expose
    private String srvcShortDscrptn;

    public int getSrvcID() {
        return srvcID;
    }

    public String getSrvcIcon() {
        return srvcIcon;
    }

    public String getSrvcTitle() {
        return srvcTitle;
    }

    public String getSrvcShortDscrptn() {
        return srvcShortDscrptn;
    }

    public void setSrvcID(int srvcID) {
        this.srvcID = srvcID;
    }

    public void setSrvcIcon(String srvcIcon) {
        this.srvcIcon = srvcIcon;
    }

    public void setSrvcTitle(String srvcTitle) {
        this.srvcTitle = srvcTitle;
    }

    public void setSrvcShortDscrptn(String srvcShortDscrptn) {
        this.srvcShortDscrptn = srvcShortDscrptn;
    }
}
