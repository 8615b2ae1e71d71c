/*
 * Links the welcome (profile onboarding) screen to its presenter: the presenter saves the profile
 * and the photo, and the view hides its progress and moves on to the home screen.
 */
package com.zalvevo.e_startup.module.welcome;

import android.net.Uri;

import com.zalvevo.e_startup.data.model.ProfileRespoDtls;

public interface WelcomeContract {
    interface WelcomeView {
        void hideProgress();

        void launchHomeScreen();
    }

    interface WelcomePresenter {
        void updateProfile(String name, String mobile, String companyName, String industryId, String stateId, String cityId,
                           String business_id, String additionalInfo, String website_url, String GSTIN,
                           String business_description, String address);

        void loadusrProfile(ProfileRespoDtls data);

        void uploadImage(Uri fileUri, String id);
    }
}
