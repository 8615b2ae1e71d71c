/*
 * All views are built once in build; after that only texts, tags and backgrounds change.
 * shownMonth, pinned to day 1, drives the grid: refreshCells maps the 42 cells to days, using the
 * week day of the 1st as the offset. Each cell carries its day number as a tag, and the tap and
 * long-press listeners turn it back into a Date through dateOf. Changing the month, whether by the
 * buttons or by setDate, clears the marks and the selection, so markCircleImage1 must be called
 * after the month is set.
 */
package com.zalvevo.e_startup.utilities.customwidgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * A month calendar built in code: a title with the month and year between a previous and a next
 * button, a row of week-day names and a grid of 6 weeks x 7 days (weeks start on Sunday).
 * Marked days get a light circle, the tapped day a filled one.
 */
public class RobotoCalendarView extends LinearLayout {
    /**
     * Background colours of the two circles; when a day is both marked and selected, refreshCells
     * uses the selected colour.
     */
    private static final int MARK_COLOR = Color.parseColor("#FFCC80");
    private static final int SELECT_COLOR = Color.parseColor("#1565C0");

    /**
     * Always held on day 1 of the shown month, so DAY_OF_WEEK gives the grid offset and adding
     * months never spills over from a 31st.
     */
    private final Calendar shownMonth = Calendar.getInstance();
    /**
     * Day numbers of the shown month only; showMonth empties the set on every month change.
     */
    private final Set<Integer> markedDays = new HashSet<>();
    /**
     * 6 rows x 7 columns covers any month: a 31-day month that starts on Saturday needs offset 6 +
     * 31 = 37 cells.
     */
    private final TextView[] dayCells = new TextView[42];
    private final TextView[] weekDayCells = new TextView[7];
    private TextView title;
    /**
     * -1 means no day is selected; any other value is a day number within the shown month.
     */
    private int selectedDay = -1;
    private RobotoCalendarListener robotoCalendarListener;

    public RobotoCalendarView(Context context) {
        super(context);
        build(context);
    }

    public RobotoCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        build(context);
    }

    public RobotoCalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        build(context);
    }

    private void build(Context context) {
        setOrientation(VERTICAL);
        // 40dp converted to pixels: on a screen of density 2.0, each row is 80 px high.
        int cellHeight = (int) (40 * getResources().getDisplayMetrics().density);

        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        Button left = new Button(context);
        left.setText("<");
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setTextSize(18);
        Button right = new Button(context);
        right.setText(">");
        header.addView(left, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        header.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        header.addView(right, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout weekRow = new LinearLayout(context);
        for (int i = 0; i < 7; i++) {
            weekDayCells[i] = new TextView(context);
            weekDayCells[i].setGravity(Gravity.CENTER);
            weekRow.addView(weekDayCells[i], new LayoutParams(0, cellHeight, 1f));
        }
        addView(weekRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        for (int row = 0; row < 6; row++) {
            LinearLayout week = new LinearLayout(context);
            for (int col = 0; col < 7; col++) {
                TextView cell = new TextView(context);
                cell.setGravity(Gravity.CENTER);
                // Row-major index, so cell 8 is row 1, column 1; refreshCells depends on this
                // order when it applies the offset.
                final int index = row * 7 + col;
                cell.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only cells that hold a day are clickable after refreshCells, so the tag
                        // is a day number here.
                        selectedDay = (Integer) v.getTag();
                        // Redraws before notifying, so the new selection is already shown when the
                        // listener runs.
                        refreshCells();
                        if (robotoCalendarListener != null) {
                            robotoCalendarListener.onDayClick(dateOf(selectedDay));
                        }
                    }
                });
                cell.setOnLongClickListener(new OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (robotoCalendarListener != null) {
                            robotoCalendarListener.onDayLongClick(dateOf((Integer) v.getTag()));
                        }
                        // Returning true consumes the long press, so no click follows it.
                        return true;
                    }
                });
                dayCells[index] = cell;
                week.addView(cell, new LayoutParams(0, cellHeight, 1f));
            }
            addView(week, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }

        // The month changes before the listener is told, so it reads the new active month.
        left.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                changeMonth(-1);
                if (robotoCalendarListener != null) {
                    robotoCalendarListener.onLeftButtonClick();
                }
            }
        });
        right.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                changeMonth(1);
                if (robotoCalendarListener != null) {
                    robotoCalendarListener.onRightButtonClick();
                }
            }
        });

        // Pins the current month to its first day before the first draw.
        shownMonth.set(Calendar.DAY_OF_MONTH, 1);
        setShortWeekDays(true);
        showMonth();
    }

    public void setRobotoCalendarListener(RobotoCalendarListener robotoCalendarListener) {
        this.robotoCalendarListener = robotoCalendarListener;
    }

    /**
     * true: one-letter week-day names; false: three-letter names.
     */
    public void setShortWeekDays(boolean shortWeekDays) {
        // getShortWeekdays is indexed by the Calendar constants SUNDAY=1 to SATURDAY=7, with index
        // 0 unused; hence SUNDAY + i.
        String[] names = new DateFormatSymbols(Locale.getDefault()).getShortWeekdays();
        for (int i = 0; i < 7; i++) {
            String name = names[Calendar.SUNDAY + i];
            // The letter is the first character of the locale's short name, so in English Tuesday
            // and Thursday both show T.
            weekDayCells[i].setText(shortWeekDays ? name.substring(0, 1) : name);
        }
    }

    public void showDateTitle(boolean show) {
        // INVISIBLE rather than GONE keeps the title's weighted space, so the two buttons stay at
        // the edges.
        title.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Shows the month of the given date.
     */
    public void setDate(Date date) {
        shownMonth.setTime(date);
        // Moving back to day 1 keeps the shownMonth rule, and showMonth then clears the marks and
        // the selection.
        shownMonth.set(Calendar.DAY_OF_MONTH, 1);
        showMonth();
    }

    /**
     * The shown month, 1 for January to 12 for December.
     */
    public int getActiveMonth() {
        // Calendar.MONTH counts from 0, hence the +1.
        return shownMonth.get(Calendar.MONTH) + 1;
    }

    public int getActiveYear() {
        return shownMonth.get(Calendar.YEAR);
    }

    public void clearSelectedDay() {
        selectedDay = -1;
        refreshCells();
    }

    /**
     * Marks the given day with a circle when it falls in the shown month.
     */
    public void markCircleImage1(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // The check compares against the 0-based MONTH field directly, not getActiveMonth; a date
        // in any other month is dropped, not kept for later.
        if (calendar.get(Calendar.YEAR) == getActiveYear()
                && calendar.get(Calendar.MONTH) == shownMonth.get(Calendar.MONTH)) {
            markedDays.add(calendar.get(Calendar.DAY_OF_MONTH));
            refreshCells();
        }
    }

    private void changeMonth(int months) {
        // Calendar.add carries into the year: from January, -1 gives December of the year before.
        shownMonth.add(Calendar.MONTH, months);
        showMonth();
    }

    /** Starts the shown month afresh: no marks, no selection. */
    private void showMonth() {
        markedDays.clear();
        selectedDay = -1;
        // The title shows the full month name and the four-digit year in the default locale.
        title.setText(new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(shownMonth.getTime()));
        refreshCells();
    }

    private void refreshCells() {
        // The number of blank columns before the 1st: a month starting on Wednesday (4) gives
        // offset 3, so cell 3 shows day 1.
        int offset = shownMonth.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = shownMonth.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int i = 0; i < dayCells.length; i++) {
            TextView cell = dayCells[i];
            int day = i - offset + 1;
            // Cells outside the month are blanked and made inert, and their null tag keeps them
            // out of the listeners.
            if (day < 1 || day > days) {
                cell.setText("");
                cell.setTag(null);
                cell.setClickable(false);
                cell.setLongClickable(false);
                cell.setBackground(null);
                continue;
            }
            cell.setText(String.valueOf(day));
            cell.setTag(day);
            cell.setClickable(true);
            cell.setLongClickable(true);
            // The colour is set on every pass because the same cells are reused across months and
            // selections.
            cell.setTextColor(day == selectedDay ? Color.WHITE : Color.BLACK);
            if (day == selectedDay || markedDays.contains(day)) {
                GradientDrawable circle = new GradientDrawable();
                circle.setShape(GradientDrawable.OVAL);
                circle.setColor(day == selectedDay ? SELECT_COLOR : MARK_COLOR);
                cell.setBackground(circle);
            } else {
                cell.setBackground(null);
            }
        }
    }

    private Date dateOf(int day) {
        // The clone leaves shownMonth on day 1; the time of day in the returned date is whatever
        // shownMonth held from Calendar.getInstance or setDate.
        Calendar calendar = (Calendar) shownMonth.clone();
        calendar.set(Calendar.DAY_OF_MONTH, day);
        return calendar.getTime();
    }

    public interface RobotoCalendarListener {
        void onDayClick(Date date);

        void onDayLongClick(Date date);

        void onLeftButtonClick();

        void onRightButtonClick();
    }
}
