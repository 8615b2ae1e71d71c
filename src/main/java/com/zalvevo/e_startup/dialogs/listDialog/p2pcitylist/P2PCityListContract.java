/*
 * Pairs the dialog with its presenter: loadCityList fetches a state's cities and delivers them
 * through setCityListAdapter, and dispose stops pending work.
 */
package com.zalvevo.e_startup.dialogs.listDialog.p2pcitylist;

import com.zalvevo.e_startup.data.model.CitiListDetails;

import java.util.List;

public abstract class P2PCityListContract {

    interface View2 {
        void setCityListAdapter(List<CitiListDetails> detailsList);
    }

    interface Presenter {
        void loadCityList(String stateId);
        void dispose();
    }
}
