/*
 * Links the notification settings screen to its presenter: the presenter loads data or removes the
 * profile image for a user id, and the view receives the list along with progress and error
 * signals.
 */
package com.zalvevo.e_startup.module.appnotisetting;

import com.zalvevo.e_startup.data.model.AppNotificationList;

import java.util.List;

public interface AppNotiSettingContract {
    interface View {
        void showProgress();

        void hideProgress();

        void loadnotification(List<AppNotificationList> list);

        void showError();
    }

    interface Presenter {
        void loadNotification(String userid);

        void removeProfileImage(String userID);
    }
}
