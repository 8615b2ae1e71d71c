/*
 * Wires AppNotiSettingActivity's annotated fields and its click handler to views in the layout,
 * and undoes that wiring on unbind. The one-argument constructor looks views up from the activity
 * window's decor view, so it must run after setContentView. Each lookup throws when the id is
 * missing or the view has the wrong type, and the message names the field.
 */
package com.zalvevo.e_startup.module.appnotisetting;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvevo.e_startup.R;

public class AppNotiSettingActivity_ViewBinding implements Unbinder {
  private AppNotiSettingActivity target;

  /**
   * Kept so that unbind can detach the click listener it set.
   */
  private View removeProfileImageView;

  @UiThread
  public AppNotiSettingActivity_ViewBinding(AppNotiSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppNotiSettingActivity_ViewBinding(final AppNotiSettingActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rclrlist = Utils.findRequiredViewAsType(source, R.id.rcylr_list_view, "field 'rclrlist'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.txt_remove_profile_image, "method 'removeProfilePic'");
    removeProfileImageView = view;
    // The debouncing listener ignores further clicks until its re-enable step has run on the main
    // thread, so a quick double tap fires removeProfilePic only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.removeProfilePic();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AppNotiSettingActivity target = this.target;
    // A second call to unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rclrlist = null;

    removeProfileImageView.setOnClickListener(null);
    removeProfileImageView = null;
  }
}
