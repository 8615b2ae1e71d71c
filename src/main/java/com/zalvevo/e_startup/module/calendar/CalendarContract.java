/*
 * Pairs the calendar screen with its presenter. The presenter filters and sorts due dates for a
 * month and returns them through setDueDatesList or refreshDueDateList. It also passes "day month"
 * event strings on to setEvent.
 */
package com.zalvevo.e_startup.module.calendar;

import com.zalvevo.e_startup.data.notification.DueDateData;

import java.util.ArrayList;
import java.util.List;

public interface CalendarContract {
    interface View {
        void setEvent(ArrayList<String> eventDayString);

        void setDueDatesList(List<DueDateData> duedates);

        void refreshDueDateList(List<DueDateData> duedates);
    }

    interface Presenter {
        void getCurrentMonth(List<DueDateData> dueDatesList, int month);

        void loadDates(List<DueDateData> dueDatesList);

        void getEventDay(ArrayList<String> eventDayString);
    }
}
