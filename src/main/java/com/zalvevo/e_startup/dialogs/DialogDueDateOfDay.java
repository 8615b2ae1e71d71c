/*
 * Builds a plain alert whose message is one bulleted line per due date.
 */
package com.zalvevo.e_startup.dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;

/**
 * Lists the due dates of one calendar day. Arguments: "title" (the day, e.g. "15 March") and
 * "datess" (the descriptions of that day's due dates).
 */
public class DialogDueDateOfDay extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String title = null;
        ArrayList<String> dates = null;
        if (getArguments() != null) {
            title = getArguments().getString("title");
            dates = getArguments().getStringArrayList("datess");
        }
        // Entries are joined with a blank line between them, each after a bullet. For ["A", "B"]
        // the text is "• A\n\n• B", and a single entry gets no separator.
        StringBuilder message = new StringBuilder();
        // Missing arguments or a null list give an empty message, and also a null title if there
        // were no arguments at all, without throwing.
        if (dates != null) {
            for (String date : dates) {
                if (message.length() > 0) {
                    message.append("\n\n");
                }
                message.append("\u2022 ").append(date);
            }
        }
        // OK has no listener, because AlertDialog closes itself on any button press.
        return new AlertDialog.Builder(requireActivity())
                .setTitle(title)
                .setMessage(message.toString())
                .setPositiveButton("OK", null)
                .create();
    }
}
