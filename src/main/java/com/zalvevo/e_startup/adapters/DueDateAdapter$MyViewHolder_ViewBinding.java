/*
 * Wires the month, day, title and message text views of a due-date row to its holder fields and
 * clears them on unbind.
 */
package com.zalvevo.e_startup.adapters;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvevo.e_startup.R;
import com.zalvevo.e_startup.utilities.customwidgets.OpenSansTextView;

public class DueDateAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private DueDateAdapter.MyViewHolder target;

  @UiThread
  public DueDateAdapter$MyViewHolder_ViewBinding(DueDateAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, with the field name in its message, if the row layout lacks that id or
    // the view is not an OpenSansTextView.
    target.month = Utils.findRequiredViewAsType(source, R.id.month, "field 'month'", OpenSansTextView.class);
    target.day = Utils.findRequiredViewAsType(source, R.id.day, "field 'day'", OpenSansTextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", OpenSansTextView.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", OpenSansTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DueDateAdapter.MyViewHolder target = this.target;
    // Nulling target first means a repeated unbind fails rather than running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.month = null;
    target.day = null;
    target.title = null;
    target.message = null;
  }
}
