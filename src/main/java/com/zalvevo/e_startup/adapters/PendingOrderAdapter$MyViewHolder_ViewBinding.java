/*
 * Fills the eight view fields of a pending-order row holder from a row layout and nulls them again
 * on unbind. The constructor looks up each view by id under the given root and assigns it to the
 * holder field of the same type. A missing view or one of the wrong class makes the lookup fail,
 * and the quoted field text names the culprit in the error. unbind works once per binding object.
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

public class PendingOrderAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound; set to null by unbind, which is how a second unbind is detected.
   */
  private PendingOrderAdapter.MyViewHolder target;

  @UiThread
  public PendingOrderAdapter$MyViewHolder_ViewBinding(PendingOrderAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.ordParent = Utils.findRequiredViewAsType(source, R.id.card_order_details, "field 'ordParent'", CardView.class);
    target.serviceName = Utils.findRequiredViewAsType(source, R.id.service_name, "field 'serviceName'", OpenSansTextView.class);
    target.serviceValue = Utils.findRequiredViewAsType(source, R.id.service_value, "field 'serviceValue'", OpenSansTextView.class);
    target.serviceBooingDate = Utils.findRequiredViewAsType(source, R.id.service_booking_date, "field 'serviceBooingDate'", OpenSansTextView.class);
    target.imgBtnCall = Utils.findRequiredViewAsType(source, R.id.img_call_, "field 'imgBtnCall'", ImageView.class);
    target.imgBtnView = Utils.findRequiredViewAsType(source, R.id.img_view, "field 'imgBtnView'", ImageView.class);
    target.imgBtnDelete = Utils.findRequiredViewAsType(source, R.id.img_delete, "field 'imgBtnDelete'", ImageView.class);
    target.btnORDNow = Utils.findRequiredViewAsType(source, R.id.ordnow_btn, "field 'btnORDNow'", OpenSansTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PendingOrderAdapter.MyViewHolder target = this.target;
    // A second unbind throws here instead of silently nulling fields of a holder that may have
    // been bound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this object no longer keeps the holder reachable.
    this.target = null;

    target.ordParent = null;
    target.serviceName = null;
    target.serviceValue = null;
    target.serviceBooingDate = null;
    target.imgBtnCall = null;
    target.imgBtnView = null;
    target.imgBtnDelete = null;
    target.btnORDNow = null;
  }
}
