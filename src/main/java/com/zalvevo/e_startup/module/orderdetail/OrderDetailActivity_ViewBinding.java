/*
 * Looks up each view of the order detail screen by resource id and stores it in the matching field
 * of an OrderDetailActivity, then routes taps on the rate-us layout to the activity's callFeedBack
 * through a debouncing listener. A binding is built on the UI thread after the activity's content
 * view exists. unbind reverses it by nulling every field and removing the click listener. Because
 * the object tracks its own target, unbind may run only once and a second call throws.
 */
package com.zalvevo.e_startup.module.orderdetail;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvevo.e_startup.R;
import com.zalvevo.e_startup.utilities.customwidgets.OpenSansTextView;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, set by the constructor and cleared by unbind, which treats null here as
   * proof of an earlier unbind.
   */
  private OrderDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener, since this layout has no field on the
   * activity.
   */
  private View layoutRateUs;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Uses the window's decor view as the root, so every id below is searched for across the whole
    // window; the activity's layout must already be set or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is absent from the source tree or the view is not of
    // the requested class; the quoted text names the field in that error message.
    target.rlvparent = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'rlvparent'", RelativeLayout.class);
    target.serviceName = Utils.findRequiredViewAsType(source, R.id.service_name, "field 'serviceName'", OpenSansTextView.class);
    target.serviceBooingDate = Utils.findRequiredViewAsType(source, R.id.service_booking_date, "field 'serviceBooingDate'", OpenSansTextView.class);
    target.ordStatusthird = Utils.findRequiredViewAsType(source, R.id.txt_status_third, "field 'ordStatusthird'", OpenSansTextView.class);
    target.ordStatusfourth = Utils.findRequiredViewAsType(source, R.id.txt_status_end, "field 'ordStatusfourth'", OpenSansTextView.class);
    target.imgAboutStart = Utils.findRequiredViewAsType(source, R.id.img_abt_starts, "field 'imgAboutStart'", ImageView.class);
    target.progAbtStart = Utils.findRequiredViewAsType(source, R.id.progress_abt_starts, "field 'progAbtStart'", ProgressBar.class);
    target.imgInProgress = Utils.findRequiredViewAsType(source, R.id.img_in_progresss, "field 'imgInProgress'", ImageView.class);
    target.progInProgress = Utils.findRequiredViewAsType(source, R.id.progress_in_progresss, "field 'progInProgress'", ProgressBar.class);
    target.imgWaitForDoc = Utils.findRequiredViewAsType(source, R.id.img_waiting_for_docs, "field 'imgWaitForDoc'", ImageView.class);
    target.progWaitForDoc = Utils.findRequiredViewAsType(source, R.id.progress_wait_for_docs, "field 'progWaitForDoc'", ProgressBar.class);
    target.imgCompleted = Utils.findRequiredViewAsType(source, R.id.img_completeds, "field 'imgCompleted'", ImageView.class);
    target.llTaskStatus = Utils.findRequiredViewAsType(source, R.id.task_status, "field 'llTaskStatus'", LinearLayout.class);
    // The field cardBusinessAdvisor is bound to lead_assign_module, while cardTaskAdvisor further
    // down is bound to task_assign_module; go by the id, not the field name, when changing either
    // card.
    target.cardBusinessAdvisor = Utils.findRequiredViewAsType(source, R.id.lead_assign_module, "field 'cardBusinessAdvisor'", CardView.class);
    target.taskAdvName = Utils.findRequiredViewAsType(source, R.id.task_advisor_name, "field 'taskAdvName'", OpenSansTextView.class);
    target.imgBtnTaskCall = Utils.findRequiredViewAsType(source, R.id.task_call, "field 'imgBtnTaskCall'", ImageButton.class);
    target.imgBtnTaskEmail = Utils.findRequiredViewAsType(source, R.id.task_email, "field 'imgBtnTaskEmail'", ImageButton.class);
    target.imgBtnTaskChat = Utils.findRequiredViewAsType(source, R.id.task_chat, "field 'imgBtnTaskChat'", ImageButton.class);
    target.cardTaskAdvisor = Utils.findRequiredViewAsType(source, R.id.task_assign_module, "field 'cardTaskAdvisor'", CardView.class);
    target.businessAdvName = Utils.findRequiredViewAsType(source, R.id.business_advisor_name, "field 'businessAdvName'", OpenSansTextView.class);
    target.imgBtnBusinessCall = Utils.findRequiredViewAsType(source, R.id.business_call, "field 'imgBtnBusinessCall'", ImageButton.class);
    target.imgBtnBusinessEmail = Utils.findRequiredViewAsType(source, R.id.business_email, "field 'imgBtnBusinessEmail'", ImageButton.class);
    target.imgBtnBusinessChat = Utils.findRequiredViewAsType(source, R.id.business_chat, "field 'imgBtnBusinessChat'", ImageButton.class);
    target.txtTrnxID = Utils.findRequiredViewAsType(source, R.id.transaction_id, "field 'txtTrnxID'", OpenSansTextView.class);
    target.ordTotalValue = Utils.findRequiredViewAsType(source, R.id.order_amount, "field 'ordTotalValue'", OpenSansTextView.class);
    target.txtOrdID = Utils.findRequiredViewAsType(source, R.id.order_id, "field 'txtOrdID'", OpenSansTextView.class);
    target.txtTrnxStatus = Utils.findRequiredViewAsType(source, R.id.transaction_status, "field 'txtTrnxStatus'", OpenSansTextView.class);
    target.getTxtTrnxDTLS = Utils.findRequiredViewAsType(source, R.id.transaction_detail, "field 'getTxtTrnxDTLS'", OpenSansTextView.class);
    target.cvRateUs = Utils.findRequiredViewAsType(source, R.id.cv_rate_us, "field 'cvRateUs'", CardView.class);
    // This view is found without a type cast because it is only needed as a click source; the
    // message text names the method it triggers.
    view = Utils.findRequiredView(source, R.id.layout_rate_us, "method 'callFeedBack'");
    layoutRateUs = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a quick double tap calls callFeedBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.callFeedBack(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the field to a local so the null check and the clearing below work on one reference.
    OrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields means a second unbind hits the check above and throws
    // instead of nulling again.
    this.target = null;

    target.rlvparent = null;
    target.serviceName = null;
    target.serviceBooingDate = null;
    target.ordStatusthird = null;
    target.ordStatusfourth = null;
    target.imgAboutStart = null;
    target.progAbtStart = null;
    target.imgInProgress = null;
    target.progInProgress = null;
    target.imgWaitForDoc = null;
    target.progWaitForDoc = null;
    target.imgCompleted = null;
    target.llTaskStatus = null;
    target.cardBusinessAdvisor = null;
    target.taskAdvName = null;
    target.imgBtnTaskCall = null;
    target.imgBtnTaskEmail = null;
    target.imgBtnTaskChat = null;
    target.cardTaskAdvisor = null;
    target.businessAdvName = null;
    target.imgBtnBusinessCall = null;
    target.imgBtnBusinessEmail = null;
    target.imgBtnBusinessChat = null;
    target.txtTrnxID = null;
    target.ordTotalValue = null;
    target.txtOrdID = null;
    target.txtTrnxStatus = null;
    target.getTxtTrnxDTLS = null;
    target.cvRateUs = null;

    // Removing the listener drops the anonymous class, which holds the activity, so the layout no
    // longer keeps it reachable.
    layoutRateUs.setOnClickListener(null);
    layoutRateUs = null;
  }
}
