/*
 * Broadcast receiver that, on each connectivity broadcast, republishes availability in two ways.
 * It sends a local broadcast carrying a boolean from ConnectivityManager, and it notifies a single
 * static listener using the status string from NetworkUtil. The two checks are computed
 * separately.
 */
package com.zalvevo.e_startup.recievers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zalvevo.e_startup.utilities.NetworkUtil;

public class NetworkChangeReceiver extends BroadcastReceiver {
    /**
     * Local broadcast action that in-app components register for; the boolean extra uses the
     * IS_NETWORK_AVAILABLE key.
     */
    public static final String NETWORK_AVAILABLE_ACTION = "com.estartup.NetworkAvailable";
    public static final String IS_NETWORK_AVAILABLE = "isNetworkAvailable";
    /**
     * Static, so one listener is shared by every receiver instance and must be set from outside;
     * while it is null, only the local broadcast is sent.
     */
    public static ConnectivityReceiverListener connectivityReceiverListener;
    Context context;

    /**
     * Returns false for a null context, for no active network, or when the lookup throws.
     */
    private boolean isNetworkConnected(Context context) {
        if (context == null) {
            return false;
        }
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            return activeNetwork != null && activeNetwork.isConnected();
        } catch (Exception e) {
            Log.e(NetworkChangeReceiver.class.getName(), String.valueOf(e.getMessage()));
            return false;
        }
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        this.context = context;
        String status = NetworkUtil.getConnectivityStatusString(context);

        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(context);
        Intent networkAvailableIntent = new Intent(NETWORK_AVAILABLE_ACTION);
        networkAvailableIntent.putExtra(IS_NETWORK_AVAILABLE, isNetworkConnected(context));
        // The local broadcast goes out before the listener is notified.
        localBroadcastManager.sendBroadcast(networkAvailableIntent);

        Log.e("Receivernet ", "" + status);
        // Only the exact string "NOT_CONNECT" reports false to the listener; any other status is
        // reported as connected.
        if (status.equals("NOT_CONNECT")) {
            Log.e("Receiver ", "not connection");

            if (connectivityReceiverListener != null) {
                connectivityReceiverListener.onNetworkConnectionChanged(false);
            }
        } else {
            Log.e("Receiver ", "connected to internet");
            if (connectivityReceiverListener != null) {
                connectivityReceiverListener.onNetworkConnectionChanged(true);
            }
        }
    }

    public interface ConnectivityReceiverListener {
        void onNetworkConnectionChanged(boolean isConnected);
    }
}
