/*
 * Looks up four required views of ServiceListFragment in the inflated layout and stores them in
 * the fragment's fields. unbind later nulls those fields, so the fragment holds no view references
 * after teardown. The constructor must run before unbind, and unbind may run only once.
 */
package com.zalvevo.e_startup.fragments;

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

public class ServiceListFragment_ViewBinding implements Unbinder {
  private ServiceListFragment target;

  @UiThread
  public ServiceListFragment_ViewBinding(ServiceListFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception quoting the field description if the id is absent or the
    // view has another type, so a layout change that breaks a binding shows up here.
    target.rlvBannerList = Utils.findRequiredViewAsType(source, R.id.banner_list, "field 'rlvBannerList'", RelativeLayout.class);
    target.vPager = Utils.findRequiredViewAsType(source, R.id.id_view_pager, "field 'vPager'", ViewPager.class);
    target.sliderDotspanel = Utils.findRequiredViewAsType(source, R.id.SliderDots, "field 'sliderDotspanel'", LinearLayout.class);
    target.rcylrServiceList = Utils.findRequiredViewAsType(source, R.id.rcylr_service_list, "field 'rcylrServiceList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvBannerList = null;
    target.vPager = null;
    target.sliderDotspanel = null;
    target.rcylrServiceList = null;
  }
}
