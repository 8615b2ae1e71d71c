/*
 * Looks up the payment form's five text fields and the pay button by id and writes them into the
 * activity's fields. unbind clears them all. The one-argument constructor searches the window's
 * decor view. findRequiredViewAsType fails when a view with one of these ids is missing or has a
 * different type, so the layout must contain all six.
 */
package com.zalvevo.e_startup.module.payment;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvevo.e_startup.R;
import com.zalvevo.e_startup.utilities.customwidgets.OpenSansEditText;

public class MakePaymentActivity_ViewBinding implements Unbinder {
    private MakePaymentActivity target;

    @UiThread
    public MakePaymentActivity_ViewBinding(MakePaymentActivity target) {
        // The decor view covers the whole window, so views anywhere in the activity's layout can
        // be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MakePaymentActivity_ViewBinding(MakePaymentActivity target, View source) {
        this.target = target;

        target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", OpenSansEditText.class);
        target.edtAmount = Utils.findRequiredViewAsType(source, R.id.edt_amount, "field 'edtAmount'", OpenSansEditText.class);
        target.edtPurpose = Utils.findRequiredViewAsType(source, R.id.edt_purpose, "field 'edtPurpose'", OpenSansEditText.class);
        target.edtMobile = Utils.findRequiredViewAsType(source, R.id.edt_mobile, "field 'edtMobile'", OpenSansEditText.class);
        target.edtEmail = Utils.findRequiredViewAsType(source, R.id.edt_email, "field 'edtEmail'", OpenSansEditText.class);
        target.btnPaynow = Utils.findRequiredViewAsType(source, R.id.btn_paynow, "field 'btnPaynow'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MakePaymentActivity target = this.target;
        // Unbinding works only once: target is nulled before the fields are cleared, so a second
        // call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edtName = null;
        target.edtAmount = null;
        target.edtPurpose = null;
        target.edtMobile = null;
        target.edtEmail = null;
        target.btnPaynow = null;
    }
}
