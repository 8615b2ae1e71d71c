/*
 * Fills CalendarActivity's calendar, progress bar and list fields from its layout, and clears them
 * on unbind. The single-argument constructor searches the window's decor view, so the content view
 * must already be set. A missing id, or a view of another type, raises an exception that names the
 * field. A second unbind throws because target has already been cleared.
 */
package com.zalvevo.e_startup.module.calendar;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvevo.e_startup.R;
import com.zalvevo.e_startup.utilities.customwidgets.RobotoCalendarView;

public class CalendarActivity_ViewBinding implements Unbinder {
  private CalendarActivity target;

  @UiThread
  public CalendarActivity_ViewBinding(CalendarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CalendarActivity_ViewBinding(CalendarActivity target, View source) {
    this.target = target;

    target.robotoCalendarView = Utils.findRequiredViewAsType(source, R.id.robocalendar, "field 'robotoCalendarView'", RobotoCalendarView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CalendarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the activity with no references to the released views.
    target.robotoCalendarView = null;
    target.progressBar = null;
    target.recyclerView = null;
  }
}
