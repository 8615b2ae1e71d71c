/*
 * Connects a MyChatViewHolder, the row the adapter uses for messages the current user sent, to its
 * inflated row. The constructor finds seven views by id and writes each one into a holder field,
 * and unbind nulls them again. Each binding can be unbound once; a second call throws because the
 * target is already cleared.
 */
package com.zalvevo.e_startup.module.p2pchat.p2pchatroom;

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

public class P2PChatRoomAdapter$MyChatViewHolder_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind. A null value means the fields have already
     * been released.
     */
    private P2PChatRoomAdapter.MyChatViewHolder target;

    @UiThread
    public P2PChatRoomAdapter$MyChatViewHolder_ViewBinding(P2PChatRoomAdapter.MyChatViewHolder target, View source) {
        this.target = target;

        // Every id must exist in the row layout with the listed type, or construction throws an
        // exception naming the field. The holder's fields are package-visible, which lets them be
        // assigned from here.
        target.viewUser = Utils.findRequiredViewAsType(source, R.id.view_user, "field 'viewUser'", RelativeLayout.class);
        target.txtMessage = Utils.findRequiredViewAsType(source, R.id.message, "field 'txtMessage'", OpenSansTextView.class);
        target.imgUsrPost = Utils.findRequiredViewAsType(source, R.id.img_user_post, "field 'imgUsrPost'", ImageView.class);
        // The other-user row binds the same progress_bar id. Each holder searches only its own
        // row, so the shared id does not clash.
        target.imgUsrLoading = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'imgUsrLoading'", ProgressBar.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", OpenSansTextView.class);
        target.txtTime = Utils.findRequiredViewAsType(source, R.id.timestamp, "field 'txtTime'", OpenSansTextView.class);
        target.imgReadStatus = Utils.findRequiredViewAsType(source, R.id.img_read_status, "field 'imgReadStatus'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        P2PChatRoomAdapter.MyChatViewHolder target = this.target;
        // Guards against a second unbind, since the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewUser = null;
        target.txtMessage = null;
        target.imgUsrPost = null;
        target.imgUsrLoading = null;
        target.name = null;
        target.txtTime = null;
        target.imgReadStatus = null;
    }
}
