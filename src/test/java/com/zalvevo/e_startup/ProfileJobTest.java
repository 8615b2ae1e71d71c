/*
 * Exercises the profile screen end to end against the test server that AppHost runs. newUser
 * starts that server, creates an account through APIService, gives it a date of incorporation and
 * signs in, so the user must exist before openProfile walks from the splash screen through the
 * dashboard drawer to ProfileActivity. The first test checks the loaded fields, the phone
 * validation, the GSTIN autofill, the list pickers and a save that reaches both the server record
 * and PrefrenceManager. The second test drives the camera badge's menu through camera capture,
 * gallery pick, cropping, upload and removal of the picture.
 */
package com.zalvevo.e_startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;


import com.google.gson.JsonObject;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.yalantis.ucrop.UCrop;
import com.zalvevo.e_startup.configuration.Config;
import com.zalvevo.e_startup.data.model.ProfileRespoModel;
import com.zalvevo.e_startup.helper.PrefrenceManager;
import com.zalvevo.e_startup.module.SplashActivity;
import com.zalvevo.e_startup.module.WebViewActivity;
import com.zalvevo.e_startup.module.main.DashboardActivity;
import com.zalvevo.e_startup.module.profileview.ProfileActivity;
import com.zalvevo.e_startup.services.APIClient;
import com.zalvevo.e_startup.services.APIService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** View and edit the profile (ProfileActivity from the dashboard drawer). */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobTest {

    /** A user who signed up and set only a date of incorporation, signed in; returns the e-mail. */
    private static String newUser(String name) {
        AppHost.server();
        // The nanoTime suffix keeps each call's address distinct, so repeated sign-ups never
        // collide: "Anil Shah" becomes "anil.shah" followed by the current nanosecond count and
        // "@example.com".
        String email = name.toLowerCase().replace(' ', '.') + System.nanoTime() + "@example.com";
        APIService api = APIClient.getClient(RuntimeEnvironment.getApplication()).create(APIService.class);
        // blockingGet waits for the sign-up response, so the user id read on the next line is
        // already known.
        ProfileRespoModel up = api.userSignUp(email, "secret123", name, "9876500099").blockingGet();
        // Only the name, the phone and the date are set here; every other profile field is sent as
        // null, which is why the first test can later see the GSTIN lookup fill the company fields
        // from empty.
        api.updateProfileDetails(up.getDetais().getUserId(), name, "9876500099", null, null, null, null, null,
                null, null, null, null, "2015-01-10").blockingGet();
        // Signing in here is what lets the splash screen in openProfile go straight on to the
        // dashboard.
        AppHost.loginAs(email, "secret123");
        return email;
    }

    private static ProfileActivity openProfile() {
        // Splash is built with setup, and AppHost.follow then takes the dashboard it starts.
        DashboardActivity dashboard = AppHost.follow(Robolectric.buildActivity(SplashActivity.class).setup().get(), DashboardActivity.class);
        AppHost.settle(300);
        // The drawer's profile entry starts ProfileActivity, which is followed in turn.
        dashboard.findViewById(R.id.nav_profile).performClick();
        ProfileActivity profile = AppHost.follow(dashboard, ProfileActivity.class);
        AppHost.settle(300);
        return profile;
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** Opens the camera badge's popup and clicks the item with this title. */
    private static void photoMenu(ProfileActivity profile, String title) {
        profile.findViewById(R.id.img_camera).performClick();
        AppHost.settle(100);
        AppHost.clickPopupMenuItem(title);
    }

    /**
     * Storage as a phone lays it out: the public folders (DCIM) under the external storage root, which Robolectric
     * keeps apart (AppHost.server() has already cleared FileProvider's cached roots for this test's directories).
     */
    private static void phoneStorage(File root) {
        // Moves Robolectric's external storage root onto the folder that holds DCIM, so the public
        // DCIM folder sits inside it as it does on a device.
        ShadowEnvironment.setExternalStorageDirectory(root.toPath());
    }

    @Test
    public void profileShowsTheStoredProfileAndSavesEdits() {
        String email = newUser("Anil Shah");
        ProfileActivity profile = openProfile();
        EditText name = profile.findViewById(R.id.txt_name);
        EditText phone = profile.findViewById(R.id.edt_company_phone);
        EditText company = profile.findViewById(R.id.edt_company_name);
        EditText website = profile.findViewById(R.id.edit_website);
        EditText description = profile.findViewById(R.id.edt_business_description);
        EditText address = profile.findViewById(R.id.edit_address);
        EditText gstin = profile.findViewById(R.id.edit_gstin);
        TextView state = profile.findViewById(R.id.txt_state);
        TextView city = profile.findViewById(R.id.txt_city);
        TextView business = profile.findViewById(R.id.txt_business_typelist);
        TextView industry = profile.findViewById(R.id.txt_industry_typelist);
        TextView incorporated = profile.findViewById(R.id.txt_date_of_incorporation);
        assertEquals("Anil Shah", text(name));
        assertEquals(email, text(profile.findViewById(R.id.edt_company_emailid)));
        assertEquals("9876500099", text(phone));
        assertEquals("2015-01-10", text(incorporated));

        // Edit mode has to be on before the fields are changed and saved.
        profile.findViewById(R.id.btn_edit).performClick();
        name.setText("Anil K Shah");
        phone.setText("98123");
        profile.findViewById(R.id.txt_btn_save).performClick();
        // "98123" has five digits and is rejected; the save button stays visible because the
        // screen remains in edit mode.
        assertEquals("Please input a valid mobile number.", phone.getError().toString());
        assertEquals(View.VISIBLE, profile.findViewById(R.id.txt_btn_save).getVisibility());
        AppHost.settle(300);
        // The rejected save sent nothing, so the server record still holds the old name.
        assertEquals("Anil Shah", AppHost.stringField(AppHost.standInUser(email), "name"));

        phone.setText("9812345678");
        // Focus goes to the GSTIN field and then moves away to the address; the test expects that
        // change of focus to start the lookup that fills the company details.
        gstin.requestFocus();
        gstin.setText("29AABCM5678K1Z2");
        address.requestFocus();
        // The lookup is asynchronous, so the test waits for the company name before checking the
        // other fields it filled.
        AppHost.runUntil(() -> "Mehta Software LLP".equals(text(company)));
        assertEquals("Outer Ring Road, 4th Floor, Tech Park, Marathahalli, Karnataka", text(address));
        assertEquals("Bengaluru", text(city));
        // The lookup replaced the date "2015-01-10" given at sign-up.
        assertEquals("2019-04-15", text(incorporated));

        state.performClick();
        AppHost.pickFromListDialog(profile, "StateList", "Karnataka");
        city.performClick();
        AppHost.pickFromListDialog(profile, "CityList", "Mysuru");
        business.performClick();
        AppHost.pickFromListDialog(profile, "BusinessType", "Limited Liability Partnership");
        industry.performClick();
        AppHost.pickFromListDialog(profile, "IndustryList", "Information Technology");
        website.setText("https://anil.example");
        description.setText("Accounting software");
        address.setText("12 Sayyaji Rao Road, Mysuru");
        profile.findViewById(R.id.txt_btn_save).performClick();
        // The saved name reaching PrefrenceManager marks the end of the save, so the checks below
        // run after it.
        AppHost.runUntil(() -> "Anil K Shah".equals(new PrefrenceManager(profile).getUserName()));

        JsonObject u = AppHost.standInUser(email);
        assertEquals("9812345678", AppHost.stringField(u, "mobile"));
        assertEquals("Mehta Software LLP", AppHost.stringField(u, "company_name"));
        assertEquals("https://anil.example", AppHost.stringField(u, "website_url"));
        assertEquals("Accounting software", AppHost.stringField(u, "business_description"));
        assertEquals("12 Sayyaji Rao Road, Mysuru", AppHost.stringField(u, "address"));
        assertEquals("29AABCM5678K1Z2", AppHost.stringField(u, "gstin"));
        // The server record holds ids for the picked state, city, business type and industry,
        // while the checks on the preferences below read names.
        assertEquals("2", AppHost.stringField(u, "state_id"));
        assertEquals("202", AppHost.stringField(u, "city_id"));
        assertEquals("2", AppHost.stringField(u, "business_type_id"));
        assertEquals("1", AppHost.stringField(u, "industry_type_id"));
        assertEquals("2019-04-15", AppHost.stringField(u, "date_of_incorporation"));
        PrefrenceManager prefs = new PrefrenceManager(profile);
        assertEquals("Mysuru", prefs.loadUserProfile().getCityName());
        assertEquals("Information Technology", prefs.loadUserProfile().getIndustryName());
        assertEquals("2019-04-15", prefs.getDateOfIncorporation());
        assertEquals("Profile has been updated successfully.", ShadowToast.getTextOfLatestToast());
        // The edit button showing again means the screen left edit mode after a successful save.
        assertEquals(View.VISIBLE, profile.findViewById(R.id.btn_edit).getVisibility());

        profile.findViewById(R.id.txt_create_website).performClick();
        WebViewActivity web = AppHost.follow(profile, WebViewActivity.class);
        // The create-website link opens WebViewActivity with Config.TRADEMOJO as its "url" extra.
        assertEquals(Config.TRADEMOJO, web.getIntent().getStringExtra("url"));
    }

    @Test
    public void profilePictureIsCroppedUploadedAndRemoved() throws Exception {
        String email = newUser("Lata Nair");
        ProfileActivity profile = openProfile();
        profile.findViewById(R.id.btn_edit).performClick();

        // take photo: the camera's picture goes to uCrop
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        // The storage root is set to the parent of DCIM, so the app's camera file lands in DCIM's
        // Camera folder.
        phoneStorage(dcim.getParentFile());
        File cameraDir = new File(dcim, "Camera");
        // The Camera folder must exist before the photo is taken, because the file count below is
        // read from it.
        assertTrue(cameraDir.isDirectory() || cameraDir.mkdirs());
        photoMenu(profile, "Take Photo");
        Intent capture = shadowOf(profile).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // Choosing Take Photo created exactly one file there; a 48 by 48 PNG is written into it as
        // a camera would.
        File[] photos = cameraDir.listFiles();
        assertEquals(1, photos.length);
        AppHost.writePng(photos[0], 48, 48);
        // The result carries no data, so the app has to use the file it created itself.
        shadowOf(profile).receiveResult(capture, Activity.RESULT_OK, null);
        Intent ucrop = shadowOf(profile).getNextStartedActivity();
        assertEquals("com.yalantis.ucrop.UCropActivity", ucrop.getComponent().getClassName());
        // uCrop receives that same camera file as its input.
        assertEquals(photos[0].getPath(), ((Uri) ucrop.getParcelableExtra(UCrop.EXTRA_INPUT_URI)).getPath());

        // gallery: pick, crop, upload
        File picked = new File(profile.getCacheDir(), "picked.png");
        AppHost.writePng(picked, 48, 48);
        photoMenu(profile, "Add from Gallery");
        Intent pick = shadowOf(profile).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The gallery result points at the PNG that was written to the cache folder.
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = shadowOf(profile).getNextStartedActivity();
        // The crop intent is run in a real CropImageActivity, and its result code and intent are
        // handed back to the profile screen.
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop).create().get();
        shadowOf(profile).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        // The upload is asynchronous; the test waits first for the server's picture to be set,
        // then for the stored user image to end with that name.
        AppHost.runUntil(() -> !AppHost.stringField(AppHost.standInUser(email), "picture").isEmpty());
        Context app = RuntimeEnvironment.getApplication();
        AppHost.runUntil(() -> String.valueOf(new PrefrenceManager(app).getUserImage()).endsWith(AppHost.stringField(AppHost.standInUser(email), "picture")));
        ImageView header = profile.findViewById(R.id.img_user);
        Drawable uploaded = header.getDrawable();
        assertNotNull(uploaded);
        // The dashboard's static header image was updated as well.
        assertNotNull(DashboardActivity.circleImageView.getDrawable());

        photoMenu(profile, "Remove Photo");
        // Removal clears the server's picture, then shows a toast and swaps the header drawable.
        AppHost.runUntil(() -> AppHost.stringField(AppHost.standInUser(email), "picture").isEmpty());
        AppHost.runUntil(() -> "Profile image has been deleted".equals(ShadowToast.getTextOfLatestToast()));
        AppHost.runUntil(() -> header.getDrawable() != uploaded);
        assertNotSame(uploaded, header.getDrawable());
        // An empty stored image means every screen shows the placeholder.
        assertEquals("every screen shows the placeholder", "", new PrefrenceManager(app).getUserImage());
    }
}
