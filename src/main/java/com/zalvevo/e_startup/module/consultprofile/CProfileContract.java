/*
 * Defines the two sides of the consultant profile screen: the presenter loads profile and payment
 * data and hands results and contact actions back to the view.
 */
package com.zalvevo.e_startup.module.consultprofile;

import com.zalvevo.e_startup.data.model.ProfessionalProfileDetails;

public interface CProfileContract {


    interface View {
        void showProfileData(ProfessionalProfileDetails model);
        void checkExpirayDate(String expiryDate);
        void callEmail();
        void callChat();

    }

    interface Presenter {
        void getProfileData(String serviceId,String userId);
        void getPaymentHistory(String userId);
    void callEmail();
        void callChat();
    }
}
