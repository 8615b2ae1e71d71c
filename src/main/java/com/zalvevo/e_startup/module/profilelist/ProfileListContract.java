/*
 * Links the profile-list screen to its presenter: the view shows profiles and reacts to an expiry
 * date, and the presenter's setRecycleView just forwards to the view's.
 */
package com.zalvevo.e_startup.module.profilelist;

import com.zalvevo.e_startup.data.model.ProfessionalProfileDetails;

import java.util.List;

public interface ProfileListContract {
    interface Presenter{
        void setRecycleView();

        void getList(String userId, String serviceId);

        void getConsultantData(String id);
    }

    interface  View{
        void updateList(List<ProfessionalProfileDetails> details);

        void setRecycleView();

        void checkExpirayDate(String expirayDate);
    }
}
