/*
 * Pairs the dialog with its presenter: the presenter loads industries and cancels pending work,
 * and delivers the list through setIndustryTypeList.
 */
package com.zalvevo.e_startup.dialogs.listDialog.industrytypelist;

import com.zalvevo.e_startup.data.model.IndustryDetails;

import java.util.List;

public interface IndustryListDialogContract {
    public  interface Presenter {
        void loadIndustryTypeList();
        void dispose();
    }
    interface View{
        void setIndustryTypeList(List<IndustryDetails> industries);


    }
}
