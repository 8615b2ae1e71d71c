/*
 * Binding for the ContentLoading holder. The constructor finds the progress bar under the source
 * view, and findRequiredViewAsType raises an exception if that id is missing or the view found
 * there is not a ProgressBar.
 */
package com.zalvevo.e_startup.adapters;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvevo.e_startup.R;

public class ServiceListAdapter$ContentLoading_ViewBinding implements Unbinder {
  @UiThread
  public ServiceListAdapter$ContentLoading_ViewBinding(ServiceListAdapter.ContentLoading target,
      View source) {
    ProgressBar progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // ContentLoading has no field to hold the found view
    throw null;
  }

  @Override
  @CallSuper
  public void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}
