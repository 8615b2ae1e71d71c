/*
 * Connects the dialog's annotated view fields to views found by ID in its inflated layout, and
 * releases them on unbind.
 */
package com.zalvevo.e_startup.dialogs.listDialog.p2pstatelist;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvevo.e_startup.R;
import com.zalvevo.e_startup.utilities.customwidgets.OpenSansEditText;
import com.zalvevo.e_startup.utilities.customwidgets.OpenSansTextView;

public class P2PStateListDialog_ViewBinding implements Unbinder {
  private P2PStateListDialog target;

  @UiThread
  public P2PStateListDialog_ViewBinding(P2PStateListDialog target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the ID or holds a view of another type, and the
    // quoted text names the field in that error.
    target.llvSearch = Utils.findRequiredViewAsType(source, R.id.seach_bar_lay, "field 'llvSearch'", LinearLayout.class);
    target.imgBtnClose = Utils.findRequiredViewAsType(source, R.id.close, "field 'imgBtnClose'", ImageView.class);
    target.edtQuery = Utils.findRequiredViewAsType(source, R.id.edt_search_text, "field 'edtQuery'", OpenSansEditText.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
    target.selAll = Utils.findRequiredViewAsType(source, R.id.layout_selectall, "field 'selAll'", LinearLayout.class);
    target.checkboxall = Utils.findRequiredViewAsType(source, R.id.checkbox_all, "field 'checkboxall'", CheckBox.class);
    target.listitems = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'listitems'", RecyclerView.class);
    target.btnDone = Utils.findRequiredViewAsType(source, R.id.btn_done, "field 'btnDone'", OpenSansTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local first lets the fields be cleared after the binder drops its own
    // reference.
    P2PStateListDialog target = this.target;
    // Guards against a second unbind once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point, every view field on the dialog is null.
    target.llvSearch = null;
    target.imgBtnClose = null;
    target.edtQuery = null;
    target.progressBar = null;
    target.selAll = null;
    target.checkboxall = null;
    target.listitems = null;
    target.btnDone = null;
  }
}
