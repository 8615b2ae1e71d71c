/*
 * Binds a city row holder's name text view and check box to the row views with ids name and
 * checkbox, and throws during construction if either view is missing or is of another type. unbind
 * clears both fields and the stored holder, so a second call finds target null and throws.
 */
package com.zalvevo.e_startup.dialogs.listDialog.p2pcitylist;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvevo.e_startup.R;
import com.zalvevo.e_startup.utilities.customwidgets.OpenSansTextView;

public class AdapterP2PCityList$MyViewHolder_ViewBinding implements Unbinder {
  private AdapterP2PCityList.MyViewHolder target;

  @UiThread
  public AdapterP2PCityList$MyViewHolder_ViewBinding(AdapterP2PCityList.MyViewHolder target,
      View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", OpenSansTextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterP2PCityList.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.checkBox = null;
  }
}
