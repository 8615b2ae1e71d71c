/*
 * Looks up the request card of a chat-request row by its id and then ends by throwing. unbind
 * throws IllegalStateException on every call because it holds no bound target.
 */
package com.zalvevo.e_startup.module.p2pchat.p2pchatroom;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvevo.e_startup.R;

public class P2PChatRoomAdapter$ChatRequestViewHolder_ViewBinding implements Unbinder {
    @UiThread
    public P2PChatRoomAdapter$ChatRequestViewHolder_ViewBinding(P2PChatRoomAdapter.ChatRequestViewHolder target, View source) {

        // The lookup fails first, with its own message, if the row lacks this id or the view is
        // not a CardView.
        CardView parentRequest = Utils.findRequiredViewAsType(source, R.id.parent_request, "field 'parentrequest'", CardView.class);
        // the holder has no field to receive the view
        throw null;
    }

    @Override
    @CallSuper
    public void unbind() {
        throw new IllegalStateException("Bindings already cleared.");
    }
}
