/*
 * Connects the nine view fields of NotificationAdapter.MyViewHolder to the views of a general
 * notification row; ButterKnife.bind in the holder's constructor locates and runs this class.
 * Every lookup is required: a missing id or a view of another type throws, and the message names
 * the field. The holder's constructor attaches its listeners right after this runs, so all fields
 * must be set by then. unbind nulls the same fields again.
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

public class NotificationAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private NotificationAdapter.MyViewHolder target;

  @UiThread
  public NotificationAdapter$MyViewHolder_ViewBinding(NotificationAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.cardParent = Utils.findRequiredViewAsType(source, R.id.notification_parentview, "field 'cardParent'", CardView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'txtTitle'", OpenSansTextView.class);
    target.imgChecked = Utils.findRequiredViewAsType(source, R.id.img_check, "field 'imgChecked'", ImageView.class);
    target.txtMessage = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txtMessage'", OpenSansTextView.class);
    target.txtDateTime = Utils.findRequiredViewAsType(source, R.id.date_time, "field 'txtDateTime'", OpenSansTextView.class);
    target.imgBtnChat = Utils.findRequiredViewAsType(source, R.id.img_chatnow, "field 'imgBtnChat'", ImageView.class);
    target.imgBtnDelete = Utils.findRequiredViewAsType(source, R.id.img_delete, "field 'imgBtnDelete'", ImageView.class);
    target.txtBtn = Utils.findRequiredViewAsType(source, R.id.txt_btn, "field 'txtBtn'", OpenSansTextView.class);
    target.tvRateUs = Utils.findRequiredViewAsType(source, R.id.btn_rate_us, "field 'tvRateUs'", OpenSansTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationAdapter.MyViewHolder target = this.target;
    // target doubles as the "still bound" flag, so unbind works once and throws on any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardParent = null;
    target.txtTitle = null;
    target.imgChecked = null;
    target.txtMessage = null;
    target.txtDateTime = null;
    target.imgBtnChat = null;
    target.imgBtnDelete = null;
    target.txtBtn = null;
    target.tvRateUs = null;
  }
}
