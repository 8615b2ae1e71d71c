/*
 * Connects the activity's annotated fields to views and wires the back icon to onClicked. The
 * one-argument constructor looks views up in the window's decor view. unbind clears the fields and
 * the back listener, and calling it a second time throws IllegalStateException.
 */
package com.zalvevo.e_startup.module.p2pchat.p2p_conn_users;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvevo.e_startup.R;
import com.zalvevo.e_startup.utilities.customwidgets.MovableFloatingButton;

public class P2PConnectedUserActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null marks the bindings as already cleared.
   */
  private P2PConnectedUserActivity target;

  /**
   * Kept so unbind can remove the click listener from the back icon.
   */
  private View backView;

  @UiThread
  public P2PConnectedUserActivity_ViewBinding(P2PConnectedUserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public P2PConnectedUserActivity_ViewBinding(final P2PConnectedUserActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.searchnewuser = Utils.findRequiredViewAsType(source, R.id.fab_find_new_user, "field 'searchnewuser'", MovableFloatingButton.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.rclrlist, "field 'listview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClicked'");
    backView = view;
    // DebouncingOnClickListener drops rapid repeated taps, so onClicked, and with it
    // onBackPressed, does not run twice in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    P2PConnectedUserActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.searchnewuser = null;
    target.listview = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
