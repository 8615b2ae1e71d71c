/*
 * Shows a full-screen dialog where the user enters an email address and asks the server to send a
 * password reset. The address can arrive prefilled through the "email_address" argument read in
 * onCreate. onCreateView binds the views through ButterKnife and copies the address into the
 * field, and onViewCreated wires the submit button. A click validates the address, checks
 * connectivity, shows the shared progress dialog and calls requestPasswordReset, which runs the
 * API call on an io thread and handles the result on the main thread. Each subscription goes into
 * a CompositeDisposable that onDestroyView clears, so a result that arrives after the view is gone
 * reaches no observer.
 */
package com.zalvevo.e_startup.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvevo.e_startup.R;
import com.zalvevo.e_startup.data.model.ErrorResponse;
import com.zalvevo.e_startup.data.model.ForgetPassResponse;
import com.zalvevo.e_startup.helper.CommonMethods;
import com.zalvevo.e_startup.services.APIClient;
import com.zalvevo.e_startup.services.APIService;
import com.zalvevo.e_startup.utilities.NetworkUtil;
import com.zalvevo.e_startup.utilities.Utils;
import com.zalvevo.e_startup.utilities.Validator;
import com.zalvevo.e_startup.utilities.customwidgets.OpenSansEditText;
import com.google.gson.Gson;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPasswordDialog extends DialogFragment {
    /**
     * Simple class name, read through getLogTag by every log call in this class, including those
     * inside the anonymous observer.
     */
    private static String logTag = ForgetPasswordDialog.class.getSimpleName();
    @BindView(R.id.main_root)
    RelativeLayout parentView;
    @BindView(R.id.openSansEditText)
    OpenSansEditText emailaddress;
    @BindView(R.id.submit)
    Button btnSubmit;
    /**
     * Used only to prefill the field; the submit handler reads whatever text the field holds at
     * click time.
     */
    String emailAddress;
    /**
     * Holds the in-flight reset request. clear() disposes what it holds but keeps the container
     * usable, so a later view of this fragment can still add requests.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Rebuilt from APIClient on every request instead of once per fragment.
     */
    APIService apiService;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments are optional; without them the field starts empty.
        if (getArguments() != null)
            emailAddress = getArguments().getString("email_address");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog=super.onCreateDialog(savedInstanceState);
        // A window feature has to be requested before the dialog gets its content, and
        // DialogFragment sets that content only after this method returns.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the DialogFragment places the returned view into the
        // dialog itself.
        View rootView=inflater.inflate(R.layout.dialog_forgot_password,container,false);
        // Fills the @BindView fields; nothing may touch emailaddress, parentView or btnSubmit
        // before this call.
        ButterKnife.bind(this,rootView);

        if (emailAddress!=null)
            emailaddress.setText(emailAddress);

        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        btnSubmit.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The raw text is validated; only the copy that is sent is trimmed.
                String email_addr = emailaddress.getText().toString();
                // On an invalid address the field shows an error and a toast appears, and no
                // progress dialog or request is started.
                if (Validator.getmInstance().validate(email_addr)) {
                    // A status of 0 means no connection, and then only a snackbar is shown on the
                    // root layout.
                    if (NetworkUtil.getConnectivityStatus(getContext()) > 0) {
                        // The progress dialog shown here is hidden again on every success and
                        // error path.
                        CommonMethods.showpDialog();
                        requestPasswordReset(email_addr);

                    } else {
                        Utils.showSnakBar(parentView, getContext().getResources().getString(R.string.check_internet));
                    }

                } else {
                    emailaddress.setError("Enter valid email id");
                    CommonMethods.ShowToast(getContext(), "Plese enter email id");
                }
            }
        });
    }

    /**
     * Sends the reset request for the trimmed address. On a true status it shows a non-cancelable
     * alert whose OK button closes this dialog. On a false status it shows a toast and leaves the
     * dialog open so the user can try again. Every error closes it.
     */
    void requestPasswordReset(String email_addr) {
        try {
            Log.d(getLogTag(), " ::=> " + email_addr);
            apiService = APIClient.getClient(getContext()).create(APIService.class);
            // The network call runs on an io thread and both callbacks run on the main thread,
            // where the progress dialog and toasts are touched.
            disposables.add(apiService.forgetPass(email_addr.trim())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableSingleObserver<ForgetPassResponse>() {
                        @Override
                        public void onSuccess(ForgetPassResponse response) {
                            // When the status is false, the progress dialog is hidden and the
                            // message is shown as a toast instead of an alert.
                            if (!response.getStatus()) {
                                CommonMethods.hidepDialog();
                                CommonMethods.ShowToast(getContext(), response.getMessage());
                            } else {
                                // Hidden before the alert so the progress dialog does not cover
                                // it.
                                CommonMethods.hidepDialog();
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        new AlertDialog.Builder(getActivity())
                                                .setTitle("Forgot Password")
                                                .setMessage(response.getMessage())
                                                .setCancelable(false)
                                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface arg0, int arg1) {
                                                        try {
                                                            dismissDialog(ForgetPasswordDialog.this);
                                                        } catch (Exception e) {

                                                        }
                                                    }
                                                })
                                                .show();

                                    }
                                });

                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The progress dialog is hidden first, on every error branch below.
                            CommonMethods.hidepDialog();
                            // An HttpException carries a server response whose body may hold an
                            // error message. Any other failure, such as a dropped connection, gets
                            // the generic toast.
                            if (e instanceof HttpException) {
                                HttpException error = (HttpException) e;
                                try {
                                    // Reads the whole error body as text. This can throw
                                    // IOException, which the catch below handles with the generic
                                    // toast.
                                    String errorBody = error.response().errorBody().string();
                                    Log.d(getLogTag(), " ::=> " + errorBody);
                                    // This parse only serves as a JSON check: malformed bodies
                                    // throw JSONException before Gson runs, and get the generic
                                    // toast instead.
                                    JSONObject jsonObject = new JSONObject(errorBody);
                                    Gson gson = new Gson();
                                    // Maps the body onto ErrorResponse, whose getError text
                                    // becomes the toast.
                                    ErrorResponse loginResponseModel = gson.fromJson(errorBody, ErrorResponse.class);

                                    CommonMethods.ShowToast(getContext(), loginResponseModel.getError());
                                    // Unlike a false status on success, every error path closes
                                    // the reset dialog.
                                    dismissDialog(ForgetPasswordDialog.this);

                                } catch (IOException | JSONException exception) {
                                    exception.printStackTrace();
                                    CommonMethods.ShowToast(getContext(), "Please try after sometime.");
                                    dismissDialog(ForgetPasswordDialog.this);
                                }

                            } else {
                                CommonMethods.ShowToast(getContext(), "Please try after sometime.");
                                dismissDialog(ForgetPasswordDialog.this);
                            }
                        }
                    })
            );

        } catch (Exception io) {
        }
    }

    @Override
    public void onDestroyView() {
        // Disposes the pending request and then hides the progress dialog. A request cancelled
        // here never calls back, so nothing else would hide it.
        disposables.clear();
        CommonMethods.hidepDialog();
        super.onDestroyView();
    }

    /**
     * Static entry point used by the anonymous observer and click listener to close this
     * fragment's dialog.
     */
    static void dismissDialog(ForgetPasswordDialog forgetPasswordDialog) {
        forgetPasswordDialog.hideDialog();
    }

    private void hideDialog() {
        // getDialog can be null once the dialog is gone, and then this does nothing.
        if (getDialog() != null) {
            getDialog().dismiss();
        }
    }
    static String getLogTag() {
        return logTag;
    }
}
