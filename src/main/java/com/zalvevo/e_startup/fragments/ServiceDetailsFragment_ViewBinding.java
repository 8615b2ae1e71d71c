/*
 * Looks up the four views that ServiceDetailsFragment marks with @BindView in the inflated layout
 * and assigns them to its fields. unbind clears them again.
 */
package com.zalvevo.e_startup.fragments;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvevo.e_startup.R;

public class ServiceDetailsFragment_ViewBinding implements Unbinder {
  private ServiceDetailsFragment target;

  /**
   * Each lookup throws if source lacks the id or the view has another type. The quoted string
   * names the field in that error message.
   */
  @UiThread
  public ServiceDetailsFragment_ViewBinding(ServiceDetailsFragment target, View source) {
    this.target = target;

    target.rlvBannerList = Utils.findRequiredViewAsType(source, R.id.banner_list, "field 'rlvBannerList'", RelativeLayout.class);
    target.vPager = Utils.findRequiredViewAsType(source, R.id.id_view_pager, "field 'vPager'", ViewPager.class);
    target.sliderDotspanel = Utils.findRequiredViewAsType(source, R.id.SliderDots, "field 'sliderDotspanel'", LinearLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
  }

  /**
   * Works once per binding: target is nulled first, so a second call throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    ServiceDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvBannerList = null;
    target.vPager = null;
    target.sliderDotspanel = null;
    target.webView = null;
  }
}
