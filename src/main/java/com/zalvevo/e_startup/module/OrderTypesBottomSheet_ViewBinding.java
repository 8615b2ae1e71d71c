/*
 * Connects OrderTypesBottomSheet to its inflated layout. The constructor looks up the required
 * views by id and stores the root layout in the sheet's parentView. It gives the close icon and
 * the three order cards each a debouncing click listener that forwards the click to the sheet's
 * onClick. The four clicked views are kept in fields only so unbind can detach their listeners and
 * drop the references. unbind may run once; a second call throws.
 */
package com.zalvevo.e_startup.module;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvevo.e_startup.R;

/**
 * Binds the views and click listeners of {@link OrderTypesBottomSheet}.
 */
public class OrderTypesBottomSheet_ViewBinding implements Unbinder {
  /**
   * Cleared on unbind; a null value marks the bindings as already released.
   */
  private OrderTypesBottomSheet target;

  private View viewClose;

  private View viewPendingOrder;

  private View viewOpenOrder;

  private View viewCompleteOrder;

  @UiThread
  public OrderTypesBottomSheet_ViewBinding(final OrderTypesBottomSheet target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with a message naming the field or method when the id is absent
    // from the layout.
    target.parentView = Utils.findRequiredViewAsType(source, R.id.li_parentview, "field 'parentView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_b_close, "method 'onClick'");
    viewClose = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the previous one has been
    // dispatched, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_pending_order, "method 'onClick'");
    viewPendingOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_open_order, "method 'onClick'");
    viewOpenOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_complete_order, "method 'onClick'");
    viewCompleteOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderTypesBottomSheet target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind call fails the check above.
    this.target = null;

    target.parentView = null;

    viewClose.setOnClickListener(null);
    viewClose = null;
    viewPendingOrder.setOnClickListener(null);
    viewPendingOrder = null;
    viewOpenOrder.setOnClickListener(null);
    viewOpenOrder = null;
    viewCompleteOrder.setOnClickListener(null);
    viewCompleteOrder = null;
  }
}
