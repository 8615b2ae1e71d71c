/*
 * Connects AllServiceListActivity's two view fields to their layout views and clears them again.
 * The one-argument constructor looks the views up from the activity's window decor view. unbind
 * drops the target and both fields, and it may run only once.
 */
package com.zalvevo.e_startup.module.faqs.allservicefaq;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvevo.e_startup.R;

public class AllServiceListActivity_ViewBinding implements Unbinder {
  private AllServiceListActivity target;

  @UiThread
  public AllServiceListActivity_ViewBinding(AllServiceListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllServiceListActivity_ViewBinding(AllServiceListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so binding fails at once instead of leaving a null field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.faqservicelist = Utils.findRequiredViewAsType(source, R.id.rcylr_list, "field 'faqservicelist'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllServiceListActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.faqservicelist = null;
  }
}
