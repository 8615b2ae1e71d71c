/*
 * Wires the three row views of an AdapterP2PBusinessList.MyViewHolder from an inflated row view,
 * and later releases them. The constructor looks up each view by id and checks its type, so a row
 * layout without parent, name or checkbox fails at bind time. unbind nulls the fields and may run
 * only once.
 */
package com.zalvevo.e_startup.dialogs.listDialog.p2pbusinesstypelist;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvevo.e_startup.R;
import com.zalvevo.e_startup.utilities.customwidgets.OpenSansTextView;

public class AdapterP2PBusinessList$MyViewHolder_ViewBinding implements Unbinder {
  private AdapterP2PBusinessList.MyViewHolder target;

  @UiThread
  public AdapterP2PBusinessList$MyViewHolder_ViewBinding(AdapterP2PBusinessList.MyViewHolder target,
      View source) {
    this.target = target;

    target.rlvparent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'rlvparent'", RelativeLayout.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", OpenSansTextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterP2PBusinessList.MyViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvparent = null;
    target.name = null;
    target.checkBox = null;
  }
}
