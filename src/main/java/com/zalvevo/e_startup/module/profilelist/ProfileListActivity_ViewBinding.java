/*
 * Binds ProfileListActivity's recyclerView field to the required view with id recycler_view when
 * ButterKnife.bind runs, and clears it on unbind. A missing view, or one that is not a
 * RecyclerView, fails binding with an exception that names the field.
 */
package com.zalvevo.e_startup.module.profilelist;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvevo.e_startup.R;

public class ProfileListActivity_ViewBinding implements Unbinder {
  private ProfileListActivity target;

  @UiThread
  public ProfileListActivity_ViewBinding(ProfileListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfileListActivity_ViewBinding(ProfileListActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileListActivity target = this.target;
    // Unbinding twice throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
