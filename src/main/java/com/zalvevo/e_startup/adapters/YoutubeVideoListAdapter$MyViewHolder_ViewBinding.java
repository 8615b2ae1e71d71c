/*
 * Fills the five view fields of a video row holder from its item view and nulls them on unbind.
 * Every lookup is required, so a layout that lacks any of these ids, or holds a different view
 * type under one, fails in the constructor.
 */
package com.zalvevo.e_startup.adapters;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvevo.e_startup.R;
import com.zalvevo.e_startup.utilities.customwidgets.OpenSansTextView;
import com.google.android.youtube.player.YouTubeThumbnailView;

public class YoutubeVideoListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null so that a second call is refused.
   */
  private YoutubeVideoListAdapter.MyViewHolder target;

  @UiThread
  public YoutubeVideoListAdapter$MyViewHolder_ViewBinding(YoutubeVideoListAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.listItem = Utils.findRequiredViewAsType(source, R.id.list_item, "field 'listItem'", LinearLayout.class);
    target.thumbnailView = Utils.findRequiredViewAsType(source, R.id.thumbnail, "field 'thumbnailView'", YouTubeThumbnailView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", OpenSansTextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", OpenSansTextView.class);
    target.publishdate = Utils.findRequiredViewAsType(source, R.id.publish_date, "field 'publishdate'", OpenSansTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YoutubeVideoListAdapter.MyViewHolder target = this.target;
    // Throws if unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the holder drop its references to the row's views.
    target.listItem = null;
    target.thumbnailView = null;
    target.title = null;
    target.description = null;
    target.publishdate = null;
  }
}
