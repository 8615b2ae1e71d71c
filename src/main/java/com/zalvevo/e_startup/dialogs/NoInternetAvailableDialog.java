/*
 * A fixed alert with a title, a message and an OK button that only closes it. It takes no
 * arguments and has no other effect.
 */
package com.zalvevo.e_startup.dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * Tells the user that there is no internet connection.
 */
public class NoInternetAvailableDialog extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Built on the host activity, which the AlertDialog uses as its context and theme.
        return new AlertDialog.Builder(requireActivity())
                .setTitle("No Internet")
                .setMessage("Please check your internet connection and try again.")
                .setPositiveButton("OK", null)
                .create();
    }
}
