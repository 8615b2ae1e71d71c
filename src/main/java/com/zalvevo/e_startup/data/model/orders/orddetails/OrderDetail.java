/*
 * Gson binds the order block, two assignee objects and three lists from the keys below, and each
 * member is null when its key is missing. The message and payment-history element classes declare
 * no fields. Gson therefore keeps only how many entries each of those lists had, not their
 * content.
 */
package com.zalvevo.e_startup.data.model.orders.orddetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The order-details content: order, advisors, payments, messages and tasks.
 */
public class OrderDetail {

    @SerializedName("details")
    @Expose
    private DetailsOrder details;
    @SerializedName("lead_assign")
    @Expose
    private LeadAssign leadAssign;
    @SerializedName("task_assign")
    @Expose
    private TaskAssign taskAssign;
    @SerializedName("payment_history")
    @Expose
    private List<PaymentHistory> paymentHistory;
    @SerializedName("message")
    @Expose
    private List<Message> message;
    @SerializedName("task")
    @Expose
    private List<Task> task;

    public DetailsOrder getDetails() {
        return details;
    }

    public LeadAssign getLeadAssign() {
        return leadAssign;
    }

    public TaskAssign getTaskAssign() {
        return taskAssign;
    }

    public List<PaymentHistory> getPaymentHistory() {
        return paymentHistory;
    }

    public List<Message> getMessage() {
        return message;
    }

    public List<Task> getTask() {
        return task;
    }
}
