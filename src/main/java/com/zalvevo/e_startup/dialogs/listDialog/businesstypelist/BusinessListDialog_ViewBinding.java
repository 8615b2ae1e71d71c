/*
 * Looks up the five views the business type dialog needs inside its inflated layout and assigns
 * them to the fragment's fields. unbind clears those fields again.
 */
package com.zalvevo.e_startup.dialogs.listDialog.businesstypelist;

import android.view.View;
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

public class BusinessListDialog_ViewBinding implements Unbinder {
  private BusinessListDialog target;

  @UiThread
  public BusinessListDialog_ViewBinding(BusinessListDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, and the quoted
    // field name goes into that error message.
    target.llvSearch = Utils.findRequiredViewAsType(source, R.id.seach_bar_lay, "field 'llvSearch'", LinearLayout.class);
    target.imgBtnClose = Utils.findRequiredViewAsType(source, R.id.close, "field 'imgBtnClose'", ImageView.class);
    target.edtQuery = Utils.findRequiredViewAsType(source, R.id.edt_search_text, "field 'edtQuery'", OpenSansEditText.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
    target.listitems = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'listitems'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessListDialog target = this.target;
    // Unbinding twice throws. The target is dropped before its fields are nulled, so the first
    // call ends this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llvSearch = null;
    target.imgBtnClose = null;
    target.edtQuery = null;
    target.progressBar = null;
    target.listitems = null;
  }
}
