/*
 * Connects CompanyListActivity's bound view fields to views found under a root view and routes
 * taps on the see-more label to onClicked. Each lookup is required, so binding fails if the layout
 * lacks one of the ids; unbind reverses every assignment and can be called only once.
 */
package com.zalvevo.e_startup.module.verifiedcompanylist;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvevo.e_startup.R;

public class CompanyListActivity_ViewBinding implements Unbinder {
  private CompanyListActivity target;

  private View viewSeeMore;

  @UiThread
  public CompanyListActivity_ViewBinding(CompanyListActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyListActivity_ViewBinding(final CompanyListActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.company_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvNoItemfound = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoItemfound'", TextView.class);
    // The found view is kept in viewSeeMore so unbind can later remove its click listener.
    view = Utils.findRequiredView(source, R.id.tv_see_more, "field 'tvMore' and method 'onClicked'");
    target.tvMore = Utils.castView(view, R.id.tv_see_more, "field 'tvMore'", TextView.class);
    viewSeeMore = view;
    // DebouncingOnClickListener drops rapid repeated taps, so one burst of clicks starts the
    // search screen once.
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
    CompanyListActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvNoItemfound = null;
    target.tvMore = null;

    viewSeeMore.setOnClickListener(null);
    viewSeeMore = null;
  }
}
