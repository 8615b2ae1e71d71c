/*
 * Connects PendingOrderActivity's @BindView fields to views in its window and clears them again;
 * ButterKnife.bind(this) in the activity's onCreate reaches this class. Every lookup is required,
 * so a missing id, or a view of the wrong type, fails the bind with an exception that names the
 * field.
 */
package com.zalvevo.e_startup.module.pendingorder;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvevo.e_startup.R;
import com.zalvevo.e_startup.utilities.customwidgets.OpenSansTextView;

public class PendingOrderActivity_ViewBinding implements Unbinder {
  private PendingOrderActivity target;

  @UiThread
  public PendingOrderActivity_ViewBinding(PendingOrderActivity target) {
    // The one-argument form searches the whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PendingOrderActivity_ViewBinding(PendingOrderActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", OpenSansTextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rlvparent = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'rlvparent'", RelativeLayout.class);
    target.orderList = Utils.findRequiredViewAsType(source, R.id.rclrList, "field 'orderList'", RecyclerView.class);
    target.noOrder = Utils.findRequiredViewAsType(source, R.id.no_order, "field 'noOrder'", OpenSansTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PendingOrderActivity target = this.target;
    // A second unbind is rejected, because target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the activity's view references, so the activity must not
    // use them after unbinding.
    target.title = null;
    target.toolbar = null;
    target.rlvparent = null;
    target.orderList = null;
    target.noOrder = null;
  }
}
