/*
 * Connects the three views of one industry row to the fields of an
 * AdapterP2PIndustryList.MyViewHolder and later clears them again. The constructor looks up the
 * parent layout, the name text and the check box in the row view, and checks each view's type.
 * unbind() releases the holder.
 */
package com.zalvevo.e_startup.dialogs.listDialog.p2pindustrytypelist;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvevo.e_startup.R;
import com.zalvevo.e_startup.utilities.customwidgets.OpenSansTextView;

public class AdapterP2PIndustryList$MyViewHolder_ViewBinding implements Unbinder {
  private AdapterP2PIndustryList.MyViewHolder target;

  @UiThread
  public AdapterP2PIndustryList$MyViewHolder_ViewBinding(AdapterP2PIndustryList.MyViewHolder target,
      View source) {
    this.target = target;

    target.rlvparent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'rlvparent'", RelativeLayout.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", OpenSansTextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterP2PIndustryList.MyViewHolder target = this.target;
    // A second unbind() fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the holder reference before clearing its fields makes any later unbind() fail at
    // the check above.
    this.target = null;

    target.rlvparent = null;
    target.name = null;
    target.checkBox = null;
  }
}
