/*
 * Defines the two sides of the filter-user screen: a presenter that loads users by filter ids and
 * toggles the loader, and a view that shows the loader and the resulting list.
 */
package com.zalvevo.e_startup.module.p2pchat.p2p_filter_user;

import com.zalvevo.e_startup.data.model.p2p.P2PAllUsersList;

import java.util.List;

public interface P2PFilterUserContract {
    interface Presenter {
        void loadAllFilterUsers(String loctypid, String locid, String grpid, String catid, String uid);

        void showLoader(boolean value);
    }

    interface View {
        void showloader();

        void hideloader();

        void viewUsers(List<P2PAllUsersList> results,int totalSize);
    }
}
