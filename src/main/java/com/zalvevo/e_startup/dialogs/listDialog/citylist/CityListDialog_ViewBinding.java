/*
 * Looks up the dialog's close button, search box, progress bar and list in the inflated layout,
 * assigns them to its fields, and clears them on unbind; ButterKnife.bind in onCreateView creates
 * it.
 */
package com.zalvevo.e_startup.dialogs.listDialog.citylist;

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

public class CityListDialog_ViewBinding implements Unbinder {
  private CityListDialog target;

  @UiThread
  public CityListDialog_ViewBinding(CityListDialog target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing from the layout or the view has another type, so a
    // layout change fails here rather than later.
    target.imgBtnClose = Utils.findRequiredViewAsType(source, R.id.close, "field 'imgBtnClose'", ImageView.class);
    target.edtQuery = Utils.findRequiredViewAsType(source, R.id.edt_search_text, "field 'edtQuery'", OpenSansEditText.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
    target.listitems = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'listitems'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CityListDialog target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBtnClose = null;
    target.edtQuery = null;
    target.progressBar = null;
    target.listitems = null;
  }
}
