/*
 * Fills the four view fields of an AllServiceListAdapter.MyViewHolder from a row view, and clears
 * them again on unbind. The constructor does all lookups up front, so a row layout without any of
 * the ids fails when the holder is built, not later when the row is bound. The binding keeps the
 * holder in target only until unbind, so unbind works once per binding.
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

public class AllServiceListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private AllServiceListAdapter.MyViewHolder target;

  @UiThread
  public AllServiceListAdapter$MyViewHolder_ViewBinding(AllServiceListAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup needs the id to be present and the view to have the given class, or an
    // IllegalStateException naming the quoted field is thrown; OpenSansTextView is required for
    // both text fields.
    target.parentpanel = Utils.findRequiredViewAsType(source, R.id.parentPanel, "field 'parentpanel'", CardView.class);
    target.imgSrvcIcon = Utils.findRequiredViewAsType(source, R.id.img_service_icon, "field 'imgSrvcIcon'", ImageView.class);
    target.txtSrvcTitle = Utils.findRequiredViewAsType(source, R.id.txt_srvc_title, "field 'txtSrvcTitle'", OpenSansTextView.class);
    target.txtSrvcDescrptn = Utils.findRequiredViewAsType(source, R.id.txt_srvc_dscrptn, "field 'txtSrvcDescrptn'", OpenSansTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllServiceListAdapter.MyViewHolder target = this.target;
    // A null target means unbind already ran, so a second call fails instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so any later unbind call hits the
    // check above.
    this.target = null;

    target.parentpanel = null;
    target.imgSrvcIcon = null;
    target.txtSrvcTitle = null;
    target.txtSrvcDescrptn = null;
  }
}
