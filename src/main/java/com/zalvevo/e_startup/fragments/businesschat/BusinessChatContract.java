/*
 * Pairs the chat view and its presenter: each presenter call fetches the user's connected contacts
 * and answers through the view method of the same name, and the load path may answer with
 * chatP2PConnUserNull instead.
 */
package com.zalvevo.e_startup.fragments.businesschat;

import com.zalvevo.e_startup.data.model.p2p.P2PConnUserList;

import java.util.List;

public interface BusinessChatContract {
  interface View {
    void chatP2PConnUserNull(String msg);

    void loadP2PConnUser(List<P2PConnUserList> userList);

    void getAllP2PConnUser(List<P2PConnUserList> userList);
  }

  interface Presenter {
    void loadP2PConnUser(String userId);

    void getAllP2PConnUser(String userId);
    void dispose();
  }
}
