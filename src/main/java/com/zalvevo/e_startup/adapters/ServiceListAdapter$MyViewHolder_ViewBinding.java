/*
 * Wires the four views of a service row into a MyViewHolder and clears them again. The constructor
 * fills each field from the source view, and unbind, which can run only once, nulls them out so
 * the holder drops its view references.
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

public class ServiceListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs; null here means the bindings are already cleared.
   */
  private ServiceListAdapter.MyViewHolder target;

  @UiThread
  public ServiceListAdapter$MyViewHolder_ViewBinding(ServiceListAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a wrong view type stops construction with an
    // exception.
    target.parentpanel = Utils.findRequiredViewAsType(source, R.id.parentPanel, "field 'parentpanel'", CardView.class);
    target.imgSrvcIcon = Utils.findRequiredViewAsType(source, R.id.img_service_icon, "field 'imgSrvcIcon'", ImageView.class);
    target.txtSrvcTitle = Utils.findRequiredViewAsType(source, R.id.txt_srvc_title, "field 'txtSrvcTitle'", OpenSansTextView.class);
    target.txtSrvcDescrptn = Utils.findRequiredViewAsType(source, R.id.txt_srvc_dscrptn, "field 'txtSrvcDescrptn'", OpenSansTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceListAdapter.MyViewHolder target = this.target;
    // A second call to unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parentpanel = null;
    target.imgSrvcIcon = null;
    target.txtSrvcTitle = null;
    target.txtSrvcDescrptn = null;
  }
}
