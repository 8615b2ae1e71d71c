/*
 * Drives the consultant part of the app through Robolectric against the local test backend. A user
 * picks a service tile on the dashboard's consultant tab, gets that service's consultant list, and
 * opens a profile or a chat; the subscription sheet appears instead of the chat when no current
 * subscription is on record. The helpers build the shared path: freshUser makes a unique account,
 * recordSubscription writes a payment through the API, and openTile walks from the dashboard to
 * the tab, the tile and the list. The tests then read views, toasts, queued intents and the
 * backend's stored chat. sheet and chatStarted inspect what a tap left behind, so they must run
 * after the tap and its settle.
 */
package com.zalvevo.e_startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.zalvevo.e_startup.data.model.ProfileRespoDtls;
import com.zalvevo.e_startup.fragments.SubscriptionBottomsheetFragment;
import com.zalvevo.e_startup.module.consultantchat.ChatScreenActivity;
import com.zalvevo.e_startup.module.consultprofile.ConsultProfileActivity;
import com.zalvevo.e_startup.module.main.DashboardActivity;
import com.zalvevo.e_startup.module.profilelist.ProfileListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

/** Consultants from the dashboard's consultant tab: list, profile, chat, and the subscription gate in force. */
@RunWith(RobolectricTestRunner.class)
public class ConsultantJobsTest {

    /** Signs a new user up on the stand-in and logs in as that user. */
    private static ProfileRespoDtls freshUser() {
        // Called for its effect before any API use; the returned server is not needed here.
        AppHost.server();
        // nanoTime makes every sign-up email distinct, so tests in one JVM or repeated runs do not
        // hit an existing account, and the user starts with no chats and no payments.
        String email = "t5." + System.nanoTime() + "@example.com";
        // blockingGet waits for the sign-up answer before the login, which must use the same
        // password.
        AppHost.api().userSignUp(email, "secret12", "Kavya Rao", "9876500555").blockingGet();
        return AppHost.loginAs(email, "secret12");
    }

    /** The payment reported by the test alone, recorded as the app records it after Razorpay's success. */
    private static void recordSubscription(ProfileRespoDtls user, LocalDate start, LocalDate expiry) {
        // Amount "1000" and a nanoTime-suffixed transaction id; LocalDate.toString gives ISO
        // yyyy-MM-dd dates, and the assert fails the test at once if the backend answers with a
        // false status.
        assertTrue(AppHost.api().updateSubscriptionData(user.getUserId(), "1000", "pay_T5" + System.nanoTime(),
                start.toString(), expiry.toString()).blockingGet().getStatus());
    }

    /** Dashboard, consultant tab, one service tile: the consultant list of that service. */
    private static ProfileListActivity openTile(int tile) {
        // setup() takes the dashboard through create, start and resume, so its views and tabs
        // exist before they are looked up.
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        AppHost.settle(500);
        TabLayout tabs = dashboard.findViewById(R.id.view_pager_tab);
        // Tab index 2 is the consultant tab; checking its label first makes a reordered tab bar
        // fail here rather than open the wrong page.
        assertEquals("Consult\nCA", tabs.getTabAt(2).getText().toString());
        tabs.getTabAt(2).view.performClick();
        AppHost.settle(300);
        // tile is a view id on the consultant page, such as R.id.cv_gst or R.id.cv_funding, and it
        // can be clicked only after the tab switch above.
        dashboard.findViewById(tile).performClick();
        ProfileListActivity list = AppHost.follow(dashboard, ProfileListActivity.class);
        // Gives the list time to load from the backend before callers count its rows.
        AppHost.settle(1000);
        return list;
    }

    /**
     * Returns the first SubscriptionBottomsheetFragment in the activity's fragment manager, or
     * null if there is none; unlike the helper in ConsultantSubscriptionTest it does not check
     * isAdded.
     */
    private static SubscriptionBottomsheetFragment sheet(androidx.fragment.app.FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof SubscriptionBottomsheetFragment) return (SubscriptionBottomsheetFragment) f;
        }
        return null;
    }

    /** Whether the app asked for the consultant chat since the last look. */
    private static boolean chatStarted(Activity from) {
        Intent next;
        // getNextStartedActivity removes each intent it returns, so the loop drains every start
        // queued since the last look, and a later call sees only newer starts.
        while ((next = shadowOf(from).getNextStartedActivity()) != null) {
            // Intents without an explicit component are skipped rather than dereferenced.
            if (next.getComponent() != null && next.getComponent().getClassName().equals(ChatScreenActivity.class.getName())) return true;
        }
        return false;
    }

    /**
     * The adapter's item count is the number of messages the screen currently shows.
     */
    private static int shown(ChatScreenActivity chat) {
        return ((RecyclerView) chat.findViewById(R.id.chat_recyclerView)).getAdapter().getItemCount();
    }

    private static void send(ChatScreenActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.et_message)).setText(text);
        chat.findViewById(R.id.btn_sent).performClick();
        // The 2.5 s wait gives the send request and the screen's refresh time to finish before the
        // caller asserts.
        AppHost.settle(2500);
    }

    private static int onStandIn(ProfileRespoDtls user) {
        // Reads the stored conversation straight from the backend, for service "2" and consultant
        // "201", the same ids the notification test below passes; the result is the number of
        // stored messages.
        return AppHost.api().getAllChatList(user.getUserId(), "2", "201", "0").blockingGet().getData().size();
    }

    @Test
    public void consultantTilesListTheConsultantsOfTheirService() {
        // A pre-existing account is enough here because the test only reads the lists.
        AppHost.loginAs("asha@example.com", "asha1234");
        ProfileListActivity gst = openTile(R.id.cv_gst);
        // The GST tile passes service_id "2" to the list screen; the funding tile below passes
        // "5".
        assertEquals("2", gst.getIntent().getStringExtra("service_id"));
        assertEquals(1, ((RecyclerView) gst.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        assertTrue(AppHost.texts(gst).contains("CA Sunil Gupta"));
        assertTrue(AppHost.texts(gst).contains("Chartered Accountant"));

        ProfileListActivity funding = openTile(R.id.cv_funding);
        assertEquals("5", funding.getIntent().getStringExtra("service_id"));
        assertTrue(AppHost.texts(funding).contains("Vikram Shah"));
        // Lists are filtered by service: the GST consultant must not appear under funding.
        assertFalse(AppHost.texts(funding).contains("CA Sunil Gupta"));
    }

    @Test
    public void consultantProfileShowsDetailsSkillChipsAndChecksThePaymentHistory() {
        // A new user has no payment record, so the chat tap at the end must meet the gate.
        freshUser();
        ProfileListActivity list = openTile(R.id.cv_gst);
        AppHost.clickInFirstConsultantRow(list, R.id.tv_view_profile);
        ConsultProfileActivity profile = AppHost.follow(list, ConsultProfileActivity.class);
        AppHost.settle(1000);
        assertEquals("CA Sunil Gupta", ((TextView) profile.findViewById(R.id.tv_c_name)).getText().toString());
        assertEquals("Chartered Accountant", ((TextView) profile.findViewById(R.id.tv_c_qualification)).getText().toString());
        assertEquals("Fifteen years in tax and GST practice.", ((TextView) profile.findViewById(R.id.tv_c_bio)).getText().toString());
        assertEquals("About CA Sunil Gupta", ((TextView) profile.findViewById(R.id.tv_abouttitle)).getText().toString());
        ViewGroup chips = profile.findViewById(R.id.chipview);
        assertEquals(3, chips.getChildCount());
        assertEquals("GST", ((TextView) chips.getChildAt(0)).getText().toString());
        // The third chip's text is trimmed before comparing, while the first chip's is compared as
        // it is.
        assertEquals("Audit", ((TextView) chips.getChildAt(2)).getText().toString().trim());

        profile.findViewById(R.id.iv_call).performClick();
        // The call icon only shows a toast; the settle lets it clear before the chat tap.
        assertEquals("Coming soon!", ShadowToast.getTextOfLatestToast());
        AppHost.settle(300);

        // no payment history (the stand-in answers 404): the subscription sheet, not the chat
        profile.findViewById(R.id.iv_chat).performClick();
        AppHost.settle(1000);
        assertNotNull(sheet(profile));
        assertFalse(chatStarted(profile));
    }

    @Test
    public void consultantChatSendsAndPollsUntilTheScreenCloses() {
        ProfileRespoDtls user = freshUser();
        // A one-year subscription starting today lets this user past the gate.
        recordSubscription(user, LocalDate.now(), LocalDate.now().plusYears(1));
        ProfileListActivity list = openTile(R.id.cv_gst);
        AppHost.clickInFirstConsultantRow(list, R.id.tv_chat);
        // The chat intent is read by hand rather than through AppHost.follow, so the test keeps
        // the ActivityController and can pause, stop and destroy the screen later.
        Intent started = shadowOf(list).getNextStartedActivity();
        assertEquals(ChatScreenActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<ChatScreenActivity> controller = Robolectric.buildActivity(ChatScreenActivity.class, started).setup();
        ChatScreenActivity chat = controller.get();
        AppHost.settle(1500);
        assertEquals("CA Sunil Gupta", ((TextView) chat.findViewById(R.id.tv_p_name)).getText().toString());
        assertEquals(0, shown(chat));

        // an empty box sends nothing
        send(chat, "");
        assertEquals(chat.getString(R.string.type_message), ShadowToast.getTextOfLatestToast());
        // An empty box shows the type_message toast, and nothing reaches the backend.
        assertEquals(0, onStandIn(user));

        // the message, then the consultant's reply by the screen's own polling
        send(chat, "Is GST due this month?");
        // One send leaves two stored messages, the user's and a reply, and the screen shows both.
        assertEquals(2, onStandIn(user));
        assertEquals(2, shown(chat));
        assertTrue(AppHost.texts(chat).contains("Is GST due this month?"));
        assertTrue(AppHost.texts(chat).toString().contains("thank you for your message"));

        // a message that reaches the stand-in from elsewhere appears by polling too
        AppHost.api().postConsultantChat(user.getUserId(), "2", "201", "Also the TDS return.").blockingGet();
        AppHost.settle(2500);
        assertEquals(3, shown(chat));

        // closed: polling stops
        chat.findViewById(R.id.iv_back).performClick();
        assertTrue(chat.isFinishing());
        // After the back tap finishes the activity, the controller drives it through pause, stop
        // and destroy, which ends its lifecycle before the next post.
        controller.pause().stop().destroy();
        AppHost.settle(1500);
        AppHost.api().postConsultantChat(user.getUserId(), "2", "201", "After closing.").blockingGet();
        AppHost.settle(3000);
        // The screen still shows 3 while the backend holds 4: the user's message, the reply and
        // the two posts, so the post made after closing never reached the view.
        assertEquals(3, shown(chat));
        assertEquals(4, onStandIn(user));
    }

    @Test
    public void noStartLetsAUserIntoConsultantChatWithoutARecordedSubscription() {
        ProfileRespoDtls user = freshUser();
        // an expired subscription
        recordSubscription(user, LocalDate.now().minusMonths(1).minusDays(1), LocalDate.now().minusDays(1));
        ProfileListActivity list = openTile(R.id.cv_gst);
        AppHost.clickInFirstConsultantRow(list, R.id.tv_chat);
        // The list's chat tap shows the sheet and queues no chat screen.
        assertNotNull(sheet(list));
        assertFalse(chatStarted(list));

        AppHost.clickInFirstConsultantRow(list, R.id.tv_view_profile);
        ConsultProfileActivity profile = AppHost.follow(list, ConsultProfileActivity.class);
        AppHost.settle(1000);
        // On the profile, the email icon leads to the same gate.
        profile.findViewById(R.id.iv_email).performClick();
        AppHost.settle(1000);
        assertNotNull(sheet(profile));
        assertFalse(chatStarted(profile));

        // the chat opened straight from a notification: the stand-in refuses the message
        Bundle args = new Bundle();
        args.putString("service_id", "2");
        args.putString("consultant_id", "201");
        args.putString("called", "firebase");
        ChatScreenActivity chat = Robolectric.buildActivity(ChatScreenActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChatScreenActivity.class).putExtra("bundle", args)).setup().get();
        AppHost.settle(1500);
        // The screen opens without the gate, but the message is refused: nothing is shown and
        // nothing is stored.
        send(chat, "Let me in");
        assertEquals(0, shown(chat));
        assertEquals(0, onStandIn(user));
    }
}
