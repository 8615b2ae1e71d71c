/*
 * Butter Knife view binding for InputPackageValueDialog: the constructor fills the dialog's view
 * fields from the given root view, and unbind() sets them back to null. Each instance binds once
 * and can be unbound once.
 */
package com.zalvevo.e_startup.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvevo.e_startup.R;

/**
 * Binds InputPackageValueDialog's four view fields from the inflated layout; each lookup throws if
 * the id is missing or has another type.
 */
public class InputPackageValueDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which is how a second unbind() call is detected and rejected.
   */
  private InputPackageValueDialog target;

  @UiThread
  public InputPackageValueDialog_ViewBinding(InputPackageValueDialog target, View source) {
    this.target = target;

    // The quoted field name is used in the exception message if the lookup fails.
    target.layRoot = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'layRoot'", LinearLayout.class);
    target.userInput = Utils.findRequiredViewAsType(source, R.id.editTextDialogUserInput, "field 'userInput'", EditText.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    target.btnOK = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btnOK'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InputPackageValueDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the dialog must not touch these fields until it is bound again.
    target.layRoot = null;
    target.userInput = null;
    target.btnCancel = null;
    target.btnOK = null;
  }
}
