/*
 * Binds the sign-up screen's eleven views into SignUpActivity's fields and releases them again.
 * The constructor finds each view by id under a root view and assigns it to the matching field.
 * unbind may be called once; it clears the activity reference and then sets every field to null.
 */
package com.zalvevo.e_startup.module.user;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvevo.e_startup.R;
import com.zalvevo.e_startup.utilities.customwidgets.OpenSansEditText;
import com.zalvevo.e_startup.utilities.customwidgets.OpenSansTextView;

public class SignUpActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and set to null by unbind; that null value is how a repeated unbind is
   * detected.
   */
  private SignUpActivity activity;

  @UiThread
  public SignUpActivity_ViewBinding(SignUpActivity activity) {
    // Searches from the window's decor view, so setContentView must have run first; SignUpActivity
    // binds right after setting its layout.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public SignUpActivity_ViewBinding(SignUpActivity activity, View source) {
    this.activity = activity;

    // Every lookup is required: a missing id or a view of another type makes the constructor
    // throw, with the quoted field description in the message.
    activity.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    activity.edtUsrName = Utils.findRequiredViewAsType(source, R.id.edt_user_name, "field 'edtUsrName'", OpenSansEditText.class);
    activity.edtEmailId = Utils.findRequiredViewAsType(source, R.id.edt_email_id, "field 'edtEmailId'", OpenSansEditText.class);
    activity.edtMobileNumber = Utils.findRequiredViewAsType(source, R.id.edt_mobile_number, "field 'edtMobileNumber'", OpenSansEditText.class);
    activity.edtPassword = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'edtPassword'", OpenSansEditText.class);
    activity.edtConfirmPass = Utils.findRequiredViewAsType(source, R.id.edt_confirm_password, "field 'edtConfirmPass'", OpenSansEditText.class);
    activity.imgBtnEye = Utils.findRequiredViewAsType(source, R.id.btn_eye, "field 'imgBtnEye'", ImageView.class);
    activity.termsCondition = Utils.findRequiredViewAsType(source, R.id.terms_condition, "field 'termsCondition'", CheckBox.class);
    activity.txtTerms = Utils.findRequiredViewAsType(source, R.id.txt_terms, "field 'txtTerms'", OpenSansTextView.class);
    activity.btnSignUp = Utils.findRequiredViewAsType(source, R.id.btn_signup, "field 'btnSignUp'", OpenSansTextView.class);
    activity.parentView = Utils.findRequiredViewAsType(source, R.id.lay_parent_sign, "field 'parentView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignUpActivity target = this.activity;
    // Throws on a second call; the reference is dropped before the fields, so a later call cannot
    // reach the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    // Clearing the fields lets the views be released along with the activity; code that uses them
    // after unbind gets null.
    target.toolbar = null;
    target.edtUsrName = null;
    target.edtEmailId = null;
    target.edtMobileNumber = null;
    target.edtPassword = null;
    target.edtConfirmPass = null;
    target.imgBtnEye = null;
    target.termsCondition = null;
    target.txtTerms = null;
    target.btnSignUp = null;
    target.parentView = null;
  }
}
