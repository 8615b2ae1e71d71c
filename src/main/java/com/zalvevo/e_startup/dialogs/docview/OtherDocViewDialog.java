/*
 * Supplies the hooks DocViewDialog needs for the user's own documents. The OtherDocument list is
 * taken from a Detais in the arguments and paged through an OtherDocViewGalleryAdapter, whose
 * override records the primary page in the inherited currentPage.
 */
package com.zalvevo.e_startup.dialogs.docview;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;

import com.zalvevo.e_startup.adapters.OtherDocViewGalleryAdapter;
import com.zalvevo.e_startup.data.model.docfolders.ord_folder.Detais;
import com.zalvevo.e_startup.data.model.docfolders.ord_folder.OtherDocument;
import com.zalvevo.e_startup.listeners.docRename;

import java.util.List;

/**
 * Full-screen viewer that pages through the user's own image documents; the list comes as a
 * Detais (its other documents) in "lstbundle".
 */
public class OtherDocViewDialog extends DocViewDialog<OtherDocument> {

    public OtherDocViewDialog() {
    }

    public OtherDocViewDialog(AppCompatActivity activity, docRename renameListener) {
        super(activity, renameListener);
    }

    @Override
    protected List<OtherDocument> documents(Bundle args) {
        // A missing "lstbundle" gives a null model, and documents then returns null instead of an
        // empty list.
        Detais model = args.getParcelable("lstbundle");
        return model == null ? null : model.getOtherDocuments();
    }

    @Override
    protected PagerAdapter newAdapter(List<OtherDocument> documents) {
        return new OtherDocViewGalleryAdapter(activity, "", documents) {
            @Override
            public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                super.setPrimaryItem(container, position, object);
                // The ViewPager calls this with the page it now shows; the object is what
                // instantiateItem returned, cast here to the page View.
                currentPage = (View) object;
            }
        };
    }

    @Override
    protected String documentId(OtherDocument document) {
        // String.valueOf turns the id into its text, so an id of 42 becomes "42".
        return String.valueOf(document.getDocumentId());
    }

    @Override
    protected String fileName(OtherDocument document) {
        return document.getFileName();
    }
}
