/*
 * Tests the notification inbox through Robolectric, checking what a user sees and what the unread
 * count records. Pushes go straight into the app's messaging service as a data message whose
 * "notification" and "data" entries are JSON strings. The inbox is reached three ways: from the
 * drawer's bell row, by building NotificationActivity directly, or from the tap intent of the
 * system notification that a push posts. DBHandler's unread count is the shared state that the
 * tests read after each action. The row helper scrolls the list to find a card by its title before
 * its buttons are clicked or checked.
 */
package com.zalvevo.e_startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.zalvevo.e_startup.dialogs.FeedBackDialog;
import com.zalvevo.e_startup.helper.DBHandler;
import com.zalvevo.e_startup.module.NotificationActivity;
import com.zalvevo.e_startup.module.SplashActivity;
import com.zalvevo.e_startup.module.WebViewActivity;
import com.zalvevo.e_startup.module.main.DashboardActivity;
import com.zalvevo.e_startup.module.payment.RazorPayActivity;
import com.zalvevo.e_startup.module.pendingorder.PendingOrderActivity;
import com.zalvevo.e_startup.services.MyFireBaseMessagingService;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The notifications inbox, from the drawer's bell row and from pushes. */
@RunWith(RobolectricTestRunner.class)
public class NotificationJobsTest {

    /**
     * Each call builds a new SplashActivity and follows it to the dashboard, so the start-up work
     * runs again every time; the first test relies on this second start to turn old pending orders
     * into reminders.
     */
    private static DashboardActivity startApp() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        DashboardActivity dashboard = AppHost.follow(splash, DashboardActivity.class);
        AppHost.settle(300);
        return dashboard;
    }

    /** Firebase's part: hands the app's messaging service a data message as the backend sends it. */
    private static void push(String title, String text, String... data) {
        // The data varargs are read as key, value pairs; an odd count throws at data[i + 1]. The
        // JSONObject.put calls declare JSONException, which is rethrown as an AssertionError so
        // the test fails there.
        try {
            JSONObject notification = new JSONObject().put("title", title).put("text", text).put("click_action", "notification");
            JSONObject payload = new JSONObject();
            for (int i = 0; i < data.length; i += 2) payload.put(data[i], data[i + 1]);
            // Every push builds and creates a new service, so the service's onCreate has run
            // before onMessageReceived gets the message.
            MyFireBaseMessagingService service = Robolectric.buildService(MyFireBaseMessagingService.class).create().get();
            service.onMessageReceived(new RemoteMessage.Builder("standin@fcm.example")
                    .addData("notification", notification.toString()).addData("data", payload.toString()).build());
        } catch (JSONException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The bell row lives in the navigation drawer, so the drawer is opened before the row is
     * clicked.
     */
    private static NotificationActivity openInbox(DashboardActivity dashboard) {
        AppHost.openDrawer(dashboard);
        dashboard.findViewById(R.id.rlv_notification).performClick();
        NotificationActivity inbox = AppHost.follow(dashboard, NotificationActivity.class);
        AppHost.settle(200);
        return inbox;
    }

    /** The inbox row whose title is this text, scrolled into view. */
    private static View row(NotificationActivity inbox, String title) {
        // A RecyclerView holds views only for the rows on screen. The loop scrolls to each
        // position in turn and scans the children that are laid out, returning the first card
        // whose title matches; contentEquals compares the CharSequence's characters, so styled
        // text matches too. If no title matches, the AssertionError lists the screen's texts.
        RecyclerView list = inbox.findViewById(R.id.rcylr_list_view);
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            list.scrollToPosition(position);
            AppHost.settle(50);
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView t = list.getChildAt(i).findViewById(R.id.title);
                if (t != null && title.contentEquals(t.getText())) return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + title + " in " + AppHost.texts(inbox));
    }

    /**
     * Three pushes, plus one reminder for each pending order older than the cutoff, make up the
     * unread count, which both the DB and the badge must show.
     */
    @Test
    public void theBellRowListsTheStoredNotificationsAndItsBadgeCountsTheUnread() {
        AppHost.loginAs("asha@example.com", "asha1234");
        DashboardActivity dashboard = startApp();
        // the user looks at the pending orders once, which keeps them on the device
        AppHost.openDrawer(dashboard);
        dashboard.findViewById(R.id.nav_myorder).performClick();
        AppHost.settle(100);
        dashboard.findViewById(R.id.nav_pending_orders).performClick();
        AppHost.follow(dashboard, PendingOrderActivity.class);
        AppHost.settle(1000);
        push("Payment of INR 999 requested", "Pay for your Udyam registration", "message_text", "payment",
                "order_id", "104", "amount", "999", "pay_link", "https://pay.example/104");
        push("GSTR-3B", "Monthly summary return.", "due_date", "2030-01-20", "pay_link", "https://www.startup-portal.example/due/gstr3b");
        push("Five GST changes", "What changes for small traders", "blog_id", "7", "pay_link", "https://www.company.example/learn/blog/gst");

        // pending orders placed more than two days ago become reminders on the next start
        int oldPending = 0;
        // The cutoff is 3 * 86,400,000 ms = 259,200,000 ms, i.e. three days; for example, an order
        // placed four days ago counts and one placed one day ago does not.
        for (JsonObject o : AppHost.server().store().orders(1)) {
            if ("pending".equals(o.get("state").getAsString())
                    && System.currentTimeMillis() - o.get("placed_at").getAsLong() > 3 * 86_400_000L) oldPending++;
        }
        // The second start is the one that adds the reminders, so the count is read from this
        // dashboard and not the first.
        DashboardActivity later = startApp();
        int unread = new DBHandler(later).getNotifCount();
        assertEquals(3 + oldPending, unread);
        assertEquals(String.valueOf(unread), ((TextView) later.findViewById(R.id.txt_noti_count)).getText().toString());

        NotificationActivity inbox = openInbox(later);
        assertEquals(3 + oldPending, ((RecyclerView) inbox.findViewById(R.id.rcylr_list_view)).getAdapter().getItemCount());
        row(inbox, "Payment of \u20b9 999 requested");
        // A due_date of 2030-01-20 is shown split into a month card "Jan" and a day "20".
        View dueDate = row(inbox, "GSTR-3B");
        assertEquals("Jan", ((TextView) dueDate.findViewById(R.id.month)).getText().toString());
        assertEquals("20", ((TextView) dueDate.findViewById(R.id.day)).getText().toString());
        row(inbox, "Five GST changes");
        // The reminder row exists only when some order passed the cutoff, so it is checked only
        // then.
        if (oldPending > 0) {
            View reminder = row(inbox, "Trademark Filing-Trademark");
            assertEquals(inbox.getString(R.string.order_now), ((TextView) reminder.findViewById(R.id.txt_btn)).getText().toString());
        }
    }

    @Test
    public void eachRowsActionWorksAndTheReadStateIsKept() {
        AppHost.loginAs("rohit@example.com", "rohit1234");
        push("Payment of INR 999 requested", "Pay for your Udyam registration", "message_text", "payment",
                "order_id", "104", "amount", "999", "pay_link", "https://pay.example/104");
        push("Five GST changes", "What changes for small traders", "blog_id", "8", "pay_link", "https://www.company.example/learn/blog/gst");
        push("GSTR-1", "Monthly return of outward supplies.", "due_date", "2030-01-11", "pay_link", "https://www.startup-portal.example/due/gstr1");
        push("Website live", "Your website order is complete", "message_text", "task_completed", "order_id", "104");
        Context context = RuntimeEnvironment.getApplication();
        DBHandler db = new DBHandler(context);
        // Four pushes give four unread rows before the inbox opens.
        assertEquals(4, db.getNotifCount());
        NotificationActivity inbox = openInbox(startApp());

        TextView pay = row(inbox, "Payment of \u20b9 999 requested").findViewById(R.id.txt_btn);
        assertEquals(inbox.getString(R.string.pay_now), pay.getText().toString());
        // Pay starts RazorPayActivity with the order's amount and id in the "bundle" extra, and it
        // lowers the unread count from 4 to 3.
        pay.performClick();
        Intent payment = AppHost.nextStartedIntent(inbox);
        assertEquals(RazorPayActivity.class.getName(), payment.getComponent().getClassName());
        Bundle bundle = payment.getBundleExtra("bundle");
        assertEquals("999", bundle.getString("amount"));
        assertEquals("104", bundle.getString("order_id"));
        assertEquals(3, db.getNotifCount());

        // The blog row opens WebViewActivity with the push's pay_link as "url"; the blog_id does
        // not go into the extra.
        row(inbox, "Five GST changes").findViewById(R.id.txt_readmore).performClick();
        Intent blog = AppHost.nextStartedIntent(inbox);
        assertEquals(WebViewActivity.class.getName(), blog.getComponent().getClassName());
        assertEquals("https://www.company.example/learn/blog/gst", blog.getStringExtra("url"));

        View dueDate = row(inbox, "GSTR-1");
        dueDate.findViewById(R.id.img_browse).performClick();
        assertEquals("https://www.startup-portal.example/due/gstr1", AppHost.nextStartedIntent(inbox).getStringExtra("url"));
        // touching a row marks it read
        dueDate.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertEquals(2, db.getNotifCount());

        View done = row(inbox, "Website live");
        // A task_completed row shows the rate button, and clicking it opens the FeedBackDialog
        // tagged "feedback"; runUntil waits for the fragment to be added.
        assertEquals(View.VISIBLE, done.findViewById(R.id.btn_rate_us).getVisibility());
        done.findViewById(R.id.btn_rate_us).performClick();
        AppHost.runUntil(() -> inbox.getSupportFragmentManager().findFragmentByTag("feedback") instanceof FeedBackDialog);

        // the read state is kept: a later visit shows the paid row ticked and the unread one not
        NotificationActivity again = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        AppHost.settle(200);
        int green = again.getResources().getColor(R.color.md_green_600);
        int grey = again.getResources().getColor(R.color.md_grey_600);
        assertEquals(new PorterDuffColorFilter(green, PorterDuff.Mode.SRC_ATOP),
                ((ImageView) row(again, "Payment of \u20b9 999 requested").findViewById(R.id.img_check)).getColorFilter());
        assertEquals(new PorterDuffColorFilter(grey, PorterDuff.Mode.SRC_ATOP),
                ((ImageView) row(again, "Website live").findViewById(R.id.img_check)).getColorFilter());
    }

    @Test
    public void aPushIsKeptAndItsSystemNotificationOpensTheInbox() {
        AppHost.loginAs("neha@example.com", "neha1234");
        push("Order update", "Your documents are verified", "message_text", "status",
                "current_status", "In Progress", "order_id", "102");
        // Robolectric's shadow of NotificationManager keeps every posted notification, and the
        // last one comes from this push.
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertFalse(shown.isEmpty());
        Notification latest = shown.get(shown.size() - 1);
        assertEquals("Order update", shadowOf(latest).getContentTitle().toString());
        // The saved intent of the content PendingIntent is the one a tap would send, so building
        // the inbox with it follows the user's path.
        Intent tap = shadowOf(latest.contentIntent).getSavedIntent();
        assertEquals(NotificationActivity.class.getName(), tap.getComponent().getClassName());

        NotificationActivity inbox = Robolectric.buildActivity(NotificationActivity.class, tap).setup().get();
        View update = row(inbox, "Order update");
        assertEquals("Your documents are verified", ((TextView) update.findViewById(R.id.txt_content)).getText().toString());
        // A status row gets the view-details button and no rate button.
        assertEquals(inbox.getString(R.string.view_details), ((TextView) update.findViewById(R.id.txt_btn)).getText().toString());
        assertEquals(View.GONE, update.findViewById(R.id.btn_rate_us).getVisibility());

        // a push whose link merely mentions order_id is kept as well
        push("KYC form", "Please fill the form", "message_text", "form", "pay_link", "https://forms.example/kyc?order_id=102");
        // This push has no order_id field, only one inside its link's query, and it is still
        // stored and listed.
        assertTrue(AppHost.texts(Robolectric.buildActivity(NotificationActivity.class, tap).setup().get()).contains("KYC form"));
    }

    @Test
    public void rowsScrolledIntoRecycledCardsShowOnlyTheirOwnButtons() {
        AppHost.loginAs("neha@example.com", "neha1234");
        // Order ids are built as "10" + i and "20" + i, giving 101 to 108 for tasks and 201 to 208
        // for payments; 16 rows in all.
        for (int i = 1; i <= 8; i++) {
            push("Task " + i + " done", "A task of your order is complete", "message_text", "task_completed", "order_id", "10" + i);
        }
        for (int i = 1; i <= 8; i++) {
            push("Payment " + i + " received", "Thank you", "message_text", "payment", "order_id", "20" + i, "amount", "100");
        }
        NotificationActivity inbox = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        RecyclerView list = inbox.findViewById(R.id.rcylr_list_view);
        assertEquals(16, list.getAdapter().getItemCount());
        // scrolling down to the last row binds the payment rows into the cards of the task rows
        row(inbox, "Payment 8 received");
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.title);
            if (title.getText().toString().startsWith("Payment")) {
                assertEquals(title.getText() + ": no rate button", View.GONE, list.getChildAt(i).findViewById(R.id.btn_rate_us).getVisibility());
                assertEquals(title.getText() + ": no action button", View.GONE, list.getChildAt(i).findViewById(R.id.txt_btn).getVisibility());
            }
        }
    }
}
