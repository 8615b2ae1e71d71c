/*
 * Filters and sorts due dates for the calendar screen and hands the results straight back to the
 * view. Nothing here runs asynchronously, so each view callback happens before the presenter
 * method returns. Due date text is split on '-', with the second part taken as the month and the
 * third as the day. loadDates picks the current month, getCurrentMonth uses a month given by the
 * caller, and getEventDay only relays event strings to setEvent.
 */
package com.zalvevo.e_startup.module.calendar;

import android.content.Context;
import android.util.Log;

import com.zalvevo.e_startup.data.notification.DueDateData;
import com.zalvevo.e_startup.helper.DBHandler;
import com.zalvevo.e_startup.services.APIClient;
import com.zalvevo.e_startup.services.APIService;

import io.reactivex.disposables.CompositeDisposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class CalendarPresenter implements CalendarContract.Presenter {

    private static final String TAG = CalendarPresenter.class.getSimpleName();
    Context context;
    private DBHandler dbHandler;
    private APIService apiService;
    CalendarContract.View view;
    private CompositeDisposable disposables = new CompositeDisposable();

    CalendarPresenter(Context context, CalendarContract.View view) {
        this.context = context;
        this.view = view;
        dbHandler = new DBHandler(context);
        apiService = APIClient.getClient(context).create(APIService.class);
    }

    @Override
    public void getCurrentMonth(List<DueDateData> dueDatesList, int activeMonth) {
        // A leading zero is stripped from each month part, and the rest is compared with the month
        // number as text. So "03" matches an activeMonth of 3, and "10" keeps its zero and matches
        // 10.
        Log.d(TAG, " selecmonth::=> " + activeMonth + " duedateslist" + dueDatesList.size());
        List<DueDateData> dueDatesModifiedList = new ArrayList<>();
        for (int i = 0; i < dueDatesList.size(); i++) {
            DueDateData dueDate = dueDatesList.get(i);
            String date = dueDate.getDueDate();
            String[] duedates = date.split("-");
            if (duedates[1].startsWith("0")) {
                duedates[1] = duedates[1].replaceFirst("0", "");
            }
            Log.d(TAG,"month::=> "+duedates[1]+" "+dueDate.getDueDate()+" currmon "+activeMonth);
            if (duedates[1].equals(String.valueOf(activeMonth) )) {
                dueDatesModifiedList.add(dueDate);
            }
        }
        // Collections.sort is stable, so sorting by month and then by day leaves the list ordered
        // by day, with the month order kept among equal days.
        Collections.sort(dueDatesModifiedList, new DueDateMonthComparator());
        Collections.sort(dueDatesModifiedList, new DueDateDayComparator());
        view.refreshDueDateList(dueDatesModifiedList);
    }

    @Override
    public void getEventDay(ArrayList<String> eventDayString) {
        // The same list instance is passed on, so setEvent's in-place dedupe also changes the
        // activity's eventDayStrings.
        Log.d(TAG, "eventdays::=> " + eventDayString.size());
        view.setEvent(eventDayString);
    }

    @Override
    public void loadDates(List<DueDateData> dueDatesList) {
        Log.d(TAG, " ::=> " + dueDatesList.size());
        Date dueDate1 = Calendar.getInstance().getTime();
        String dueDate = new SimpleDateFormat("dd-MM-yyyy").format(dueDate1);
        Log.d(TAG, " duedatelistsize::=> " + dueDatesList.size() + " currentmonth " + dueDate1.getMonth() + " " + dueDate);
        List<DueDateData> dueDatesModifiedList = new ArrayList<>();
        for (int i = 0; i < dueDatesList.size(); i++) {
            String[] duedates = dueDatesList.get(i).getDueDate().split("-");
            Log.d(TAG, " duedatelistsize::=> " + duedates[1] + " currentmonth " + (dueDate1.getMonth() + 1));
            // The current month is made one-based and padded to two digits, so March gives "03".
            // That value must equal the stored month part exactly, so an unpadded "3" would not
            // match.
            String selectedMonth = String.valueOf(dueDate1.getMonth() + 1);
            if (selectedMonth.length() == 1) {
                selectedMonth = "0" + selectedMonth;
                if (duedates[1].equals(selectedMonth)) {
                    dueDatesModifiedList.add(dueDatesList.get(i));
                }
            } else if (duedates[1].equals(selectedMonth)) {
                dueDatesModifiedList.add(dueDatesList.get(i));
            }
        }
        Collections.sort(dueDatesModifiedList, new DueDateMonthComparator());
        Collections.sort(dueDatesModifiedList, new DueDateDayComparator());
        view.setDueDatesList(dueDatesModifiedList);
    }

    /**
     * Compares month parts as text, which orders correctly only while both have two digits, as
     * with "03" before "11".
     */
    class DueDateMonthComparator implements Comparator<DueDateData> {

        @Override
        public int compare(DueDateData lhs, DueDateData rhs) {
            String str = lhs.getDueDate();
            String str1 = rhs.getDueDate();
            String[] duedates = str.split("-");
            String[] duedates1 = str1.split("-");
            return duedates[1].compareTo(duedates1[1]);
        }
    }

    /**
     * Compares day parts as text, so "05" sorts before "12", but an unpadded "5" would sort after
     * "12".
     */
    class DueDateDayComparator implements Comparator<DueDateData> {

        @Override
        public int compare(DueDateData lhs, DueDateData rhs) {
            String str = lhs.getDueDate();
            String str1 = rhs.getDueDate();
            String[] duedates = str.split("-");
            String[] duedates1 = str1.split("-");
            return duedates[2].compareTo(duedates1[2]);
        }
    }
}
