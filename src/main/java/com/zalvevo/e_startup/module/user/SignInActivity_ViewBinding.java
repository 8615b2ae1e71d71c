/*
 * Binds the sign-in screen's views into SignInActivity's fields and clears them again later. The
 * constructor looks up each view by id under a root view and stores it in the matching activity
 * field. unbind may be called only once afterwards, and it sets every one of those fields back to
 * null.
 */
package com.zalvevo.e_startup.module.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvevo.e_startup.R;
import com.zalvevo.e_startup.utilities.customwidgets.OpenSansEditText;
import com.zalvevo.e_startup.utilities.customwidgets.OpenSansTextView;

public class SignInActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind runs; a null value afterwards marks the bindings as
   * cleared.
   */
  private SignInActivity activity;

  @UiThread
  public SignInActivity_ViewBinding(SignInActivity activity) {
    // Uses the window's decor view as the root, so the ids are searched across the whole window;
    // the layout must already be set or the lookups below fail.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public SignInActivity_ViewBinding(SignInActivity activity, View source) {
    this.activity = activity;

    // Each lookup throws an exception naming the quoted field description when the id is absent
    // under source or the view has another type, so every one of these ids must exist in the
    // layout.
    activity.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    activity.rlvparent = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'rlvparent'", RelativeLayout.class);
    activity.edtEmailId = Utils.findRequiredViewAsType(source, R.id.edt_email_id, "field 'edtEmailId'", OpenSansEditText.class);
    activity.edtPassword = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'edtPassword'", OpenSansEditText.class);
    activity.btnSignin = Utils.findRequiredViewAsType(source, R.id.btn_signin, "field 'btnSignin'", OpenSansTextView.class);
    activity.forgotPass = Utils.findRequiredViewAsType(source, R.id.forgot_pass, "field 'forgotPass'", OpenSansTextView.class);
    activity.llvSignUpBtn = Utils.findRequiredViewAsType(source, R.id.llv_signup, "field 'llvSignUpBtn'", LinearLayout.class);
    activity.lblregisternw = Utils.findRequiredViewAsType(source, R.id.lbl_registernow, "field 'lblregisternw'", OpenSansTextView.class);
    activity.imgBtnEye = Utils.findRequiredViewAsType(source, R.id.btn_eye, "field 'imgBtnEye'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignInActivity target = this.activity;
    // A second call to unbind throws here, because the reference is set to null before the fields
    // are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.toolbar = null;
    target.rlvparent = null;
    target.edtEmailId = null;
    target.edtPassword = null;
    target.btnSignin = null;
    target.forgotPass = null;
    target.llvSignUpBtn = null;
    target.lblregisternw = null;
    target.imgBtnEye = null;
  }
}
