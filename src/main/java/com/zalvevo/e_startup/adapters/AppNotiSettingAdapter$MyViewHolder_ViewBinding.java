/*
 * Fills the title text and the switch of an AppNotiSettingAdapter.MyViewHolder from a row view,
 * and nulls them on unbind. The lookups run in the constructor, so a layout without either id
 * fails when the holder is built.
 */
package com.zalvevo.e_startup.adapters;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvevo.e_startup.R;
import com.zalvevo.e_startup.utilities.customwidgets.OpenSansTextView;

public class AppNotiSettingAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private AppNotiSettingAdapter.MyViewHolder target;

  @UiThread
  public AppNotiSettingAdapter$MyViewHolder_ViewBinding(AppNotiSettingAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // The lookup throws an IllegalStateException quoting the field text if the id is missing or
    // the view's class does not match.
    target.txtNotiTitle = Utils.findRequiredViewAsType(source, R.id.txt_notitile, "field 'txtNotiTitle'", OpenSansTextView.class);
    target.notswitch = Utils.findRequiredViewAsType(source, R.id.noti_switch, "field 'notswitch'", SwitchCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppNotiSettingAdapter.MyViewHolder target = this.target;
    // unbind can run only once; target is null afterwards, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtNotiTitle = null;
    target.notswitch = null;
  }
}
