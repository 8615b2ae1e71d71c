/*
 * Walks from package pricing to order creation and Razorpay checkout, and also covers the
 * standalone payment form, against BackendServer's store. checkoutOptions() reads the JSON that
 * the app put into the Intent it started for Razorpay's CheckoutActivity. In those options amounts
 * are in paise, so ₹6999 becomes 699900. Payment results are given to the screen by calling its
 * PaymentResultListener methods directly, and the order's stored state is then checked. Helpers
 * log in, build the pricing screen, and drop intents that were started earlier, so that following
 * a screen finds the new one.
 */
package com.zalvevo.e_startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;
import com.zalvevo.e_startup.dialogs.InputPackageValueDialog;
import com.zalvevo.e_startup.module.ServiceMainActivity;
import com.zalvevo.e_startup.module.main.DashboardActivity;
import com.zalvevo.e_startup.module.packagepricing.PackagePricingActivity;
import com.zalvevo.e_startup.module.payment.MakePaymentActivity;
import com.zalvevo.e_startup.module.payment.RazorPayActivity;
import com.zalvevo.e_startup.module.services.ServiceListActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.BackendServer;

/** Package pricing and order creation, Razorpay checkout of an order, the payment form. */
@RunWith(RobolectricTestRunner.class)
public class PaymentJobsTest {

    /**
     * The seeded login and its id in the store; orders() reads this user's orders, so the two must
     * belong to the same member.
     */
    private static final String EMAIL = "asha@example.com";
    private static final int UID = 1;

    /** The options that the app handed to Razorpay's Checkout, from the CheckoutActivity it started. */
    private static JSONObject checkoutOptions() throws Exception {
        Intent checkout = AppHost.nextActivityStartedByApp();
        assertEquals("com.razorpay.CheckoutActivity", checkout.getComponent().getClassName());
        // The options arrive as one JSON string in the OPTIONS extra.
        return new JSONObject(checkout.getStringExtra("OPTIONS"));
    }

    private static List<JsonObject> orders() {
        return BackendServer.shared().store().orders(UID);
    }

    /**
     * Finds an order by its id and fails the test when the store has no such order.
     */
    private static JsonObject order(String id) {
        for (JsonObject o : orders()) if (o.get("order_id").getAsString().equals(id)) return o;
        throw new AssertionError("no order " + id + " on the stand-in");
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static PackagePricingActivity pricing(int catId) {
        AppHost.loginAs(EMAIL, "asha1234");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PackagePricingActivity.class).putExtra("catid", catId);
        PackagePricingActivity pricing = Robolectric.buildActivity(PackagePricingActivity.class, intent).setup().get();
        AppHost.settle(800);
        // Drops intents the screen started while loading, so the next follow finds only what Buy
        // Now opens.
        AppHost.dropStartedActivities();
        return pricing;
    }

    /** Buy Now on a package row, then the confirmation's OK; waits for the order reply. */
    private static void buy(PackagePricingActivity pricing, int position) {
        RecyclerView list = pricing.findViewById(R.id.rcylr_list);
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so
        // position must be on screen.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.buy_now).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.settle(800);
    }

    private static RazorPayActivity buyToCheckout(int catId) {
        PackagePricingActivity pricing = pricing(catId);
        buy(pricing, 0);
        return AppHost.follow(pricing, RazorPayActivity.class);
    }

    @Test
    public void buyNowCreatesTheOrderAndOpensCheckout() {
        AppHost.loginAs(EMAIL, "asha1234");
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        AppHost.settle(300);
        // Drops what the dashboard started on creation, so the follow below finds the service
        // list.
        AppHost.dropStartedActivities();
        dashboard.findViewById(R.id.id_company_formation).performClick();
        ServiceListActivity services = AppHost.follow(dashboard, ServiceListActivity.class);
        RecyclerView list = services.findViewById(R.id.rcylr_service_list);
        AppHost.settle(200);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        ServiceMainActivity hub = AppHost.follow(services, ServiceMainActivity.class);
        // Runs the services the hub started before the pricing tab is opened.
        AppHost.runStartedServices();
        hub.findViewById(R.id.nav_service_pricing).performClick();
        PackagePricingActivity pricing = AppHost.follow(hub, PackagePricingActivity.class);
        AppHost.settle(800);
        // The first company-formation service passes category 6, which lists two packages.
        assertEquals(6, pricing.getIntent().getIntExtra("catid", 0));
        assertEquals(2, ((RecyclerView) pricing.findViewById(R.id.rcylr_list)).getAdapter().getItemCount());
        List<String> texts = AppHost.texts(pricing);
        assertTrue(texts.toString(), texts.contains("Basic") && texts.contains("₹6999") && texts.contains("Buy Now"));

        int before = orders().size();
        buy(pricing, 0);
        // Buy Now adds exactly one order, pending, for package 11.
        assertEquals(before + 1, orders().size());
        JsonObject created = orders().get(orders().size() - 1);
        assertEquals(11, created.get("package_id").getAsInt());
        assertEquals("pending", created.get("state").getAsString());
        RazorPayActivity razorPay = AppHost.follow(pricing, RazorPayActivity.class);
        Bundle bundle = razorPay.getIntent().getBundleExtra("bundle");
        // Checkout gets the package price as a rupee string, the new order's id and the user's
        // email.
        assertEquals("6999", bundle.getString("amount"));
        assertEquals(created.get("order_id").getAsString(), bundle.getString("order_id"));
        assertEquals(EMAIL, bundle.getString("user_email"));

        // a failed request closes the loading dialog too
        Intent again = new Intent(RuntimeEnvironment.getApplication(), PackagePricingActivity.class).putExtra("catid", 6);
        // Run with the network down, the loading request fails, and the progress dialog must still
        // be dismissed.
        AppHost.offline(() -> {
            Robolectric.buildActivity(PackagePricingActivity.class, again).setup();
            AppHost.settle(800);
        });
        assertFalse("progress dialog closed", ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aPackageWithoutAPriceAsksTheAmountFirst() throws Exception {
        // Category 2 has a package with no price, so its price view is gone and an amount is asked
        // for after the order exists.
        PackagePricingActivity pricing = pricing(2);
        assertTrue(AppHost.texts(pricing).contains("Loan Assistance"));
        View row = ((RecyclerView) pricing.findViewById(R.id.rcylr_list)).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("no price shown", View.GONE, row.findViewById(R.id.package_price).getVisibility());
        buy(pricing, 0);
        String orderId = orders().get(orders().size() - 1).get("order_id").getAsString();
        // The amount dialog is found under the tag PackageAdapter.
        InputPackageValueDialog ask = (InputPackageValueDialog) pricing.getSupportFragmentManager().findFragmentByTag("PackageAdapter");
        Dialog dialog = ask.getDialog();
        EditText amount = dialog.findViewById(R.id.editTextDialogUserInput);
        // OK with an empty field sets the error and starts nothing.
        dialog.findViewById(R.id.btn_ok).performClick();
        assertEquals("Please Input value first!", String.valueOf(amount.getError()));
        assertNull("an empty amount goes nowhere", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        amount.setText("2500");
        dialog.findViewById(R.id.btn_ok).performClick();
        RazorPayActivity razorPay = AppHost.follow(pricing, RazorPayActivity.class);
        Bundle bundle = razorPay.getIntent().getBundleExtra("bundle");
        assertEquals("2500", bundle.getString("amount"));
        assertEquals(orderId, bundle.getString("order_id"));
        // Checkout receives 2500 rupees as 250000 paise.
        assertEquals(250000, checkoutOptions().getInt("amount"));
    }

    @Test
    public void checkoutOfAnOrderEndsUnpaidWithTheMessageAndTheOrder() throws Exception {
        RazorPayActivity razorPay = buyToCheckout(6);
        String orderId = razorPay.getIntent().getBundleExtra("bundle").getString("order_id");
        JSONObject options = checkoutOptions();
        assertEquals("rzp_test_standin", options.getString("key"));
        assertTrue(options.getString("order_id").startsWith("order_STANDIN"));
        // 6999 rupees × 100 = 699900 paise.
        assertEquals(699900, options.getInt("amount"));
        assertEquals("INR", options.getString("currency"));
        assertEquals(EMAIL, options.getString("prefill.email"));
        // The contact prefilled for checkout is the mobile number stored for this user.
        assertEquals(BackendServer.shared().store().user(EMAIL).get("mobile").getAsString(), options.getString("prefill.contact"));
        assertFalse("progress dialog closed", ShadowDialog.getLatestDialog().isShowing());

        ((PaymentResultListener) razorPay).onPaymentError(Checkout.PAYMENT_CANCELED, "Payment cancelled by user");
        assertEquals("Initiating payment failed. Error: Payment cancelled by user", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, razorPay.findViewById(R.id.package_view).getVisibility());
        assertEquals(View.GONE, razorPay.findViewById(R.id.payment_submit_status).getVisibility());
        assertEquals("Basic", text(razorPay, R.id.package_title));
        assertEquals("₹ 6999", text(razorPay, R.id.package_price));
        // The status text may carry surrounding whitespace, hence trim.
        assertEquals("Payment cancelled by user", text(razorPay, R.id.payment_status).trim());
        assertEquals("pending", order(orderId).get("state").getAsString());
        assertEquals("", order(orderId).get("transaction_id").getAsString());
    }

    @Test
    public void aPaymentReportedPaidIsRecordedAndTheReceiptShows() throws Exception {
        // Category 55's first package costs 1499.
        RazorPayActivity razorPay = buyToCheckout(55);
        String orderId = razorPay.getIntent().getBundleExtra("bundle").getString("order_id");
        String rzpOrder = checkoutOptions().getString("order_id");
        // nanoTime makes the payment id unique across runs.
        String paymentId = "pay_TEST" + System.nanoTime();

        ((PaymentResultListener) razorPay).onPaymentSuccess(paymentId); // only a test may report a payment made
        AppHost.settle(800);
        JsonObject paid = order(orderId);
        // A reported payment moves the order to open, stores the payment id, "Razorpay " plus the
        // Razorpay order id, and the amount.
        assertEquals("open", paid.get("state").getAsString());
        assertEquals(paymentId, paid.get("transaction_id").getAsString());
        assertEquals("Razorpay " + rzpOrder, paid.get("transaction_details").getAsString());
        assertEquals("1499", paid.get("order_amount").getAsString());
        // The receipt replaces the package view and repeats the order id, payment id and amount.
        assertEquals(View.VISIBLE, razorPay.findViewById(R.id.payment_submit_status).getVisibility());
        assertEquals(View.GONE, razorPay.findViewById(R.id.package_view).getVisibility());
        assertEquals(orderId, text(razorPay, R.id.txt_orderid));
        assertEquals(paymentId, text(razorPay, R.id.txt_tranxid));
        assertEquals("1499", text(razorPay, R.id.txt_payamount));
        assertEquals("Payment has been received successfully.", text(razorPay, R.id.txt_paystatus));

        // Drops earlier intents so the next one read is the one started by Return.
        AppHost.dropStartedActivities();
        razorPay.findViewById(R.id.btn_return).performClick();
        AppHost.settle(100); // lets ButterKnife's click debouncer re-enable clicks
        assertEquals(DashboardActivity.class.getName(), AppHost.nextActivityStartedByApp().getComponent().getClassName());
        // Return opens the dashboard and finishes the payment screen.
        assertTrue(razorPay.isFinishing());
    }

    @Test
    public void thePaymentFormChecksItsFieldsAndOpensCheckout() throws Exception {
        AppHost.loginAs(EMAIL, "asha1234");
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        AppHost.settle(300);
        AppHost.dropStartedActivities();
        dashboard.findViewById(R.id.nav_app_payment).performClick();
        MakePaymentActivity form = AppHost.follow(dashboard, MakePaymentActivity.class);
        // The form prefills the user's email and a name whose first word matches the seeded user.
        assertEquals(EMAIL, text(form, R.id.edt_email));
        assertEquals("Asha", text(form, R.id.edt_name).split(" ")[0]);
        EditText amount = form.findViewById(R.id.edt_amount);
        EditText purpose = form.findViewById(R.id.edt_purpose);

        // Fields are checked in order: the amount error comes first, and the purpose error only
        // once an amount is entered.
        form.findViewById(R.id.btn_paynow).performClick();
        assertEquals("Please enter amount!", String.valueOf(amount.getError()));
        amount.setText("750");
        form.findViewById(R.id.btn_paynow).performClick();
        assertEquals("Please enter payment purpose!", String.valueOf(purpose.getError()));
        AppHost.settle(300);
        // No checkout starts while any field is empty.
        assertNull("nothing sent while a field is empty", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        purpose.setText("Consultation");
        amount.setText("99999999999");
        // Clears the earlier error so the assertion sees one set by this click.
        amount.setError(null);
        form.findViewById(R.id.btn_paynow).performClick();
        // An amount too large to accept gets the same message as an empty one, and no progress
        // dialog is left showing.
        assertEquals("an amount too large to take", "Please enter amount!", String.valueOf(amount.getError()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        amount.setText("750");
        form.findViewById(R.id.btn_paynow).performClick();
        JSONObject options = checkoutOptions();
        assertEquals("rzp_test_standin", options.getString("key"));
        // 750 rupees × 100 = 75000 paise, with the purpose sent as the description.
        assertEquals(75000, options.getInt("amount"));
        assertEquals("Consultation", options.getString("description"));
        assertTrue("the stand-in's Razorpay order", options.getString("order_id").startsWith("order_STANDIN"));
        assertEquals(EMAIL, options.getString("prefill.email"));
        assertFalse("progress dialog closed", ShadowDialog.getLatestDialog().isShowing());

        assertTrue("Razorpay hands the result to the activity that opened Checkout", form instanceof PaymentResultListener);
        ((PaymentResultListener) form).onPaymentError(Checkout.PAYMENT_CANCELED, "Payment cancelled by user");
        // The form's toast is just the error text, without the prefix that the order checkout
        // screen adds.
        assertEquals("Payment cancelled by user", ShadowToast.getTextOfLatestToast());
    }
}
