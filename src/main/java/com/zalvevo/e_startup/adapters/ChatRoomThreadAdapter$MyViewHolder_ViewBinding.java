/*
 * Wires the views of an other-side chat row to the fields of ChatRoomThreadAdapter.MyViewHolder,
 * and releases them on unbind. The constructor finds each of the six views by id and casts it to
 * its field type. unbind clears the holder reference first and then nulls the same six fields.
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

public class ChatRoomThreadAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind.
   */
  private ChatRoomThreadAdapter.MyViewHolder holder;

  @UiThread
  public ChatRoomThreadAdapter$MyViewHolder_ViewBinding(ChatRoomThreadAdapter.MyViewHolder holder,
      View source) {
    this.holder = holder;

    // Each lookup throws, naming the quoted field, if the id is missing from the source view or
    // the view cannot be cast to the field's type.
    holder.viewAdmin = Utils.findRequiredViewAsType(source, R.id.view_admin, "field 'viewAdmin'", RelativeLayout.class);
    holder.txtMessageOther = Utils.findRequiredViewAsType(source, R.id.message_other, "field 'txtMessageOther'", OpenSansTextView.class);
    holder.imgAdminPost = Utils.findRequiredViewAsType(source, R.id.img_admin_post, "field 'imgAdminPost'", ImageView.class);
    holder.imgOthrLoading = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'imgOthrLoading'", ProgressBar.class);
    holder.nameOther = Utils.findRequiredViewAsType(source, R.id.name_other, "field 'nameOther'", OpenSansTextView.class);
    holder.txtTimeOther = Utils.findRequiredViewAsType(source, R.id.timestamp_other, "field 'txtTimeOther'", OpenSansTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatRoomThreadAdapter.MyViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The reference is cleared before the fields, so a repeat call is stopped by the check above.
    this.holder = null;

    holder.viewAdmin = null;
    holder.txtMessageOther = null;
    holder.imgAdminPost = null;
    holder.imgOthrLoading = null;
    holder.nameOther = null;
    holder.txtTimeOther = null;
  }
}
