/*
 * Connects ClientChatActivity's four ButterKnife fields to their views in the layout and clears
 * them again. The one-argument constructor searches the activity's decor view; the two-argument
 * one searches any given root. unbind may run only once: a second call finds target null and
 * throws IllegalStateException.
 */
package com.zalvevo.e_startup.module.clientchat;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvevo.e_startup.R;
import com.zalvevo.e_startup.utilities.customwidgets.OpenSansTextView;

public class ClientChatActivity_ViewBinding implements Unbinder {
  private ClientChatActivity target;

  @UiThread
  public ClientChatActivity_ViewBinding(ClientChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClientChatActivity_ViewBinding(ClientChatActivity target, View source) {
    this.target = target;

    // Each lookup is required, so a layout without one of these ids fails here instead of leaving
    // the field null.
    target.rlvparent = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'rlvparent'", RelativeLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
    target.ordlistview = Utils.findRequiredViewAsType(source, R.id.rcylr_list_view, "field 'ordlistview'", RecyclerView.class);
    target.noOrder = Utils.findRequiredViewAsType(source, R.id.no_order, "field 'noOrder'", OpenSansTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClientChatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvparent = null;
    target.progressBar = null;
    target.ordlistview = null;
    target.noOrder = null;
  }
}
