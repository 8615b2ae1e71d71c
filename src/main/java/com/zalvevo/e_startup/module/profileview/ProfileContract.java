/*
 * Defines the two sides of the profile screen. The View exposes form values as getters, which
 * updateProfile reads, and setters, which the presenter fills from the cache, the API or a GST
 * lookup. The Presenter receives the screen's requests.
 */
package com.zalvevo.e_startup.module.profileview;

import android.content.Context;
import android.net.Uri;

import com.zalvevo.e_startup.data.model.GSTUserRequest;
import com.zalvevo.e_startup.helper.PrefrenceManager;

public interface ProfileContract {
    /**
     * Setters may receive values straight from server responses.
     */
    interface View {
        String getUserName();

        String getCompanyName();

        String getAddress();

        /**
         * Boxed ids may be null. The presenter sends them with String.valueOf, so a null id
         * becomes the text "null".
         */
        Integer getCityId();

        Integer getStateId();

        Integer getIndustryTypeId();

        Integer getBusinessTypeId();

        String getWebsiteUrl();

        String getGSTIN();

        String getBusinessDesc();

        String getMobileNumber();

        void showProgress();

        void hideProgress();

        void setUserName(String name);

        void setCompanyName(String cName);

        void setAddress(String add);


        void setWebsiteUrl(String website);

        void setGSTIN(String gst);

        void setBusinessDesc(String dec);

        void setContactNum(String mob);


        void setProfilePic(String proPic);

        void setEmail(String email);

        void setBusinessType(String bType);

        void setIndustryType(String iType);

        void setUsrState(String state);

        void setDateOfIncopration(String date);

        void setCity(String city);

        /**
         * Receives true only when the server's reply message matches one exact text; otherwise it
         * receives false.
         */
        void proImageRemoved(boolean status);

        void setProfileCheck(String verified);

        /**
         * Read by updateProfile when the request is sent, not when the date is chosen.
         */
        String getDateOfIncorporation();
    }

    interface Presenter {
        void loadProfile(PrefrenceManager preference);

        void updateProfile(PrefrenceManager preference);

        void uploadProfilePic(Context context, Uri path);

        void removeProfilePic(String uId);

        void fetchGstDetail(GSTUserRequest gstUserRequest);
    }
}
