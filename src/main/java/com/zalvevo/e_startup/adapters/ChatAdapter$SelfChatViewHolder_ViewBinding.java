/*
 * Fills the message and date views of a ChatAdapter.SelfChatViewHolder from an inflated row, and
 * nulls them on unbind. The date view shares the tv_c_date id with the other chat holder, so each
 * holder's layout must define it.
 */
package com.zalvevo.e_startup.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvevo.e_startup.R;

public class ChatAdapter$SelfChatViewHolder_ViewBinding implements Unbinder {
  private ChatAdapter.SelfChatViewHolder target;

  @UiThread
  public ChatAdapter$SelfChatViewHolder_ViewBinding(ChatAdapter.SelfChatViewHolder target,
      View source) {
    this.target = target;

    // If the id is missing or the view is not a TextView, findRequiredViewAsType throws an
    // IllegalStateException naming the quoted field.
    target.tvMyResponse = Utils.findRequiredViewAsType(source, R.id.tv_myresponse, "field 'tvMyResponse'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_c_date, "field 'tvDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatAdapter.SelfChatViewHolder target = this.target;
    // Once unbind has cleared target, any further call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMyResponse = null;
    target.tvDate = null;
  }
}
