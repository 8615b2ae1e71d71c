/*
 * Implements ButterKnife's Unbinder contract for the ContentLoading holder: it looks up the view
 * with id progressBar in the given source view and requires it to be a ProgressBar.
 */
package com.zalvevo.e_startup.adapters;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvevo.e_startup.R;

public class AllServiceListAdapter$ContentLoading_ViewBinding implements Unbinder {
  @UiThread
  public AllServiceListAdapter$ContentLoading_ViewBinding(AllServiceListAdapter.ContentLoading target,
      View source) {
    // findRequiredViewAsType throws an IllegalStateException that quotes the "field 'progressBar'"
    // text if the id is missing or the view is not a ProgressBar.
    Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    throw null;
  }

  @Override
  @CallSuper
  public void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}
