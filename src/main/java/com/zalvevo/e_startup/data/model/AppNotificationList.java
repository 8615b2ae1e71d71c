package com.zalvevo.e_startup.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One entry of the notification-setting list: its display name.
 */
public class AppNotificationList {

    @SerializedName("name")
    @Expose
    private String name;

    public String getName() {
        return name;
    }
}
