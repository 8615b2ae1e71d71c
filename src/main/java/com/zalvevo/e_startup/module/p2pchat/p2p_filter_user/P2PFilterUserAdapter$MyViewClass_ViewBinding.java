/*
 * Wires the five views of a user row to the fields of an adapter view holder and releases them
 * later. The constructor looks up each view by id in the row and stores it on the holder; unbind
 * clears the holder reference and every field, and may run only once per binding.
 */
package com.zalvevo.e_startup.module.p2pchat.p2p_filter_user;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvevo.e_startup.R;
import com.zalvevo.e_startup.utilities.CircleImageView;
import com.zalvevo.e_startup.utilities.customwidgets.OpenSansTextView;

public class P2PFilterUserAdapter$MyViewClass_ViewBinding implements Unbinder {
  private P2PFilterUserAdapter.MyViewClass target;

  @UiThread
  public P2PFilterUserAdapter$MyViewClass_ViewBinding(P2PFilterUserAdapter.MyViewClass target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception if the row has no view with that id or the view is of
    // another type; the quoted field name goes into that message.
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", CardView.class);
    target.imgusr = Utils.findRequiredViewAsType(source, R.id.user_image, "field 'imgusr'", CircleImageView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'username'", OpenSansTextView.class);
    target.userdetails = Utils.findRequiredViewAsType(source, R.id.user_details, "field 'userdetails'", OpenSansTextView.class);
    target.ivVerified = Utils.findRequiredViewAsType(source, R.id.iv_verified, "field 'ivVerified'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    P2PFilterUserAdapter.MyViewClass target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parent = null;
    target.imgusr = null;
    target.username = null;
    target.userdetails = null;
    target.ivVerified = null;
  }
}
