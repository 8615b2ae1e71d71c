/*
 * Wraps the pending-orders response: a status flag and the list of PndOrdDetails entries read from
 * the "detais" key, with the getter and setter keeping that spelling. Parceling writes the status
 * as one byte and then the typed list, and the constructor reads them back in that order.
 */
package com.zalvevo.e_startup.data.model.orders.pending;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PndOrdRespoModel implements Parcelable {

    @SerializedName("detais")
    @Expose
    private List<PndOrdDetails> details = null;
    @SerializedName("status")
    @Expose
    private Boolean status;

    public final static Parcelable.Creator<PndOrdRespoModel> CREATOR = new Creator<PndOrdRespoModel>() {


        @SuppressWarnings({
                "unchecked"
        })
        public PndOrdRespoModel createFromParcel(Parcel in) {
            return new PndOrdRespoModel(in);
        }

        public PndOrdRespoModel[] newArray(int size) {
            return (new PndOrdRespoModel[size]);
        }

    };

    protected PndOrdRespoModel(Parcel in) {
        // Example: a status of false was written as 2; 2 is non-zero and 2 == 1 is false, so
        // status becomes Boolean.FALSE.
        byte statusVal = in.readByte();
        // 0 = null, 1 = true, 2 = false
        status = statusVal != 0 ? Boolean.valueOf(statusVal == 1) : null;
        // Rebuilds each entry through PndOrdDetails.CREATOR; a list written as null comes back
        // null, not empty.
        details = in.createTypedArrayList(PndOrdDetails.CREATOR);
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (status == null ? 0 : status ? 1 : 2));
        dest.writeTypedList(details);
    }

    public int describeContents() {
        return 0;
    }

    public List<PndOrdDetails> getDetais() {
        return details;
    }

    public Boolean getStatus() {
        return status;
    }

    public void setDetais(List<PndOrdDetails> details) {
        this.details = details;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

}
