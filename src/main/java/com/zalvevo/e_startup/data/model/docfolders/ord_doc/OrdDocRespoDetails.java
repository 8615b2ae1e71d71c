/*
 * Gson fills the three text fields from an order folder's document list. Parcelable lets a
 * document travel in an Intent or Bundle and be rebuilt on the other side. writeToParcel writes
 * documentId, documentName and fileName, and the Parcel constructor reads them back in that same
 * order. A new field has to be added at the same position in both, or every later value is read
 * into the wrong field.
 */
package com.zalvevo.e_startup.data.model.docfolders.ord_doc;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One document of an order folder.
 */
public class OrdDocRespoDetails implements Parcelable {

    @SerializedName("document_id")
    @Expose
    private String documentId;
    /**
     * Stored file name on the file host (with extension).
     */
    @SerializedName("document_name")
    @Expose
    private String documentName;
    /**
     * Name shown to the user.
     */
    @SerializedName("file_name")
    @Expose
    private String fileName;

    /**
     * Android finds CREATOR by this exact name to rebuild instances. newArray only allocates empty
     * slots.
     */
    public final static Parcelable.Creator<OrdDocRespoDetails> CREATOR = new Creator<OrdDocRespoDetails>() {

        public OrdDocRespoDetails createFromParcel(Parcel in) {
            return new OrdDocRespoDetails(in);
        }

        public OrdDocRespoDetails[] newArray(int size) {
            return (new OrdDocRespoDetails[size]);
        }

    };

    /**
     * Reads the fields in the same order as writeToParcel writes them.
     */
    protected OrdDocRespoDetails(Parcel in) {
        this.documentId = in.readString();
        this.documentName = in.readString();
        this.fileName = in.readString();
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(documentId);
        dest.writeString(documentName);
        dest.writeString(fileName);
    }

    public int describeContents() {
        // Zero because no file descriptors are written into the Parcel.
        return 0;
    }

    public String getDocumentId() {
        return documentId;
    }

    public String getDocumentName() {
        return documentName;
    }

    public String getFileName() {
        return fileName;
    }
}
