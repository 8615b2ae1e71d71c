/*
 * Looks up the activity's two annotated views by id and writes them into its fields, then clears
 * those fields again on unbind. The one-argument constructor searches the activity window's decor
 * view. findRequiredViewAsType fails when a view with that id is missing or has a different type,
 * so the layout must contain both ids.
 */
package com.zalvevo.e_startup.module.packagepricing;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvevo.e_startup.R;

public class PackagePricingActivity_ViewBinding implements Unbinder {
    private PackagePricingActivity target;

    @UiThread
    public PackagePricingActivity_ViewBinding(PackagePricingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PackagePricingActivity_ViewBinding(PackagePricingActivity target, View source) {
        this.target = target;

        target.rlvparent = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'rlvparent'", ConstraintLayout.class);
        target.rclrList = Utils.findRequiredViewAsType(source, R.id.rcylr_list, "field 'rclrList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PackagePricingActivity target = this.target;
        // Unbinding works only once: target is nulled straight after this check, so a second call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlvparent = null;
        target.rclrList = null;
    }
}
