/*
 * Binds the views of one order row into an OrderAdapter.MyViewHolder, connects the row's tap to
 * that holder, and clears all of it again on unbind. The constructor looks up each required view
 * in source by id and assigns it to the matching holder field; a missing view makes the lookup
 * fail. The lay_order_list view is also kept here so that unbind can detach its listener. unbind
 * may run only once, because it nulls target and a second call then throws.
 */
package com.zalvevo.e_startup.adapters;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvevo.e_startup.R;
import com.zalvevo.e_startup.utilities.customwidgets.OpenSansTextView;

public class OrderAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which is how a repeated unbind is detected.
   */
  private OrderAdapter.MyViewHolder target;

  private View layOrderList;

  @UiThread
  public OrderAdapter$MyViewHolder_ViewBinding(OrderAdapter.MyViewHolder target, View source) {
    this.target = target;

    View view;
    target.ordParent = Utils.findRequiredViewAsType(source, R.id.card_order_details, "field 'ordParent'", CardView.class);
    target.serviceName = Utils.findRequiredViewAsType(source, R.id.service_name, "field 'serviceName'", OpenSansTextView.class);
    target.serviceBooingDate = Utils.findRequiredViewAsType(source, R.id.service_booking_date, "field 'serviceBooingDate'", OpenSansTextView.class);
    target.txtOrdId = Utils.findRequiredViewAsType(source, R.id.order_id, "field 'txtOrdId'", OpenSansTextView.class);
    target.txtTrnxzId = Utils.findRequiredViewAsType(source, R.id.transaction_id, "field 'txtTrnxzId'", OpenSansTextView.class);
    target.txtTrnxzDate = Utils.findRequiredViewAsType(source, R.id.transaction_date, "field 'txtTrnxzDate'", OpenSansTextView.class);
    target.txtTrnxzStatus = Utils.findRequiredViewAsType(source, R.id.transaction_status, "field 'txtTrnxzStatus'", OpenSansTextView.class);
    target.txtTrnxzDetail = Utils.findRequiredViewAsType(source, R.id.transaction_detail, "field 'txtTrnxzDetail'", OpenSansTextView.class);
    target.txtOrdCurrentStatus = Utils.findRequiredViewAsType(source, R.id.order_current_status, "field 'txtOrdCurrentStatus'", OpenSansTextView.class);
    // The description string names the bound method and is used in the error if the layout lacks
    // this id.
    view = Utils.findRequiredView(source, R.id.lay_order_list, "method 'onCLicked'");
    layOrderList = view;
    // ButterKnife's debouncing listener, which ignores a repeat click that arrives before the
    // previous one has been dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderAdapter.MyViewHolder target = this.target;
    // Guards against a second unbind; the holder's fields would already be null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ordParent = null;
    target.serviceName = null;
    target.serviceBooingDate = null;
    target.txtOrdId = null;
    target.txtTrnxzId = null;
    target.txtTrnxzDate = null;
    target.txtTrnxzStatus = null;
    target.txtTrnxzDetail = null;
    target.txtOrdCurrentStatus = null;

    // The listener is removed before the reference is dropped, so the view no longer holds the
    // anonymous class that captures target.
    layOrderList.setOnClickListener(null);
    layOrderList = null;
  }
}
