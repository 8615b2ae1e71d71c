/*
 * Reads an image URL from the arguments in onCreate and removes the dialog title. It then loads
 * the image with Glide into a TouchImageView behind an animated placeholder, and in onStart
 * stretches the window to full screen on black. The lifecycle runs onCreate before onCreateView,
 * so the URL is set before the load starts.
 */
package com.zalvevo.e_startup.dialogs;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.zalvevo.e_startup.R;
import com.zalvevo.e_startup.utilities.customwidgets.TouchImageView;

/**
 * Shows one chat image full screen in a zoomable view. The chat adapter passes the image's full
 * URL under the key "https://media.example/", so it is read back under that same key.
 */
public class ChatDocImageZoom extends DialogFragment {
    /**
     * Used only as a Bundle key. Its text must match the key the caller writes, character for
     * character.
     */
    private static final String KEY_IMAGE_URL = "https://media.example/";
    private String imageUrl;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, imageUrl stays null.
        if (getArguments() != null) {
            imageUrl = getArguments().getString(KEY_IMAGE_URL);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The window feature has to be requested before the dialog's content is set, so it is done
        // while the dialog is created.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.vp_touch_imgview, container, false);
        TouchImageView imageView = (TouchImageView) rootView.findViewById(R.id.image_display);
        // Tied to this fragment, so Glide pauses and clears the request along with the fragment's
        // lifecycle.
        Glide.with(this)
                .load(imageUrl)
                .placeholder(R.drawable.progress_animation)
                .into(imageView);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Set in onStart, once the dialog window exists, so the image fills the screen instead
            // of wrapping its content.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        }
    }
}
