/*
 * Builds its form in onCreateView, where it also creates the API service and preference reader. It
 * sends the rating and text only after both pass local checks. The request runs on the io
 * scheduler and reports back on the main thread. A true status closes the dialog, while an error
 * shows a toast and passes the failure to CustomException. Pending requests are cleared when the
 * view is destroyed, so no callback runs against a dialog whose views are gone.
 */
package com.zalvevo.e_startup.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.zalvevo.e_startup.R;
import com.zalvevo.e_startup.data.model.MessageResponse;
import com.zalvevo.e_startup.helper.PrefrenceManager;
import com.zalvevo.e_startup.services.APIClient;
import com.zalvevo.e_startup.services.APIService;
import com.zalvevo.e_startup.utilities.CustomException;
import com.zalvevo.e_startup.utilities.customwidgets.OpenSansEditText;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * Asks for a star rating and a message about the app and sends them, with the user's id, name,
 * mobile and email from the preferences, to the app feedback endpoint.
 */
public class FeedBackDialog extends DialogFragment {
    private static final String TAG = FeedBackDialog.class.getSimpleName();
    RatingBar ratingBar;
    OpenSansEditText edtMessage;
    Button btnSubmit;
    private APIService apiService;
    private PrefrenceManager prefManager;
    /**
     * Holds each feedback request so onDestroyView can drop any still running. clear leaves the
     * container usable for a later view.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Takes no arguments; everything sent comes from the form and the preferences at submit time.
     */
    public static FeedBackDialog newInstance() {
        return new FeedBackDialog();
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
        View rootView = inflater.inflate(R.layout.dialog_feedback, container, false);
        ratingBar = (RatingBar) rootView.findViewById(R.id.rating_bar);
        edtMessage = (OpenSansEditText) rootView.findViewById(R.id.edt_feedback);
        btnSubmit = (Button) rootView.findViewById(R.id.btn_submit);
        // Created together with the views. submitFeedback is reached only through the button wired
        // just below, so both are set by then.
        apiService = APIClient.getClient(getContext()).create(APIService.class);
        prefManager = new PrefrenceManager(getContext());
        btnSubmit.setOnClickListener(view -> submitFeedback());
        return rootView;
    }

    void submitFeedback() {
        // The bar may give part stars, and rounding keeps the sent value whole: 3.5 becomes 4 and
        // 0.4 becomes 0, which the check below rejects.
        int rating = Math.round(ratingBar.getRating());
        // Trimmed, so a message made only of spaces counts as empty.
        String message = edtMessage.getText().toString().trim();
        if (rating == 0) {
            Toast.makeText(getContext(), "Please give a rating.", Toast.LENGTH_SHORT).show();
            return;
        }
        if (message.isEmpty()) {
            edtMessage.setError("Please write your feedback");
            return;
        }
        // The rating goes as text. The user id, name, phone and email are read from the
        // preferences at the moment of sending, not when the dialog opened.
        disposables.add(apiService.recordFeedBack(prefManager.getUserID(), prefManager.getUserName(),
                prefManager.getUserPhone(), prefManager.getUserEmail(), String.valueOf(rating), message)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<MessageResponse>() {
                    @Override
                    public void onSuccess(MessageResponse response) {
                        // The reply can arrive after the fragment has lost its context, so the
                        // toast is shown only while one exists.
                        if (getContext() != null) {
                            Toast.makeText(getContext(), response.getMessage(), Toast.LENGTH_LONG).show();
                        }
                        // A false status keeps the dialog open so the user can try again.
                        if (response.getStatus()) {
                            dismiss();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "onError: " + e.getMessage());
                        if (getContext() != null) {
                            Toast.makeText(getContext(), "Please try after sometime.", Toast.LENGTH_SHORT).show();
                            // Wrapping keeps the original throwable as the cause when it is handed
                            // to the shared exception handler.
                            CustomException.getInstance().handleExcepion(new Exception(e), getContext());
                        }
                    }
                }));
    }

    @Override
    public void onDestroyView() {
        // Disposing here stops a late reply from calling dismiss or touching the form after the
        // view is gone.
        disposables.clear();
        super.onDestroyView();
    }
}
