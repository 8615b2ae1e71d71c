/*
 * A shared, lazily created instance that logs the message of recognised exception types at debug
 * level, tagged with the class's simple name. Throwables of other types produce no output.
 */
package com.zalvevo.e_startup.utilities;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import org.json.JSONException;

import retrofit2.HttpException;

public class CustomException extends Exception {
    public static CustomException mInstance;
    private static final String TAG = CustomException.class.getSimpleName();

    /**
     * Synchronization makes sure that concurrent first callers all receive the same single
     * instance.
     */
    public static synchronized CustomException getInstance() {
        if (mInstance == null) {
            mInstance = new CustomException();
        }
        return mInstance;
    }

    /**
     * Every listed type gets the same debug line. An exception of an unlisted type, such as
     * IllegalStateException, is silently dropped, and nothing is rethrown.
     */
    public void handleExcepion(Exception ex, Context context) {
        if (ex instanceof NullPointerException) {
            Log.d(TAG, " ::=> " + ex.getMessage());
        } else if (ex instanceof HttpException) {
            Log.d(TAG, " ::=> " + ex.getMessage());
        } else if (ex instanceof NumberFormatException) {
            Log.d(TAG, " ::=> " + ex.getMessage());
        } else if (ex instanceof ClassCastException) {
            Log.d(TAG, " ::=> " + ex.getMessage());
        } else if (ex instanceof Resources.NotFoundException) {
            Log.d(TAG, " ::=> " + ex.getMessage());
        } else if (ex instanceof ClassNotFoundException) {
            Log.d(TAG, " ::=> " + ex.getMessage());
        } else if (ex instanceof IndexOutOfBoundsException) {
            Log.d(TAG, " ::=> " + ex.getMessage());
        } else if (ex instanceof JSONException){
            Log.d(TAG, " ::=> " + ex.getMessage());
        }
    }
}
