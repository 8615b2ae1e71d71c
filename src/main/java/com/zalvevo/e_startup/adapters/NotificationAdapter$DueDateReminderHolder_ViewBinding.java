/*
 * Connects the view fields of NotificationAdapter.DueDateReminderHolder to the views of one
 * due-date row, run by ButterKnife.bind from that holder's constructor. Each lookup finds a view
 * by id and casts it to the field's type, throwing with the quoted field name if the view is
 * absent or of another type. unbind undoes this by nulling the same seven fields, and it may run
 * only once per binding.
 */
package com.zalvevo.e_startup.adapters;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvevo.e_startup.R;
import com.zalvevo.e_startup.utilities.customwidgets.OpenSansTextView;

public class NotificationAdapter$DueDateReminderHolder_ViewBinding implements Unbinder {
  private NotificationAdapter.DueDateReminderHolder target;

  @UiThread
  public NotificationAdapter$DueDateReminderHolder_ViewBinding(NotificationAdapter.DueDateReminderHolder target,
      View source) {
    this.target = target;

    target.cardViewDueParent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'cardViewDueParent'", CardView.class);
    target.month = Utils.findRequiredViewAsType(source, R.id.month, "field 'month'", OpenSansTextView.class);
    target.day = Utils.findRequiredViewAsType(source, R.id.day, "field 'day'", OpenSansTextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", OpenSansTextView.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", OpenSansTextView.class);
    target.btnBrowse = Utils.findRequiredViewAsType(source, R.id.img_browse, "field 'btnBrowse'", ImageView.class);
    target.btnCall = Utils.findRequiredViewAsType(source, R.id.img_call, "field 'btnCall'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationAdapter.DueDateReminderHolder target = this.target;
    // Clearing target before the fields makes any later unbind call fail fast instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardViewDueParent = null;
    target.month = null;
    target.day = null;
    target.title = null;
    target.message = null;
    target.btnBrowse = null;
    target.btnCall = null;
  }
}
