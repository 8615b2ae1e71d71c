/*
 * Carries the folder list and the loose-document list of the user-folder reply and writes both
 * into a Parcel, folders first, then other documents. Adding a field means writing and reading it
 * at the same position in both methods. Otherwise every list after it would be rebuilt from the
 * wrong bytes.
 */
package com.zalvevo.e_startup.data.model.docfolders.ord_folder;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The user's document store: one folder per order plus the documents outside any order.
 */
public class Detais implements Parcelable {

    @SerializedName("folder")
    @Expose
    private List<Folder> folder;
    @SerializedName("other_documents")
    @Expose
    private List<OtherDocument> otherDocuments;

    public final static Parcelable.Creator<Detais> CREATOR = new Creator<Detais>() {

        public Detais createFromParcel(Parcel in) {
            return new Detais(in);
        }

        public Detais[] newArray(int size) {
            return (new Detais[size]);
        }

    };

    /**
     * Reads the fields in the same order as writeToParcel writes them.
     */
    protected Detais(Parcel in) {
        // Each list is rebuilt with its element type's CREATOR. A list written as null comes back
        // as null, not empty, so callers must check before iterating.
        this.folder = in.createTypedArrayList(Folder.CREATOR);
        this.otherDocuments = in.createTypedArrayList(OtherDocument.CREATOR);
    }

    public Detais() {
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(folder);
        dest.writeTypedList(otherDocuments);
    }

    public int describeContents() {
        return 0;
    }

    public List<Folder> getFolder() {
        return folder;
    }

    public List<OtherDocument> getOtherDocuments() {
        return otherDocuments;
    }

    public void setOtherDocuments(List<OtherDocument> otherDocuments) {
        this.otherDocuments = otherDocuments;
    }
}
