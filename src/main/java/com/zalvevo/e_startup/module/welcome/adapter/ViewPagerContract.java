/*
 * Defines the contract between a profile page in the welcome pager and its presenter. The view
 * exposes setters that display each profile field and getters for the selected city, state,
 * business type and industry ids, while the presenter fills a page according to its position.
 */
package com.zalvevo.e_startup.module.welcome.adapter;

import com.zalvevo.e_startup.data.model.ProfileRespoDtls;

public interface ViewPagerContract {

    interface View {
        void setUserImage(String image_Url);

        void setusername(String username);

        void setemailid(String emailid);

        void setusrCompnyname(String userCompanyName);

        void setusrmobile(String usrmobile);

        void setbusinessdesc(String businessdesc);

        void setWebsiteUrl(String websiteUrl);

        void setBusinessType(String BusinessType);

        void setIndustryType(String IndustryType);

        void SetCity(String city_name);

        void SetState(String state_name);

        Integer getCityId();

        Integer getStateId();

        Integer getBusinessTypeId();

        Integer getIndustryTypeId();


    }

    interface Presenter {
        /**
         * The position chooses which group of fields is shown.
         */
        void loadUsrProfile(int position, ProfileRespoDtls detais);
    }
}
