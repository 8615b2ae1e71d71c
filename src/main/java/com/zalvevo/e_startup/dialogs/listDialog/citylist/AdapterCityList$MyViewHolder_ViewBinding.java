/*
 * Binds the view holder's city-name text view from an inflated row and releases it again; the
 * holder's constructor creates this binding through ButterKnife.bind, so the lookup runs once per
 * row.
 */
package com.zalvevo.e_startup.dialogs.listDialog.citylist;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvevo.e_startup.R;
import com.zalvevo.e_startup.utilities.customwidgets.OpenSansTextView;

public class AdapterCityList$MyViewHolder_ViewBinding implements Unbinder {
  private AdapterCityList.MyViewHolder target;

  @UiThread
  public AdapterCityList$MyViewHolder_ViewBinding(AdapterCityList.MyViewHolder target, View source) {
    this.target = target;

    target.cityname = Utils.findRequiredViewAsType(source, R.id.name, "field 'cityname'", OpenSansTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterCityList.MyViewHolder target = this.target;
    // A second unbind call throws, since the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cityname = null;
  }
}
