/*
 * Pairs the dialog view with its presenter: the presenter loads and disposes, and the view
 * receives the loaded business types.
 */
package com.zalvevo.e_startup.dialogs.listDialog.businesstypelist;

import com.zalvevo.e_startup.data.model.BusinessDetail;

import java.util.List;

public interface BusinessListDialogContract {
    interface Presenter {
        void loadBusinessTypeList();
        void dispose();
    }

    interface View {
        void setBusinessTypeListAdapter(List<BusinessDetail> businessTypes);
    }
}
