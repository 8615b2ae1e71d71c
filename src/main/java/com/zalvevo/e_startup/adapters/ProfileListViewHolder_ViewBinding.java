/*
 * Fills the nine view fields of a profile list holder from a row layout and nulls them again on
 * unbind. Each view is looked up by id under the given root; a missing view, or one that is not of
 * the field's class, makes the lookup fail, and the quoted field text names it in the error.
 * unbind works once per binding object.
 */
package com.zalvevo.e_startup.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvevo.e_startup.R;
import com.zalvevo.e_startup.utilities.CircleImageView;

public class ProfileListViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound; null after unbind, which is how a repeated unbind is detected.
   */
  private ProfileListViewHolder target;

  @UiThread
  public ProfileListViewHolder_ViewBinding(ProfileListViewHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_p_name, "field 'tvName'", TextView.class);
    target.tvQualification = Utils.findRequiredViewAsType(source, R.id.tv_p_qualification, "field 'tvQualification'", TextView.class);
    target.tvBio = Utils.findRequiredViewAsType(source, R.id.tv_p_bio, "field 'tvBio'", TextView.class);
    target.tvNotificationCount = Utils.findRequiredViewAsType(source, R.id.tv_notification_count, "field 'tvNotificationCount'", TextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_profile_image, "field 'ivImage'", CircleImageView.class);
    target.ivBell = Utils.findRequiredViewAsType(source, R.id.iv_notification, "field 'ivBell'", ImageView.class);
    target.tvChat = Utils.findRequiredViewAsType(source, R.id.tv_chat, "field 'tvChat'", TextView.class);
    target.tvViewProfile = Utils.findRequiredViewAsType(source, R.id.tv_view_profile, "field 'tvViewProfile'", TextView.class);
    // The divider field is a plain View, so it is found without a type check.
    target.viewLine = Utils.findRequiredView(source, R.id.v_line, "field 'viewLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileListViewHolder target = this.target;
    // Calling unbind twice throws here instead of clearing fields of a holder that may have been
    // bound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvQualification = null;
    target.tvBio = null;
    target.tvNotificationCount = null;
    target.ivImage = null;
    target.ivBell = null;
    target.tvChat = null;
    target.tvViewProfile = null;
    target.viewLine = null;
  }
}
