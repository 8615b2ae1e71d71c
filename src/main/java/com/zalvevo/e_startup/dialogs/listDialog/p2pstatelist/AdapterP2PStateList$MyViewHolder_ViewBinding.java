/*
 * Fills a row holder's view fields by looking each one up by ID in the inflated row, and clears
 * them again on unbind.
 */
package com.zalvevo.e_startup.dialogs.listDialog.p2pstatelist;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvevo.e_startup.R;
import com.zalvevo.e_startup.utilities.customwidgets.OpenSansTextView;

public class AdapterP2PStateList$MyViewHolder_ViewBinding implements Unbinder {
  private AdapterP2PStateList.MyViewHolder target;

  @UiThread
  public AdapterP2PStateList$MyViewHolder_ViewBinding(AdapterP2PStateList.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails if the ID is missing or the view has another type, and the quoted text
    // names the field in the error.
    target.rlvparent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'rlvparent'", RelativeLayout.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", OpenSansTextView.class);
    // checkBox is bound here even though the holder hides it right after binding.
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
    target.radioButton = Utils.findRequiredViewAsType(source, R.id.radio, "field 'radioButton'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterP2PStateList.MyViewHolder target = this.target;
    // A second unbind is rejected, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvparent = null;
    target.name = null;
    target.checkBox = null;
    target.radioButton = null;
  }
}
