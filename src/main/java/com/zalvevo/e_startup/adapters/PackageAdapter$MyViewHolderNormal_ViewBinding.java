/*
 * Binds the package row's view holder fields to the views in its row layout and releases them
 * again. The constructor looks up each view by resource id in the given source view and assigns
 * it, cast to the field's type. unbind() nulls the same seven fields and the stored target, so the
 * bindings can be cleared only once.
 */
package com.zalvevo.e_startup.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvevo.e_startup.R;
import com.zalvevo.e_startup.utilities.customwidgets.OpenSansTextView;

public class PackageAdapter$MyViewHolderNormal_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by the first unbind(); a null value is how a repeated
   * unbind() is detected.
   */
  private PackageAdapter.MyViewHolderNormal target;

  @UiThread
  public PackageAdapter$MyViewHolderNormal_ViewBinding(PackageAdapter.MyViewHolderNormal target, View source) {
    this.target = target;

    // Each lookup requires the id to exist in the source view with a matching type, and the quoted
    // field name labels the failure if it does not.
    target.cardView = Utils.findRequiredViewAsType(source, R.id.package_view, "field 'cardView'", CardView.class);
    target.llvPackageTitle = Utils.findRequiredViewAsType(source, R.id.llv_package_title, "field 'llvPackageTitle'", LinearLayout.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.package_ratingbar, "field 'ratingBar'", RatingBar.class);
    target.txtPackageTitle = Utils.findRequiredViewAsType(source, R.id.package_title, "field 'txtPackageTitle'", OpenSansTextView.class);
    target.txtPackagePrice = Utils.findRequiredViewAsType(source, R.id.package_price, "field 'txtPackagePrice'", OpenSansTextView.class);
    target.txtPackageDescription = Utils.findRequiredViewAsType(source, R.id.package_description, "field 'txtPackageDescription'", OpenSansTextView.class);
    target.btnBuyNow = Utils.findRequiredViewAsType(source, R.id.buy_now, "field 'btnBuyNow'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PackageAdapter.MyViewHolderNormal target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a second call reaches the null check above
    // and throws instead of clearing twice.
    this.target = null;

    target.cardView = null;
    target.llvPackageTitle = null;
    target.ratingBar = null;
    target.txtPackageTitle = null;
    target.txtPackagePrice = null;
    target.txtPackageDescription = null;
    target.btnBuyNow = null;
  }
}
