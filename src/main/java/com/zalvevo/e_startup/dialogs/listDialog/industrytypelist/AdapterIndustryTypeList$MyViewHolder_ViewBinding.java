/*
 * Generated ButterKnife binder for the adapter's row holder. The constructor finds the name view
 * in the row and stores it in the holder's industryname field, and unbind drops that reference
 * again.
 */
package com.zalvevo.e_startup.dialogs.listDialog.industrytypelist;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvevo.e_startup.R;
import com.zalvevo.e_startup.utilities.customwidgets.OpenSansTextView;

public class AdapterIndustryTypeList$MyViewHolder_ViewBinding implements Unbinder {
  private AdapterIndustryTypeList.MyViewHolder target;

  @UiThread
  public AdapterIndustryTypeList$MyViewHolder_ViewBinding(AdapterIndustryTypeList.MyViewHolder target,
      View source) {
    this.target = target;

    target.industryname = Utils.findRequiredViewAsType(source, R.id.name, "field 'industryname'", OpenSansTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterIndustryTypeList.MyViewHolder target = this.target;
    // A second unbind is rejected because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.industryname = null;
  }
}
