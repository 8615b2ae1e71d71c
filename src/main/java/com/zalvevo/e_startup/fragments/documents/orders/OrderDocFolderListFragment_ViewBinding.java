/*
 * Links the fragment's two view fields to views in the inflated layout when ButterKnife.bind is
 * called, and clears them again on unbind. The constructor looks up each id and checks its type,
 * and fails with a message naming the field if a view is missing. unbind can run only once and
 * throws if it is called again.
 */
package com.zalvevo.e_startup.fragments.documents.orders;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvevo.e_startup.R;

public class OrderDocFolderListFragment_ViewBinding implements Unbinder {
  private OrderDocFolderListFragment target;

  @UiThread
  public OrderDocFolderListFragment_ViewBinding(OrderDocFolderListFragment target, View source) {
    this.target = target;

    target.llvNoDoc = Utils.findRequiredViewAsType(source, R.id.no_doc, "field 'llvNoDoc'", LinearLayout.class);
    target.rclrList = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'rclrList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDocFolderListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llvNoDoc = null;
    target.rclrList = null;
  }
}
