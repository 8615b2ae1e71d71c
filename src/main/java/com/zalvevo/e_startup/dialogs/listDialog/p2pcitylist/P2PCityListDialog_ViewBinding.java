/*
 * Connects the city dialog's eight view fields to the views of its inflated layout by id, each
 * cast to its declared widget type, and clears them again in unbind. ButterKnife.bind in the
 * dialog's onCreateView is what runs this constructor, so the fields can be used only after that
 * call.
 */
package com.zalvevo.e_startup.dialogs.listDialog.p2pcitylist;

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

public class P2PCityListDialog_ViewBinding implements Unbinder {
  private P2PCityListDialog target;

  @UiThread
  public P2PCityListDialog_ViewBinding(P2PCityListDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the given class,
    // and the quoted field name appears in that error message.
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
    P2PCityListDialog target = this.target;
    // unbind may run only once per binding. After the first call target is null, and a repeat call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting each field to null drops the fragment's references to the views of the torn-down
    // layout.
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
