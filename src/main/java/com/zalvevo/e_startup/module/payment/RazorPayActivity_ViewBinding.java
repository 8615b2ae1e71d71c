/*
 * Connects RazorPayActivity's view fields and its click handler to the views in its layout. The
 * constructor looks up each field by id in the source view and assigns it. When only the activity
 * is given, the source is the window's decor view. The btn_return and img_back views get listeners
 * that forward to target.onClick, so both lead to the same dashboard navigation. unbind undoes all
 * of this and may run only once.
 */
package com.zalvevo.e_startup.module.payment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvevo.e_startup.R;
import com.zalvevo.e_startup.utilities.customwidgets.OpenSansTextView;

public class RazorPayActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are live; unbind sets it to null, which also marks the bindings as
   * cleared.
   */
  private RazorPayActivity target;

  /**
   * Kept so that unbind can detach the click listener from this view.
   */
  private View btnReturnView;

  /**
   * Kept so that unbind can detach the click listener from this view.
   */
  private View imgBackView;

  @UiThread
  public RazorPayActivity_ViewBinding(RazorPayActivity target) {
    // Resolves views against the whole window, so every bound id must exist in the layout set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Assigns all view fields first, then attaches the two click listeners. A missing or wrongly
   * typed view stops the binding at that lookup.
   */
  @UiThread
  public RazorPayActivity_ViewBinding(final RazorPayActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error raised when the view is absent or of
    // another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.package_view, "field 'cardView'", CardView.class);
    target.llvPackageTitle = Utils.findRequiredViewAsType(source, R.id.llv_package_title, "field 'llvPackageTitle'", LinearLayout.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.package_ratingbar, "field 'ratingBar'", RatingBar.class);
    target.txtPackageTitle = Utils.findRequiredViewAsType(source, R.id.package_title, "field 'txtPackageTitle'", OpenSansTextView.class);
    target.txtPackagePrice = Utils.findRequiredViewAsType(source, R.id.package_price, "field 'txtPackagePrice'", OpenSansTextView.class);
    target.txtPackageDescription = Utils.findRequiredViewAsType(source, R.id.package_description, "field 'txtPackageDescription'", OpenSansTextView.class);
    target.paymetStatus = Utils.findRequiredViewAsType(source, R.id.payment_status, "field 'paymetStatus'", OpenSansTextView.class);
    target.ordView = Utils.findRequiredViewAsType(source, R.id.card_order_details, "field 'ordView'", CardView.class);
    target.txtServiceName = Utils.findRequiredViewAsType(source, R.id.service_name, "field 'txtServiceName'", OpenSansTextView.class);
    target.txtServiceValue = Utils.findRequiredViewAsType(source, R.id.service_value, "field 'txtServiceValue'", OpenSansTextView.class);
    target.txtBookingDate = Utils.findRequiredViewAsType(source, R.id.service_booking_date, "field 'txtBookingDate'", OpenSansTextView.class);
    target.txtPaymentStatus = Utils.findRequiredViewAsType(source, R.id.service_payment_status, "field 'txtPaymentStatus'", OpenSansTextView.class);
    target.paySubmitStatus = Utils.findRequiredViewAsType(source, R.id.payment_submit_status, "field 'paySubmitStatus'", CardView.class);
    target.lblOrdId = Utils.findRequiredViewAsType(source, R.id.lable_order_id, "field 'lblOrdId'", OpenSansTextView.class);
    target.lblTransactionId = Utils.findRequiredViewAsType(source, R.id.lable_transaction_id, "field 'lblTransactionId'", OpenSansTextView.class);
    target.lblOrderValue = Utils.findRequiredViewAsType(source, R.id.label_order_value, "field 'lblOrderValue'", OpenSansTextView.class);
    target.lblTranxStatus = Utils.findRequiredViewAsType(source, R.id.lable_transaction_status, "field 'lblTranxStatus'", OpenSansTextView.class);
    target.txtOrdID = Utils.findRequiredViewAsType(source, R.id.txt_orderid, "field 'txtOrdID'", OpenSansTextView.class);
    target.txtTranxID = Utils.findRequiredViewAsType(source, R.id.txt_tranxid, "field 'txtTranxID'", OpenSansTextView.class);
    target.txtPayAmt = Utils.findRequiredViewAsType(source, R.id.txt_payamount, "field 'txtPayAmt'", OpenSansTextView.class);
    target.txtPayStatus = Utils.findRequiredViewAsType(source, R.id.txt_paystatus, "field 'txtPayStatus'", OpenSansTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_return, "method 'onClick'");
    btnReturnView = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap starts the dashboard
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // img_back shares the same onClick target; the switch in RazorPayActivity treats both ids
    // alike.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Releases every reference taken by the constructor, so the activity's fields no longer point at
   * views.
   */
  @Override
  @CallSuper
  public void unbind() {
    RazorPayActivity target = this.target;
    // A second call fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.cardView = null;
    target.llvPackageTitle = null;
    target.ratingBar = null;
    target.txtPackageTitle = null;
    target.txtPackagePrice = null;
    target.txtPackageDescription = null;
    target.paymetStatus = null;
    target.ordView = null;
    target.txtServiceName = null;
    target.txtServiceValue = null;
    target.txtBookingDate = null;
    target.txtPaymentStatus = null;
    target.paySubmitStatus = null;
    target.lblOrdId = null;
    target.lblTransactionId = null;
    target.lblOrderValue = null;
    target.lblTranxStatus = null;
    target.txtOrdID = null;
    target.txtTranxID = null;
    target.txtPayAmt = null;
    target.txtPayStatus = null;

    // Removing the listeners stops the views from keeping the activity reachable through
    // target.onClick.
    btnReturnView.setOnClickListener(null);
    btnReturnView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
