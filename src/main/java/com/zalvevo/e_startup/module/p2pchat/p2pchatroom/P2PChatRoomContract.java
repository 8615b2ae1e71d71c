/*
 * Declares both sides of the chat-room screen. View2 is what the presenter calls to render
 * messages, the other user's name and picture, and block state. Presenter is what the screen calls
 * to load, send and poll messages, change the request state and release work.
 */
package com.zalvevo.e_startup.module.p2pchat.p2pchatroom;

import com.zalvevo.e_startup.data.model.p2p.P2PChatItem;

import java.util.List;

public abstract class P2PChatRoomContract {
    interface View2 {
        void showChat(List<P2PChatItem> p2pChatModelList);

        /**
         * The presenter passes null here when a load returns no messages.
         */
        public void chatP2PMessageNull(String message);

        public void updateChat(P2PChatItem p2pChatItem);
        public void setUserImage(String userImage);

        void setUserName(String userName);
        void isBlocked(boolean blocked);
        void displayView(boolean status, String message);
    }

    interface Presenter {
        public void loadChatList(String senderId, String receiverId);

        public void postChat(String sendBy, String sendTo, String message, String readStatus);

        void fetchNewChat(String senderId, String receiverId);

        void blockChatRequest(String senderId, String receiverId, String accept);
        void unblockChatRequest(String senderId, String receiverId, String accept);
        void acceptChatRequest(String senderId, String receiverId, String accept);
        void updateChatReadStatus(String chatId);
        void dispose();
    }

}
