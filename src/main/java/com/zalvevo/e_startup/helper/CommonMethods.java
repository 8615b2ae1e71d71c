/*
 * Shared UI and device helpers: text and sizing utilities, toasts, a connectivity check, a
 * progress dialog and a repeating timer. Each construction creates the static progress dialog that
 * showpDialog and hidepDialog act on, so those calls do nothing until an instance exists.
 * getPWidth and getPHeight scale static screen fields that must be assigned first.
 */
package com.zalvevo.e_startup.helper;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.text.format.Formatter;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

public class CommonMethods {
    /**
     * Replaced on every construction and nulled after a BadTokenException, which leaves show and
     * hide as no-ops until the next construction.
     */
    private static ProgressDialog progressDialog;
    /**
     * Base for getPWidth and getPHeight; while these fields stay 0, every percentage yields 0.
     */
    public static int mScreenWidth;
    public static int mScreenHeight;
    private String ipAddress;
    private Timer timer;
    private TimerTask timerTask;
    private Context context;
    /**
     * Created without a looper argument, so it runs posted work on the thread that constructed
     * this object.
     */
    private final Handler handler = new Handler();


    public CommonMethods(Context mcontext) {
        context = mcontext;

        progressDialog = new ProgressDialog(context, ProgressDialog.THEME_HOLO_LIGHT);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(true);
        progressDialog.setMessage("Loading...");
    }

    public static String FirstLeeterCapital(String name) {
        StringBuilder sb = new StringBuilder();
        // Empty pieces from repeated spaces are skipped, so '  ann   lee ' becomes 'Ann Lee'; only
        // the first letter of each word changes, so 'mcDonald' becomes 'McDonald'.
        for (String s : name.split(" ")) {
            if (s.length() > 0) {
                char[] array = s.trim().toCharArray();
                if ((0 < array.length) && !Character.isUpperCase(array[0])) {
                    array[0] = Character.toUpperCase(array[0]);
                }
                sb.append(new String(array));
                sb.append(" ");
            }
        }
        return sb.toString().trim();
    }

    public static int getPHeight(double percent) {
        // The cast applies to the product before integer division: 12.5 percent of 1920 gives
        // 24000, then 240.
        int pheight = (int) (percent * mScreenHeight) / 100;
        return pheight;
    }

    public static int getPWidth(double percent) {
        int pwidth = (int) (percent * mScreenWidth) / 100;
        return pwidth;
    }


    public static void ShowToast(Context pContext, String Replay) {
        if (Replay != null) {
            try {
                Toast.makeText(pContext, Replay, Toast.LENGTH_LONG).show();
            } catch (Exception e) {
            }
        }
    }

    public String getIp() {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        // Formatter turns the packed int into dotted IPv4 text, which is also kept in ipAddress.
        int ip = wifiInfo.getIpAddress();
        ipAddress = Formatter.formatIpAddress(ip);
        return ipAddress;
    }

    /**
     * initializeTimerTask must run before schedule, which rejects a null task; the Timer runs the
     * task on its own background thread.
     */
    public void startTimer() {
        //set a new Timer
        timer = new Timer();
        //initialize the TimerTask's job
        initializeTimerTask();
        //schedule the timer, after the first 5000ms the TimerTask will run every 10000ms
        timer.schedule(timerTask, 5000, 10000);
    }

    /**
     * builds the task that formats the current time on the main thread
     */
    public void initializeTimerTask() {
        timerTask = new TimerTask() {
            public void run() {
                // The Timer thread only posts here, so the timestamp work runs on the handler's
                // thread.
                handler.post(new Runnable() {
                    public void run() {
                        //get the current timeStamp
                        Calendar calendar = Calendar.getInstance();
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd:MMMM:yyyy HH:mm:ss a");

                        final String strDate = simpleDateFormat.format(calendar.getTime());
                    }
                });
            }
        };
    }

    public void stoptimertask(View v) {
        //stop the timer, if it's not already null
        if (timer != null) {
            timer.cancel();
            // Clearing the reference makes repeated calls no-ops and lets startTimer build a fresh
            // Timer.
            timer = null;
        }
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // Only the presence of an active network is checked, not its connection state.
        boolean isConnected = activeNetwork != null;
        return isConnected;
    }

    public static void hidepDialog() {
        try {
            if (progressDialog.isShowing())
                progressDialog.dismiss();
        } catch (NullPointerException n) {
        }
    }

    public static void showpDialog() {
        try {
            if (!progressDialog.isShowing())
                progressDialog.show();
        } catch (NullPointerException n) {
        } catch (WindowManager.BadTokenException e) {
            // The owning window is gone; dropping the dialog makes later show and hide calls fall
            // into the NullPointerException catch.
            progressDialog = null;
        }
    }

}
