/*
 * Holds the eleven order and payment fields of one pending order, each kept as the raw string the
 * JSON delivers, amounts and dates included, so nothing is parsed or validated here. Gson fills
 * instances from the snake_case keys. The public no-arg constructor lets code build one and fill
 * it through the setters. The Parcel constructor and writeToParcel walk the fields in one shared
 * sequence, so adding, removing or reordering a field means changing both methods together.
 */
package com.zalvevo.e_startup.data.model.orders.pending;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PndOrdOrderDetails implements Parcelable {

    @SerializedName("order_id")
    @Expose
    private String orderId;
    /**
     * orderAmount and amount come from two separate keys, order_amount and amount, and nothing in
     * this class relates or reconciles them.
     */
    @SerializedName("order_amount")
    @Expose
    private String orderAmount;
    /**
     * transactionStatus and currentStatus are separate strings from transaction_status and
     * current_status; no set of allowed values is enforced on either.
     */
    @SerializedName("transaction_status")
    @Expose
    private String transactionStatus;
    @SerializedName("transaction_id")
    @Expose
    private String transactionId;
    @SerializedName("current_status")
    @Expose
    private String currentStatus;
    @SerializedName("transaction_details")
    @Expose
    private String transactionDetails;
    @SerializedName("payment_date")
    @Expose
    private String paymentDate;
    @SerializedName("package_title")
    @Expose
    private String packageTitle;
    @SerializedName("amount")
    @Expose
    private String amount;
    @SerializedName("category_name")
    @Expose
    private String categoryName;
    @SerializedName("order_date")
    @Expose
    private String orderDate;

    /**
     * createFromParcel hands the Parcel to the protected constructor, and newArray only allocates
     * an array whose slots are all null.
     */
    public final static Parcelable.Creator<PndOrdOrderDetails> CREATOR = new Creator<PndOrdOrderDetails>() {


        @SuppressWarnings({
                "unchecked"
        })
        public PndOrdOrderDetails createFromParcel(Parcel in) {
            return new PndOrdOrderDetails(in);
        }

        public PndOrdOrderDetails[] newArray(int size) {
            return (new PndOrdOrderDetails[size]);
        }

    };

    /**
     * Reads eleven strings in order from orderId to orderDate, the same order writeToParcel writes
     * them. Every field has the same type, so a swap between the two methods would silently shift
     * values into neighbouring fields rather than throw.
     */
    protected PndOrdOrderDetails(Parcel in) {
        this.orderId = in.readString();
        this.orderAmount = in.readString();
        this.transactionStatus = in.readString();
        this.transactionId = in.readString();
        this.currentStatus = in.readString();
        this.transactionDetails = in.readString();
        this.paymentDate = in.readString();
        this.packageTitle = in.readString();
        this.amount = in.readString();
        this.categoryName = in.readString();
        this.orderDate = in.readString();
    }

    /**
     * Leaves every field null until the setters fill them.
     */
    public PndOrdOrderDetails() {
    }

    /**
     * writeString accepts null, so an order whose JSON lacked some keys still parcels and reads
     * back with those fields null.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderId);
        dest.writeString(orderAmount);
        dest.writeString(transactionStatus);
        dest.writeString(transactionId);
        dest.writeString(currentStatus);
        dest.writeString(transactionDetails);
        dest.writeString(paymentDate);
        dest.writeString(packageTitle);
        dest.writeString(amount);
        dest.writeString(categoryName);
        dest.writeString(orderDate);
    }

    public int describeContents() {
        return 0;
    }

    public String getAmount() {
        return amount;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCurrentStatus() {
        return currentStatus;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPackageTitle() {
        return packageTitle;
    }

    public String getPaymentDate() {
        return paymentDate;
    }

    public String getTransactionDetails() {
        return transactionDetails;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getTransactionStatus() {
        return transactionStatus;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCurrentStatus(String currentStatus) {
        this.currentStatus = currentStatus;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPackageTitle(String packageTitle) {
        this.packageTitle = packageTitle;
    }

    public void setPaymentDate(String paymentDate) {
        this.paymentDate = paymentDate;
    }

    public void setTransactionDetails(String transactionDetails) {
        this.transactionDetails = transactionDetails;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setTransactionStatus(String transactionStatus) {
        this.transactionStatus = transactionStatus;
    }

}
