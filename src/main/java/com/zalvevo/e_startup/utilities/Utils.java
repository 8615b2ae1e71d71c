package com.zalvevo.e_startup.utilities;

import android.content.Context;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.zalvevo.e_startup.R;

/**
 * Snackbar helpers for the connectivity messages.
 */
public class Utils {

    /**
     * Shows the "check internet" snackbar on the given view when there is no network.
     */
    public static void netConnection(Context context, View view) {
        if (NetworkUtil.getConnectivityStatus(context) <= 0) {
            showSnakBar(view, context.getResources().getString(R.string.check_internet));
        }
    }

    public static void showSnakBar(View view, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
    }
}
