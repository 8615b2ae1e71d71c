/*
 * Gson binds the status, a message and two numeric ids from the create-order reply. The ids are
 * boxed Integers, so an id whose key is absent stays null. Unboxing that null throws a
 * NullPointerException, so check it first.
 */
package com.zalvevo.e_startup.data.model.orders;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the create-order call: the new order id for the chosen package.
 */
public class GenerateOrderModule {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("order_id")
    @Expose
    private Integer orderId;
    @SerializedName("package_id")
    @Expose
    private Integer packageId;

    public Boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Integer getOrderId() {
        return orderId;
    }

    public Integer getPackageId() {
        return packageId;
    }
}
