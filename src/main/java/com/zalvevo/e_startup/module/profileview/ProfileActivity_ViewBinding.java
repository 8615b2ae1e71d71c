/*
 * Wires ProfileActivity's view fields to the widgets of its layout with ButterKnife, and releases
 * them again. The constructor looks up each field by resource id under one root view and assigns
 * it straight into the activity. It also attaches a click listener that forwards taps on the
 * create-website view to the activity's onClicked. unbind must be called once, when the activity
 * no longer needs its views; it clears every field the constructor set and detaches that listener.
 */
package com.zalvevo.e_startup.module.profileview;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvevo.e_startup.R;
import com.zalvevo.e_startup.utilities.customwidgets.OpenSansEditText;
import com.zalvevo.e_startup.utilities.customwidgets.OpenSansTextView;
import com.google.android.material.textfield.TextInputLayout;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

public class ProfileActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind treats null here as a sign that it has already
   * run, and throws.
   */
  private ProfileActivity target;

  /**
   * Kept only so unbind can remove the click listener, whose anonymous class holds a reference to
   * the activity.
   */
  private View createWebsiteView;

  @UiThread
  public ProfileActivity_ViewBinding(ProfileActivity target) {
    // Uses the window's decor view as the search root, so an id anywhere in the activity's window
    // can be found. The activity's content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Untyped lookup: imgBtnEdit gets the plain View, with no class check.
    target.imgBtnEdit = Utils.findRequiredView(source, R.id.btn_edit, "field 'imgBtnEdit'");
    target.txtBtnSave = Utils.findRequiredViewAsType(source, R.id.txt_btn_save, "field 'txtBtnSave'", OpenSansTextView.class);
    target.rlvparent = Utils.findRequiredViewAsType(source, R.id.parents_layout, "field 'rlvparent'", RelativeLayout.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parentLayout'", LinearLayout.class);
    target.profileProgress = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'profileProgress'", CircularProgressBar.class);
    target.imgUser = Utils.findRequiredViewAsType(source, R.id.img_user, "field 'imgUser'", ImageView.class);
    target.imgLoading = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'imgLoading'", ProgressBar.class);
    target.imgCamera = Utils.findRequiredViewAsType(source, R.id.img_camera, "field 'imgCamera'", ImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", OpenSansEditText.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_company_phone, "field 'edtPhone'", OpenSansEditText.class);
    target.editEmail = Utils.findRequiredViewAsType(source, R.id.edt_company_emailid, "field 'editEmail'", OpenSansEditText.class);
    target.edtCompanyName = Utils.findRequiredViewAsType(source, R.id.edt_company_name, "field 'edtCompanyName'", OpenSansEditText.class);
    target.editGSTIN = Utils.findRequiredViewAsType(source, R.id.edit_gstin, "field 'editGSTIN'", OpenSansEditText.class);
    target.editWebsiteUrl = Utils.findRequiredViewAsType(source, R.id.edit_website, "field 'editWebsiteUrl'", OpenSansEditText.class);
    target.inputLayoutState = Utils.findRequiredViewAsType(source, R.id.input_layout_state, "field 'inputLayoutState'", TextInputLayout.class);
    target.txtState = Utils.findRequiredViewAsType(source, R.id.txt_state, "field 'txtState'", OpenSansTextView.class);
    target.editAddress = Utils.findRequiredViewAsType(source, R.id.edit_address, "field 'editAddress'", OpenSansEditText.class);
    target.inputLayoutCity = Utils.findRequiredViewAsType(source, R.id.input_layout_city, "field 'inputLayoutCity'", TextInputLayout.class);
    target.txtCity = Utils.findRequiredViewAsType(source, R.id.txt_city, "field 'txtCity'", OpenSansTextView.class);
    target.txtDateOfIncorporation = Utils.findRequiredViewAsType(source, R.id.txt_date_of_incorporation, "field 'txtDateOfIncorporation'", OpenSansTextView.class);
    target.txtBusinessType = Utils.findRequiredViewAsType(source, R.id.txt_business_typelist, "field 'txtBusinessType'", OpenSansTextView.class);
    target.txtIndustryType = Utils.findRequiredViewAsType(source, R.id.txt_industry_typelist, "field 'txtIndustryType'", OpenSansTextView.class);
    target.ivVerified = Utils.findRequiredViewAsType(source, R.id.iv_verified, "field 'ivVerified'", ImageView.class);
    target.edtBusinessDescription = Utils.findRequiredViewAsType(source, R.id.edt_business_description, "field 'edtBusinessDescription'", OpenSansEditText.class);
    // The description names the handler method instead of a field, so a missing view reports the
    // click binding that could not be made.
    view = Utils.findRequiredView(source, R.id.txt_create_website, "method 'onClicked'");
    createWebsiteView = view;
    // ButterKnife's debouncing listener ignores a click that follows too closely on one it has
    // just accepted, so rapid repeated taps reach onClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied and the field nulled before the clears below, so a second unbind throws
    // instead of touching the views again.
    ProfileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the activity drop its widget references once unbound. Any field
    // added to the constructor needs a matching clear here.
    target.toolbar = null;
    target.imgBtnEdit = null;
    target.txtBtnSave = null;
    target.rlvparent = null;
    target.parentLayout = null;
    target.profileProgress = null;
    target.imgUser = null;
    target.imgLoading = null;
    target.imgCamera = null;
    target.txtName = null;
    target.edtPhone = null;
    target.editEmail = null;
    target.edtCompanyName = null;
    target.editGSTIN = null;
    target.editWebsiteUrl = null;
    target.inputLayoutState = null;
    target.txtState = null;
    target.editAddress = null;
    target.inputLayoutCity = null;
    target.txtCity = null;
    target.txtDateOfIncorporation = null;
    target.txtBusinessType = null;
    target.txtIndustryType = null;
    target.ivVerified = null;
    target.edtBusinessDescription = null;

    // Detaching the listener removes the view's route back to the activity through the anonymous
    // class.
    createWebsiteView.setOnClickListener(null);
    createWebsiteView = null;
  }
}
