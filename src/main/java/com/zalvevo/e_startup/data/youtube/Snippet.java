/*
 * Gson maps the title, description and publishedAt keys of a result's snippet; other snippet keys
 * are ignored.
 */
package com.zalvevo.e_startup.data.youtube;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Snippet of a search result; publishedAt is an ISO date-time text.
 */
public class Snippet {

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * Kept as unparsed text, so any date sorting or display has to parse it first.
     */
    @SerializedName("publishedAt")
    @Expose
    private String publishedAt;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getPublishedAt() {
        return publishedAt;
    }
}
