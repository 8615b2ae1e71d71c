/*
 * Mutable holder for one due date. Gson fills it from the server reply, and the setters let other
 * code fill it field by field, such as from the local table. All five values are strings,
 * including the id, so nothing is validated or parsed here.
 */
package com.zalvevo.e_startup.data.notification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A due date with its title, description and link; from the server or the local _duedate table.
 */
public class DueDateData {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("url")
    @Expose
    private String url;
    /**
     * Date as "yyyy-MM-dd".
     */
    @SerializedName("due_date")
    @Expose
    private String dueDate;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Returns the raw text. Parse it with a yyyy-MM-dd pattern, for example through
     * SimpleDateFormat, which throws ParseException on text in any other shape.
     */
    public String getDueDate() {
        return dueDate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }
}
