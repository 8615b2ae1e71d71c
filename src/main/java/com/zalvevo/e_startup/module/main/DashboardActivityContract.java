/*
 * Links the dashboard to its presenter. The presenter reads the stored user and the server's
 * notification settings and hands them to the view; the view draws the drawer header, the
 * notification badge, the profile-incomplete prompt, sharing and logout.
 */
package com.zalvevo.e_startup.module.main;

import com.zalvevo.e_startup.data.model.AppNotificationList;
import com.zalvevo.e_startup.helper.PrefrenceManager;

import java.util.List;

public interface DashboardActivityContract {
    interface View {
        void showProgress();

        void hideProgress();

        void isProfileComplete(boolean isComplete);

        void logout();

        void sendUsrFeedback();

        void setUsrImage(String imageUrl);

        void setUsrname(String Name);

        void sharApp();

        void showNotification();

        void loadNotificationSetting(List<AppNotificationList> items);
    }

    interface Presentor {
        void shareApp();

        void logout();

        void getAppNotification();

        void showNotificaton();

        void checkProfileComplete(PrefrenceManager prefrenceManager);

        void setUsrname();

        void setUsrImage();

        void dispose();
    }
}
