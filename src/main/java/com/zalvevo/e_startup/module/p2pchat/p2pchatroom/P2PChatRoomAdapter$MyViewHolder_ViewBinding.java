/*
 * Connects a MyViewHolder, the row the adapter uses for messages from the other user, to its
 * inflated row. Nine views are found by id and stored in holder fields. These include the accept
 * and block texts, which the holder wires to click handlers after binding returns. unbind nulls
 * all of them and throws if it is called again.
 */
package com.zalvevo.e_startup.module.p2pchat.p2pchatroom;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvevo.e_startup.R;
import com.zalvevo.e_startup.utilities.customwidgets.OpenSansTextView;

public class P2PChatRoomAdapter$MyViewHolder_ViewBinding implements Unbinder {
    /**
     * Held until unbind. Null afterwards marks the bindings as cleared.
     */
    private P2PChatRoomAdapter.MyViewHolder target;

    @UiThread
    public P2PChatRoomAdapter$MyViewHolder_ViewBinding(P2PChatRoomAdapter.MyViewHolder target, View source) {
        this.target = target;

        // The adapter overwrites this view's id with the row position, and the click handlers read
        // it back to find their item.
        target.viewAdmin = Utils.findRequiredViewAsType(source, R.id.view_admin, "field 'viewAdmin'", RelativeLayout.class);
        target.txtMessageOther = Utils.findRequiredViewAsType(source, R.id.message_other, "field 'txtMessageOther'", OpenSansTextView.class);
        target.imgAdminPost = Utils.findRequiredViewAsType(source, R.id.img_admin_post, "field 'imgAdminPost'", ImageView.class);
        target.imgOthrLoading = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'imgOthrLoading'", ProgressBar.class);
        target.nameOther = Utils.findRequiredViewAsType(source, R.id.name_other, "field 'nameOther'", OpenSansTextView.class);
        target.txtTimeOther = Utils.findRequiredViewAsType(source, R.id.timestamp_other, "field 'txtTimeOther'", OpenSansTextView.class);
        // This container holds the accept and block choices. The adapter shows it only when the
        // list holds a single connect request.
        target.llvActionButton = Utils.findRequiredViewAsType(source, R.id.action_button, "field 'llvActionButton'", LinearLayout.class);
        target.txtBtnBlock = Utils.findRequiredViewAsType(source, R.id.txt_block, "field 'txtBtnBlock'", OpenSansTextView.class);
        target.txtBtnAccept = Utils.findRequiredViewAsType(source, R.id.txt_accept, "field 'txtBtnAccept'", OpenSansTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        P2PChatRoomAdapter.MyViewHolder target = this.target;
        // Guards against a second unbind, since the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewAdmin = null;
        target.txtMessageOther = null;
        target.imgAdminPost = null;
        target.imgOthrLoading = null;
        target.nameOther = null;
        target.txtTimeOther = null;
        target.llvActionButton = null;
        target.txtBtnBlock = null;
        target.txtBtnAccept = null;
    }
}
