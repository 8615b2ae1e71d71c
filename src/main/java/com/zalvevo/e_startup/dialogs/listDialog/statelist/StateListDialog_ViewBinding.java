/*
 * Binds the dialog's close button, search field, progress bar and list from its inflated view, and
 * nulls them again on unbind. ButterKnife.bind in onCreateView creates this object.
 */
package com.zalvevo.e_startup.dialogs.listDialog.statelist;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvevo.e_startup.R;
import com.zalvevo.e_startup.utilities.customwidgets.OpenSansEditText;

public class StateListDialog_ViewBinding implements Unbinder {
    private StateListDialog target;

    @UiThread
    public StateListDialog_ViewBinding(StateListDialog target, View source) {
        this.target = target;

        // Each lookup throws if the layout lacks the id or the view has another type. The dialog
        // therefore fails at binding rather than later with a null field.
        target.imgBtnClose = Utils.findRequiredViewAsType(source, R.id.close, "field 'imgBtnClose'", ImageView.class);
        target.edtQuery = Utils.findRequiredViewAsType(source, R.id.edt_search_text, "field 'edtQuery'", OpenSansEditText.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
        target.listitems = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'listitems'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StateListDialog target = this.target;
        // A second unbind throws instead of silently repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgBtnClose = null;
        target.edtQuery = null;
        target.progressBar = null;
        target.listitems = null;
    }
}
