/*
 * Connects DocScanActivity to its layout: it assigns views found by id to the activity's fields
 * and routes clicks on four containers to activity methods. Each listener is a
 * DebouncingOnClickListener, which collapses rapid repeated taps into a single call. The clickable
 * views are kept in this object so that unbind can detach their listeners after nulling the
 * fields. unbind works once; a second call throws IllegalStateException.
 */
package com.zalvevo.e_startup.module.documents.docscan;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvevo.e_startup.R;
import com.zalvevo.e_startup.utilities.customwidgets.OpenSansTextView;

public class DocScanActivity_ViewBinding implements Unbinder {
  private DocScanActivity target;

  /**
   * Held only so that unbind can remove the listener set on this view.
   */
  private View addMoreView;

  private View addMoreGalleryView;

  private View uploadView;

  private View addDocumentsView;

  @UiThread
  public DocScanActivity_ViewBinding(DocScanActivity target) {
    // Searches the whole window, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DocScanActivity_ViewBinding(final DocScanActivity target, View source) {
    this.target = target;

    target.clickedImageList = Utils.findRequiredViewAsType(source, R.id.clicked_image_list, "field 'clickedImageList'", RecyclerView.class);
    View view;
    // findRequiredView throws with a message naming the field and method if the id is missing, and
    // castView then checks the type before the assignment.
    view = Utils.findRequiredView(source, R.id.llv_addmore, "field 'llvAddMore' and method 'addMoreImage'");
    target.llvAddMore = Utils.castView(view, R.id.llv_addmore, "field 'llvAddMore'", LinearLayout.class);
    addMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addMoreImage();
      }
    });
    view = Utils.findRequiredView(source, R.id.llv_addmore_gallery, "field 'llvAddMoreGallery' and method 'addImageFromGallery'");
    target.llvAddMoreGallery = Utils.castView(view, R.id.llv_addmore_gallery, "field 'llvAddMoreGallery'", LinearLayout.class);
    addMoreGalleryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addImageFromGallery();
      }
    });
    view = Utils.findRequiredView(source, R.id.llv_upload, "field 'llvUpload' and method 'uploadToServer'");
    target.llvUpload = Utils.castView(view, R.id.llv_upload, "field 'llvUpload'", LinearLayout.class);
    uploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.uploadToServer();
      }
    });
    target.ivBrowse = Utils.findRequiredViewAsType(source, R.id.iv_browse, "field 'ivBrowse'", ImageView.class);
    target.btnADDMORE = Utils.findRequiredViewAsType(source, R.id.btn_add_more, "field 'btnADDMORE'", OpenSansTextView.class);
    target.btnUPLOAD = Utils.findRequiredViewAsType(source, R.id.btn_upload, "field 'btnUPLOAD'", OpenSansTextView.class);
    target.tvbrows = Utils.findRequiredViewAsType(source, R.id.btn_add_more_gallery, "field 'tvbrows'", OpenSansTextView.class);
    // This container has a click handler but no field, so only the reference in addDocumentsView
    // is kept, for unbind.
    view = Utils.findRequiredView(source, R.id.llv_addmore_doc, "method 'addDocuments'");
    addDocumentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addDocuments();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DocScanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clickedImageList = null;
    target.llvAddMore = null;
    target.llvAddMoreGallery = null;
    target.llvUpload = null;
    target.ivBrowse = null;
    target.btnADDMORE = null;
    target.btnUPLOAD = null;
    target.tvbrows = null;

    // Each anonymous listener captured target, so clearing the listeners means the views no longer
    // reference the unbound activity.
    addMoreView.setOnClickListener(null);
    addMoreView = null;
    addMoreGalleryView.setOnClickListener(null);
    addMoreGalleryView = null;
    uploadView.setOnClickListener(null);
    uploadView = null;
    addDocumentsView.setOnClickListener(null);
    addDocumentsView = null;
  }
}
