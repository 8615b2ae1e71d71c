/*
 * Connects a MYViewHolder's fields to the views of one inflated row, and later clears them. The
 * constructor looks up each view by id in the row and casts it to the field's type. It fails with
 * the quoted field name if an id is absent or the view has a different type. unbind() nulls the
 * same six fields and marks the binding as spent.
 */
package com.zalvevo.e_startup.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvevo.e_startup.R;
import com.zalvevo.e_startup.utilities.customwidgets.OpenSansTextView;

public class FolderNdFileListAdapter$MYViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind(); the null that unbind() leaves here is what makes
   * a second call fail.
   */
  private FolderNdFileListAdapter.MYViewHolder target;

  @UiThread
  public FolderNdFileListAdapter$MYViewHolder_ViewBinding(FolderNdFileListAdapter.MYViewHolder target,
      View source) {
    this.target = target;

    // The row parent is a RelativeLayout although the field is named linearLayout; the adapter
    // uses it as the clickable row and stores the row position in its id.
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.folder_view_parent, "field 'linearLayout'", RelativeLayout.class);
    target.llvFileView = Utils.findRequiredViewAsType(source, R.id.folder_view, "field 'llvFileView'", LinearLayout.class);
    target.btnDeleteDoc = Utils.findRequiredViewAsType(source, R.id.delete_doc, "field 'btnDeleteDoc'", ImageView.class);
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'imgIcon'", ImageView.class);
    target.imgLoading = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'imgLoading'", ProgressBar.class);
    target.fileName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'fileName'", OpenSansTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FolderNdFileListAdapter.MYViewHolder target = this.target;
    // A second unbind() throws rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearLayout = null;
    target.llvFileView = null;
    target.btnDeleteDoc = null;
    target.imgIcon = null;
    target.imgLoading = null;
    target.fileName = null;
  }
}
