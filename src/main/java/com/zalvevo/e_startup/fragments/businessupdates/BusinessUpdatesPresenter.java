/*
 * Reads the current date and pushes it to the view, first as a three-letter month name and then as
 * a day-of-month number, using only the view it was constructed with.
 */
package com.zalvevo.e_startup.fragments.businessupdates;

import android.content.Context;
import android.util.Log;

import java.util.Calendar;
import java.util.Date;

public class BusinessUpdatesPresenter implements BusinessUpdatesContract.Presenter {

    private static final String logTag=BusinessUpdatesPresenter.class.getSimpleName();

    BusinessUpdatesContract.View contractView;
    Context context;

    BusinessUpdatesPresenter(Context context, BusinessUpdatesContract.View view){
        this.context=context;
        this.contractView=view;
    }

    @Override
    public void loadCurrentDate() {

        Date date = Calendar.getInstance().getTime();
        // Calendar.DAY_OF_MONTH gives 1 to 31, and this is the value sent to the view. The
        // Date-based currday below only feeds the debug log.
        int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);

        String currday = String.valueOf(date.getDay());
        Log.d(logTag,"currday "+currday+"\t "+day);

        // Date.getMonth is zero-based, so adding 1 gives 1 to 12. For example, March yields 2 + 1
        // = 3, which maps to "Mar". A value outside 1 to 12 would send no month at all.
        int currentMonth = date.getMonth() + 1;
        switch (currentMonth){
            case 1:
                contractView.showMonth("Jan");
                break;

            case 2:
                contractView.showMonth("Feb");
                break;
            case 3:
                contractView.showMonth("Mar");
                break;
            case 4:
                contractView.showMonth("Apr");
                break;
            case 5:
                contractView.showMonth("May");
                break;
            case 6:
                contractView.showMonth("Jun");
                break;
            case 7:
                contractView.showMonth("Jul");
                break;
            case 8:
                contractView.showMonth("Aug");
                break;
            case 9:
                contractView.showMonth("Sep");
                break;
            case 10:
                contractView.showMonth("Oct");
                break;
            case 11:
                contractView.showMonth("Nov");
                break;
            case 12:
                contractView.showMonth("Dec");
                break;
        }

        // Sent after the month, without zero padding, so the 5th arrives as "5".
        contractView.showDay(String.valueOf(day));
    }
}
