/*
 * Gson fills status and the setting entries under the key "detais". A missing status reads as
 * false because the field is a primitive boolean, while a missing list stays null.
 */
package com.zalvevo.e_startup.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the notification-setting list call.
 */
public class AppNotificationModel {

    @SerializedName("status")
    @Expose
    private boolean status;
    @SerializedName("detais")
    @Expose
    private List<AppNotificationList> details;

    public boolean isStatus() {
        return status;
    }

    public List<AppNotificationList> getDetais() {
        return details;
    }
}
