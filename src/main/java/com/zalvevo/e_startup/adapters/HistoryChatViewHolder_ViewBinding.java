/*
 * Links a HistoryChatViewHolder's four fields to views in its row and releases them. Each lookup
 * requires the id to exist and the view to have the field's type, and reports the quoted field
 * name otherwise. unbind() clears the fields and can run only once; a second call throws.
 */
package com.zalvevo.e_startup.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvevo.e_startup.R;
import com.zalvevo.e_startup.utilities.CircleImageView;
import com.zalvevo.e_startup.utilities.customwidgets.OpenSansTextView;

public class HistoryChatViewHolder_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind(); this null is what makes a second call fail.
   */
  private HistoryChatViewHolder target;

  @UiThread
  public HistoryChatViewHolder_ViewBinding(HistoryChatViewHolder target, View source) {
    this.target = target;

    target.parent = Utils.findRequiredViewAsType(source, R.id.cv_parent, "field 'parent'", CardView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvName'", OpenSansTextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_user_image, "field 'ivImage'", CircleImageView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryChatViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parent = null;
    target.tvName = null;
    target.ivImage = null;
    target.tvCount = null;
  }
}
