/*
 * Fills the eight view fields of a P2PConnUserAdapter.MyViewHolder by id from one inflated
 * chat-user row, and nulls them again in unbind. No click handling is wired here; the row's click
 * is set up by the holder itself. Each binding serves one target, and unbind may run only once.
 */
package com.zalvevo.e_startup.module.p2pchat.p2p_conn_users;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvevo.e_startup.R;
import com.zalvevo.e_startup.utilities.customwidgets.OpenSansTextView;

public class P2PConnUserAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private P2PConnUserAdapter.MyViewHolder target;

  /**
   * The source must be the row root; if any of the eight ids is missing from it, or its view is of
   * another class, the lookup throws.
   */
  @UiThread
  public P2PConnUserAdapter$MyViewHolder_ViewBinding(P2PConnUserAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", CardView.class);
    target.imguser = Utils.findRequiredViewAsType(source, R.id.user_image, "field 'imguser'", ImageView.class);
    target.txtUsername = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'txtUsername'", OpenSansTextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'txtDate'", OpenSansTextView.class);
    target.txtMessage = Utils.findRequiredViewAsType(source, R.id.message, "field 'txtMessage'", OpenSansTextView.class);
    target.userStatus = Utils.findRequiredViewAsType(source, R.id.user_status, "field 'userStatus'", OpenSansTextView.class);
    target.txtUnreadMessageCount = Utils.findRequiredViewAsType(source, R.id.txt_unread_message_count, "field 'txtUnreadMessageCount'", OpenSansTextView.class);
    target.imgReadStatus = Utils.findRequiredViewAsType(source, R.id.img_read_status, "field 'imgReadStatus'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    P2PConnUserAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes a repeated unbind throw at the check above.
    this.target = null;

    target.parent = null;
    target.imguser = null;
    target.txtUsername = null;
    target.txtDate = null;
    target.txtMessage = null;
    target.userStatus = null;
    target.txtUnreadMessageCount = null;
    target.imgReadStatus = null;
  }
}
