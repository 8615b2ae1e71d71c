/*
 * Points the adapter's industryName field at the name view under a given row, and clears that
 * field on unbind. Each ButterKnife.bind call creates a new instance, so each instance can clear
 * the field only once.
 */
package com.zalvevo.e_startup.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvevo.e_startup.R;

public class SpinnerIndustryAdapter_ViewBinding implements Unbinder {
  private SpinnerIndustryAdapter target;

  @UiThread
  public SpinnerIndustryAdapter_ViewBinding(SpinnerIndustryAdapter target, View source) {
    this.target = target;

    target.industryName = Utils.findRequiredViewAsType(source, R.id.name, "field 'industryName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpinnerIndustryAdapter target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.industryName = null;
  }
}
