/*
 * Binds and releases the single text view of a list row holder. The constructor finds the view
 * with id name in the row and stores it in the holder's statename field, and unbind clears that
 * field.
 */
package com.zalvevo.e_startup.dialogs.listDialog.businesstypelist;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvevo.e_startup.R;
import com.zalvevo.e_startup.utilities.customwidgets.OpenSansTextView;

public class AdapterBusinessTypeList$MyViewHolder_ViewBinding implements Unbinder {
  private AdapterBusinessTypeList.MyViewHolder target;

  @UiThread
  public AdapterBusinessTypeList$MyViewHolder_ViewBinding(AdapterBusinessTypeList.MyViewHolder target,
      View source) {
    this.target = target;

    target.statename = Utils.findRequiredViewAsType(source, R.id.name, "field 'statename'", OpenSansTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterBusinessTypeList.MyViewHolder target = this.target;
    // A second unbind throws, since the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statename = null;
  }
}
