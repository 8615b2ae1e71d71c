/*
 * Contract between the user-search screen and its presenter: the presenter pushes saved profile
 * values and filtered user lists into the view through these callbacks.
 */
package com.zalvevo.e_startup.module.p2pchat.p2p_search_user;

import com.zalvevo.e_startup.data.model.p2p.P2PAllUsersList;

import java.util.List;

/**
 * The view receives each profile field twice, once as display text and once as a numeric id.
 */
public interface P2PContract {
    interface Presenter {
        void loadUserProfile();

        void getFilterUser();
    }

    interface View {
        void setState(String s);

        void setCity(String s);

        void setBusinessType(String s);

        void setIndustryType(String s);

        void setStateId(int i);

        void setCityId(int i);

        void setBusinessId(int i);

        void setIndustryId(int i);

        void showUserList(List<P2PAllUsersList> userList);
    }
}
