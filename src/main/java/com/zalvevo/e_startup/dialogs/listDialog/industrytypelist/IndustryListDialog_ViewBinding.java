/*
 * Generated ButterKnife binder for the dialog. The constructor finds the close button, search box,
 * progress bar and list in the inflated layout and assigns them to the dialog's fields, and unbind
 * sets those fields back to null.
 */
package com.zalvevo.e_startup.dialogs.listDialog.industrytypelist;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvevo.e_startup.R;
import com.zalvevo.e_startup.utilities.customwidgets.OpenSansEditText;

public class IndustryListDialog_ViewBinding implements Unbinder {
  private IndustryListDialog target;

  @UiThread
  public IndustryListDialog_ViewBinding(IndustryListDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type, so a
    // layout change fails at bind time.
    target.imgBtnClose = Utils.findRequiredViewAsType(source, R.id.close, "field 'imgBtnClose'", ImageView.class);
    target.edtQuery = Utils.findRequiredViewAsType(source, R.id.edt_search_text, "field 'edtQuery'", OpenSansEditText.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
    target.listitems = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'listitems'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndustryListDialog target = this.target;
    // Unbinding twice is an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBtnClose = null;
    target.edtQuery = null;
    target.progressBar = null;
    target.listitems = null;
  }
}
