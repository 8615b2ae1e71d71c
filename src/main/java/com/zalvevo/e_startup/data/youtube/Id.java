/*
 * Gson reads only videoId from a result's id object; any other keys there are dropped.
 */
package com.zalvevo.e_startup.data.youtube;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Id part of a search result.
 */
public class Id {

    @SerializedName("videoId")
    @Expose
    private String videoId;

    public String getVideoId() {
        return videoId;
    }
}
