/*
 * Shows an edit box filled with the current name, plus two buttons. Cancel just closes. Rename
 * trims the text and rejects an empty result with an inline error; otherwise it passes the name to
 * the callback and closes. The name and callback arrive through the two-argument constructor and
 * are kept only in fields.
 */
package com.zalvevo.e_startup.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.zalvevo.e_startup.R;
import com.zalvevo.e_startup.utilities.customwidgets.OpenSansEditText;

/**
 * Asks for a new name for a document, starting from its current name, and hands a non-empty name
 * to the caller's RenameDoc callback.
 */
public class RenameFileDialog extends DialogFragment {

    /**
     * Receives the name the user typed.
     */
    public interface RenameDoc {
        /**
         * Receives the trimmed, non-empty name, and the dialog closes right after this call.
         */
        void renameDocument(String docfile);
    }

    OpenSansEditText edtFileName;
    Button btnCancel;
    Button btnRename;
    private String currentName;
    private RenameDoc renameDoc;

    /**
     * Lets the framework recreate the fragment. A recreated dialog has no name and no callback, so
     * Rename then only closes it.
     */
    public RenameFileDialog() {
    }

    /**
     * Like ImageDocView, the callback is only passed through this constructor.
     */
    public RenameFileDialog(String currentName, RenameDoc renameDoc) {
        this.currentName = currentName;
        this.renameDoc = renameDoc;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_rename_file, container, false);
        edtFileName = (OpenSansEditText) rootView.findViewById(R.id.edt_file_name);
        btnCancel = (Button) rootView.findViewById(R.id.btn_cancel);
        btnRename = (Button) rootView.findViewById(R.id.btn_rename);
        // Without a current name, the field starts empty.
        if (currentName != null) {
            edtFileName.setText(currentName);
        }
        btnCancel.setOnClickListener(view -> dismiss());
        btnRename.setOnClickListener(view -> rename());
        return rootView;
    }

    void rename() {
        // Trimming means "  " counts as empty, while " a.pdf " is passed on as "a.pdf".
        String newName = edtFileName.getText().toString().trim();
        if (newName.isEmpty()) {
            edtFileName.setError("Please enter a file name");
            return;
        }
        // With no callback the typed name is dropped, and the dialog still closes.
        if (renameDoc != null) {
            renameDoc.renameDocument(newName);
        }
        dismiss();
    }
}
