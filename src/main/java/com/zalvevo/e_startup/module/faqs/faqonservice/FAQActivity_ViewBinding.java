/*
 * Wires FAQActivity's view fields and its back-arrow click to the inflated layout, and undoes that
 * on unbind. The constructor looks up each view by id, throwing if any is absent or of another
 * type, and keeps the back-arrow view so unbind can remove its listener. unbind may run only once
 * and clears the target, the fields and that listener.
 */
package com.zalvevo.e_startup.module.faqs.faqonservice;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvevo.e_startup.R;
import com.zalvevo.e_startup.utilities.customwidgets.MovableFloatingButton;
import com.zalvevo.e_startup.utilities.customwidgets.OpenSansTextView;

public class FAQActivity_ViewBinding implements Unbinder {
  private FAQActivity target;

  /**
   * Kept only so unbind can detach the click listener installed here.
   */
  private View backView;

  @UiThread
  public FAQActivity_ViewBinding(FAQActivity target) {
    // For an activity, the whole window decor view is the root that views are searched under.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FAQActivity_ViewBinding(final FAQActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rlvparent = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'rlvparent'", RelativeLayout.class);
    target.rclrList = Utils.findRequiredViewAsType(source, R.id.rcylr_list_view, "field 'rclrList'", RecyclerView.class);
    target.btnNoData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'btnNoData'", OpenSansTextView.class);
    target.fabBuyNow = Utils.findRequiredViewAsType(source, R.id.fab_buy_now, "field 'fabBuyNow'", MovableFloatingButton.class);
    // findRequiredView throws, naming the onClicked method, if iv_back is absent.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClicked'");
    backView = view;
    // The debouncing listener drops taps that arrive in quick succession, so a double tap does not
    // call onClicked twice.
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
    FAQActivity target = this.target;
    // Calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rlvparent = null;
    target.rclrList = null;
    target.btnNoData = null;
    target.fabBuyNow = null;

    // Removing the listener releases the anonymous listener's hold on the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
