/*
 * Connects SubscriptionBottomsheetFragment to its layout. It finds the four views the fragment
 * keeps as fields and the four card and close views that only carry clicks, and routes every click
 * to the fragment's single onclick handler. Each clicked view is kept in a private field so unbind
 * can detach its listener. unbind also nulls the fragment's fields and can run only once.
 */
package com.zalvevo.e_startup.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvevo.e_startup.R;

public class SubscriptionBottomsheetFragment_ViewBinding implements Unbinder {
  private SubscriptionBottomsheetFragment target;

  /**
   * These eight fields are kept only so unbind can remove the listeners installed here; the
   * fragment never sees them.
   */
  private View viewRbOneTime;

  private View viewRbMonthly;

  private View viewRbYearly;

  private View viewBtSubscribe;

  private View viewCvOneTime;

  private View viewCvMonthly;

  private View viewCvYearly;

  private View viewIvClose;

  @UiThread
  public SubscriptionBottomsheetFragment_ViewBinding(final SubscriptionBottomsheetFragment target,
      View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a missing id reports which binding
    // failed. castView then checks the type, so a view at rb_one_time that is not a RadioButton
    // throws instead of being assigned.
    view = Utils.findRequiredView(source, R.id.rb_one_time, "field 'rbOnetime' and method 'onclick'");
    target.rbOnetime = Utils.castView(view, R.id.rb_one_time, "field 'rbOnetime'", RadioButton.class);
    viewRbOneTime = view;
    // DebouncingOnClickListener ignores a further click that arrives before the previous one has
    // been handled, so a fast double tap on subscribe launches the payment screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_monthly, "field 'rbMonthly' and method 'onclick'");
    target.rbMonthly = Utils.castView(view, R.id.rb_monthly, "field 'rbMonthly'", RadioButton.class);
    viewRbMonthly = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_yearly, "field 'rbYearly' and method 'onclick'");
    target.rbYearly = Utils.castView(view, R.id.rb_yearly, "field 'rbYearly'", RadioButton.class);
    viewRbYearly = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_subscribe, "field 'btnSubscription' and method 'onclick'");
    target.btnSubscription = Utils.castView(view, R.id.bt_subscribe, "field 'btnSubscription'", Button.class);
    viewBtSubscribe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    // The cards get a listener but no fragment field; the fragment reaches them only through the
    // view passed to onclick.
    view = Utils.findRequiredView(source, R.id.cv_one_time, "method 'onclick'");
    viewCvOneTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_monthly, "method 'onclick'");
    viewCvMonthly = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_yearly, "method 'onclick'");
    viewCvYearly = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_b_close, "method 'onclick'");
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SubscriptionBottomsheetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of nulling the fields again.
    this.target = null;

    target.rbOnetime = null;
    target.rbMonthly = null;
    target.rbYearly = null;
    target.btnSubscription = null;

    // Removing each listener drops its captured reference to the fragment, so after unbind these
    // views no longer call into the fragment or hold it.
    viewRbOneTime.setOnClickListener(null);
    viewRbOneTime = null;
    viewRbMonthly.setOnClickListener(null);
    viewRbMonthly = null;
    viewRbYearly.setOnClickListener(null);
    viewRbYearly = null;
    viewBtSubscribe.setOnClickListener(null);
    viewBtSubscribe = null;
    viewCvOneTime.setOnClickListener(null);
    viewCvOneTime = null;
    viewCvMonthly.setOnClickListener(null);
    viewCvMonthly = null;
    viewCvYearly.setOnClickListener(null);
    viewCvYearly = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
  }
}
