/*
 * Small stand-in for the YouTube Android Player API (com.google.android.youtube.player), written for this
 * project (stubs/): why a player or thumbnail could not start. The stand-ins always start,
 * so none of these is reported by them.
 */
package com.google.android.youtube.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

public enum YouTubeInitializationResult {
    INTERNAL_ERROR;

    public boolean isUserRecoverableError() {
        return false;
    }

    public Dialog getErrorDialog(Activity activity, int requestCode) {
        return new AlertDialog.Builder(activity).setMessage(toString()).setPositiveButton(android.R.string.ok, null).create();
    }
}
