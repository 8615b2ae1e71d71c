/*
 * Connects P2PFindUserActivity's annotated fields to views in its layout and releases them again.
 * The one-argument constructor searches the activity's window decor view; the two-argument one
 * searches any given root. Each lookup uses ButterKnife's Utils.findRequiredViewAsType, which
 * throws if the id is missing or the view is of another type. unbind nulls the same fields and may
 * be called only once.
 */
package com.zalvevo.e_startup.module.p2pchat.p2p_search_user;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvevo.e_startup.R;
import com.zalvevo.e_startup.utilities.customwidgets.OpenSansTextView;

public class P2PFindUserActivity_ViewBinding implements Unbinder {
    private P2PFindUserActivity target;

    @UiThread
    public P2PFindUserActivity_ViewBinding(P2PFindUserActivity target) {
        // Uses the whole window as the search root, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public P2PFindUserActivity_ViewBinding(P2PFindUserActivity target, View source) {
        this.target = target;

        target.txtState = Utils.findRequiredViewAsType(source, R.id.txt_state, "field 'txtState'", OpenSansTextView.class);
        target.txtCity = Utils.findRequiredViewAsType(source, R.id.txt_city, "field 'txtCity'", OpenSansTextView.class);
        target.txtBusinessType = Utils.findRequiredViewAsType(source, R.id.txt_business_typelist, "field 'txtBusinessType'", OpenSansTextView.class);
        target.txtIndustryType = Utils.findRequiredViewAsType(source, R.id.txt_industry_typelist, "field 'txtIndustryType'", OpenSansTextView.class);
        target.btnFindUser = Utils.findRequiredViewAsType(source, R.id.btn_find_user, "field 'btnFindUser'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        P2PFindUserActivity target = this.target;
        // A second unbind finds target already null and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clears the reference before nulling the fields, so the binding no longer holds the
        // activity.
        this.target = null;

        target.txtState = null;
        target.txtCity = null;
        target.txtBusinessType = null;
        target.txtIndustryType = null;
        target.btnFindUser = null;
    }
}
