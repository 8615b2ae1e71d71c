/*
 * Contract between the city dialog and its presenter: the presenter loads cities for a state id,
 * and the view receives the resulting list.
 */
package com.zalvevo.e_startup.dialogs.listDialog.citylist;

import com.zalvevo.e_startup.data.model.CitiListDetails;

import java.util.List;

public interface CityListDialogContract {
    interface View{
        void setCityListAdapter(List<CitiListDetails> body);
    }
    interface Presenter{
        void loadCityList(String stateId);
        void dispose();
    }
}
