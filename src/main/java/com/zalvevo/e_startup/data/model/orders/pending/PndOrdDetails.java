/*
 * Groups three nested parts of one pending-order entry: order details, lead assignee and task
 * assignee. Gson reads them from the hyphenated JSON keys, and the class is passed between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor handle the three children
 * in the same fixed order, and each child is handed to its own class's CREATOR, so any change to
 * one method must be made in the other as well.
 */
package com.zalvevo.e_startup.data.model.orders.pending;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PndOrdDetails implements Parcelable {

    @SerializedName("order-details")
    @Expose
    private PndOrdOrderDetails orderDetails;
    @SerializedName("lead-assign-to")
    @Expose
    private PndOrdLeadAssignTo leadAssignTo;
    @SerializedName("task-assign-to")
    @Expose
    private PndOrdTaskAssignTo taskAssignTo;

    /**
     * PndOrdRespoModel passes this CREATOR to createTypedArrayList to rebuild each entry of its
     * list; createFromParcel simply forwards to the protected constructor.
     */
    public final static Parcelable.Creator<PndOrdDetails> CREATOR = new Creator<PndOrdDetails>() {


        @SuppressWarnings({
                "unchecked"
        })
        public PndOrdDetails createFromParcel(Parcel in) {
            return new PndOrdDetails(in);
        }

        public PndOrdDetails[] newArray(int size) {
            return (new PndOrdDetails[size]);
        }

    };

    /**
     * Reads order details, then lead assignee, then task assignee, mirroring writeToParcel. Each
     * class loader lets readParcelable resolve the child type, and a child written as null is read
     * back as null.
     */
    protected PndOrdDetails(Parcel in) {
        this.orderDetails = ((PndOrdOrderDetails) in.readParcelable(PndOrdOrderDetails.class.getClassLoader()));
        this.leadAssignTo = ((PndOrdLeadAssignTo) in.readParcelable(PndOrdLeadAssignTo.class.getClassLoader()));
        this.taskAssignTo = ((PndOrdTaskAssignTo) in.readParcelable(PndOrdTaskAssignTo.class.getClassLoader()));
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(orderDetails, flags);
        dest.writeParcelable(leadAssignTo, flags);
        dest.writeParcelable(taskAssignTo, flags);
    }

    public int describeContents() {
        return 0;
    }

    public PndOrdLeadAssignTo getLeadAssignTo() {
        return leadAssignTo;
    }

    public PndOrdOrderDetails getOrderDetails() {
        return orderDetails;
    }

    public PndOrdTaskAssignTo getTaskAssignTo() {
        return taskAssignTo;
    }

    public void setLeadAssignTo(PndOrdLeadAssignTo leadAssignTo) {
        this.leadAssignTo = leadAssignTo;
    }

    public void setOrderDetails(PndOrdOrderDetails orderDetails) {
        this.orderDetails = orderDetails;
    }

    public void setTaskAssignTo(PndOrdTaskAssignTo taskAssignTo) {
        this.taskAssignTo = taskAssignTo;
    }

}
