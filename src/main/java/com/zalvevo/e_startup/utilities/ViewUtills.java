package com.zalvevo.e_startup.utilities;

import android.content.Context;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Builds the multipart parts of a document upload.
 */
public class ViewUtills {

    /**
     * One form-data part "file[]" per document (APIService's upload methods take the parts as
     * "file"); a ".pdf" goes as application/pdf, anything else as image/*.
     */
    public static MultipartBody.Part prepareFilePart(File file, Context context) {
        String type = file.getName().toLowerCase().endsWith(".pdf") ? "application/pdf" : "image/*";
        RequestBody requestFile = RequestBody.create(MediaType.parse(type), file);
        return MultipartBody.Part.createFormData("file[]", file.getName(), requestFile);
    }
}
