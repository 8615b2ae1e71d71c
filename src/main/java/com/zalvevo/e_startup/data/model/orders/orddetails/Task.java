/*
 * Gson binds the task name and a boxed completion flag. Compare isComplete with 1 using equals or
 * after a null check, since unboxing null throws.
 */
package com.zalvevo.e_startup.data.model.orders.orddetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One task of an order; is_complete is 1 when done.
 */
public class Task {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("is_complete")
    @Expose
    private Integer isComplete;

    public String getName() {
        return name;
    }

    public Integer getIsComplete() {
        return isComplete;
    }
}
