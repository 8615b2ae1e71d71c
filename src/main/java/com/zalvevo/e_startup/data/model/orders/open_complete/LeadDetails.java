/*
 * Groups the order block with its lead and task assignees, reusing the pending-order assignee
 * types. Gson matches the hyphenated keys "order-details", "lead-assign-to" and "task-assign-to"
 * exactly. Changing a hyphen to an underscore would leave that member null without any error.
 */
package com.zalvevo.e_startup.data.model.orders.open_complete;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zalvevo.e_startup.data.model.orders.OrderDetails;
import com.zalvevo.e_startup.data.model.orders.pending.PndOrdLeadAssignTo;
import com.zalvevo.e_startup.data.model.orders.pending.PndOrdTaskAssignTo;

/**
 * One open or completed order with its assignees; same keys as the pending-order entries.
 */
public class LeadDetails {

    @SerializedName("order-details")
    @Expose
    private OrderDetails orderDetails;
    @SerializedName("lead-assign-to")
    @Expose
    private PndOrdLeadAssignTo leadAssignTo;
    @SerializedName("task-assign-to")
    @Expose
    private PndOrdTaskAssignTo taskAssignTo;

    public OrderDetails getOrderDetails() {
        return orderDetails;
    }

    public PndOrdLeadAssignTo getLeadAssignTo() {
        return leadAssignTo;
    }

    public PndOrdTaskAssignTo getTaskAssignTo() {
        return taskAssignTo;
    }
}
