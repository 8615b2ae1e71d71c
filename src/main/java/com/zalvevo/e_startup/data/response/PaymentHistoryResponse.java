/*
 * Gson fills this from the history reply: a status flag plus payment_history_list, with each entry
 * read into a SubscriptionInfo.
 */
package com.zalvevo.e_startup.data.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the subscription payment-history call, newest first.
 */
public class PaymentHistoryResponse {

    @SerializedName("status")
    @Expose
    private Boolean status;
    /**
     * Null when the key is missing, while an empty JSON array gives an empty list.
     */
    @SerializedName("payment_history_list")
    @Expose
    private List<SubscriptionInfo> paymentHistoryList;

    public Boolean getStatus() {
        return status;
    }

    public List<SubscriptionInfo> getPaymentHistoryList() {
        return paymentHistoryList;
    }
}
