/*
 * Fills in the order-specific hooks of DocViewDialog. The document list is read from the arguments
 * and paged through a DocumentViewGalleryAdapter, and each document's id and file name are handed
 * back as strings. The adapter subclass keeps the inherited currentPage set to the view that the
 * ViewPager reports as its primary page.
 */
package com.zalvevo.e_startup.dialogs.docview;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;

import com.zalvevo.e_startup.adapters.DocumentViewGalleryAdapter;
import com.zalvevo.e_startup.data.model.docfolders.ord_doc.OrdDocRespoDetails;
import com.zalvevo.e_startup.data.model.docfolders.ord_doc.OrderDocumentsModel;
import com.zalvevo.e_startup.listeners.docRename;

import java.util.List;

/**
 * Full-screen viewer that pages through the image documents of one order; the list comes as an
 * OrderDocumentsModel in "lstbundle".
 */
public class DocumentViewDialog extends DocViewDialog<OrdDocRespoDetails> {

    public DocumentViewDialog() {
    }

    public DocumentViewDialog(AppCompatActivity activity, docRename renameListener) {
        super(activity, renameListener);
    }

    @Override
    protected List<OrdDocRespoDetails> documents(Bundle args) {
        // A missing "lstbundle" gives a null model, and documents then returns null rather than an
        // empty list.
        OrderDocumentsModel model = args.getParcelable("lstbundle");
        return model == null ? null : model.getDetais();
    }

    @Override
    protected PagerAdapter newAdapter(List<OrdDocRespoDetails> documents) {
        return new DocumentViewGalleryAdapter(activity, "", documents) {
            @Override
            public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                super.setPrimaryItem(container, position, object);
                // Runs after super so the adapter's own handling comes first; the cast expects the
                // object from instantiateItem to be the page View.
                currentPage = (View) object;
            }
        };
    }

    @Override
    protected String documentId(OrdDocRespoDetails document) {
        return String.valueOf(document.getDocumentId());
    }

    @Override
    protected String fileName(OrdDocRespoDetails document) {
        return document.getFileName();
    }
}
