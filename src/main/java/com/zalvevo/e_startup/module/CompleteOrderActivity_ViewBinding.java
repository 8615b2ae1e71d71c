/*
 * Butter Knife binding for CompleteOrderActivity. The constructor finds each view by ID under a root
 * view and writes it into the activity's package-visible fields. unbind sets those fields back to
 * null and allows only one call.
 */
package com.zalvevo.e_startup.module;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvevo.e_startup.R;
import com.zalvevo.e_startup.utilities.customwidgets.OpenSansTextView;


public class CompleteOrderActivity_ViewBinding implements Unbinder {
    private CompleteOrderActivity target;

    @UiThread
    public CompleteOrderActivity_ViewBinding(CompleteOrderActivity target) {
        // Uses the window's decor view as the root, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @Override
    @CallSuper
    public void unbind() {
        CompleteOrderActivity orderActivity = this.target;
        if (orderActivity != null) {
            // Clearing target first makes a second unbind reach the exception below.
            this.target = null;
            orderActivity.toolbar = null;
            orderActivity.rlvparent = null;
            orderActivity.title = null;
            orderActivity.orderList = null;
            orderActivity.noOrder= null;

            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }

    @UiThread
    public CompleteOrderActivity_ViewBinding(CompleteOrderActivity target, View source) {
        this.target = target;
        // Each lookup throws, naming the field, if the ID is missing or the view has another type.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.rlvparent = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'rlvparent'", RelativeLayout.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", OpenSansTextView.class);
        target.orderList = Utils.findRequiredViewAsType(source, R.id.rclrList, "field 'orderList'", RecyclerView.class);
        target.noOrder = Utils.findRequiredViewAsType(source, R.id.no_order, "field 'noOrder'", OpenSansTextView.class);

    }
}
