/*
 * Shared static helpers for UI code: intents for dialing, mail and browsing, dialog builders,
 * keypad hiding, and a set of date converters. Most date helpers produce or read the "yyyy-MM-dd"
 * form through getFinalDate(int, int, int). getNormalizedDate sits between getDates and
 * getFinalDate and lets Calendar carry overflowing days and months forward. The class keeps no
 * state apart from its log tag, so calls can come in any order. Methods that start activities or
 * show dialogs need a Context able to do so.
 */
package com.zalvevo.e_startup.helper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zalvevo.e_startup.R;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

public class Helper {

    private final static String LOG_TAG = Helper.class.getSimpleName();

    public static void call(Context context, String phone) {

        // ACTION_DIAL only opens the dialer with the number filled in, and the user still places
        // the call, so no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phone));
        context.startActivity(intent);
    }

    /**
     * Returns true when the given yyyy-MM-dd expiry day is today or later. A null or unparseable
     * input lands in the catch and yields false.
     */
    public static boolean checkTheSubcription(String date) {

        boolean flag = false;
        String currentDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());

        try {

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            Date exp_date = sdf.parse(date);
            // Today is formatted and parsed back with the same pattern, so both Dates sit at
            // midnight and only whole days are compared. An expiry equal to today is not "before"
            // it and still counts as valid.
            Date currentDate1 = sdf.parse(currentDate);


            if (!exp_date.before(currentDate1)) {

                flag = true;
            }

        } catch (Exception ex) {
            Log.d(LOG_TAG, "insertNotification: excptn " + ex.getMessage());
            return flag;

        }
        return flag;
    }

    // for data date change
    public static String formatDate(String date) {
        SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
        SimpleDateFormat f1 = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        String finalDate = date;
        try {
            // Reads yyyy-MM-dd and writes dd/MM/yyyy. On ParseException finalDate still holds the
            // input, so text that does not parse comes back unchanged.
            finalDate = f.format(f1.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return finalDate;
    }


    //Formate double data into amount
    public static String formatDoubleValue(Double value) {
        // The comparison unboxes the Double, so a null argument throws NullPointerException here.
        if (value == 0) {
            return "0";
        }

        // Rounds to two decimals and drops a zero fraction: 12.0 becomes "12.00" and then "12",
        // while 12.5 stays "12.50".
        String str = String.format(Locale.ENGLISH, "%.2f", value);
        if (str.contains(".00")) {
            return str.replace(".00", "");
        }
        return str;
    }

    //Get current month first and last date
    public static String[] getCurrentMonthStartEndDate() {


        int year, month, numDay;
        Calendar cal = Calendar.getInstance();

        year = cal.get(Calendar.YEAR);
        month = cal.get(Calendar.MONTH);
        // getActualMaximum gives this month's real length, for example 28 or 29 for February, so
        // the second element is the true last day.
        numDay = cal.getActualMaximum(Calendar.DAY_OF_MONTH);


        return new String[]{getFinalDate(year, month, 1), getFinalDate(year, month, numDay)};
    }

    // today's date and, for 450 / 1000 / 10000, the date one day / month / year ahead
    public static String[] getDates(int Number) {

        int year, month, numDay, todayDate;
        Calendar cal = Calendar.getInstance();

        year = cal.get(Calendar.YEAR);
        month = cal.get(Calendar.MONTH);
        todayDate = cal.get(Calendar.DATE);
        numDay = cal.getActualMaximum(Calendar.DAY_OF_MONTH);

        Log.d(LOG_TAG, "numofdayinmonth::=> " + numDay);

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String currentDate = sdf.format(new Date());


        // The day, month or year is added to the raw fields and getNormalizedDate resolves any
        // overflow. Adding a month on the 31st, when the next month has 30 days, lands on the
        // first of the month after that. Any Number other than the three listed gives an empty
        // second element.
        return new String[]{currentDate,
                Number == 450 ? getNormalizedDate(year, month, todayDate + 1) :
                        Number == 1000 ? getNormalizedDate(year, month + 1, todayDate) :
                                Number == 10000 ? getNormalizedDate(year + 1, month, todayDate) :
                                        ""

        };

    }

    // lets the calendar roll overflowing days and months into the next month or year
    private static String getNormalizedDate(int year, int month, int date) {
        Calendar cal = Calendar.getInstance();
        // clear() drops the current time and fields, so only the three values set here count.
        // Calendar is lenient by default, so month 12 becomes January of year + 1, and day 32 of a
        // 31-day month becomes day 1 of the next month.
        cal.clear();
        cal.set(year, month, date);
        return getFinalDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
    }

    public static String getFinalDate(int year, int month, int date) {
        DecimalFormat mFormat = new DecimalFormat("00");

        // month is zero-based, as Calendar gives it, so one is added. The "00" pattern pads single
        // digits, so month 2 and day 5 end in "-03-05".
        return year
                + "-" + mFormat.format(Double.valueOf(String.valueOf(month + 1)))
                + "-" + mFormat.format(Double.valueOf(String.valueOf(date)));


    }

    public static String getFinalDate1(String date) {
        DecimalFormat mFormat = new DecimalFormat("00");

        // 01|8:07 PM, ==> |
        String arr[] = date.split("\\|");
        Log.d(LOG_TAG, "datelastmsg::=> " + date.replace("|", "") + "\t" + arr[0]);
        // The part before '|' must be "day Mon year" with a three-letter month. The result is
        // "dd-MM-yyyy", a space, then the text after '|'. Input with no '|' or with fewer than
        // three words throws ArrayIndexOutOfBoundsException. A month name that convertMonth does
        // not map makes parseInt throw NumberFormatException.
        String arr1[] = arr[0].split(" ");
        int day = Integer.parseInt(arr1[0]);
        int month = Integer.parseInt(convertMonth(arr1[1]));
        int year = Integer.parseInt(arr1[2]);

        return mFormat.format(Double.valueOf(String.valueOf(day)))
                + "-" + mFormat.format(Double.valueOf(String.valueOf(month)))
                + "-" + year
                + " " + arr[1];

    }


    /**
     * Takes the same zero-based month as getFinalDate, but writes the day first with slashes, as
     * dd/MM/yyyy.
     */
    public static String getFinalDateValidUpto(int year, int month, int date) {
        DecimalFormat mFormat = new DecimalFormat("00");

        return mFormat.format(Double.valueOf(String.valueOf(date)))
                + "/" + mFormat.format(Double.valueOf(String.valueOf(month + 1)))
                + "/" + year;


    }

    /**
     * Returns the first and last day of the previous month, both in yyyy-MM-dd.
     */
    public static String[] getLastMonthStartEndDate() {


        int year, month, numDay;
        Calendar calendar = Calendar.getInstance();
        // step back one month so that year and month length follow the previous month
        calendar.add(Calendar.MONTH, -1);

        // In January the step back also lowers the year, giving December of the year before.
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        numDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

        Log.d(LOG_TAG, "numofdayinmonth::=> " + numDay);

        return new String[]{
                getFinalDate(year, month, 1)
                , getFinalDate(year, month, numDay)};

    }

    public static String getRealPathFromURI(Uri contentUri, Activity activity) {
        String[] proj = {MediaStore.Images.Media.DATA};
        // managedQuery lets the Activity own the cursor across its lifecycle, so it is not closed
        // here. The DATA column of the first row is returned.
        Cursor cursor = activity.managedQuery(contentUri, proj, null, null,
                null);
        int column_index = cursor
                .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }


    public static void hideKeyPad(Activity act) {
        try {
            InputMethodManager inputManager = (InputMethodManager) act.getSystemService(Context.INPUT_METHOD_SERVICE);
            Log.d("hidekeys", "hideKeyPad: called");
            // getCurrentFocus is null when no view has focus. requireNonNull then throws, the
            // catch logs it, and the keypad is left as it was.
            inputManager.hideSoftInputFromWindow(Objects.requireNonNull(act.getCurrentFocus()).getWindowToken(), 0);
        } catch (Exception e) {
            Log.d("hidekeys", "hideKeyPad: " + e.getMessage());
            e.printStackTrace();
        }
    }

    public static ProgressDialog initProgressDialog(Context context) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setMessage(context.getString(R.string.loading));
        return dialog;
    }

    public static ProgressDialog initProgressDialog1(Context context) {
        ProgressDialog dialog;
        dialog = new ProgressDialog(context);
        dialog.setCancelable(false);
        // requestWindowFeature must run before the dialog's content is created, so it comes right
        // after the constructor. It removes the title area that initProgressDialog keeps.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setMessage(context.getString(R.string.loading));

        return dialog;
    }


    public static void openDatePicker(Context context, final TextView dateView) {

        final Calendar c = Calendar.getInstance();
        final int year = c.get(Calendar.YEAR);
        final int month = c.get(Calendar.MONTH);
        final int day = c.get(Calendar.DAY_OF_MONTH);


        // The picker opens on today's date, taken from the fields read above.
        DatePickerDialog datePickerDailog = new DatePickerDialog(context,

                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {

                        // monthOfYear is zero-based, so one is added. Day and month are not
                        // padded, which gives d-M-yyyy.
                        dateView.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);


                    }
                }, year, month, day);

        datePickerDailog.show();
    }

    public static void openMail(Context context, String mailadd) {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        String mailto = "mailto:" + mailadd;
        intent.setData(Uri.parse(mailto));
        // The mailto intent is wrapped in a chooser so the user picks the mail app each time.
        Intent chooser = Intent.createChooser(intent, "Chooser Sender");
        context.startActivity(chooser);

    }

    public static void openUrl(Context context, String url) {

        // Uri.parse does not validate the text, and startActivity throws ActivityNotFoundException
        // when no installed app can view the URI.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        context.startActivity(browserIntent);

    }

    public static void showAlert(String message, Context context) {
        AlertDialog.Builder mbuilder = new AlertDialog.Builder(context);
        mbuilder.setMessage(message);
        // A null listener means the OK button only dismisses the dialog.
        mbuilder.setPositiveButton("OK", null);
        mbuilder.show();
    }


    /**
     * Maps three-letter English abbreviations to "1" through "12". Any other text, including full
     * month names, comes back unchanged.
     */
    public static String convertMonth(String month) {
        switch (month) {
            case "Jan":
                return "1";
            case "Feb":
                return "2";
            case "Mar":
                return "3";
            case "Apr":
                return "4";
            case "May":
                return "5";
            case "Jun":
                return "6";
            case "Jul":
                return "7";
            case "Aug":
                return "8";
            case "Sep":
                return "9";
            case "Oct":
                return "10";
            case "Nov":
                return "11";
            case "Dec":
                return "12";
        }
        return month;
    }


    @SuppressLint("DefaultLocale")
    public static String withSuffix(long count) {
        if (count < 1000) return "" + count;
        // exp is the whole power of 1000 at or below count. For 1500 the log ratio is about 1.06,
        // so exp is 1, 1500 / 1000 gives 1.5 and the suffix is 'k', producing "1.5 k". The early
        // return below 1000 keeps exp at least 1 for charAt(exp - 1).
        int exp = (int) (Math.log(count) / Math.log(1000));
        return String.format("%.1f %c", count / Math.pow(1000, exp), "kMGTPE".charAt(exp - 1));
    }

    public static String getFinalDate(String dates) {
        DecimalFormat mFormat = new DecimalFormat("00");
        // Reads day/month/year split on '/' and writes year-month-day. Only the day is padded, so
        // day 5 and month 3 end in "-3-05".
        String[] arr = dates.split("/");

        int date = Integer.parseInt(arr[0]);
        int month = Integer.parseInt(arr[1]);
        int year = Integer.parseInt(arr[2]);


        return String.valueOf(year).concat("-").concat(String.valueOf(month))
                .concat("-").concat(mFormat.format(Double.valueOf(String.valueOf(date))));


    }

    public static String showDeviceInfo(Context ctx) {
        String iMEI;
        // Returns the ANDROID_ID value from Settings.Secure.
        iMEI = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);

        return iMEI;
    }


}
