/*
 * Connects the four view fields of a document list holder to the views of its inflated row, and
 * releases them again on unbind.
 */
package com.zalvevo.e_startup.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvevo.e_startup.R;
import com.zalvevo.e_startup.utilities.customwidgets.OpenSansTextView;

public class DocumentListItemAdapter$ClickedImageHolder_ViewBinding implements Unbinder {
  private DocumentListItemAdapter.ClickedImageHolder target;

  @UiThread
  public DocumentListItemAdapter$ClickedImageHolder_ViewBinding(
      DocumentListItemAdapter.ClickedImageHolder target, View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it. It fails with an exception naming the field
    // when the view is missing or of the wrong type.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", ImageView.class);
    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdf_view, "field 'pdfView'", ImageView.class);
    target.imgLoading = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'imgLoading'", ProgressBar.class);
    target.txtFileName = Utils.findRequiredViewAsType(source, R.id.txt_filename, "field 'txtFileName'", OpenSansTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DocumentListItemAdapter.ClickedImageHolder target = this.target;
    // Clearing target before nulling the fields makes a second unbind throw instead of silently
    // repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.pdfView = null;
    target.imgLoading = null;
    target.txtFileName = null;
  }
}
