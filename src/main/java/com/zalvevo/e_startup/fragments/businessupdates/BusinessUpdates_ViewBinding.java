/*
 * Connects the BusinessUpdates fields to views in the inflated layout and routes the video button
 * to watchVideo. The constructor fails if a required id is missing from the layout. unbind
 * reverses the binding by nulling the fields and detaching the listener.
 */
package com.zalvevo.e_startup.fragments.businessupdates;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvevo.e_startup.R;
import com.zalvevo.e_startup.utilities.customwidgets.OpenSansTextView;

public class BusinessUpdates_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which marks the binding as cleared.
   */
  private BusinessUpdates target;

  /**
   * Kept so that unbind can remove the listener it set on this view.
   */
  private View watchVideoView;

  @UiThread
  public BusinessUpdates_ViewBinding(final BusinessUpdates target, View source) {
    this.target = target;

    View view;
    target.offer = Utils.findRequiredViewAsType(source, R.id.id_offer_blogs, "field 'offer'", CardView.class);
    target.article = Utils.findRequiredViewAsType(source, R.id.id_article, "field 'article'", CardView.class);
    target.connCA = Utils.findRequiredViewAsType(source, R.id.id_calendar, "field 'connCA'", CardView.class);
    target.txtday = Utils.findRequiredViewAsType(source, R.id.day, "field 'txtday'", OpenSansTextView.class);
    target.txtMonth = Utils.findRequiredViewAsType(source, R.id.month, "field 'txtMonth'", OpenSansTextView.class);
    target.parentView = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parentView'", LinearLayout.class);
    // The "method 'watchVideo'" text only labels the error raised when the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.id_watch_our_video, "method 'watchVideo'");
    watchVideoView = view;
    // The debouncing listener drops taps that arrive while an earlier click is still being
    // handled, so a double tap does not open two video screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.watchVideo();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessUpdates target = this.target;
    // A second call to unbind fails here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.offer = null;
    target.article = null;
    target.connCA = null;
    target.txtday = null;
    target.txtMonth = null;
    target.parentView = null;

    // Detaching the listener stops later taps from calling watchVideo on a fragment whose views
    // have been cleared.
    watchVideoView.setOnClickListener(null);
    watchVideoView = null;
  }
}
