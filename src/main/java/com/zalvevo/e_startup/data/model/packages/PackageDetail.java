/*
 * Describes one package, bound by Gson and passed between screens as a Parcelable. The id goes
 * through writeValue so that a null id survives the round trip. Title, description and amount
 * follow as strings, and the read side must take the same four values in that sequence.
 */
package com.zalvevo.e_startup.data.model.packages;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One package of a category. amount is text; "0" means the user types the amount.
 */
public class PackageDetail implements Parcelable {

    @SerializedName("package_id")
    @Expose
    private Integer packageId;
    @SerializedName("title")
    @Expose
    private String title;
    /**
     * HTML text.
     */
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * Text, not a number. Compare it with "0" using equals, because == on strings tests identity:
     * an amount of "0" parsed from JSON equals "0" but need not be the same object.
     */
    @SerializedName("amount")
    @Expose
    private String amount;

    public final static Parcelable.Creator<PackageDetail> CREATOR = new Creator<PackageDetail>() {

        public PackageDetail createFromParcel(Parcel in) {
            return new PackageDetail(in);
        }

        public PackageDetail[] newArray(int size) {
            return (new PackageDetail[size]);
        }

    };

    /**
     * Reads the fields in the same order as writeToParcel writes them.
     */
    protected PackageDetail(Parcel in) {
        // readValue returns the boxed Integer or null, matching what writeValue stored.
        this.packageId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.title = in.readString();
        this.description = in.readString();
        this.amount = in.readString();
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(packageId);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(amount);
    }

    public int describeContents() {
        return 0;
    }

    public Integer getPackageId() {
        return packageId;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getAmount() {
        return amount;
    }
}
