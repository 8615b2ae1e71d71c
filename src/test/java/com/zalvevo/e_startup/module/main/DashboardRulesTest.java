/*
 * Tests the dashboard presenter and DBHandler's notification storage directly, without clicking
 * through the dashboard. Pending orders with chosen order_date texts are written to the database,
 * and building the dashboard must turn only those older than two days into reminders and count the
 * unread ones. Screen stands as the presenter's view and records its profile-complete calls, so
 * the profile rule can be checked one field at a time. Pushed notification payloads go through
 * addNotification and are read back with their fields, read state and count.
 */
package com.zalvevo.e_startup.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.zalvevo.e_startup.AppHost;
import com.zalvevo.e_startup.R;
import com.zalvevo.e_startup.data.model.AppNotificationList;
import com.zalvevo.e_startup.data.model.ProfileRespoDtls;
import com.zalvevo.e_startup.data.model.ProfileRespoModel;
import com.zalvevo.e_startup.data.model.orders.pending.PndOrdDetails;
import com.zalvevo.e_startup.data.notification.Notification;
import com.zalvevo.e_startup.helper.DBHandler;
import com.zalvevo.e_startup.helper.PrefrenceManager;
import com.zalvevo.e_startup.services.APIClient;
import com.zalvevo.e_startup.services.APIService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Consumer;

/** The dashboard presenter's rules and the notification storage that the dashboard and inbox use. */
@RunWith(RobolectricTestRunner.class)
public class DashboardRulesTest {

    /** Records what the presenter asks of the dashboard. */
    static class Screen implements DashboardActivityContract.View {
        /**
         * Each isComplete value the presenter passes, in call order; an empty list means the
         * presenter made no call.
         */
        final List<Boolean> profilePrompts = new ArrayList<>();

        @Override public void showProgress() { }
        @Override public void hideProgress() { }
        @Override public void isProfileComplete(boolean isComplete) { profilePrompts.add(isComplete); }
        @Override public void logout() { }
        @Override public void sendUsrFeedback() { }
        @Override public void setUsrImage(String imageUrl) { }
        @Override public void setUsrname(String name) { }
        @Override public void sharApp() { }
        @Override public void showNotification() { }
        @Override public void loadNotificationSetting(List<AppNotificationList> items) { }
    }

    /** A pending order as the stand-in lists it, placed the given number of days ago (or with the given date text). */
    private static JsonObject pendingOrder(int id, String orderDate) {
        // The details are nested under order-details, the shape Gson maps onto PndOrdDetails; only
        // the id and order_date differ between orders.
        JsonObject details = new JsonObject();
        details.addProperty("order_id", String.valueOf(id));
        details.addProperty("package_title", "Package " + id);
        details.addProperty("category_name", "GST Registration");
        details.addProperty("amount", "1499");
        details.addProperty("order_date", orderDate);
        JsonObject order = new JsonObject();
        order.add("order-details", details);
        return order;
    }

    private static String daysAgo(int days) {
        // Gives the time days × 24 hours before now in the orders' date pattern; the long literal
        // keeps the product from overflowing int, since 40 days is 3 456 000 000 ms, above the int
        // maximum of 2 147 483 647.
        return new SimpleDateFormat("dd MMM yyyy | hh:mm a", Locale.ENGLISH).format(new Date(System.currentTimeMillis() - days * 86_400_000L));
    }

    /**
     * Only notifications that carry a pending order id count as reminders; others are skipped.
     */
    private static List<String> reminders(DBHandler db) {
        List<String> ids = new ArrayList<>();
        for (Notification n : db.loadNotification()) {
            if (n.getPndngOrdId() != null) ids.add(n.getPndngOrdId());
        }
        return ids;
    }

    @Test
    public void pendingOrdersBecomeRemindersOnceOlderThanTwoWholeDays() {
        Context context = RuntimeEnvironment.getApplication();
        AppHost.loginAs("rohit@example.com", "rohit1234");
        JsonArray orders = new JsonArray();
        // Orders placed 0, 2, 3 and 40 days ago, plus one whose date text is not a date; only the
        // 3- and 40-day orders must become reminders, so exactly two days is not enough and the
        // unreadable date makes none.
        orders.add(pendingOrder(901, daysAgo(0)));
        orders.add(pendingOrder(902, daysAgo(2)));
        orders.add(pendingOrder(903, daysAgo(3)));
        orders.add(pendingOrder(904, daysAgo(40)));
        orders.add(pendingOrder(905, "soon"));
        DBHandler db = new DBHandler(context);
        // A TypeToken keeps the element type, so Gson builds PndOrdDetails objects rather than
        // maps.
        db.addPNDNGORDER(new Gson().fromJson(orders, new TypeToken<List<PndOrdDetails>>() { }.getType()));

        // Building the dashboard runs the reminder check; notiCount is static and also shown in
        // txt_noti_count.
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        assertEquals(List.of("903", "904"), reminders(db));
        assertEquals(2, DashboardActivity.notiCount);
        assertEquals("2", ((TextView) dashboard.findViewById(R.id.txt_noti_count)).getText().toString());

        // a later start makes no second reminder for the same order; a read reminder no longer counts
        db.updateNotifi(db.loadNotification().get(0).getNotiId());
        // notiCount is static, so after this second setup it holds the value from the newer start.
        Robolectric.buildActivity(DashboardActivity.class).setup();
        assertEquals(List.of("903", "904"), reminders(db));
        assertEquals(1, DashboardActivity.notiCount);

        // deleting the order's reminder removes that one only
        db.deleteNotification(-1, 904);
        // After deleteNotification(-1, 904), only order 903 still has a reminder.
        assertEquals(List.of("903"), reminders(db));
    }

    @Test
    public void theProfilePromptComesOnlyWhenARequiredProfileFieldIsMissing() {
        Context context = RuntimeEnvironment.getApplication();
        AppHost.server();
        APIService api = APIClient.getClient(context).create(APIService.class);
        PrefrenceManager prefs = new PrefrenceManager(context);
        Screen screen = new Screen();
        // The presenter gets Screen as its view, so its calls land in profilePrompts instead of a
        // real activity.
        DashboardActivityPresenter presenter = new DashboardActivityPresenter(context, screen);

        // A login response with every required profile field filled.
        prefs.createUserLogin(api.userlogin("asha@example.com", "asha1234").blockingGet());
        presenter.checkProfileComplete(prefs);
        assertTrue("a complete profile is not prompted", screen.profilePrompts.isEmpty());

        // Each gap clears one field in its own fresh login response; an empty string, null and the
        // text "null" all count as missing, and each gap yields one false call.
        List<Consumer<ProfileRespoDtls>> gaps = List.of(p -> p.setCompanyName(""), p -> p.setStateName(null),
                p -> p.setCityName("null"), p -> p.setBusinessType(""), p -> p.setIndustryName(""));
        for (Consumer<ProfileRespoDtls> gap : gaps) {
            ProfileRespoModel login = api.userlogin("asha@example.com", "asha1234").blockingGet();
            gap.accept(login.getDetais());
            prefs.createUserLogin(login);
            presenter.checkProfileComplete(prefs);
        }
        assertEquals(List.of(false, false, false, false, false), screen.profilePrompts);

        // a user who has just signed up has only a name, e-mail and mobile
        String email = "fresh" + System.nanoTime() + "@example.com";
        // The nanoTime e-mail lets sign-up succeed on every run; the new profile lacks the other
        // fields, so a sixth call is recorded.
        prefs.createUserLogin(api.userSignUp(email, "fresh1234", "Farah Khan", "9876507777").blockingGet());
        presenter.checkProfileComplete(prefs);
        assertEquals(6, screen.profilePrompts.size());
    }

    @Test
    public void pushedNotificationsAreStoredUnreadAndKeepTheirReadState() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        DBHandler db = new DBHandler(context);
        Map<String, String> payment = new HashMap<>();
        // Both keys hold JSON text that addNotification parses; the payment payload carries the
        // order, amount, link and status fields read back below.
        payment.put("notification", "{\"title\":\"Payment due\",\"text\":\"Pay INR 999\",\"click_action\":\"notification\"}");
        payment.put("data", "{\"message_text\":\"payment\",\"order_id\":\"104\",\"amount\":\"999\",\"pay_link\":\"https://pay.example/104\","
                + "\"current_status\":\"Payment Awaited\"}");
        db.addNotification(payment);
        Map<String, String> blog = new HashMap<>();
        blog.put("notification", "{\"title\":\"New post\",\"text\":\"GST changes\",\"click_action\":\"notification\"}");
        blog.put("data", "{\"blog_id\":7,\"pay_link\":\"https://www.company.example/learn/blog/gst\"}");
        db.addNotification(blog);
        // The same blog payload is added twice; only one is kept.
        db.addNotification(blog);

        List<Notification> stored = db.loadNotification();
        assertEquals("the same blog post is kept once", 2, stored.size());
        Notification pay = stored.get(0);
        assertEquals("Payment due", pay.getNotiTitle());
        assertEquals("Pay INR 999", pay.getNotiText());
        assertEquals("104", pay.getNotiORDId());
        assertEquals("999", pay.getNotiORDAMOUNT());
        assertEquals("https://pay.example/104", pay.getNotipaylink());
        assertEquals("payment", pay.getNotiMessageText());
        assertEquals("Payment Awaited", pay.getNotiCurrStatus());
        // A new notification is stored unread, with read status 0.
        assertEquals(0, pay.getReadStatus());
        assertEquals(7, stored.get(1).getBlogID());
        // getNotifCount counts unread notifications: both are unread here.
        assertEquals(2, db.getNotifCount());

        // Marking the payment read drops the count to 1 and leaves the blog entry unread.
        db.updateNotifi(pay.getNotiId());
        assertEquals(1, db.getNotifCount());
        assertEquals(1, db.loadNotification().get(0).getReadStatus());
        assertEquals(0, db.loadNotification().get(1).getReadStatus());

        // logging out clears them
        db.clearDB();
        // clearDB empties the table, so both the list and the unread count return to zero.
        assertEquals(0, db.loadNotification().size());
        assertEquals(0, db.getNotifCount());
    }
}
