/*
 * Runs the sign-up screen: it checks the typed name, email, mobile number and password, posts them
 * to the sign-up API and, on success, stores the returned profile, registers the device token and
 * opens WelcomeActivity. onCreate binds the views, builds the progress dialog and wires the click
 * listeners. onClick drives validation and calls signUpUser, whose callbacks dismiss the dialog
 * and then either move on or show the server's error. All network calls run on the io scheduler,
 * report on the main thread; the sign-up subscription is collected in compositeDisposable, which
 * is cleared in onDestroy.
 * signUpUser must run before registerDevice, since signUpUser is what creates apiService.
 */
package com.zalvevo.e_startup.module.user;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.Formatter;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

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
import com.zalvevo.e_startup.helper.PrefrenceManager;
import com.zalvevo.e_startup.module.welcome.WelcomeActivity;
import com.zalvevo.e_startup.services.APIClient;
import com.zalvevo.e_startup.services.APIService;
import com.zalvevo.e_startup.utilities.NetworkUtil;
import com.zalvevo.e_startup.utilities.Utils;
import com.zalvevo.e_startup.utilities.Validator;
import com.zalvevo.e_startup.utilities.customwidgets.OpenSansEditText;
import com.zalvevo.e_startup.utilities.customwidgets.OpenSansTextView;
import com.google.gson.Gson;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class SignUpActivity extends AppCompatActivity implements View.OnClickListener {

  /**
   * Holds the simple class name, "SignUpActivity", which prefixes every log line written through
   * it.
   */
  private static String tag = SignUpActivity.class.getSimpleName();
  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.edt_user_name)
  OpenSansEditText edtUsrName;
  @BindView(R.id.edt_email_id)
  OpenSansEditText edtEmailId;
  @BindView(R.id.edt_mobile_number)
  OpenSansEditText edtMobileNumber;
  @BindView(R.id.edt_password)
  OpenSansEditText edtPassword;
  @BindView(R.id.edt_confirm_password)
  OpenSansEditText edtConfirmPass;
  @BindView(R.id.btn_eye)
  ImageView imgBtnEye;
  @BindView(R.id.terms_condition)
  CheckBox termsCondition;
  @BindView(R.id.txt_terms)
  OpenSansTextView txtTerms;
  @BindView(R.id.btn_signup)
  OpenSansTextView btnSignUp;
  @BindView(R.id.lay_parent_sign)
  RelativeLayout parentView;
  /**
   * Created in onCreate; used to save the signed-up profile and the first-launch flags.
   */
  private PrefrenceManager prefrenceManager;
  private ProgressDialog progressDialog;
  /**
   * Null until signUpUser creates it; registerDevice reads it and would fail with
   * NullPointerException if called before that.
   */
  private APIService apiService;
  /**
   * Gathers the sign-up request subscription; cleared in onDestroy.
   */
  private CompositeDisposable compositeDisposable = new CompositeDisposable();

  /**
   * Sends two independent requests for userId: one with the stored push token and one status call
   * with fixed arguments. Neither result affects the screen; the first is ignored and the second
   * is only logged.
   */
  void registerDevice(String userId) throws NullPointerException {

    // Reads "regId" from the private "ah_firebase" preferences; when that key was never stored the
    // token is null and is passed on as it is.
    String refreshedToken = getApplicationContext().getSharedPreferences("ah_firebase", MODE_PRIVATE)
      .getString("regId", null);

    apiService.registerDeviceToken(userId, refreshedToken)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribeWith(new DisposableSingleObserver<MessageResponse>() {
        @Override
        public void onSuccess(MessageResponse messageResponse) {
        }

        @Override
        public void onError(Throwable e) {
        }
      });

    apiService.registerDeviceTokenStatus(userId,
      "device_1", "1")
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

  void signUpUser(String userName, String eMail, String mobile, String pass){
    // Builds the service on each sign-up attempt, which also makes it available to registerDevice
    // in the success callback.
    apiService = APIClient.getClient(getApplicationContext()).create(APIService.class);

    compositeDisposable.add(
      apiService.userSignUp(eMail, pass, userName, mobile)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(new DisposableSingleObserver<ProfileRespoModel>() {
          @Override
          public void onSuccess(ProfileRespoModel profileRespoModel) {
            Log.d(tag," ::=> " + profileRespoModel.getStatus());
            progressDialog.dismiss();
            // When getStatus is false, the dialog is already dismissed and the user stays on the
            // form with no message.
            if (profileRespoModel.getStatus()){
              prefrenceManager.createUserLogin(profileRespoModel);// To create shared preference

              // These flags are set after the profile is stored and before the device is
              // registered with the returned user id.
              prefrenceManager.setFirstTimeOpen(true);
              prefrenceManager.setActivity1stTimeLaunch(true);
              registerDevice(profileRespoModel.getDetais().getUserId());

              Intent mainIntent = new Intent(getApplicationContext(), WelcomeActivity.class);
              startActivity(mainIntent);
              // Finishing removes this screen from the back stack, so Back on the welcome screen
              // does not return to sign-up; the transition then slides the new screen in from the
              // right.
              finish();
              overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
          }

          @Override
          public void onError(Throwable e) {
            Log.d(tag," ::=> " + e.getMessage() + " :: " + e.toString());
            progressDialog.dismiss();
            // Only HTTP errors carry a body to read; network failures and other errors fall
            // through to the generic toast below.
            if (e instanceof HttpException){
              try {
                String err = ((HttpException) e).response().errorBody().string();
                Log.d(tag," ::=> " + err);
                // Fails with JSONException when the error body is not JSON
                new JSONObject(err);

                // Parsing runs only when the check above passed; IOException and JSONException are
                // printed and answered with the generic toast.
                ErrorResponse errorResponse = new Gson().fromJson(err, ErrorResponse.class);

                // Example: a body whose error text contains "email address already exists" shows
                // that text as a toast and opens ForgetPasswordDialog with the typed email under
                // "email_address"; any other error text is only shown as a toast.
                if (errorResponse.getError().contains("email address already exists")){
                  CommonMethods.ShowToast(getApplicationContext(),errorResponse.getError());
                  ForgetPasswordDialog dialog = new ForgetPasswordDialog();
                  Bundle bundle = new Bundle();
                  bundle.putString("email_address",edtEmailId.getText().toString());
                  dialog.setArguments(bundle);
                  dialog.show(getSupportFragmentManager(),"ForgotPass");
                }else {
                  CommonMethods.ShowToast(getApplicationContext(),errorResponse.getError());
                }
              } catch (IOException e1) {
                e1.printStackTrace();
                CommonMethods.ShowToast(getApplicationContext(), "Please try after sometime.");
              } catch (JSONException e1) {
                e1.printStackTrace();
                CommonMethods.ShowToast(getApplicationContext(), "Please try after sometime.");
              }
            }else {
              CommonMethods.ShowToast(getApplicationContext(), "Please try after sometime.");
            }
          }
        })
    );
  }

  /**
   * Walks every network interface and returns the first non-loopback address it finds, formatted
   * as its textual host address; returns null when there is none or when listing the interfaces
   * throws SocketException.
   */
  public String getLocalIpAddress() {
    try {
      for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
        NetworkInterface intf = en.nextElement();
        for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
          InetAddress inetAddress = enumIpAddr.nextElement();
          if (!inetAddress.isLoopbackAddress()) {
            String ip = inetAddress.getHostAddress();
            Log.i(tag, "***** IP=" + ip);
            return ip;
          }
        }
      }
    } catch (SocketException ex) {
      Log.e(tag, ex.toString());
    }
    return null;
  }

  @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Applies the left-to-right slide after finishing, the reverse of the transition used when
        // moving forward.
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_righ);
    }

    @Override
    protected void onDestroy() {
        compositeDisposable.clear();
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        switch (id){
            case R.id.btn_eye:

                ImageView img = (ImageView) view;

                // The icon's tag records which drawable is shown; a missing tag becomes 0, which
                // matches neither case, so the click then changes nothing.
                Integer integer = (Integer) img.getTag();
                integer = integer == null ? 0 : integer;

                // Example: onCreate sets the tag to ic_visibility_off, so the first click reaches
                // the second case, shows ic_visibility and reveals the password; the next click
                // hides it again. Only edtPassword is toggled.
                switch (integer) {
                    case R.drawable.ic_visibility:
                        img.setImageDrawable(AppCompatResources.getDrawable(img.getContext(), R.drawable.ic_visibility_off));
                        // Writes through imgBtnEye rather than img; both are the same view,
                        // because this listener is registered on imgBtnEye.
                        imgBtnEye.setTag(R.drawable.ic_visibility_off);
                        edtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        break;
                    case R.drawable.ic_visibility_off:

                        img.setImageDrawable(AppCompatResources.getDrawable(img.getContext(), R.drawable.ic_visibility));
                        imgBtnEye.setTag(R.drawable.ic_visibility);
                        edtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        break;
                }

                break;
            case R.id.btn_signup:
                String userName = edtUsrName.getText().toString();
                String eMail = edtEmailId.getText().toString();
                String mobile = edtMobileNumber.getText().toString();
                String pass = edtPassword.getText().toString();
                String confirmpass = edtConfirmPass.getText().toString();

                // Checks run in this order and stop at the first failure, which alone gets an
                // error: non-empty name, email, mobile, password rules, matching confirmation,
                // accepted terms, then connectivity. A failed password check sets no error in this
                // method.
                if (!userName.isEmpty()){
                    if (Validator.getmInstance().validate(eMail)){
                        if (Validator.getmInstance().mobileValid(mobile,getApplicationContext())){
                            if (Validator.getmInstance().validPassword(edtPassword, getApplicationContext())){
                                if (pass.equals(confirmpass)){
                                    if (termsCondition.isChecked()){
                                        // Any positive status from NetworkUtil counts as
                                        // connected; the dialog is shown before the request and
                                        // dismissed in both callbacks of signUpUser.
                                        if (NetworkUtil.getConnectivityStatus(SignUpActivity.this) > 0) {
                                            progressDialog.show();

                                            signUpUser(userName, eMail, mobile, pass);
                                        }else {
                                            Utils.showSnakBar(parentView, getResources().getString(R.string.check_internet));
                                        }
                                    }else {
                                        CommonMethods.ShowToast(getApplicationContext(),"Please accept terms & conditions");
                                    }
                                }else {
                                    edtConfirmPass.setError("Password not matched.");
                                }
                            }
                        }else {
                            edtMobileNumber.setError("Please input a valid mobile number.");
                        }
                    }else {
                        edtEmailId.setError("Please input a valid email id.");
                    }
                }else {
                    edtUsrName.setError("Please input a valid name.");
                }
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        // setSupportActionBar has just installed the toolbar, so the action bar is present; the
        // empty title leaves the toolbar without a label.
        Objects.requireNonNull(getSupportActionBar()).setTitle("");
        prefrenceManager = new PrefrenceManager(getApplicationContext());

        imgBtnEye.setImageDrawable(AppCompatResources.getDrawable(imgBtnEye.getContext(), R.drawable.ic_visibility_off));
        // This initial tag must match a case in onClick, or the eye toggle would do nothing.
        imgBtnEye.setTag(R.drawable.ic_visibility_off);
        imgBtnEye.setOnClickListener(this);
        btnSignUp.setOnClickListener(this);

        // The dialog can be dismissed with Back or an outside touch; doing so does not cancel the
        // running request, whose callbacks still act.
        progressDialog = new ProgressDialog(SignUpActivity.this, 3);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(true);
        progressDialog.setMessage("Loading...");

        txtTerms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the terms page in an external browser only when connected; otherwise a
                // snackbar on parentView asks the user to check the connection.
                if (NetworkUtil.getConnectivityStatus(SignUpActivity.this.getApplicationContext()) > 0) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.venture-portal.example/terms-and-conditions.html"));
                    startActivity(browserIntent);
                }else {
                    Utils.showSnakBar(parentView, getApplicationContext().getResources().getString(R.string.check_internet));
                }
            }
        });
        Utils.netConnection(SignUpActivity.this,parentView);
    }
}
