/*
 * Looks up DashboardActivity's bound views by id and assigns them to its fields, and sends the
 * taps of the drawer rows to its onClick. unbind sets the fields back to null, removes the
 * listeners and may run only once.
 */
package com.zalvevo.e_startup.module.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvevo.e_startup.R;
import com.zalvevo.e_startup.utilities.customwidgets.MovableNotificationBadge;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

/**
 * Binds the views of {@link DashboardActivity}.
 */
public class DashboardActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it stays set until unbind, and a null value is how unbind knows the
   * bindings were already cleared.
   */
  private DashboardActivity target;
  /**
   * Each of these nineteen row views is kept here only so unbind can remove its click listener;
   * the activity gets no field for them.
   */
  private View rlvNotificationView;
  private View navMyorderView;
  private View navOpenOrderView;
  private View navPendingOrdersView;
  private View navCompleteOrderView;
  private View navProfileView;
  private View navAppPaymentView;
  private View navDuedateView;
  private View navFeatuturedCompanyView;
  private View myorderSubCategoryView;
  private View navOffersView;
  private View navAppFaqView;
  private View navAppDocumentView;
  private View navAppNotificationSettingView;
  private View navLearningCenterView;
  private View navLogoutView;
  private View navAppVideoView;
  private View navAppShareView;
  private View navAppFeedbackView;

  @UiThread
  public DashboardActivity_ViewBinding(DashboardActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds the ten view fields first and then wires the nineteen clickable rows; source may be any
   * view whose subtree holds every id used here. A missing id, or a view of another class, makes
   * the Utils lookup throw IllegalStateException, and the fields assigned before that point stay
   * set on the target.
   */
  @UiThread
  public DashboardActivity_ViewBinding(final DashboardActivity target, View source) {
    this.target = target;

    // One local is reused for every row; each lookup result is stored in its own field before the
    // next row overwrites the variable.
    View view;
    // findRequiredViewAsType finds the view by id and casts it to the given class in one step; the
    // quoted text only names the field in the exception message.
    target.vPager = Utils.findRequiredViewAsType(source, R.id.id_view_pager, "field 'vPager'", ViewPager.class);
    target.sliderDotspanel = Utils.findRequiredViewAsType(source, R.id.SliderDots, "field 'sliderDotspanel'", LinearLayout.class);
    target.bottomNavigationView = Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'bottomNavigationView'", BottomNavigationView.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'pager'", ViewPager.class);
    target.pagerTitleStrip = Utils.findRequiredViewAsType(source, R.id.view_pager_tab, "field 'pagerTitleStrip'", TabLayout.class);
    // The view with this id must be a DrawerLayout, or the cast check throws instead of assigning
    // the field.
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navigationView'", NavigationView.class);
    target.btnNotification = Utils.findRequiredViewAsType(source, R.id.btn_notification, "field 'btnNotification'", MovableNotificationBadge.class);
    target.ivFeat = Utils.findRequiredViewAsType(source, R.id.iv_feat, "field 'ivFeat'", ImageView.class);
    target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.parent, "field 'constraintLayout'", RelativeLayout.class);
    // Every drawer row goes to the one onClick, which tells them apart by id.
    view = Utils.findRequiredView(source, R.id.rlv_notification, "method 'onClick'");
    // Saved before the listener is set, so unbind can still reach this view after the activity's
    // own fields are cleared.
    rlvNotificationView = view;
    // DebouncingOnClickListener drops a tap that arrives before its posted re-enable message has
    // run, so two quick taps on the same or another debounced row give one doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The tapped view itself is passed on, which lets the activity's single onClick branch on
        // its id.
        target.onClick(clickedView);
      }
    });
    // Same three steps as the notification row: find the view, remember it for unbind, attach the
    // debounced listener.
    view = Utils.findRequiredView(source, R.id.nav_myorder, "method 'onClick'");
    navMyorderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_open_order, "method 'onClick'");
    navOpenOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_pending_orders, "method 'onClick'");
    navPendingOrdersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_complete_order, "method 'onClick'");
    navCompleteOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_profile, "method 'onClick'");
    navProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_app_payment, "method 'onClick'");
    navAppPaymentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_duedate, "method 'onClick'");
    navDuedateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The resource id is used as spelled; it must match the id in the activity's layout or binding
    // throws.
    view = Utils.findRequiredView(source, R.id.nav_featutured_company, "method 'onClick'");
    navFeatuturedCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // This row has no nav_ prefix but is wired exactly like the drawer rows and reaches the same
    // onClick.
    view = Utils.findRequiredView(source, R.id.myorder_sub_category, "method 'onClick'");
    myorderSubCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_offers, "method 'onClick'");
    navOffersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_app_faq, "method 'onClick'");
    navAppFaqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_app_document, "method 'onClick'");
    navAppDocumentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_app_notification_setting, "method 'onClick'");
    navAppNotificationSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_learning_center, "method 'onClick'");
    navLearningCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Logout goes through the same debounced path, so a double tap within the debounce window
    // calls onClick once.
    view = Utils.findRequiredView(source, R.id.nav_logout, "method 'onClick'");
    navLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_app_video, "method 'onClick'");
    navAppVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_app_share, "method 'onClick'");
    navAppShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // After this last row, every click target holds a listener that keeps a reference to the
    // activity until unbind removes it.
    view = Utils.findRequiredView(source, R.id.nav_app_feedback, "method 'onClick'");
    navAppFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Must be called at most once per binding; a subclass that overrides it must call this version,
   * as CallSuper requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    // A local copy is needed because this.target is nulled before the target's fields are cleared.
    DashboardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of silently repeating.
    this.target = null;

    // After these assignments the activity's bound fields read null, so any activity code that
    // dereferences them after unbind fails with a NullPointerException.
    target.vPager = null;
    target.sliderDotspanel = null;
    target.bottomNavigationView = null;
    target.pager = null;
    target.pagerTitleStrip = null;
    target.drawer = null;
    target.navigationView = null;
    target.btnNotification = null;
    target.ivFeat = null;
    target.constraintLayout = null;

    // Each listener captures the activity; removing it keeps a tap after unbind from calling
    // onClick on an activity whose fields are already null.
    rlvNotificationView.setOnClickListener(null);
    // Dropping the binding's own reference lets the row view be released together with the rest of
    // the hierarchy.
    rlvNotificationView = null;
    navMyorderView.setOnClickListener(null);
    navMyorderView = null;
    navOpenOrderView.setOnClickListener(null);
    navOpenOrderView = null;
    navPendingOrdersView.setOnClickListener(null);
    navPendingOrdersView = null;
    navCompleteOrderView.setOnClickListener(null);
    navCompleteOrderView = null;
    navProfileView.setOnClickListener(null);
    navProfileView = null;
    navAppPaymentView.setOnClickListener(null);
    navAppPaymentView = null;
    navDuedateView.setOnClickListener(null);
    navDuedateView = null;
    navFeatuturedCompanyView.setOnClickListener(null);
    navFeatuturedCompanyView = null;
    myorderSubCategoryView.setOnClickListener(null);
    myorderSubCategoryView = null;
    navOffersView.setOnClickListener(null);
    navOffersView = null;
    navAppFaqView.setOnClickListener(null);
    navAppFaqView = null;
    navAppDocumentView.setOnClickListener(null);
    navAppDocumentView = null;
    navAppNotificationSettingView.setOnClickListener(null);
    navAppNotificationSettingView = null;
    navLearningCenterView.setOnClickListener(null);
    navLearningCenterView = null;
    navLogoutView.setOnClickListener(null);
    navLogoutView = null;
    navAppVideoView.setOnClickListener(null);
    navAppVideoView = null;
    navAppShareView.setOnClickListener(null);
    navAppShareView = null;
    navAppFeedbackView.setOnClickListener(null);
    // Once the last row is cleared the binding holds no views; binding again needs a new
    // constructor call.
    navAppFeedbackView = null;
  }
}
