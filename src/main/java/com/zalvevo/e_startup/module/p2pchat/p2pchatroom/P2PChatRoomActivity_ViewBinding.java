/*
 * Wires a P2PChatRoomActivity to its layout. The constructor looks up fifteen views by resource id
 * and stores each one in a field of the activity. It then attaches a debounced click listener to
 * the back button that calls the activity's onClicked. The one-argument form searches the window's
 * decor view, so the activity's content view must already be set. unbind undoes this once: it
 * clears every field and the back-button listener, and any later call throws.
 */
package com.zalvevo.e_startup.module.p2pchat.p2pchatroom;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvevo.e_startup.R;
import com.zalvevo.e_startup.utilities.CircleImageView;
import com.zalvevo.e_startup.utilities.customwidgets.OpenSansEditText;
import com.zalvevo.e_startup.utilities.customwidgets.OpenSansTextView;

public class P2PChatRoomActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind runs. A null here means the bindings are already cleared.
     */
    private P2PChatRoomActivity target;

    /**
     * Kept only so that unbind can detach the listener it set.
     */
    private View backButton;

    /**
     * Searches the decor view, which contains the whole window content, so any id in the
     * activity's layout can be found.
     */
    @UiThread
    public P2PChatRoomActivity_ViewBinding(P2PChatRoomActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public P2PChatRoomActivity_ViewBinding(final P2PChatRoomActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws an exception naming the quoted field if the id is missing or the view
        // has a different type. A layout change that drops or retypes one of these ids therefore
        // breaks binding when the screen starts.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.imgUser = Utils.findRequiredViewAsType(source, R.id.user_image, "field 'imgUser'", CircleImageView.class);
        target.txtUsrName = Utils.findRequiredViewAsType(source, R.id.txt_user_name, "field 'txtUsrName'", OpenSansTextView.class);
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", ImageView.class);
        target.chatlistview = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'chatlistview'", RecyclerView.class);
        target.parentRequest = Utils.findRequiredViewAsType(source, R.id.parent_request, "field 'parentRequest'", CardView.class);
        target.chatrequest = Utils.findRequiredViewAsType(source, R.id.txt_first_chat_request, "field 'chatrequest'", OpenSansTextView.class);
        target.llvBtns = Utils.findRequiredViewAsType(source, R.id.llv_btns, "field 'llvBtns'", LinearLayout.class);
        target.btnAccept = Utils.findRequiredViewAsType(source, R.id.btn_accept, "field 'btnAccept'", OpenSansTextView.class);
        target.btnBlock = Utils.findRequiredViewAsType(source, R.id.btn_block, "field 'btnBlock'", OpenSansTextView.class);
        target.btnUnBlock = Utils.findRequiredViewAsType(source, R.id.btn_unblock, "field 'btnUnBlock'", OpenSansTextView.class);
        target.llvchat = Utils.findRequiredViewAsType(source, R.id.layout_send_chat, "field 'llvchat'", LinearLayout.class);
        target.edtChatText = Utils.findRequiredViewAsType(source, R.id.edt_chat, "field 'edtChatText'", OpenSansEditText.class);
        target.imgBtnSend = Utils.findRequiredViewAsType(source, R.id.img_send, "field 'imgBtnSend'", ImageView.class);
        target.noactivechat = Utils.findRequiredViewAsType(source, R.id.txt_no_active, "field 'noactivechat'", OpenSansTextView.class);
        // The back button is found as a plain View because only its click is used. The quoted text
        // names the method it drives.
        view = Utils.findRequiredView(source, R.id.img_btn_back, "method 'onClicked'");
        backButton = view;
        // The debouncing listener ignores repeat clicks until the main thread has handled the
        // first one, so a quick double tap calls onClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        P2PChatRoomActivity target = this.target;
        // A second unbind ends here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        // Nulling the fields lets the views be released even while the activity object is still
        // referenced.
        target.toolbar = null;
        target.imgUser = null;
        target.txtUsrName = null;
        target.indicator = null;
        target.chatlistview = null;
        target.parentRequest = null;
        target.chatrequest = null;
        target.llvBtns = null;
        target.btnAccept = null;
        target.btnBlock = null;
        target.btnUnBlock = null;
        target.llvchat = null;
        target.edtChatText = null;
        target.imgBtnSend = null;
        target.noactivechat = null;

        // The anonymous listener refers to the activity, so it is detached before the button
        // reference is dropped.
        backButton.setOnClickListener(null);
        backButton = null;
    }
}
