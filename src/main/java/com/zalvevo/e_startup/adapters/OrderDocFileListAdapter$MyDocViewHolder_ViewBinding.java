/*
 * Looks up the five views of a document file row and assigns them to an
 * OrderDocFileListAdapter.MyDocViewHolder, then nulls them on unbind. Each lookup is required, so
 * a layout missing any of these ids fails at binding time. Only fields are bound; the row's click
 * is set by the holder itself. unbind may run only once.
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

public class OrderDocFileListAdapter$MyDocViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind call throws.
   */
  private OrderDocFileListAdapter.MyDocViewHolder holder;

  @UiThread
  public OrderDocFileListAdapter$MyDocViewHolder_ViewBinding(
      OrderDocFileListAdapter.MyDocViewHolder holder, View source) {
    this.holder = holder;

    // The holder field named linearLayout receives a RelativeLayout, which is the type the holder
    // declares.
    holder.linearLayout = Utils.findRequiredViewAsType(source, R.id.file_view_parent, "field 'linearLayout'", RelativeLayout.class);
    holder.llvFileView = Utils.findRequiredViewAsType(source, R.id.file_view, "field 'llvFileView'", LinearLayout.class);
    holder.imgIcon = Utils.findRequiredViewAsType(source, R.id.file_icon, "field 'imgIcon'", ImageView.class);
    holder.imgLoading = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'imgLoading'", ProgressBar.class);
    holder.fileName = Utils.findRequiredViewAsType(source, R.id.txt_file_name, "field 'fileName'", OpenSansTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDocFileListAdapter.MyDocViewHolder holder = this.holder;
    // Second unbind fails here instead of silently nulling fields again.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.linearLayout = null;
    holder.llvFileView = null;
    holder.imgIcon = null;
    holder.imgLoading = null;
    holder.fileName = null;
  }
}
