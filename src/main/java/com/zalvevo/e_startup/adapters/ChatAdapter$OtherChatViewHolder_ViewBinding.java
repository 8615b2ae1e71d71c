/*
 * Fills the message and date views of a ChatAdapter.OtherChatViewHolder from an inflated row, and
 * clears them once on unbind. Both ids must exist in the row with TextView type, or building the
 * holder throws.
 */
package com.zalvevo.e_startup.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvevo.e_startup.R;

public class ChatAdapter$OtherChatViewHolder_ViewBinding implements Unbinder {
  private ChatAdapter.OtherChatViewHolder target;

  @UiThread
  public ChatAdapter$OtherChatViewHolder_ViewBinding(ChatAdapter.OtherChatViewHolder target,
      View source) {
    this.target = target;

    // Any missing id or wrong view class makes findRequiredViewAsType throw an
    // IllegalStateException that names the quoted field.
    target.tvOtherResponse = Utils.findRequiredViewAsType(source, R.id.tv_otherresponse, "field 'tvOtherResponse'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_c_date, "field 'tvDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatAdapter.OtherChatViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOtherResponse = null;
    target.tvDate = null;
  }
}
