/*
 * Binds a MyViewHolder's state-name text view from its row view and clears it again.
 * ButterKnife.bind in the holder's constructor builds this object, and unbind may run only once.
 */
package com.zalvevo.e_startup.dialogs.listDialog.statelist;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvevo.e_startup.R;
import com.zalvevo.e_startup.utilities.customwidgets.OpenSansTextView;

public class AdapterStateList$MyViewHolder_ViewBinding implements Unbinder {
    private AdapterStateList.MyViewHolder target;

    @UiThread
    public AdapterStateList$MyViewHolder_ViewBinding(AdapterStateList.MyViewHolder target, View source) {
        this.target = target;

        // The lookup throws if the row layout has no view with this id or if that view is not an
        // OpenSansTextView.
        target.statename = Utils.findRequiredViewAsType(source, R.id.name, "field 'statename'", OpenSansTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AdapterStateList.MyViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.statename = null;
    }
}
