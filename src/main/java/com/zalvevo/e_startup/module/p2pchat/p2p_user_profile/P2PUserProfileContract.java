/*
 * Two interfaces split the member profile screen: the Presenter takes the session token plus the
 * user, sender or request ids for each load or action, and the View receives the results, either
 * field by field through its setters or as a whole P2PUserDetails.
 */
package com.zalvevo.e_startup.module.p2pchat.p2p_user_profile;

import com.zalvevo.e_startup.data.model.p2p.P2PUserDetails;

/**
 * Pairs the member profile screen with its presenter: loading the member's details and the
 * connect, accept, block and unblock actions.
 */
public interface P2PUserProfileContract {
    interface Presenter {
        void loadUserProfile(String token, String userId);

        void refreshProfile(String token, String userId);

        void acceptChatRequest(String token, String senderId, String requestId);

        void unblockChatRequest(String token, String senderId, String requestId);

        void blockUser(String token, String senderId, String requestId);

        void connectToUser(String token, String senderId, String senderName, String receiverName);

        void getCountP2PChatRequest(String token);
        void dispose();
    }

    interface View {
        void setUserName(String name);

        void setCompanyName(String companyName);

        void setBusinessDesc(String businessDesc);

        void setProfilePic(String picture);

        void setBusinessType(String businessType);

        void setverified(String verified);

        void setIndustryType(String industryType);

        void setUsrState(String stateName);

        void setCity(String cityName);

        void setWebSiteUrl(String websiteUrl);

        /**
         * loadUserProfile and refreshView both take a whole P2PUserDetails, while reloadeView
         * takes no data.
         */
        void loadUserProfile(P2PUserDetails userDetails);

        void refreshView(P2PUserDetails userDetails);

        void reloadeView();

        /**
         * The count arrives as a boxed Long together with a message string, so an implementation
         * can be handed null for the count.
         */
        void getChatConRequestCount(Long count, String message);
    }
}
