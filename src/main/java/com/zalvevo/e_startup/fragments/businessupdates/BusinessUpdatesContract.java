/*
 * The presenter loads the current date, and the view receives it as day and month strings.
 */
package com.zalvevo.e_startup.fragments.businessupdates;

public interface BusinessUpdatesContract {

    interface View{
        void showDay(String day);
        void showMonth(String month);
    }

    interface Presenter{
        void loadCurrentDate();
    }
}
