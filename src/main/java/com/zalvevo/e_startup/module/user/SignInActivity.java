/*
 * Handles the sign-in screen: onCreate binds the views and routes clicks on the sign-in button,
 * the sign-up row, the forgot-password link and the password eye icon to onClick. Sign-in checks
 * the email, a non-empty password and connectivity, then builds the API service and calls login.
 * On a true status, login saves the profile, registers the device with the server and replaces the
 * whole task with WelcomeActivity. The eye icon's tag records which drawable is showing, and
 * onClick uses it to decide whether to reveal or mask the password. The pending login call is
 * disposed in onDestroy.
 */
package com.zalvevo.e_startup.module.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.format.Formatter;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvevo.e_startup.R;
import com.zalvevo.e_startup.data.model.ErrorResponse;
import com.zalvevo.e_startup.data.model.MessageResponse;
import com.zalvevo.e_startup.data.model.ProfileRespoModel;
import com.zalvevo.e_startup.dialogs.ForgetPasswordDialog;
import com.zalvevo.e_startup.helper.CommonMethods;
import com.zalvevo.e_startup.helper.Helper;
import com.zalvevo.e_startup.helper.PrefrenceManager;
import com.zalvevo.e_startup.module.welcome.WelcomeActivity;
import com.zalvevo.e_startup.services.APIClient;
import com.zalvevo.e_startup.services.APIService;
import com.zalvevo.e_startup.utilities.CustomException;
import com.zalvevo.e_startup.utilities.NetworkUtil;
import com.zalvevo.e_startup.utilities.Utils;
import com.zalvevo.e_startup.utilities.Validator;
import com.zalvevo.e_startup.utilities.customwidgets.OpenSansEditText;
import com.zalvevo.e_startup.utilities.customwidgets.OpenSansTextView;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import okhttp3.MediaType;

import org.json.JSONObject;

public class SignInActivity extends AppCompatActivity implements View.OnClickListener {
    @BindView(R.id.edt_email_id)
    OpenSansEditText edtEmailId;
    @BindView(R.id.edt_password)
    OpenSansEditText edtPassword;
    @BindView(R.id.btn_eye)
    ImageView imgBtnEye;
    @BindView(R.id.forgot_pass)
    OpenSansTextView forgotPass;
    @BindView(R.id.btn_signin)
    OpenSansTextView btnSignin;
    @BindView(R.id.lbl_registernow)
    OpenSansTextView lblregisternw;
    @BindView(R.id.llv_signup)
    LinearLayout llvSignUpBtn;
    @BindView(R.id.parent_layout)
    RelativeLayout rlvparent;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * The service is created only when sign-in is pressed with a connection, so login and
     * registerDevice rely on that click having run first.
     */
    private APIService apiService;
    public static final MediaType MEDIA_TYPE = MediaType.parse("application/json");
    PrefrenceManager prefManager;
    CommonMethods commonMethods;
    private static String TAG = SignInActivity.class.getSimpleName();

    /**
     * Holds the login subscription so that onDestroy can dispose it.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        // setSupportActionBar just above supplies the bar, so requireNonNull passes, and the title
        // is then blanked.
        Objects.requireNonNull(getSupportActionBar()).setTitle("");

        // Guards setup against a NullPointerException, such as from a view that was not bound.
        // CustomException handles it, and the statements after the failing one are skipped.
        try {
            lblregisternw.setPaintFlags(lblregisternw.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            commonMethods = new CommonMethods(this);
            prefManager = new PrefrenceManager(getApplicationContext());
            imgBtnEye.setImageDrawable(AppCompatResources.getDrawable(imgBtnEye.getContext(), R.drawable.ic_visibility_off));
            // The tag starts as the off icon's id, so the first eye click takes the reveal branch.
            imgBtnEye.setTag(R.drawable.ic_visibility_off);
            forgotPass.setPaintFlags(forgotPass.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            btnSignin.setOnClickListener(this);
            llvSignUpBtn.setOnClickListener(this);
            forgotPass.setOnClickListener(this);
            imgBtnEye.setOnClickListener(this);

        } catch (NullPointerException e) {
            CustomException.getInstance().handleExcepion(e, this);

        }
        // Runs after the try block, so it also runs when setup threw.
        Utils.netConnection(this, rlvparent);
    }

    /**
     * Sends the credentials and handles the reply on the main thread. The caller has already shown
     * the progress dialog, and both callbacks hide it.
     */
    void login(String userName, String password) throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("email_address", userName);
        params.put("password", password);
        disposables.add(
                apiService.userlogin(userName, password)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableSingleObserver<ProfileRespoModel>() {
                            @Override
                            public void onSuccess(ProfileRespoModel profileRespoModel) {
                                Log.d("FUlldata", "onSuccess: " + new Gson().toJson(profileRespoModel));
                                CommonMethods.hidepDialog();
                                // A true status means success; a false one keeps the user here
                                // with a toast.
                                if (profileRespoModel.getStatus()) {
                                    // Saves the profile and sets both first-launch flags to true
                                    // before leaving, so the screens that follow find them set.
                                    prefManager.createUserLogin(profileRespoModel);
                                    prefManager.setFirstTimeOpen(true);
                                    prefManager.setActivity1stTimeLaunch(true);

                                    // Called before finish(), with the user id taken from the
                                    // response.
                                    registerDevice(profileRespoModel.getDetais().getUserId());

                                    Intent intent = new Intent(getApplicationContext(), WelcomeActivity.class);
                                    // NEW_TASK together with CLEAR_TASK empties the back stack, so
                                    // going back from the welcome screen does not return to
                                    // sign-in.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    finish();
                                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                                } else {
                                    Toast.makeText(getApplicationContext(), "Please enter valid email address or password.", Toast.LENGTH_LONG).show();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                CommonMethods.hidepDialog();
                                String errorBody;
                                JSONObject jsonObject;

                                try {
                                    // The cast holds only for HTTP errors. Any other failure, or a
                                    // body that cannot be parsed, falls to the catch, which shows
                                    // the generic login-failed toast.
                                    errorBody = ((HttpException) (e)).response().errorBody().string();
                                    jsonObject = new JSONObject(errorBody);

                                    ErrorResponse js = new Gson().fromJson(errorBody, ErrorResponse.class);
                                    CommonMethods.ShowToast(getApplicationContext(), js.getError());
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                    CommonMethods.ShowToast(getApplicationContext(), "Login failed. Please try again.");
                                }
                            }
                        }));


    }

    /**
     * Reads the FCM registration id stored under "regId" in the "ah_firebase" preferences, which
     * is null if never stored, and sends it with the user id. A second call sends the device
     * status, and both results are only logged.
     */
    void registerDevice(String userId) throws NullPointerException {

        // FCM Registration ID
        String regIds = getApplicationContext().getSharedPreferences("ah_firebase",
                Context.MODE_PRIVATE).getString("regId", null);

        String deviceToken = FirebaseInstanceId.getInstance().getToken();

        // Not kept in disposables: both registrations run on after this screen finishes.
        apiService.registerDeviceToken(userId, regIds)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableSingleObserver<MessageResponse>() {
                            @Override
                            public void onSuccess(MessageResponse messageResponse) {
                                Log.d("copymein", "success token " + messageResponse.getMessage());
                            }

                            @Override
                            public void onError(Throwable e) {
                                Log.d("copymein", "fail " + e.getMessage());
                            }
                        });

        // "device_" + 1 concatenates to "device_1"; the device name and the status "1" are the
        // same on every sign-in.
        apiService.registerDeviceTokenStatus(userId, "device_" + 1, "1")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableSingleObserver<MessageResponse>() {
                            @Override
                            public void onSuccess(MessageResponse messageResponse) {
                                Log.d("copymein", "success status " + messageResponse.getMessage());
                            }

                            @Override
                            public void onError(Throwable e) {
                                Log.d("copymein", "fail " + e.getMessage());
                            }
                        });

    }

    /**
     * Walks the network interfaces and returns the host address of the first non-loopback address
     * found, which may be IPv4 or IPv6 depending on enumeration order. It returns null when there
     * is no such address or the interfaces cannot be listed.
     */
    public String getLocalIpAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        String ip = inetAddress.getHostAddress();
                        return ip;
                    }
                }
            }
        } catch (SocketException ex) {
            Log.e(TAG, ex.toString());
        }
        return null;
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onDestroy() {
        // clear disposes the pending login observer, so its callbacks, which start activities and
        // write preferences, do not run after destroy.
        disposables.clear();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden on every click, before the view id is checked.
        Helper.hideKeyPad(this);
        switch (v.getId()) {
            case R.id.btn_eye:
                final ImageView mView = (ImageView) v;
                // The tag holds a drawable resource id. A missing tag becomes 0, which matches
                // neither case, so the click changes nothing.
                Integer tagId = (Integer) mView.getTag();
                if (tagId == null) {
                    tagId = 0;
                }
                switch (tagId) {
                    case R.drawable.ic_visibility_off:
                        mView.setImageDrawable(AppCompatResources.getDrawable(mView.getContext(), R.drawable.ic_visibility));
                        imgBtnEye.setTag(R.drawable.ic_visibility);
                        // HideReturnsTransformationMethod shows the password as plain text, and
                        // the tag above now matches the new icon.
                        edtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());

                        break;

                    case R.drawable.ic_visibility:
                        mView.setImageDrawable(AppCompatResources.getDrawable(mView.getContext(), R.drawable.ic_visibility_off));
                        imgBtnEye.setTag(R.drawable.ic_visibility_off);
                        edtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        break;
                }
                break;
            case R.id.btn_signin:
                String username = edtEmailId.getText().toString();
                String password = edtPassword.getText().toString();
                // The checks run in order: email format, then a non-empty password, then
                // connectivity. Only the first failing check reports, through setError or a
                // snackbar.
                if (Validator.getmInstance().validate(username)) {
                    if (!password.isEmpty()) {
                        // A connectivity status above 0 is taken to mean connected.
                        if (NetworkUtil.getConnectivityStatus(this) > 0) {

                            // A new service is built on every attempt, just before login uses it.
                            apiService = APIClient.getClient(getApplicationContext()).create(APIService.class);
                            CommonMethods.showpDialog();
                            try {
                                login(username, password);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            Utils.showSnakBar(rlvparent, getResources().getString(R.string.check_internet));
                        }
                    } else {
                        edtPassword.setError("enter password");
                    }
                } else {
                    edtEmailId.setError("enter emailId");
                }
                break;

            case R.id.forgot_pass:
                // The forgot-password flow is handled entirely by the dialog fragment.
                final ForgetPasswordDialog dialog = new ForgetPasswordDialog();
                dialog.show(getSupportFragmentManager(), "ForgotPass");

                break;

            case R.id.llv_signup:
                // Sign-up opens on top without finishing this screen, so going back returns here.
                startActivity(new Intent(getApplicationContext(), SignUpActivity.class));
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
        }
    }
}
