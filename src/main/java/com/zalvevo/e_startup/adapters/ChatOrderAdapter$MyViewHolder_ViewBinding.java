/*
 * Connects each view field of a ChatOrderAdapter row holder to its view in the row, and clears
 * those fields again when unbind is called. The constructor looks up each of the seven views by
 * resource id and casts it to the field's type. unbind nulls the same seven fields and can run
 * only once per binding.
 */
package com.zalvevo.e_startup.adapters;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvevo.e_startup.R;
import com.zalvevo.e_startup.utilities.customwidgets.OpenSansTextView;

public class ChatOrderAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; null afterwards marks this binding as
   * cleared.
   */
  private ChatOrderAdapter.MyViewHolder holder;

  @UiThread
  public ChatOrderAdapter$MyViewHolder_ViewBinding(ChatOrderAdapter.MyViewHolder holder,
      View source) {
    this.holder = holder;

    // findRequiredViewAsType throws, naming the quoted field, if the id is absent from the source
    // view or the view cannot be cast to the field type. The row layout and these field types must
    // therefore stay in step.
    holder.ordParent = Utils.findRequiredViewAsType(source, R.id.card_order_details, "field 'ordParent'", CardView.class);
    holder.serviceName = Utils.findRequiredViewAsType(source, R.id.service_name, "field 'serviceName'", OpenSansTextView.class);
    holder.serviceBooingDate = Utils.findRequiredViewAsType(source, R.id.service_booking_date, "field 'serviceBooingDate'", OpenSansTextView.class);
    holder.txtOrdId = Utils.findRequiredViewAsType(source, R.id.order_id, "field 'txtOrdId'", OpenSansTextView.class);
    holder.txtOrdStatus = Utils.findRequiredViewAsType(source, R.id.order_status, "field 'txtOrdStatus'", OpenSansTextView.class);
    holder.imgBtnCall = Utils.findRequiredViewAsType(source, R.id.chat_ord_call, "field 'imgBtnCall'", ImageButton.class);
    holder.imgBtnChat = Utils.findRequiredViewAsType(source, R.id.chat_order_chat, "field 'imgBtnChat'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatOrderAdapter.MyViewHolder holder = this.holder;
    if (holder == null) {
      // A second unbind on the same binding ends here instead of clearing the fields twice.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.ordParent = null;
    holder.serviceName = null;
    holder.serviceBooingDate = null;
    holder.txtOrdId = null;
    holder.txtOrdStatus = null;
    holder.imgBtnCall = null;
    holder.imgBtnChat = null;
  }
}
