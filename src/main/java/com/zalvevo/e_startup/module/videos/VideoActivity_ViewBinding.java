/*
 * Assigns VideoActivity's bound fields from views looked up under a root view and clears them
 * again in unbind. Each lookup is required, so a layout missing one of the ids fails at bind time,
 * and no click listeners are wired.
 */
package com.zalvevo.e_startup.module.videos;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvevo.e_startup.R;

public class VideoActivity_ViewBinding implements Unbinder {
  private VideoActivity target;

  @UiThread
  public VideoActivity_ViewBinding(VideoActivity target) {
    // The decor view serves as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoActivity_ViewBinding(VideoActivity target, View source) {
    this.target = target;

    target.rclrView = Utils.findRequiredViewAsType(source, R.id.rclrList, "field 'rclrView'", RecyclerView.class);
    target.rlvPlayer = Utils.findRequiredViewAsType(source, R.id.player, "field 'rlvPlayer'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rclrView = null;
    target.rlvPlayer = null;
    target.toolbar = null;
  }
}
