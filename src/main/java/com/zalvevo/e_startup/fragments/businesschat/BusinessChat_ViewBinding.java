/*
 * Connects the chat fragment's views to its fields, sends clicks on two views to its onClicked
 * handler, and undoes all of this on unbind. The constructor finds each view by resource id in the
 * inflated root. It keeps the two clickable views so unbind can later remove their listeners. The
 * target reference also marks whether the binding is live: unbind clears it first, so a second
 * call throws.
 */
package com.zalvevo.e_startup.fragments.businesschat;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvevo.e_startup.R;
import com.zalvevo.e_startup.utilities.customwidgets.OpenSansTextView;

public class BusinessChat_ViewBinding implements Unbinder {
  /**
   * Non-null only from construction until the first unbind; unbind's null check relies on it.
   */
  private BusinessChat target;

  /**
   * Kept only so unbind can reach this view again and remove its listener.
   */
  private View findNewUserView;

  private View viewMoreView;

  @UiThread
  public BusinessChat_ViewBinding(BusinessChat target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the field if the id is missing or the view
    // has another type, so a layout change fails at bind time.
    target.chatwith = Utils.findRequiredViewAsType(source, R.id.id_chat_user, "field 'chatwith'", CardView.class);
    target.btnGetStarted = Utils.findRequiredViewAsType(source, R.id.btn_get_started, "field 'btnGetStarted'", OpenSansTextView.class);
    target.llvLastRow = Utils.findRequiredViewAsType(source, R.id.last_row, "field 'llvLastRow'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.chat_recycle, "field 'recyclerView'", RecyclerView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'nestedScrollView'", NestedScrollView.class);
    target.chatScrollBar = Utils.findRequiredViewAsType(source, R.id.scroll2, "field 'chatScrollBar'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.fab_find_new_user, "method 'onClicked'");
    findNewUserView = view;
    // The debouncing listener drops a click that arrives before clicks are re-enabled on the main
    // thread, so a quick double tap calls onClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    // Shares onClicked with the view above, so the handler must tell them apart by the id of the
    // view it receives.
    view = Utils.findRequiredView(source, R.id.tv_view_more, "method 'onClicked'");
    viewMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessChat target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chatwith = null;
    target.btnGetStarted = null;
    target.llvLastRow = null;
    target.recyclerView = null;
    target.nestedScrollView = null;
    target.chatScrollBar = null;

    // The anonymous listeners capture the fragment; removing them stops views that outlive the
    // binding from holding it.
    findNewUserView.setOnClickListener(null);
    findNewUserView = null;
    viewMoreView.setOnClickListener(null);
    viewMoreView = null;
  }
}
