/*
 * Declares the two sides of the chat room screen: a presenter that takes history, text and image
 * requests keyed by order id, and a view that receives single new entries, a refresh signal and a
 * full history list.
 */
package com.zalvevo.e_startup.module.clientchatroom;

import android.net.Uri;

import com.zalvevo.e_startup.data.userchat.ChatDetail;
import com.zalvevo.e_startup.helper.PrefrenceManager;

import java.io.File;
import java.util.List;

public interface ChatRoomContract {

    interface Presenter {

        void loadPreviousChatData();

        void sendChatToView(PrefrenceManager prefrenceManager, String pathStatus, File imgPath);

        void sendChatToServer(String orderId, String message);


        void sendImageToServer(String orderId, Uri imagepath);

        void loadChatHistory(String orderId) throws Exception;

        void dispose();
    }

    interface View {

        void fetchNewChat();

        void updateChat(ChatDetail detailsResponse);


        /**
         * The presenter passes null here when the server answers with no chat details.
         */
        void showChatHistory(List<ChatDetail> historyChatlist);
    }
}
