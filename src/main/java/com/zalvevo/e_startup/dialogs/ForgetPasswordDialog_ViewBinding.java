/*
 * Binds the three views of ForgetPasswordDialog by id within the given root view, and clears them
 * again on unbind. ButterKnife.bind(this, rootView) in the dialog creates this binder.
 * findRequiredViewAsType throws when an id is missing or the view has another type, and names the
 * field in the message.
 */
package com.zalvevo.e_startup.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvevo.e_startup.R;
import com.zalvevo.e_startup.utilities.customwidgets.OpenSansEditText;

public class ForgetPasswordDialog_ViewBinding implements Unbinder {
  private ForgetPasswordDialog target;

  @UiThread
  public ForgetPasswordDialog_ViewBinding(ForgetPasswordDialog target, View source) {
    this.target = target;

    target.emailaddress = Utils.findRequiredViewAsType(source, R.id.openSansEditText, "field 'emailaddress'", OpenSansEditText.class);
    target.parentView = Utils.findRequiredViewAsType(source, R.id.main_root, "field 'parentView'", RelativeLayout.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'btnSubmit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPasswordDialog target = this.target;
    // A binder can be unbound only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are nulled, so the binder no longer holds
    // the dialog.
    this.target = null;

    target.emailaddress = null;
    target.parentView = null;
    target.btnSubmit = null;
  }
}
