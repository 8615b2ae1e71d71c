/*
 * Holds the status flag and document list of the reply: Gson fills them through the annotated
 * keys, and writeToParcel flattens them so the object can cross screens. The Parcel constructor
 * must read field by field in step with writeToParcel, or later fields are read from the wrong
 * bytes.
 */
package com.zalvevo.e_startup.data.model.docfolders.ord_doc;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the order-documents call; also handed to the document viewer as a Parcelable.
 */
public class OrderDocumentsModel implements Parcelable {

    @SerializedName("status")
    @Expose
    private Boolean status;
    /**
     * Bound from the JSON key "detais". Each entry is itself Parcelable, and the Parcel
     * constructor rebuilds the list through OrdDocRespoDetails.CREATOR.
     */
    @SerializedName("detais")
    @Expose
    private List<OrdDocRespoDetails> details;

    public final static Parcelable.Creator<OrderDocumentsModel> CREATOR = new Creator<OrderDocumentsModel>() {

        public OrderDocumentsModel createFromParcel(Parcel in) {
            return new OrderDocumentsModel(in);
        }

        public OrderDocumentsModel[] newArray(int size) {
            return (new OrderDocumentsModel[size]);
        }

    };

    /**
     * Reads the fields in the same order as writeToParcel writes them.
     */
    protected OrderDocumentsModel(Parcel in) {
        byte tmpStatus = in.readByte();
        // Decodes the three-state byte: 0 gives null, 1 gives true and any other value gives
        // false. For example, 2 fails both tests and yields false.
        this.status = ((tmpStatus == 0) ? null : (tmpStatus == 1));
        this.details = in.createTypedArrayList(OrdDocRespoDetails.CREATOR);
    }

    public OrderDocumentsModel() {
    }

    public void writeToParcel(Parcel dest, int flags) {
        // Encodes null as 0, true as 1 and false as 2, so a missing status comes back as null
        // instead of false.
        dest.writeByte(((byte) ((status == null) ? 0 : ((status) ? 1 : 2))));
        dest.writeTypedList(details);
    }

    public int describeContents() {
        return 0;
    }

    public Boolean getStatus() {
        return status;
    }

    public List<OrdDocRespoDetails> getDetais() {
        return details;
    }

    public void setDetais(List<OrdDocRespoDetails> details) {
        this.details = details;
    }
}
