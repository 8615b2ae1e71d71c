/*
 * Connects ServiceListActivity's four @BindView fields to views found by id, and clears them again
 * on unbind.
 */
package com.zalvevo.e_startup.module.services;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvevo.e_startup.R;

public class ServiceListActivity_ViewBinding implements Unbinder {
  private ServiceListActivity target;

  @UiThread
  public ServiceListActivity_ViewBinding(ServiceListActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceListActivity_ViewBinding(ServiceListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is absent or the view has another type; the
    // description string names the field in that error.
    target.rlvBannerList = Utils.findRequiredViewAsType(source, R.id.banner_list, "field 'rlvBannerList'", RelativeLayout.class);
    target.vPager = Utils.findRequiredViewAsType(source, R.id.id_view_pager, "field 'vPager'", ViewPager.class);
    target.sliderDotspanel = Utils.findRequiredViewAsType(source, R.id.SliderDots, "field 'sliderDotspanel'", LinearLayout.class);
    target.rcylrServiceList = Utils.findRequiredViewAsType(source, R.id.rcylr_service_list, "field 'rcylrServiceList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceListActivity target = this.target;
    // Nulling target first makes a second unbind call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvBannerList = null;
    target.vPager = null;
    target.sliderDotspanel = null;
    target.rcylrServiceList = null;
  }
}
