/*
 * Looks up five required views of ServiceMainActivity by id and assigns them to its fields: the
 * drawer, the root layout, the navigation view, the notification badge and the bottom navigation.
 * unbind sets them back to null and may run only once.
 */
package com.zalvevo.e_startup.module;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvevo.e_startup.R;
import com.zalvevo.e_startup.utilities.customwidgets.MovableNotificationBadge;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

/**
 * Binds the views of {@link ServiceMainActivity}.
 */
public class ServiceMainActivity_ViewBinding implements Unbinder {
  private ServiceMainActivity target;

  @UiThread
  public ServiceMainActivity_ViewBinding(ServiceMainActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceMainActivity_ViewBinding(ServiceMainActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class, so a layout
    // change that drops or retypes one of these views fails here.
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
    target.parentView = Utils.findRequiredViewAsType(source, R.id.parent_view, "field 'parentView'", RelativeLayout.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navigationView'", NavigationView.class);
    target.btnNotification = Utils.findRequiredViewAsType(source, R.id.btn_notification, "field 'btnNotification'", MovableNotificationBadge.class);
    target.bottomNavigationView = Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'bottomNavigationView'", BottomNavigationView.class);

  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of silently repeating.
    this.target = null;

    target.drawer = null;
    target.parentView = null;
    target.navigationView = null;
    target.btnNotification = null;
    target.bottomNavigationView = null;
  }
}
