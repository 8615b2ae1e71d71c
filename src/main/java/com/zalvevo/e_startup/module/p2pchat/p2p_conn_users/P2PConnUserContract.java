/*
 * Declares the two sides of the connected-users screen: what the view accepts (an initial list and
 * two refresh paths) and what the presenter offers to load, refresh and stop loading.
 */
package com.zalvevo.e_startup.module.p2pchat.p2p_conn_users;

import com.zalvevo.e_startup.data.model.p2p.P2PConnUserList;

import java.util.List;

public abstract class P2PConnUserContract {
    interface View2{

        public void showUser(List<P2PConnUserList> userList);
        public void refreshView(List<P2PConnUserList> userList);
        public void refrshView(List<P2PConnUserList> userList);
    }

    interface Presenter{
        public void loadConnUser(String userid);
        public void refreshMessageList(String userId);
        public void loadConnUserFrmDB();
        public void dispose();
    }
}
