package com.zalvevo.e_startup.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One banner of the ad slider: the picture and the link opened on a tap.
 */
public class AdData {

    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("ad_link")
    @Expose
    private String adLink;

    public String getImage() {
        return image;
    }

    public String getAd_link() {
        return adLink;
    }
}
