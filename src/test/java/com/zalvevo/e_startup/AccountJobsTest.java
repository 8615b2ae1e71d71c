/*
 * Drives the account screens end to end under Robolectric. Each test starts the app through
 * AppHost, fills or taps real views and follows the activity the app asks for, then checks both
 * the screen and the records that BackendServer keeps. Replies reach the screens only while
 * AppHost runs the main looper, so every step that waits on the network goes through runUntil,
 * settle or follow before an assertion. Preferences, the local document table and the server's
 * store all persist within a test, which is why the log-out test checks all three.
 */
package com.zalvevo.e_startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.zalvevo.e_startup.data.model.ProfileRespoDtls;
import com.zalvevo.e_startup.dialogs.ForgetPasswordDialog;
import com.zalvevo.e_startup.helper.DBHandler;
import com.zalvevo.e_startup.helper.PrefrenceManager;
import com.zalvevo.e_startup.module.ServiceMainActivity;
import com.zalvevo.e_startup.module.SplashActivity;
import com.zalvevo.e_startup.module.main.DashboardActivity;
import com.zalvevo.e_startup.module.user.SignInActivity;
import com.zalvevo.e_startup.module.user.SignUpActivity;
import com.zalvevo.e_startup.module.welcome.WelcomeActivity;
import com.zalvevo.e_startup.services.MyFireBaseMessagingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.BackendServer;

/** Sign up, sign in, forgot password and log out, from the app's start (onboarding: OnboardingJobTest). */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    @Test
    public void signUpCreatesTheUserAndOpensWelcome() {
        SignUpActivity up = AppHost.openSignUp(AppHost.startAppSignedOut());
        // A fresh address for each run keeps the server's user table from already holding it,
        // which would send the form down the taken-email path instead.
        String email = AppHost.uniqueEmail("meera");
        AppHost.fillSignUpForm(up, "Meera Iyer", email, "9876512345", "meera123", "meera123", true);
        // follow returns only once the app has asked for WelcomeActivity, and settle then gives
        // the welcome screen time to fill its views before txt_name is read.
        WelcomeActivity welcome = AppHost.follow(up, WelcomeActivity.class);
        AppHost.settle(300);

        assertEquals("Meera Iyer", AppHost.stringField(AppHost.standInUser(email), "name"));
        assertEquals("9876512345", AppHost.stringField(AppHost.standInUser(email), "mobile"));
        PrefrenceManager prefs = new PrefrenceManager(welcome);
        assertTrue(prefs.isUserLoggedIn());
        // The id saved locally must equal the one the server assigned, which ties the stored login
        // to the user just created.
        assertEquals(AppHost.stringField(AppHost.standInUser(email), "user_id"), prefs.getUserID());
        assertEquals("Meera Iyer", AppHost.textOf(welcome.getWindow().getDecorView(), R.id.txt_name));
    }

    @Test
    public void signUpKeepsAPlusSignInTheEmail() {
        SignUpActivity up = AppHost.openSignUp(AppHost.startAppSignedOut());
        // The plus sign in the local part checks that the address reaches the server unaltered,
        // because the lookup below uses the exact string that was typed.
        String email = AppHost.uniqueEmail("meera+work");
        AppHost.fillSignUpForm(up, "Meera Iyer", email, "9876512345", "meera123", "meera123", true);
        AppHost.follow(up, WelcomeActivity.class);
        assertNotNull("stored under the address as typed", AppHost.standInUser(email));
    }

    @Test
    public void signUpRefusesBadFieldsAndSendsATakenEmailToForgotPassword() {
        // The form is sent once for each bad field, with only that field wrong each time, so each
        // error text is pinned to one check.
        SignUpActivity up = AppHost.openSignUp(AppHost.startAppSignedOut());
        String email = AppHost.uniqueEmail("ravi");
        AppHost.fillSignUpForm(up, "", email, "9876512345", "ravi1234", "ravi1234", true);
        assertEquals("Please input a valid name.", ((EditText) up.findViewById(R.id.edt_user_name)).getError().toString());
        AppHost.fillSignUpForm(up, "Ravi", "ravi.example.com", "9876512345", "ravi1234", "ravi1234", true);
        assertEquals("Please input a valid email id.", ((EditText) up.findViewById(R.id.edt_email_id)).getError().toString());
        AppHost.fillSignUpForm(up, "Ravi", email, "98765", "ravi1234", "ravi1234", true);
        assertEquals("Please input a valid mobile number.", ((EditText) up.findViewById(R.id.edt_mobile_number)).getError().toString());
        // A four-character password: only the presence of an error is asserted here, and
        // AccountRulesTest covers the exact text.
        AppHost.fillSignUpForm(up, "Ravi", email, "9876512345", "ravi", "ravi", true);
        assertNotNull(((EditText) up.findViewById(R.id.edt_password)).getError());
        AppHost.fillSignUpForm(up, "Ravi", email, "9876512345", "ravi1234", "ravi4321", true);
        assertEquals("Password not matched.", ((EditText) up.findViewById(R.id.edt_confirm_password)).getError().toString());
        // With terms unchecked, the refusal shows as a toast rather than as a field error.
        AppHost.fillSignUpForm(up, "Ravi", email, "9876512345", "ravi1234", "ravi1234", false);
        assertEquals("Please accept terms & conditions", ShadowToast.getTextOfLatestToast());
        // settle gives any request that got through time to reach the server; the user still
        // missing proves that the checks stopped all six submissions.
        AppHost.settle(500);
        assertNull("nothing was sent", AppHost.standInUser(email));

        // This address belongs to an existing account, so the app is expected to open the
        // forgot-password dialog filled with it instead of starting another screen.
        AppHost.fillSignUpForm(up, "Asha", "asha@example.com", "9876512345", "other123", "other123", true);
        AppHost.runUntil(() -> up.getSupportFragmentManager().findFragmentByTag("ForgotPass") != null);
        ForgetPasswordDialog forgot = (ForgetPasswordDialog) up.getSupportFragmentManager().findFragmentByTag("ForgotPass");
        AppHost.runUntil(() -> forgot.getView() != null);
        assertEquals("asha@example.com", AppHost.textOf(forgot.getView(), R.id.openSansEditText));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("email address already exists"));
        // The existing account keeps its password, so the refused sign-up did not overwrite it.
        assertEquals("asha1234", AppHost.stringField(AppHost.standInUser("asha@example.com"), "password"));
        // No activity was requested: the taken address keeps the user on the sign-up screen.
        assertNull(shadowOf(up).getNextStartedActivity());
    }

    @Test
    public void signInStoresTheLoginRegistersTheDeviceAndOpensWelcome() {
        SignInActivity signIn = AppHost.startAppSignedOut();
        // Firebase hands the app its token (the host's part)
        Robolectric.buildService(MyFireBaseMessagingService.class).create().get().onNewToken("token-t1-rohit");
        PrefrenceManager prefs = new PrefrenceManager(signIn);

        ((EditText) signIn.findViewById(R.id.edt_email_id)).setText("rohit@example.com");
        ((EditText) signIn.findViewById(R.id.edt_password)).setText("rohit999");
        signIn.findViewById(R.id.btn_signin).performClick();
        // The reply arrives asynchronously, hence runUntil; a wrong password must show this toast
        // and leave no login stored.
        AppHost.runUntil(() -> "Invalid email address or password.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(prefs.isUserLoggedIn());

        ((EditText) signIn.findViewById(R.id.edt_password)).setText("rohit1234");
        signIn.findViewById(R.id.btn_signin).performClick();
        AppHost.follow(signIn, WelcomeActivity.class);
        AppHost.settle(500);

        assertTrue(prefs.isUserLoggedIn());
        ProfileRespoDtls stored = prefs.loadUserProfile();
        // The stored profile is the server's user with id 2, including the company and city fields
        // that the login returns.
        assertEquals("2", stored.getUserId());
        assertEquals("Mehta Software LLP", stored.getCompanyName());
        assertEquals("Bengaluru", stored.getCityName());
        // The device record for user 2 holds the token from onNewToken with status 1; the log-out
        // test below expects status 0 afterwards.
        JsonObject device = BackendServer.shared().store().device(2);
        assertEquals("token-t1-rohit", AppHost.stringField(device, "token"));
        assertEquals("1", AppHost.stringField(device, "status"));
        // the token can also go with the device's address
        AppHost.api().sendFirebaseRegistrationToken("2", "token-t2-rohit", "192.0.2.7").blockingGet();
        assertEquals("token-t2-rohit", AppHost.stringField(BackendServer.shared().store().device(2), "token"));
    }

    @Test
    public void forgotPasswordRefusesABadAddressAndShowsTheResetMessage() {
        SignInActivity signIn = AppHost.startAppSignedOut();
        signIn.findViewById(R.id.forgot_pass).performClick();
        AppHost.runUntil(() -> signIn.getSupportFragmentManager().findFragmentByTag("ForgotPass") != null);
        ForgetPasswordDialog forgot = (ForgetPasswordDialog) signIn.getSupportFragmentManager().findFragmentByTag("ForgotPass");
        AppHost.runUntil(() -> forgot.getView() != null);
        EditText email = forgot.getView().findViewById(R.id.openSansEditText);
        View submit = forgot.getView().findViewById(R.id.submit);

        // An empty field first, then a domain without a dot: both must be refused with the same
        // field error.
        submit.performClick();
        assertEquals("Enter valid email id", email.getError().toString());
        email.setText("neha@example");
        submit.performClick();
        assertEquals("Enter valid email id", email.getError().toString());
        // settle gives any request time to run; no AlertDialog afterwards means no reset was asked
        // for.
        AppHost.settle(300);
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);

        email.setText("neha@example.com");
        submit.performClick();
        // The confirmation appears only after the server replies, hence runUntil.
        AppHost.runUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("A link to reset your password has been sent to neha@example.com.",
                ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        // Tapping OK must dismiss the dialog fragment as well, leaving the sign-in screen in
        // front.
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppHost.settle(200);
        assertNull(signIn.getSupportFragmentManager().findFragmentByTag("ForgotPass"));
    }

    @Test
    public void logOutFromTheDashboardAndTheServiceDrawerReturnsToSignIn() {
        // Both helpers use the application context, so they see what every activity wrote.
        Context app = RuntimeEnvironment.getApplication();
        PrefrenceManager prefs = new PrefrenceManager(app);
        DBHandler db = new DBHandler(app);

        // loginAs stores the login directly; the splash then routes to the dashboard, whose
        // started services fill the local document table, as the non-empty loadDoc(0) shows.
        AppHost.loginAs("asha@example.com", "asha1234");
        DashboardActivity dashboard = AppHost.follow(Robolectric.buildActivity(SplashActivity.class).setup().get(), DashboardActivity.class);
        AppHost.runStartedServices();
        assertFalse(db.loadDoc(0).isEmpty());
        // Logging out must clear the login and user id, empty the document table and set user 1's
        // device status on the server to 0.
        dashboard.findViewById(R.id.nav_logout).performClick();
        AppHost.follow(dashboard, SignInActivity.class);
        AppHost.settle(300);
        assertFalse(prefs.isUserLoggedIn());
        assertNull(prefs.getUserID());
        assertTrue(db.loadDoc(0).isEmpty());
        assertEquals("0", AppHost.stringField(BackendServer.shared().store().device(1), "status"));
        // the permission prompt that the first dashboard raised is left unanswered
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }

        // A second round logs in again and refills the documents, so the clearing below is shown
        // afresh from the service screen's drawer.
        AppHost.loginAs("asha@example.com", "asha1234");
        dashboard = AppHost.follow(Robolectric.buildActivity(SplashActivity.class).setup().get(), DashboardActivity.class);
        AppHost.runStartedServices();
        assertFalse(db.loadDoc(0).isEmpty());
        dashboard.findViewById(R.id.website_development).performClick();
        ServiceMainActivity service = AppHost.follow(dashboard, ServiceMainActivity.class);
        AppHost.settle(300);
        // The service screen has its own nav_logout, which must have the same effect on the
        // preferences and the document table.
        service.findViewById(R.id.nav_logout).performClick();
        AppHost.follow(service, SignInActivity.class);
        assertFalse(prefs.isUserLoggedIn());
        assertTrue(db.loadDoc(0).isEmpty());
    }
}
