/*
 * Covers two actions of the dashboard drawer under Robolectric: the notification settings screen
 * and the feedback dialog. launch() stores a login, starts from the splash screen and follows it
 * to the dashboard, so each test runs as a signed-in user. The settings test compares the rows
 * shown with the list the API returns and toggles a switch. The feedback test checks the two
 * validation messages, then the record the server stores and the dialog's removal.
 */
package com.zalvevo.e_startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zalvevo.e_startup.data.model.AppNotificationList;
import com.zalvevo.e_startup.dialogs.FeedBackDialog;
import com.zalvevo.e_startup.module.SplashActivity;
import com.zalvevo.e_startup.module.appnotisetting.AppNotiSettingActivity;
import com.zalvevo.e_startup.module.main.DashboardActivity;
import com.zalvevo.e_startup.services.APIClient;
import com.zalvevo.e_startup.services.APIService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The dashboard drawer's notification settings and app feedback. */
@RunWith(RobolectricTestRunner.class)
public class SettingsFeedbackJobsTest {

    /**
     * The login is stored before the splash is built, so the splash goes on to the dashboard; the
     * wait lets start-up requests finish.
     */
    private static DashboardActivity launch(String email, String password) {
        AppHost.loginAs(email, password);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        DashboardActivity dashboard = AppHost.follow(splash, DashboardActivity.class);
        AppHost.settle(500);
        return dashboard;
    }

    @Test
    public void notificationSettingsListTheStandInsListWithSwitches() {
        DashboardActivity dashboard = launch("rohit@example.com", "rohit1234");
        AppHost.openDrawer(dashboard);
        View entry = dashboard.findViewById(R.id.nav_app_notification_setting);
        assertEquals("the server has settings, so the drawer offers them", View.VISIBLE, entry.getVisibility());
        entry.performClick();
        AppNotiSettingActivity settings = AppHost.follow(dashboard, AppNotiSettingActivity.class);
        AppHost.settle(500);
        RecyclerView list = settings.findViewById(R.id.rcylr_list_view);
        List<String> names = new ArrayList<>();
        // Names come from attached children, so only rows laid out on screen are read; equality
        // with the served list therefore also requires every row to fit.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.txt_notitile)).getText().toString());
        }
        List<String> served = new ArrayList<>();
        // The expected names are fetched from the API with a blocking call, so the test follows
        // whatever the server lists rather than a fixed copy.
        for (AppNotificationList item : APIClient.getClient(dashboard).create(APIService.class)
                .getAppNotificationList().blockingGet().getDetais()) {
            served.add(item.getName());
        }
        assertEquals(served, names);
        SwitchCompat first = list.getChildAt(0).findViewById(R.id.noti_switch);
        boolean before = first.isChecked();
        first.performClick();
        // Clicking the first row's switch flips its checked state, whichever state it started in.
        assertEquals(!before, first.isChecked());
    }

    @Test
    public void feedbackRefusesAnEmptyEntryAndSendsAGoodOne() {
        DashboardActivity dashboard = launch("neha@example.com", "neha1234");
        AppHost.openDrawer(dashboard);
        dashboard.findViewById(R.id.nav_app_feedback).performClick();
        // The dialog is shown as a fragment tagged feedback; runUntil waits for it to be attached
        // before it is read.
        AppHost.runUntil(() -> dashboard.getSupportFragmentManager().findFragmentByTag("feedback") instanceof FeedBackDialog);
        FeedBackDialog dialog = (FeedBackDialog) dashboard.getSupportFragmentManager().findFragmentByTag("feedback");
        AppHost.settle(200);
        // The form's views live in the dialog's own window, not the activity's, so lookups go
        // through its decor view.
        View form = dialog.getDialog().getWindow().getDecorView();
        // Feedback records before any submit; later checks compare against this count.
        int sent = AppHost.server().store().feedback().size();

        form.findViewById(R.id.btn_submit).performClick();
        AppHost.settle(300);
        // With no rating, submit shows a toast and goes no further.
        assertEquals("Please give a rating.", ShadowToast.getTextOfLatestToast());
        ((RatingBar) form.findViewById(R.id.rating_bar)).setRating(4);
        form.findViewById(R.id.btn_submit).performClick();
        AppHost.settle(300);
        // With a rating but no text, the field shows an error instead.
        assertEquals("Please write your feedback", ((EditText) form.findViewById(R.id.edt_feedback)).getError().toString());
        assertEquals("an empty entry sends nothing", sent, AppHost.server().store().feedback().size());

        ((EditText) form.findViewById(R.id.edt_feedback)).setText("  The due date reminders help a lot.  ");
        // The text has spaces at both ends; the stored message must come back trimmed.
        form.findViewById(R.id.btn_submit).performClick();
        // Waits for exactly one new record, which then sits at index sent.
        AppHost.runUntil(() -> AppHost.server().store().feedback().size() == sent + 1);
        JsonObject stored = AppHost.server().store().feedback().get(sent);
        // The record carries the signed-in user's id 3 and e-mail, and the rating 4 as text.
        assertEquals("3", stored.get("user_id").getAsString());
        assertEquals("neha@example.com", stored.get("user_email").getAsString());
        assertEquals("4", stored.get("rating").getAsString());
        assertEquals("The due date reminders help a lot.", stored.get("message").getAsString());
        // After sending, the fragment is removed, a thank-you toast shows and the dialog object is
        // gone.
        AppHost.runUntil(() -> dashboard.getSupportFragmentManager().findFragmentByTag("feedback") == null);
        assertEquals("Thank you for your feedback.", ShadowToast.getTextOfLatestToast());
        assertNull(dialog.getDialog());
    }
}
