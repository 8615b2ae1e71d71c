/*
 * Describes one document outside any order by three strings: an id, the stored file name and the
 * display name. It is bound by Gson and carried through a Parcel. Both parcel methods handle the
 * strings as id, stored name, display name. Swapping two lines in only one of them would silently
 * exchange values rather than fail, because all three have the same type.
 */
package com.zalvevo.e_startup.data.model.docfolders.ord_folder;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A document of the user that belongs to no order.
 */
public class OtherDocument implements Parcelable {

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

    public final static Parcelable.Creator<OtherDocument> CREATOR = new Creator<OtherDocument>() {

        public OtherDocument createFromParcel(Parcel in) {
            return new OtherDocument(in);
        }

        public OtherDocument[] newArray(int size) {
            return (new OtherDocument[size]);
        }

    };

    /**
     * Reads the fields in the same order as writeToParcel writes them.
     */
    protected OtherDocument(Parcel in) {
        // readString returns null for a string written as null, so any of the three fields may be
        // null after unparceling. Check them before using them as a file name or label.
        this.documentId = in.readString();
        this.documentName = in.readString();
        this.fileName = in.readString();
    }

    public OtherDocument() {
    }

    /**
     * The write order here is id, stored name, display name.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(documentId);
        dest.writeString(documentName);
        dest.writeString(fileName);
    }

    public int describeContents() {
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

    public void setDocumentId(String documentId) {
        this.documentId = documentId;
    }

    public void setDocumentName(String documentName) {
        this.documentName = documentName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
