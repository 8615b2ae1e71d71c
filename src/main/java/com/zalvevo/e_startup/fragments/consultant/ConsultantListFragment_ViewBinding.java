/*
 * Wires each of the six service cards in the ConsultantListFragment layout to onClicked, passing
 * in the tapped view so the fragment can switch on its id, and removes that wiring on unbind. Each
 * card view is kept in its own field so that unbind can detach exactly the listeners it set.
 * Construction fails if any of the six ids is missing from the layout.
 */
package com.zalvevo.e_startup.fragments.consultant;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvevo.e_startup.R;

public class ConsultantListFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which marks the binding as cleared.
   */
  private ConsultantListFragment target;

  private View incomeTaxView;

  private View gstView;

  private View companyLawView;

  private View fundingView;

  private View iprView;

  private View investmentView;

  @UiThread
  public ConsultantListFragment_ViewBinding(final ConsultantListFragment target, View source) {
    this.target = target;

    View view;
    // The "method 'onClicked'" label appears in the error when this id is missing, which points to
    // the handler that needed it.
    view = Utils.findRequiredView(source, R.id.cv_income_tax, "method 'onClicked'");
    incomeTaxView = view;
    // Every card gets its own debouncing listener that forwards p0, the clicked card itself, so
    // the id switch in onClicked can tell the cards apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_gst, "method 'onClicked'");
    gstView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_company_law, "method 'onClicked'");
    companyLawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_funding, "method 'onClicked'");
    fundingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_ipr, "method 'onClicked'");
    iprView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_investment, "method 'onClicked'");
    investmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsultantListFragment target = this.target;
    // Calling unbind a second time throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listeners keeps taps made after unbind from reaching a fragment whose view is
    // gone.
    incomeTaxView.setOnClickListener(null);
    incomeTaxView = null;
    gstView.setOnClickListener(null);
    gstView = null;
    companyLawView.setOnClickListener(null);
    companyLawView = null;
    fundingView.setOnClickListener(null);
    fundingView = null;
    iprView.setOnClickListener(null);
    iprView = null;
    investmentView.setOnClickListener(null);
    investmentView = null;
  }
}
