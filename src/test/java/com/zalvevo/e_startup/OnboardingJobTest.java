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
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.zalvevo.e_startup.data.model.ProfileRespoDtls;
import com.zalvevo.e_startup.helper.DBHandler;
import com.zalvevo.e_startup.helper.PrefrenceManager;
import com.zalvevo.e_startup.module.SplashActivity;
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

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;

import javax.imageio.ImageIO;

import standin.BackendServer;

/** Issue 8: onboarding (WelcomeActivity, two slides) after signing up, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingJobTest {

    private static SignInActivity startApp() {
        AppHost.server();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        return AppHost.follow(splash, SignInActivity.class);
    }

    private static JsonObject user(String email) {
        return BackendServer.shared().store().user(email);
    }

    private static String field(JsonObject o, String key) {
        return o.get(key).getAsString();
    }

    private static void signUpForm(SignUpActivity up, String name, String email, String mobile, String pass, String confirm, boolean terms) {
        ((EditText) up.findViewById(R.id.edt_user_name)).setText(name);
        ((EditText) up.findViewById(R.id.edt_email_id)).setText(email);
        ((EditText) up.findViewById(R.id.edt_mobile_number)).setText(mobile);
        ((EditText) up.findViewById(R.id.edt_password)).setText(pass);
        ((EditText) up.findViewById(R.id.edt_confirm_password)).setText(confirm);
        ((android.widget.CheckBox) up.findViewById(R.id.terms_condition)).setChecked(terms);
        up.findViewById(R.id.btn_signup).performClick();
    }

    private static SignUpActivity openSignUp(SignInActivity signIn) {
        signIn.findViewById(R.id.llv_signup).performClick();
        return AppHost.follow(signIn, SignUpActivity.class);
    }

    private static String newEmail(String name) {
        return name + System.nanoTime() + "@example.com";
    }

    /** Taps a list row as a finger would (down and up at its centre). */
    private static void tap(RecyclerView list, View row) {
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** Waits for the list dialog with this tag to load and taps the row that shows name. */
    private static void pick(AppCompatActivity activity, String tag, String name) {
        AppHost.runUntil(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        AppHost.runUntil(() -> dialog.getView() != null);
        RecyclerView list = dialog.getView().findViewById(R.id.recycler_view);
        View[] row = new View[1];
        AppHost.runUntil(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (shows(list.getChildAt(i), name)) row[0] = list.getChildAt(i);
            }
            return row[0] != null;
        });
        tap(list, row[0]);
        AppHost.settle(200);
    }

    /** FileProvider keeps its roots in a static cache; Robolectric gives each test new directories. */
    private static void freshFileProvider() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    private static void writePng(File file) throws IOException {
        ImageIO.write(new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB), "png", file);
    }

    @Test
    public void onboardingFillsTheProfileAndOpensTheDashboard() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        SignUpActivity up = openSignUp(startApp());
        String email = newEmail("kiran");
        signUpForm(up, "Kiran", email, "9876512399", "kiran123", "kiran123", true);
        WelcomeActivity welcome = AppHost.follow(up, WelcomeActivity.class);
        AppHost.settle(300);

        // slide 1: name, and a photo from the camera, cropped and uploaded
        ((EditText) welcome.findViewById(R.id.txt_name)).setText("Kiran Rao");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter captures = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        captures.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(camera, captures);
        freshFileProvider();
        welcome.findViewById(R.id.img_camera).performClick();
        ListView sources = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        sources.performItemClick(null, 0, 0);
        Intent capture = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        File[] photos = welcome.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        assertEquals(1, photos.length);
        writePng(photos[0]);
        shadowOf(welcome).receiveResult(capture, Activity.RESULT_OK, null);
        Intent crop = shadowOf(welcome).getNextStartedActivity();
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop).create().get();
        shadowOf(welcome).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        AppHost.runUntil(() -> !field(user(email), "picture").isEmpty());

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
        gstin.requestFocus();
        gstin.setText("27AAACV1234F1Z5");
        website.requestFocus();
        AppHost.runUntil(() -> "Verma Textiles Pvt Ltd".equals(company.getText().toString()));
        assertEquals("Maharashtra", state.getText().toString());
        assertEquals("Mumbai", city.getText().toString());
        assertEquals("Private Limited Company", business.getText().toString());

        state.requestFocus();
        pick(welcome, "StateList", "Gujarat");
        city.requestFocus();
        pick(welcome, "CityList", "Surat");
        business.requestFocus();
        pick(welcome, "BusinessType", "Partnership Firm");
        industry.requestFocus();
        pick(welcome, "IndustryList", "Retail");
        company.setText("Rao Textiles");
        website.setText("https://rao-textiles.example");
        description.setText("Sarees and dress material");
        welcome.findViewById(R.id.btn_next).performClick();
        AppHost.follow(welcome, DashboardActivity.class);

        JsonObject u = user(email);
        assertEquals("Kiran Rao", field(u, "name"));
        assertEquals("Rao Textiles", field(u, "company_name"));
        assertEquals("https://rao-textiles.example", field(u, "website_url"));
        assertEquals("Sarees and dress material", field(u, "business_description"));
        assertEquals("4", field(u, "state_id"));
        assertEquals("402", field(u, "city_id"));
        assertEquals("3", field(u, "business_type_id"));
        assertEquals("4", field(u, "industry_type_id"));
        assertEquals("27AAACV1234F1Z5", field(u, "gstin"));
        ProfileRespoDtls stored = new PrefrenceManager(app).loadUserProfile();
        assertEquals("Kiran Rao", stored.getName());
        assertEquals("Surat", stored.getCityName());
        assertEquals("Retail", stored.getIndustryName());
        assertTrue(stored.getPicture().startsWith("http"));
        DBHandler db = new DBHandler(app);
        assertEquals(4, db.getStateListDetails().size());
        assertEquals(4, db.getBusinessList().size());
        assertEquals(4, db.getIndustryList().size());
    }
}
