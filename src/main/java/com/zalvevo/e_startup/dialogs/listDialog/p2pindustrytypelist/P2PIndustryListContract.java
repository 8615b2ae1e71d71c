/*
 * Lists the methods that the industry-type presenter and the dialog that shows its list call on
 * each other.
 */
package com.zalvevo.e_startup.dialogs.listDialog.p2pindustrytypelist;

import com.zalvevo.e_startup.data.model.IndustryDetails;

import java.util.List;

public abstract class P2PIndustryListContract {
    interface Presenter {
        void loadIndustryTypeList();
        void dispose();
    }

    interface View {
        void setIndustryTypeList(List<IndustryDetails> list);
    }
}
