package com.zalvevo.e_startup.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.zalvevo.e_startup.module.profileview.ProfileActivity;

/**
 * Tells the user that the business profile is not complete yet and offers to open the profile
 * screen in edit mode.
 */
public class ProfileIncomplete extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireActivity())
                .setTitle("Profile incomplete")
                .setMessage("Your business profile is incomplete. Please add your company, state, city, business type and industry.")
                .setPositiveButton("Complete Now", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The profile screen opens in edit mode while this flag is set.
                        ProfileActivity.isIncompleteProfile = true;
                        startActivity(new Intent(requireActivity(), ProfileActivity.class));
                    }
                })
                .setNegativeButton("Later", null)
                .create();
    }
}
