/*
 * Defines the two sides of document scanning: the view refreshes, shows error text and hides
 * progress, while the presenter compresses images, collects files and uploads them, either for the
 * user or for an order.
 */
package com.zalvevo.e_startup.module.documents.docscan;

import android.net.Uri;

import java.io.File;
import java.util.List;

public interface DocScanContract {
    interface View {

        void refreshView();
        void errorRespo(String msg);
        void hideProgress();

    }

    interface Presenter {
        void compressImage(Uri path);
        List<File> getCompressImage();
        List<File> getPDF();
        void uploadDoc(int order_id, List<File> images);
        void uploadDoc(int order_id, Uri path);
        void addPDF(File file);
    }

}
