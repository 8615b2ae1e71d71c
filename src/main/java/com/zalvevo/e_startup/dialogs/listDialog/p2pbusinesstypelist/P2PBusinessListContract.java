/*
 * Splits the business-type picker into a view that receives the loaded list and a presenter that
 * loads it and stops its work on dispose.
 */
package com.zalvevo.e_startup.dialogs.listDialog.p2pbusinesstypelist;

import com.zalvevo.e_startup.data.model.BusinessDetail;

import java.util.List;

public interface P2PBusinessListContract {
    interface View {
        void setP2PBusinessListAdapter(List<BusinessDetail> businessList);

    }

    interface Presenter {
        void loadBusinessTypeList();
        void dispose();
    }
}
