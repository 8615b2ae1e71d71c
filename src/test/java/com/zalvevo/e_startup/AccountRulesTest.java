/*
 * Checks PrefrenceManager and Validator directly on the application context, with no screens
 * involved. The first test walks the stored login through sign-in, a profile reload and log out.
 * The second feeds Validator accepted and refused values for e-mail, mobile number and password.
 */
package com.zalvevo.e_startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.EditText;

import com.google.gson.Gson;
import com.zalvevo.e_startup.data.model.ProfileRespoDtls;
import com.zalvevo.e_startup.data.model.ProfileRespoModel;
import com.zalvevo.e_startup.helper.PrefrenceManager;
import com.zalvevo.e_startup.utilities.Validator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The login and profile state in PrefrenceManager and Validator's checks, as the account jobs use them. */
@RunWith(RobolectricTestRunner.class)
public class AccountRulesTest {

    @Test
    public void preferencesKeepTheLoginAndProfileUntilLogout() {
        PrefrenceManager prefs = new PrefrenceManager(RuntimeEnvironment.getApplication());
        // A fresh Robolectric application starts with empty preferences, so there is no login and
        // first launch reads true.
        assertFalse(prefs.isUserLoggedIn());
        assertTrue(prefs.isFirstTimeLaunch());

        // sign-in stores the login (createUserLogin), with the date that onboarding and the profile send back
        AppHost.loginAs("asha@example.com", "asha1234");
        assertTrue(prefs.isUserLoggedIn());
        ProfileRespoDtls stored = prefs.loadUserProfile();
        assertEquals("1", stored.getUserId());
        assertEquals("Asha Verma", stored.getName());
        assertEquals("1", stored.getStateId());
        assertEquals("Maharashtra", stored.getStateName());
        assertEquals("Mumbai", stored.getCityName());
        assertEquals("27AAACV1234F1Z5", stored.getGSTIN());
        assertEquals("2018-06-20", prefs.getDateOfIncorporation());

        // a reloaded profile (UserProfile) of a user with no place yet keeps the login; a missing id stays missing
        ProfileRespoModel reloaded = new Gson().fromJson("{\"status\":true,\"detais\":{\"user_id\":\"1\",\"name\":\"Asha V\","
                + "\"email\":\"asha@example.com\",\"date_of_incorporation\":\"2018-06-21\"}}", ProfileRespoModel.class);
        prefs.UserProfile(reloaded);
        assertTrue(prefs.isUserLoggedIn());
        assertEquals("Asha V", prefs.loadUserProfile().getName());
        assertNull(prefs.loadUserProfile().getStateId());
        assertNull(prefs.loadUserProfile().getCityId());
        assertEquals("2018-06-21", prefs.getDateOfIncorporation());

        // First launch is set to false before logging out, so the final true shows that Logout
        // resets that flag too.
        prefs.setFirstTimeLaunch(false);
        prefs.Logout();
        assertFalse(prefs.isUserLoggedIn());
        assertNull(prefs.getUserID());
        assertTrue(prefs.isFirstTimeLaunch());
    }

    @Test
    public void validatorChecksEmailMobileAndPassword() {
        Context context = RuntimeEnvironment.getApplication();
        Validator check = Validator.getmInstance();
        assertTrue(check.validate("asha@example.com"));
        assertTrue(check.validate("asha.verma+gst@mail.example.co.in"));
        assertFalse(check.validate(""));
        // validate accepts a null string and returns false for it, the same as for an empty one.
        assertFalse(check.validate(null));
        assertFalse(check.validate("asha@example"));
        assertFalse(check.validate("asha.example.com"));
        assertFalse(check.validate("asha verma@example.com"));

        // Only exactly ten digits pass: nine digits, eleven digits and digits mixed with letters
        // are all refused.
        assertTrue(check.mobileValid("9876500001", context));
        assertFalse(check.mobileValid("987650000", context));
        assertFalse(check.mobileValid("98765000012", context));
        assertFalse(check.mobileValid("98765abcde", context));
        EditText phone = new EditText(context);
        phone.setText("12345");
        // mobValid reads the EditText itself and, on failure, sets the error text on it.
        assertFalse(check.mobValid(phone, context));
        assertEquals("Please input a valid mobile number.", phone.getError().toString());

        EditText password = new EditText(context);
        password.setText("abc12");
        // Five characters fail with the minimum-length message, and six characters pass.
        assertFalse(check.validPassword(password, context));
        assertEquals("Password must be at least 6 characters.", password.getError().toString());
        password.setText("abc123");
        assertTrue(check.validPassword(password, context));
    }
}
