/*
 * Shows a month calendar with due dates marked on it and lists that month's due dates below. All
 * due dates come from DBHandler. The presenter filters them to one month, sorts them and calls
 * back setDueDatesList at start-up or refreshDueDateList after a month arrow; each callback stores
 * the month's entries in dueDates and rebuilds "day month" strings. Those strings go back through
 * the presenter to setEvent, which marks each day on the calendar. Tapping a day searches dueDates
 * and opens a dialog listing the descriptions due that day.
 */
package com.zalvevo.e_startup.module.calendar;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvevo.e_startup.R;
import com.zalvevo.e_startup.adapters.DueDateAdapter;
import com.zalvevo.e_startup.data.notification.DueDateData;
import com.zalvevo.e_startup.dialogs.DialogDueDateOfDay;
import com.zalvevo.e_startup.helper.DBHandler;
import com.zalvevo.e_startup.utilities.BaseActivity;
import com.zalvevo.e_startup.utilities.customwidgets.RobotoCalendarView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CalendarActivity extends BaseActivity implements
        RobotoCalendarView.RobotoCalendarListener,
        CalendarContract.View {

    private static final String TAG = CalendarActivity.class.getSimpleName();
    @BindView(R.id.robocalendar)
    RobotoCalendarView robotoCalendarView;
    @BindView(R.id.progressbar)
    ProgressBar progressBar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Holds "dd MM" strings built from the due dates, for example "15 03" from a due date ending
     * in "-03-15". setEvent dedupes this same list in place.
     */
    ArrayList<String> eventDayStrings = new ArrayList<>();
    ArrayList<Integer> markedDays = new ArrayList<>();
    /**
     * Reused on every day tap: it is cleared before each search and then handed to the dialog's
     * arguments.
     */
    ArrayList<String> selectedDayDescriptions = new ArrayList<>();
    /**
     * Starts out as every stored due date. After each presenter callback it holds only the active
     * month's entries, which onDayClick searches.
     */
    List<DueDateData> dueDates;
    DueDateAdapter adapter;
    CalendarContract.Presenter presenter;
    Calendar calendar;
    DBHandler dbHandler;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar);
        ButterKnife.bind(this);
        dbHandler = new DBHandler(CalendarActivity.this);
        progressBar.setVisibility(View.VISIBLE);
        robotoCalendarView.setRobotoCalendarListener(CalendarActivity.this);
        robotoCalendarView.setShortWeekDays(false);
        robotoCalendarView.showDateTitle(true);
        robotoCalendarView.setDate(new Date());
        presenter = new CalendarPresenter(this, this);

        dueDates = new ArrayList<>();
        // The full stored list is handed to loadDates, which keeps only the current month.
        dueDates.addAll(dbHandler.loadDueDate());

        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration dividerItemDecoration =
                new DividerItemDecoration(getApplicationContext(), ((LinearLayoutManager) layoutManager).getOrientation());
        recyclerView.addItemDecoration(dividerItemDecoration);

        // The presenter answers synchronously, so setDueDatesList has already run and hidden the
        // progress bar by the time this call returns.
        presenter.loadDates(dueDates);
        calendar = Calendar.getInstance();
        Date date = new Date();
        String year =
                new SimpleDateFormat("yyyy").format(date);
        calendar.set(Integer.parseInt(year), date.getMonth(), date.getDay());

    }


    @Override
    public void onDayClick(Date date) {
        // getDate gives the day of the month and getMonth is zero-based, so one is added to match
        // the month numbers stored in due dates.
        int day = date.getDate();
        int mon = (date.getMonth()) + 1;
        Log.d(TAG + "click", "day::=> " + day + "\tmon " + mon);
        if (selectedDayDescriptions != null) {
            selectedDayDescriptions.clear();
        }
        for (int i = 0; i < dueDates.size(); i++) {
            // The parts are parsed as integers, so "05" matches 5. Only the day and month are
            // compared, not the year.
            String duedates[] = dueDates.get(i).getDueDate().split("-");
            int de = Integer.parseInt(duedates[2]);
            int mo = Integer.parseInt(duedates[1]);
            if (de == day && mon == mo) {
                Log.d(TAG + "click",
                        " de::=> " + de + " \t mo=> " + mo);
                selectedDayDescriptions.add(dueDates.get(i).getDescription());
            }
        }
        // The dialog opens only when at least one due date falls on the tapped day. Its title is
        // the day followed by the month name, for example "15 March" when day is 15 and mon is 3.
        if (selectedDayDescriptions.size() > 0) {
            DialogDueDateOfDay dialogDueDateOfDay = new DialogDueDateOfDay();
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("datess", selectedDayDescriptions);
            bundle.putString("title", day + " " + getMonthName(String.valueOf(mon)));
            dialogDueDateOfDay.setArguments(bundle);
            dialogDueDateOfDay.show(getSupportFragmentManager(), "datessss");
        }
    }

    @Override
    public void onDayLongClick(Date date) {

    }

    @Override
    public void onLeftButtonClick() {
        // Both arrows reload every due date from the database before filtering, because dueDates
        // holds only the previous month's entries. The filter then uses whichever month the
        // calendar reports as active.
        dueDates.clear();
        dueDates.addAll(dbHandler.loadDueDate());
        presenter.getCurrentMonth(dueDates, robotoCalendarView.getActiveMonth());
    }

    @Override
    public void onRightButtonClick() {
        // Same reload and filter as the left arrow.
        dueDates.clear();
        dueDates.addAll(dbHandler.loadDueDate());
        presenter.getCurrentMonth(dueDates, robotoCalendarView.getActiveMonth());
    }

    @Override
    public void refreshDueDateList(List<DueDateData> myduedatelsit) {
        // dueDates and eventDayStrings are rebuilt from scratch so that no entries from the
        // earlier month remain.
        if (dueDates != null) {
            dueDates.clear();
        }
        if (eventDayStrings != null) {
            eventDayStrings.clear();
        }
        dueDates.addAll(myduedatelsit);
        if (dueDates.size() > 0) {
            for (DueDateData duedata : dueDates) {
                String duedates[] = duedata.getDueDate().split("-");
                // A date with no third part is left out of the event strings but still appears in
                // the list.
                if (duedates.length > 2) {
                    eventDayStrings.add(duedates[2] + " " + duedates[1]);
                }
                Log.d(TAG, "duedatelist::=> " + dueDates.size() + " \t" + duedates[2] + "\t" + duedates[1]);
            }


            // Markers are sent before the adapter is replaced. For an empty month, no marking call
            // and no new adapter are made; the list is simply cleared.
            presenter.getEventDay(eventDayStrings);


            adapter = new DueDateAdapter(dueDates);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else {
            recyclerView.setAdapter(null);
        }
    }

    @Override
    public void setDueDatesList(List<DueDateData> dueDatesList) {
        if (eventDayStrings != null) {
            eventDayStrings.clear();
        }
        progressBar.setVisibility(View.GONE);
        if (dueDates != null) {
            dueDates.clear();
        }
        dueDates.addAll(dueDatesList);
        adapter = new DueDateAdapter(dueDatesList);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        for (DueDateData duedata : dueDatesList) {
            String[] duedates = duedata.getDueDate().split("-");
            eventDayStrings.add(duedates[2] + " " + duedates[1]);
        }
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        Log.d(TAG, " today is ::=> " + today);
        presenter.getEventDay(eventDayStrings);
    }

    @Override
    public void setEvent(ArrayList<String> eventDayString) {

        robotoCalendarView.clearSelectedDay();
        Calendar calendar1 = Calendar.getInstance();
        int currentMonth = calendar1.get(Calendar.MONTH);
        Set<String> mycevent = new HashSet<>();
        mycevent.addAll(eventDayString);
        eventDayString.clear();
        eventDayString.addAll(mycevent);
        for (int k = 0; k < eventDayString.size(); k++) {
            String[] duedates = eventDayString.get(k).split(" ");
            calendar1.set(Calendar.DAY_OF_MONTH, Integer.parseInt(duedates[0]));
            calendar1.set(Calendar.MONTH, (Integer.parseInt(duedates[1]) - 1));
            calendar1.set(Calendar.YEAR, robotoCalendarView.getActiveYear());
            robotoCalendarView.markCircleImage1(calendar1.getTime());
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so its inflation hooks apply to this activity's
        // views.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Maps month numbers without leading zeros, "1" through "12", to English names. "03", or any
     * other text, gives null; onDayClick always passes an unpadded number.
     */
    String getMonthName(String mo) {
        switch (mo) {
            case "1":
                return "January";
            case "2":
                return "February";
            case "3":
                return "March";
            case "4":
                return "April";
            case "5":
                return "May";
            case "6":
                return "June";
            case "7":
                return "July";
            case "8":
                return "August";
            case "9":
                return "September";
            case "10":
                return "October";
            case "11":
                return "November";
            case "12":
                return "December";
        }
        return null;
    }

}
