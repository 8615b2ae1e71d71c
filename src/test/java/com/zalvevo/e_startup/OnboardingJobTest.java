/*
 * Walks a new user from the signed-out start through sign-up and both onboarding slides, then
 * checks what the app stored. Slide one sets the name and a camera photo, which goes through the
 * crop activity and is uploaded. Slide two does a GSTIN lookup that prefills the company fields,
 * then overrides them from the list dialogs and typed text. The result is checked in three places:
 * the server's user record, the profile in PrefrenceManager and the lists cached in DBHandler. A
 * logout and second sign-in then show that the stored GSTIN comes back on slide two and is kept
 * when Start is pressed.
 */
package com.zalvevo.e_startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.zalvevo.e_startup.data.model.ProfileRespoDtls;
import com.zalvevo.e_startup.helper.DBHandler;
import com.zalvevo.e_startup.helper.PrefrenceManager;
import com.zalvevo.e_startup.module.main.DashboardActivity;
import com.zalvevo.e_startup.module.user.SignInActivity;
import com.zalvevo.e_startup.module.user.SignUpActivity;
import com.zalvevo.e_startup.module.welcome.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** Onboarding (WelcomeActivity, two slides) after signing up, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingJobTest {

    @Test
    public void onboardingFillsTheProfileAndOpensTheDashboard() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        SignUpActivity up = AppHost.openSignUp(AppHost.startAppSignedOut());
        String email = AppHost.uniqueEmail("kiran");
        AppHost.fillSignUpForm(up, "Kiran", email, "9876512399", "kiran123", "kiran123", true);
        WelcomeActivity welcome = AppHost.follow(up, WelcomeActivity.class);
        AppHost.settle(300);

        // slide 1: name, and a photo from the camera, cropped and uploaded
        ((EditText) welcome.findViewById(R.id.txt_name)).setText("Kiran Rao");
        // The app must find a camera, so CAMERA is granted and a dummy activity is registered with
        // an ACTION_IMAGE_CAPTURE filter in the DEFAULT category, which lets the capture intent
        // resolve.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter captures = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        captures.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(camera, captures);
        welcome.findViewById(R.id.img_camera).performClick();
        // Item 0 of the source dialog is the camera choice, as the capture action checked next
        // shows.
        ListView sources = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        sources.performItemClick(null, 0, 0);
        Intent capture = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // Before starting the capture, the app has created exactly one file in its Pictures
        // directory. The test writes a 48x48 PNG there in place of a camera and returns RESULT_OK
        // with null data, so the app has to read the file it created.
        File[] photos = welcome.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        assertEquals(1, photos.length);
        AppHost.writePng(photos[0], 48, 48);
        shadowOf(welcome).receiveResult(capture, Activity.RESULT_OK, null);
        Intent crop = shadowOf(welcome).getNextStartedActivity();
        // The crop activity is only created, and its result code and intent are passed back to the
        // welcome screen as if it had finished.
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop).create().get();
        shadowOf(welcome).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        // The upload is done when the user record's picture field is no longer empty.
        AppHost.runUntil(() -> !AppHost.stringField(AppHost.standInUser(email), "picture").isEmpty());

        // slide 2: GSTIN lookup, then the lists, then the business texts
        welcome.findViewById(R.id.btn_next).performClick();
        AppHost.settle(300);
        EditText company = welcome.findViewById(R.id.edt_company_name);
        EditText website = welcome.findViewById(R.id.edt_website_url);
        EditText description = welcome.findViewById(R.id.edt_business_description);
        EditText gstin = welcome.findViewById(R.id.edit_gstin);
        EditText state = welcome.findViewById(R.id.txt_state);
        EditText city = welcome.findViewById(R.id.txt_city);
        EditText business = welcome.findViewById(R.id.txt_business_typelist);
        EditText industry = welcome.findViewById(R.id.txt_industry_typelist);
        // The lookup starts when focus leaves the GSTIN field, so focus moves to the website field
        // after the text is set. The lookup then fills company, state, city and business type.
        gstin.requestFocus();
        gstin.setText("27AAACV1234F1Z5");
        website.requestFocus();
        AppHost.runUntil(() -> "Verma Textiles Pvt Ltd".equals(company.getText().toString()));
        assertEquals("Maharashtra", state.getText().toString());
        assertEquals("Mumbai", city.getText().toString());
        assertEquals("Private Limited Company", business.getText().toString());

        // Each list field opens its dialog on focus, and the picks replace the values the lookup
        // filled in.
        state.requestFocus();
        AppHost.pickFromListDialog(welcome, "StateList", "Gujarat");
        city.requestFocus();
        AppHost.pickFromListDialog(welcome, "CityList", "Surat");
        business.requestFocus();
        AppHost.pickFromListDialog(welcome, "BusinessType", "Partnership Firm");
        industry.requestFocus();
        AppHost.pickFromListDialog(welcome, "IndustryList", "Retail");
        company.setText("Rao Textiles");
        website.setText("https://rao-textiles.example");
        description.setText("Sarees and dress material");
        welcome.findViewById(R.id.btn_next).performClick();
        DashboardActivity dashboard = AppHost.follow(welcome, DashboardActivity.class);

        // The server holds ids, not names: Gujarat became state_id 4, Surat city_id 402,
        // Partnership Firm business_type_id 3 and Retail industry_type_id 4. The GSTIN is kept
        // even though the lookup's company name was overwritten.
        JsonObject u = AppHost.standInUser(email);
        assertEquals("Kiran Rao", AppHost.stringField(u, "name"));
        assertEquals("Rao Textiles", AppHost.stringField(u, "company_name"));
        assertEquals("https://rao-textiles.example", AppHost.stringField(u, "website_url"));
        assertEquals("Sarees and dress material", AppHost.stringField(u, "business_description"));
        assertEquals("4", AppHost.stringField(u, "state_id"));
        assertEquals("402", AppHost.stringField(u, "city_id"));
        assertEquals("3", AppHost.stringField(u, "business_type_id"));
        assertEquals("4", AppHost.stringField(u, "industry_type_id"));
        assertEquals("27AAACV1234F1Z5", AppHost.stringField(u, "gstin"));
        // The local profile keeps the picked names, and the picture is a web address rather than
        // the file path.
        ProfileRespoDtls stored = new PrefrenceManager(app).loadUserProfile();
        assertEquals("Kiran Rao", stored.getName());
        assertEquals("Surat", stored.getCityName());
        assertEquals("Retail", stored.getIndustryName());
        assertTrue(stored.getPicture().startsWith("http"));
        // Onboarding leaves the state, business and industry lists in the local database, four
        // entries each.
        DBHandler db = new DBHandler(app);
        assertEquals(4, db.getStateListDetails().size());
        assertEquals(4, db.getBusinessList().size());
        assertEquals(4, db.getIndustryList().size());

        // log out and sign in again: onboarding shows the stored GSTIN, and Start keeps it
        dashboard.findViewById(R.id.nav_logout).performClick();
        SignInActivity signIn = AppHost.follow(dashboard, SignInActivity.class);
        ((EditText) signIn.findViewById(R.id.edt_email_id)).setText(email);
        ((EditText) signIn.findViewById(R.id.edt_password)).setText("kiran123");
        signIn.findViewById(R.id.btn_signin).performClick();
        WelcomeActivity again = AppHost.follow(signIn, WelcomeActivity.class);
        AppHost.settle(300);
        again.findViewById(R.id.btn_next).performClick();
        AppHost.settle(300);
        assertEquals("27AAACV1234F1Z5", ((EditText) again.findViewById(R.id.edit_gstin)).getText().toString());
        again.findViewById(R.id.btn_next).performClick();
        AppHost.follow(again, DashboardActivity.class);
        assertEquals("27AAACV1234F1Z5", AppHost.stringField(AppHost.standInUser(email), "gstin"));
    }
}
