/*
 * Wires the views of a self-message chat row to the fields of
 * ChatRoomThreadAdapter.MyChatViewHolder, and releases them on unbind. Each of the six fields is
 * looked up by id in the row's view and cast to its declared type. unbind drops the holder
 * reference and then clears the same six fields.
 */
package com.zalvevo.e_startup.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvevo.e_startup.R;
import com.zalvevo.e_startup.utilities.customwidgets.OpenSansTextView;

public class ChatRoomThreadAdapter$MyChatViewHolder_ViewBinding implements Unbinder {
  private ChatRoomThreadAdapter.MyChatViewHolder holder;

  @UiThread
  public ChatRoomThreadAdapter$MyChatViewHolder_ViewBinding(
      ChatRoomThreadAdapter.MyChatViewHolder holder, View source) {
    this.holder = holder;

    holder.viewUser = Utils.findRequiredViewAsType(source, R.id.view_user, "field 'viewUser'", RelativeLayout.class);
    holder.txtMessage = Utils.findRequiredViewAsType(source, R.id.message, "field 'txtMessage'", OpenSansTextView.class);
    holder.imgUsrPost = Utils.findRequiredViewAsType(source, R.id.img_user_post, "field 'imgUsrPost'", ImageView.class);
    // The progress bar is found under the id progress_bar, which the other-message binding also
    // looks up in its own row.
    holder.imgUsrLoading = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'imgUsrLoading'", ProgressBar.class);
    holder.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", OpenSansTextView.class);
    holder.txtTime = Utils.findRequiredViewAsType(source, R.id.timestamp, "field 'txtTime'", OpenSansTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatRoomThreadAdapter.MyChatViewHolder holder = this.holder;
    if (holder == null) {
      // The first unbind already set the holder reference to null, so any later call throws here.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.viewUser = null;
    holder.txtMessage = null;
    holder.imgUsrPost = null;
    holder.imgUsrLoading = null;
    holder.name = null;
    holder.txtTime = null;
  }
}
