/*
 * Binds the registration fragment's ivNew field and attaches one click listener to each of twelve
 * service views, each passing the tapped view to the fragment's onClick. The constructor finds
 * every view by id in the inflated root. It stores each clickable view in its own field so unbind
 * can remove that view's listener later. unbind drops the fragment reference first, so a repeated
 * call throws, then nulls ivNew and clears the twelve listeners and view fields.
 */
package com.zalvevo.e_startup.fragments.businessregistration;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvevo.e_startup.R;

public class BusinessRegistration_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the null check in unbind relies on it.
   */
  private BusinessRegistration target;

  /**
   * One field per clickable view; each exists only so unbind can reach that view again.
   */
  private View featuredCompView;

  private View businessPlanView;

  private View companyFormationView;

  private View businessComplianceView;

  private View registrationView;

  private View iprView;

  private View taxReturnFilingView;

  private View gstView;

  private View importExportView;

  private View labourLawsView;

  private View incomeTaxView;

  private View websiteDevelopmentView;

  /**
   * Must run on the UI thread because it looks up views and sets their listeners.
   */
  @UiThread
  public BusinessRegistration_ViewBinding(BusinessRegistration target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException mentioning 'ivNew' if the layout lacks iv_new or that view is
    // not an ImageView.
    target.ivNew = Utils.findRequiredViewAsType(source, R.id.iv_new, "field 'ivNew'", ImageView.class);
    // findRequiredView throws if the id is absent, so every id in the fragment's @OnClick list
    // must appear in its layout.
    view = Utils.findRequiredView(source, R.id.cv_featured_comp, "method 'onClick'");
    featuredCompView = view;
    // Debouncing drops a second tap that arrives before clicks are re-enabled on the main thread,
    // so a quick double tap launches only one activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The listener captures the constructor's target parameter, so it keeps the fragment
        // reachable until unbind removes it.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_buisness_plan_project_report, "method 'onClick'");
    businessPlanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_company_formation, "method 'onClick'");
    companyFormationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_business_compliance, "method 'onClick'");
    businessComplianceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_registration, "method 'onClick'");
    registrationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ipr, "method 'onClick'");
    iprView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tax_return_filing, "method 'onClick'");
    taxReturnFilingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_gst, "method 'onClick'");
    gstView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_import_export, "method 'onClick'");
    importExportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_labour_laws, "method 'onClick'");
    labourLawsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The order of attaching does not matter, because the fragment's switch picks the branch by
    // view id.
    view = Utils.findRequiredView(source, R.id.website_development, "method 'onClick'");
    websiteDevelopmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.income_tax, "method 'onClick'");
    incomeTaxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessRegistration target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call sees the binding as released and throws.
    this.target = null;

    // After this, the fragment's ivNew reads null, so no code may use it after unbind.
    target.ivNew = null;

    // Removing each listener releases the captured fragment, so views that outlive the binding no
    // longer reference it.
    featuredCompView.setOnClickListener(null);
    featuredCompView = null;
    businessPlanView.setOnClickListener(null);
    businessPlanView = null;
    companyFormationView.setOnClickListener(null);
    companyFormationView = null;
    businessComplianceView.setOnClickListener(null);
    businessComplianceView = null;
    registrationView.setOnClickListener(null);
    registrationView = null;
    iprView.setOnClickListener(null);
    iprView = null;
    taxReturnFilingView.setOnClickListener(null);
    taxReturnFilingView = null;
    gstView.setOnClickListener(null);
    gstView = null;
    importExportView.setOnClickListener(null);
    importExportView = null;
    labourLawsView.setOnClickListener(null);
    labourLawsView = null;
    websiteDevelopmentView.setOnClickListener(null);
    websiteDevelopmentView = null;
    // Each view field set in the constructor needs a matching clear here; a view missing from this
    // list would keep its listener after unbind.
    incomeTaxView.setOnClickListener(null);
    incomeTaxView = null;
  }
}
