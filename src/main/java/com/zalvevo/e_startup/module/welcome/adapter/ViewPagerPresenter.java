/*
 * Fills one welcome pager page from a profile object, choosing the fields by page position and
 * pushing each one into the view through its setter.
 */
package com.zalvevo.e_startup.module.welcome.adapter;

import android.util.Log;

import com.zalvevo.e_startup.data.model.ProfileRespoDtls;
import com.google.gson.Gson;

public class ViewPagerPresenter implements ViewPagerContract.Presenter {
    private ViewPagerContract.View view;

    public ViewPagerPresenter(ViewPagerContract.View view) {
        this.view = view;
    }


    @Override
    public void loadUsrProfile(int position, ProfileRespoDtls detais) {
        Log.d("FUlldata",
                "loadUsrProfile: position " + position);
        // Position 0 shows only the picture and name, and position 1 shows the contact, business
        // and location fields; any other position sets nothing. The view's id getters are not used
        // here.
        if (position == 0) {
            view.setUserImage(detais.getPicture());
            view.setusername(detais.getName());
        } else if (position == 1) {
            view.setemailid(detais.getEmail());
            view.setusrCompnyname(detais.getCompanyName());
            view.setusrmobile(detais.getMobile());
            view.setbusinessdesc(detais.getBusinessDescription());
            view.setBusinessType(detais.getBusinessType());
            view.setIndustryType(detais.getIndustryName());
            view.SetCity(detais.getCityName());
            view.setWebsiteUrl(detais.getWebsiteUrl());
            view.SetState(detais.getStateName());
        }
    }
}
