/*
 * Describes one order folder by its name and two document counts, bound by Gson and passed between
 * screens as a Parcelable. The name is written as a string and the counts as boxed values. The
 * sequence is name, then order count, then chat count, and any new field has to be added at the
 * same place on both sides.
 */
package com.zalvevo.e_startup.data.model.docfolders.ord_folder;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An order folder: its name is the order id, with the counts of order and chat documents.
 */
public class Folder implements Parcelable {

    @SerializedName("folder_name")
    @Expose
    private String folderName;
    @SerializedName("no_of_order_document")
    @Expose
    private Integer noOfOrderDocument;
    @SerializedName("no_of_chat_document")
    @Expose
    private Integer noOfChatDocument;

    public final static Parcelable.Creator<Folder> CREATOR = new Creator<Folder>() {

        public Folder createFromParcel(Parcel in) {
            return new Folder(in);
        }

        public Folder[] newArray(int size) {
            return (new Folder[size]);
        }

    };

    /**
     * Reads the fields in the same order as writeToParcel writes them.
     */
    protected Folder(Parcel in) {
        this.folderName = in.readString();
        // readValue restores the boxed Integer, including null when the JSON had no count. readInt
        // could not represent that null.
        this.noOfOrderDocument = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.noOfChatDocument = ((Integer) in.readValue((Integer.class.getClassLoader())));
    }

    public Folder() {
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(folderName);
        dest.writeValue(noOfOrderDocument);
        dest.writeValue(noOfChatDocument);
    }

    public int describeContents() {
        return 0;
    }

    public String getFolderName() {
        return folderName;
    }

    public Integer getNoOfOrderDocument() {
        return noOfOrderDocument;
    }

    public Integer getNoOfChatDocument() {
        return noOfChatDocument;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    /**
     * Takes a primitive int and boxes it, so a count set here is never null. A count bound from
     * JSON or read from a Parcel can still be null.
     */
    public void setNoOfOrderDocument(int noOfOrderDocument) {
        this.noOfOrderDocument = noOfOrderDocument;
    }

    public void setNoOfChatDocument(int noOfChatDocument) {
        this.noOfChatDocument = noOfChatDocument;
    }
}
