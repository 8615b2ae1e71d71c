/*
 * Maps the ConnectivityManager's active network to one of three codes and, through
 * getConnectivityStatusString, to a matching label; both methods read the system state afresh on
 * each call and store nothing.
 */
package com.zalvevo.e_startup.utilities;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Reports the active network: 0 when there is none, a positive type number otherwise.
 */
public class NetworkUtil {
    public static final int TYPE_NOT_CONNECTED = 0;
    public static final int TYPE_WIFI = 1;
    public static final int TYPE_MOBILE = 2;

    public static int getConnectivityStatus(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // A null active network and one that exists but is not connected both end as
        // TYPE_NOT_CONNECTED.
        if (activeNetwork != null && activeNetwork.isConnected()) {
            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                return TYPE_WIFI;
            }
            // Any connected type other than Wi-Fi is reported as TYPE_MOBILE.
            return TYPE_MOBILE;
        }
        return TYPE_NOT_CONNECTED;
    }

    /**
     * "NOT_CONNECT" when offline (NetworkChangeReceiver compares this exact text).
     */
    public static String getConnectivityStatusString(Context context) {
        int conn = getConnectivityStatus(context);
        if (conn == TYPE_WIFI) {
            return "WIFI";
        } else if (conn == TYPE_MOBILE) {
            return "MOBILE";
        }
        return "NOT_CONNECT";
    }
}
