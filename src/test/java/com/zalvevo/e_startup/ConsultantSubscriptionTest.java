/*
 * Follows the payment path of consultant chat. Without a subscription, the chat tap shows a plan
 * sheet; choosing the monthly plan and Subscribe opens SubscriptionPaymentActivity, which starts
 * Razorpay's CheckoutActivity for an order the local backend created. The test then calls the
 * payment screen's Razorpay callbacks itself, onPaymentError first and onPaymentSuccess second. It
 * checks the backend's subscription records through BackendServer.shared().store() and whether a
 * ChatScreenActivity was started. Before the first subscribeMonthly call the plan sheet is closed,
 * so each call finds a newly shown sheet.
 */
package com.zalvevo.e_startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.razorpay.Checkout;
import com.zalvevo.e_startup.data.model.ProfileRespoDtls;
import com.zalvevo.e_startup.fragments.SubscriptionBottomsheetFragment;
import com.zalvevo.e_startup.module.consultantchat.ChatScreenActivity;
import com.zalvevo.e_startup.module.consultprofile.ConsultProfileActivity;
import com.zalvevo.e_startup.module.main.DashboardActivity;
import com.zalvevo.e_startup.module.profilelist.ProfileListActivity;
import com.zalvevo.e_startup.module.subcriptionpayment.SubscriptionPaymentActivity;
import com.zalvevo.e_startup.services.APIClient;
import com.zalvevo.e_startup.services.APIService;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

import standin.BackendServer;

/** The subscription gate of consultant chat: the plans, the Razorpay checkout, unpaid and paid. */
@RunWith(RobolectricTestRunner.class)
public class ConsultantSubscriptionTest {

    private static ProfileRespoDtls freshUser() {
        AppHost.server();
        String email = "t5.sub." + System.nanoTime() + "@example.com";
        // Builds its own APIService through APIClient; the sign-up answer is awaited before the
        // login.
        APIClient.getClient(RuntimeEnvironment.getApplication()).create(APIService.class)
                .userSignUp(email, "secret12", "Imran Khan", "9876500556").blockingGet();
        return AppHost.loginAs(email, "secret12");
    }

    private static SubscriptionBottomsheetFragment sheet(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Only a sheet that is still added counts, so one closed with its close icon is not
            // returned.
            if (f instanceof SubscriptionBottomsheetFragment && f.isAdded()) return (SubscriptionBottomsheetFragment) f;
        }
        return null;
    }

    /**
     * Depth-first: a view's text is added before its children's, and Button, being a TextView,
     * contributes its label.
     */
    private static List<String> texts(View view, List<String> out) {
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    /** Chat tap on the list, the monthly plan, Subscribe: the payment screen, which opens Razorpay's checkout. */
    private static SubscriptionPaymentActivity subscribeMonthly(ProfileListActivity list) throws Exception {
        AppHost.clickInFirstConsultantRow(list, R.id.tv_chat);
        SubscriptionBottomsheetFragment sheet = sheet(list);
        assertNotNull("the subscription sheet", sheet);
        sheet.getView().findViewById(R.id.cv_monthly).performClick();
        // Choosing the monthly card puts that plan's price on the subscribe button.
        assertEquals("Pay ₹ 1000", ((Button) sheet.getView().findViewById(R.id.bt_subscribe)).getText().toString());
        AppHost.settle(300);
        sheet.getView().findViewById(R.id.bt_subscribe).performClick();
        SubscriptionPaymentActivity payment = AppHost.follow(list, SubscriptionPaymentActivity.class);
        // The first intent the payment screen starts must be the checkout launch.
        Intent checkout = AppHost.nextStartedIntent(payment);
        assertEquals("com.razorpay.CheckoutActivity", checkout.getComponent().getClassName());
        JSONObject options = new JSONObject(checkout.getStringExtra("OPTIONS"));
        // The order_id in the checkout options finds the order on the backend; both amounts are in
        // paise, so ₹1000 × 100 = 100000.
        JsonObject order = BackendServer.shared().store().razorpayOrder(options.getString("order_id"));
        assertEquals(100000, order.get("amount").getAsInt());
        assertEquals("the checkout asks for the order's amount, in paise", 100000, options.getInt("amount"));
        return payment;
    }

    @Test
    public void consultantChatOpensOnlyAfterAReportedPayment() throws Exception {
        ProfileRespoDtls user = freshUser();
        // The store indexes subscriptions by an int user id, while the API model carries the id as
        // a string.
        int uid = Integer.parseInt(user.getUserId());
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        AppHost.settle(500);
        ((com.google.android.material.tabs.TabLayout) dashboard.findViewById(R.id.view_pager_tab)).getTabAt(2).view.performClick();
        AppHost.settle(300);
        dashboard.findViewById(R.id.cv_gst).performClick();
        ProfileListActivity list = AppHost.follow(dashboard, ProfileListActivity.class);
        AppHost.settle(1000);

        // the plans
        AppHost.clickInFirstConsultantRow(list, R.id.tv_chat);
        List<String> plans = texts(sheet(list).getView(), new ArrayList<>());
        // All three plans and their prices must appear; on failure the message lists every text
        // that was found.
        assertTrue(plans.toString(), plans.containsAll(java.util.Arrays.asList("One day", "Rs 450", "One month", "Rs 1000", "One year", "Rs 10000")));
        // Closing the sheet lets the next chat tap show a new one for subscribeMonthly to find.
        sheet(list).getView().findViewById(R.id.iv_b_close).performClick();
        AppHost.settle(500);

        // unpaid: Razorpay reports the error, the gate stays closed
        SubscriptionPaymentActivity unpaid = subscribeMonthly(list);
        // Invokes the error callback as the checkout would on a cancel.
        unpaid.onPaymentError(Checkout.PAYMENT_CANCELED, "Payment cancelled by user");
        AppHost.settle(3000);
        Intent next;
        // Drains every queued start and requires that none is the chat screen.
        while ((next = shadowOf(unpaid).getNextStartedActivity()) != null) {
            assertTrue(next.getComponent() == null || !next.getComponent().getClassName().equals(ChatScreenActivity.class.getName()));
        }
        assertTrue(BackendServer.shared().store().subscriptions(uid).isEmpty());
        // The failed payment screen is closed before the second attempt.
        unpaid.finish();

        // paid (reported by this test alone): recorded with its dates, and the chat opens
        SubscriptionPaymentActivity paid = subscribeMonthly(list);
        // The success callback gets a transaction id that the stored record must carry.
        paid.onPaymentSuccess("pay_T5SUB0001");
        ChatScreenActivity chat = AppHost.follow(paid, ChatScreenActivity.class);
        AppHost.settle(1000);
        // After opening the chat the payment screen finishes itself.
        assertTrue(paid.isFinishing());
        assertTrue(AppHost.texts(chat).contains("CA Sunil Gupta"));
        List<JsonObject> subs = BackendServer.shared().store().subscriptions(uid);
        assertEquals(1, subs.size());
        JsonObject sub = subs.get(0);
        assertEquals("1000", sub.get("amount_paid").getAsString());
        assertEquals("pay_T5SUB0001", sub.get("txn_id").getAsString());
        LocalDate today = LocalDate.now();
        assertEquals(today.toString(), sub.get("start_date").getAsString());
        // ChronoUnit.MONTHS.between counts whole months, so an expiry on the same day of the next
        // month gives 1, and one a day earlier gives 0.
        assertEquals(1, ChronoUnit.MONTHS.between(today, LocalDate.parse(sub.get("expiry_date").getAsString())));

        // afterwards the profile lets the user through
        AppHost.clickInFirstConsultantRow(list, R.id.tv_view_profile);
        ConsultProfileActivity profile = AppHost.follow(list, ConsultProfileActivity.class);
        AppHost.settle(1000);
        profile.findViewById(R.id.iv_chat).performClick();
        AppHost.settle(1000);
        ChatScreenActivity again = AppHost.follow(profile, ChatScreenActivity.class);
        // A chat opened from the profile is marked called="profile" in its bundle, where a
        // notification passes "firebase".
        assertEquals("profile", again.getIntent().getBundleExtra("bundle").getString("called"));
    }
}
