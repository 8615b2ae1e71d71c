/*
 * Pairs the chat screen with its presenter: the screen asks for data through Presenter, and the
 * presenter answers through the View callbacks.
 */
package com.zalvevo.e_startup.module.consultantchat;

import com.zalvevo.e_startup.data.model.ConsultantChatData;
import com.zalvevo.e_startup.data.model.ProfessionalProfileDetails;

import java.util.List;

public interface ConsultantChatView {

    /**
     * loadChat receives a full replacement list, while addChat receives a single new message.
     */
    interface View {

        void refreshView();

        void loadView();

        void setRecycleview();

        void addChat(ConsultantChatData chatData, int lastChatid);
        void showProfile(ProfessionalProfileDetails details);


        void loadChat(List<ConsultantChatData> chatDataList,int lastChatId);


    }

    /**
     * Methods named after view actions only forward to View.
     */
    interface Presenter {
        void refreshView();

        void loadView();

        void setRecycleview();

        void getChatList(String userid ,String serviceId,String consutltantid,int lastChatId);
        void getProfileDetails(String serviceid ,String consultantid);

        void postChat(String userId, String serviceid ,String consultantid,String message);

        void showToast(String msg);
        void dispose();
    }
}
