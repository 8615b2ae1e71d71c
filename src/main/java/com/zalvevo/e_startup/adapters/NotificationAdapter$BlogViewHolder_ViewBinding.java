/*
 * Connects the view fields of NotificationAdapter.BlogViewHolder to the views of one blog row;
 * ButterKnife.bind in that holder's constructor finds this class by name and runs it. The
 * constructor looks up each view by id and casts it to the field's type, throwing with the quoted
 * field name when a view is missing or of another type. unbind later nulls the same fields so the
 * holder stops referencing the row's views.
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

public class NotificationAdapter$BlogViewHolder_ViewBinding implements Unbinder {
  private NotificationAdapter.BlogViewHolder target;

  @UiThread
  public NotificationAdapter$BlogViewHolder_ViewBinding(NotificationAdapter.BlogViewHolder target, View source) {
    this.target = target;

    target.cardViewBlogParent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'cardViewBlogParent'", CardView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", OpenSansTextView.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", OpenSansTextView.class);
    target.btnBrowse = Utils.findRequiredViewAsType(source, R.id.img_browse, "field 'btnBrowse'", ImageView.class);
    target.btnCall = Utils.findRequiredViewAsType(source, R.id.img_call, "field 'btnCall'", ImageView.class);
    target.txtReadMore = Utils.findRequiredViewAsType(source, R.id.txt_readmore, "field 'txtReadMore'", OpenSansTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationAdapter.BlogViewHolder target = this.target;
    // A second unbind call throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardViewBlogParent = null;
    target.title = null;
    target.message = null;
    target.btnBrowse = null;
    target.btnCall = null;
    target.txtReadMore = null;
  }
}
