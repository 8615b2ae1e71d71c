/*
 * Exercises the three order lists and the order detail screen against the test server reached
 * through AppHost. The pending test signs up a fresh user and generates two orders. It checks
 * pricing, the pay route (RazorPayActivity or an amount dialog), calling the adviser and a
 * confirmed delete, then reopens the list through the chat sheet. The open and completed test
 * finds orders 102 and 101 of user id 1 and follows each row to its detail. The detail test starts
 * OrderDetailActivity offline and restores the network with a connectivity broadcast. It then
 * checks the tracker, tasks, advisers, contact intents and the rate-us dialog.
 */
package com.zalvevo.e_startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.zalvevo.e_startup.data.model.ProfileRespoDtls;
import com.zalvevo.e_startup.dialogs.FeedBackDialog;
import com.zalvevo.e_startup.dialogs.InputPackageValueDialog;
import com.zalvevo.e_startup.module.CompleteOrderActivity;
import com.zalvevo.e_startup.module.OrderTypesBottomSheet;
import com.zalvevo.e_startup.module.clientchatroom.ChatRoomActivity;
import com.zalvevo.e_startup.module.main.DashboardActivity;
import com.zalvevo.e_startup.module.openorder.OpenOrderActivity;
import com.zalvevo.e_startup.module.orderdetail.OrderDetailActivity;
import com.zalvevo.e_startup.module.payment.RazorPayActivity;
import com.zalvevo.e_startup.module.pendingorder.PendingOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Pending, open and completed orders, and the order detail screen, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Opens the bottom bar's order sheet and returns its view. */
    private static View orderSheet(DashboardActivity dash) {
        ((BottomNavigationView) dash.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.navigation_chat);
        AppHost.settle(300);
        for (Fragment f : dash.getSupportFragmentManager().getFragments()) {
            if (f instanceof OrderTypesBottomSheet) return f.getView();
        }
        throw new AssertionError("the order sheet did not open");
    }

    /** The row of the list that shows this text somewhere. */
    private static View rowWith(RecyclerView list, String text) {
        // Rows are bound one at a time by scrolling to each, since only laid-out positions have
        // view holders; the first row showing the text is returned, so a text shared by several
        // rows picks the earliest.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            AppHost.settle(100);
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            if (AppHost.showsText(row, text)) return row;
        }
        throw new AssertionError("no row shows " + text);
    }

    private static int count(int userId, String state) {
        int n = 0;
        // Counts the server's stored orders for the user whose state field equals the given one,
        // so expected list sizes follow the data instead of being fixed numbers.
        for (JsonObject o : AppHost.server().store().orders(userId)) if (state.equals(o.get("state").getAsString())) n++;
        return n;
    }

    @Test
    public void pendingOrdersListPayCallAndDelete() {
        // A unique address per run keeps the sign-up from clashing with an earlier account and
        // gives a user with no orders yet.
        String email = "pending" + System.nanoTime() + "@example.com";
        // Called only for its side effect before the API is used; the returned value is dropped.
        AppHost.server();
        AppHost.api().userSignUp(email, "pend1234", "Pending Tester", "9876512345").blockingGet();
        ProfileRespoDtls me = AppHost.loginAs(email, "pend1234");
        int uid = Integer.parseInt(me.getUserId());
        // Two orders, so the pending list must hold exactly two rows; their ids are kept to check
        // the pay bundle and the delete.
        int gst = AppHost.api().getGenerateOrder(me.getUserId(), "21").blockingGet().getOrderId();
        int loan = AppHost.api().getGenerateOrder(me.getUserId(), "41").blockingGet().getOrderId();
        // Granted up front so that the call step below can assert an ACTION_CALL intent.
        shadowOf(app()).grantPermissions(Manifest.permission.CALL_PHONE);

        DashboardActivity dash = AppHost.dashboardWithStartsDropped();
        AppHost.clickAndIdle(dash.findViewById(R.id.nav_pending_orders));
        PendingOrderActivity pending = AppHost.follow(dash, PendingOrderActivity.class);
        RecyclerView list = AppHost.loadedList(pending, R.id.rclrList);
        assertEquals(2, list.getAdapter().getItemCount());
        View gstRow = rowWith(list, "GST Registration-GST Registration");
        // The price is shown as the rupee sign followed by the bare amount, for example 1499 as
        // ₹1499.
        assertEquals("\u20b91499", AppHost.textOf(gstRow, R.id.service_value));
        View loanRow = rowWith(list, "Bank Loan-Loan Assistance");
        // The loan order's value view is gone, which is the case where the pay button asks for an
        // amount instead of going to payment.
        assertEquals(View.GONE, loanRow.findViewById(R.id.service_value).getVisibility());

        // pay: a priced order goes to Razorpay, a zero-priced one asks the amount first
        AppHost.clickAndIdle(gstRow.findViewById(R.id.ordnow_btn));
        Intent pay = shadowOf(pending).getNextStartedActivity();
        assertEquals(RazorPayActivity.class.getName(), pay.getComponent().getClassName());
        // The payment screen gets its data in a nested Bundle under "bundle": the order id and the
        // amount as strings, and the user's email.
        Bundle bundle = pay.getBundleExtra("bundle");
        assertEquals(String.valueOf(gst), bundle.getString("order_id"));
        assertEquals("1499", bundle.getString("amount"));
        assertEquals(email, bundle.getString("user_email"));
        AppHost.clickAndIdle(loanRow.findViewById(R.id.ordnow_btn));
        AppHost.settle(300);
        // The amount dialog is shown under the tag "MyViewHolder" and carries the order id as an
        // argument; it is dismissed below so the next clicks reach the list.
        Fragment ask = pending.getSupportFragmentManager().findFragmentByTag("MyViewHolder");
        assertTrue(ask instanceof InputPackageValueDialog);
        assertEquals(String.valueOf(loan), ask.getArguments().getString("order_id"));
        ((InputPackageValueDialog) ask).dismiss();
        AppHost.settle(200);

        // call: the lead adviser's number is dialled
        AppHost.clickAndIdle(AppHost.viewDescribedAs(gstRow, "Call"));
        Intent call = shadowOf(pending).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The number to dial comes back as a tel: URI in the intent's data.
        assertEquals("tel:9000000001", call.getDataString());

        // delete: confirmed, the order goes from the stand-in and from the list
        AppHost.clickAndIdle(gstRow.findViewById(R.id.img_delete));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Only the positive button deletes; OrderRulesTest covers the negative button.
        AppHost.clickAndIdle(confirm.getButton(AlertDialog.BUTTON_POSITIVE));
        AppHost.settle(1000);
        assertEquals("Order has been deleted successfully.", ShadowToast.getTextOfLatestToast());
        // Both the adapter and the server drop to one order, and the order left on the server is
        // the loan order, so the GST order was the one removed.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(1, AppHost.server().store().orders(uid).size());
        assertEquals(loan, AppHost.server().store().orders(uid).get(0).get("order_id").getAsInt());

        // the chat sheet opens the same list, fetched again
        AppHost.clickAndIdle(orderSheet(dash).findViewById(R.id.cv_pending_order));
        PendingOrderActivity again = AppHost.follow(dash, PendingOrderActivity.class);
        RecyclerView list2 = AppHost.loadedList(again, R.id.rclrList);
        assertEquals(1, list2.getAdapter().getItemCount());
        rowWith(list2, "Bank Loan-Loan Assistance");
    }

    @Test
    public void openAndCompletedOrdersListAndOpenTheirDetail() {
        // The expected list sizes below are counted for user id 1, the account logged in here.
        AppHost.loginAs("asha@example.com", "asha1234");
        DashboardActivity dash = AppHost.dashboardWithStartsDropped();

        AppHost.clickAndIdle(dash.findViewById(R.id.nav_open_order));
        OpenOrderActivity open = AppHost.follow(dash, OpenOrderActivity.class);
        RecyclerView list = AppHost.loadedList(open, R.id.rclrList);
        // Comparing with the server's count of open orders keeps this check right however many
        // open orders that user has.
        assertEquals(count(1, "open"), list.getAdapter().getItemCount());
        View row = rowWith(list, "102");
        assertEquals("GST Registration-GST Registration", AppHost.textOf(row, R.id.service_name));
        assertEquals("In Progress", AppHost.textOf(row, R.id.order_current_status));
        assertEquals("pay_SEED00000102", AppHost.textOf(row, R.id.transaction_id));
        AppHost.clickAndIdle(row.findViewById(R.id.lay_order_list));
        OrderDetailActivity detail = AppHost.follow(open, OrderDetailActivity.class);
        // The detail loads asynchronously; the "Order ID :- 102" line shows that the order
        // arrived.
        AppHost.runUntil(() -> AppHost.texts(detail).contains("Order ID :- 102"));

        AppHost.clickAndIdle(orderSheet(dash).findViewById(R.id.cv_complete_order));
        CompleteOrderActivity done = AppHost.follow(dash, CompleteOrderActivity.class);
        // The completed screen's heading is read from its title view through the window's decor
        // view.
        assertEquals("Complete Order", AppHost.textOf(done.getWindow().getDecorView(), R.id.title));
        RecyclerView doneList = AppHost.loadedList(done, R.id.rclrList);
        assertEquals(count(1, "complete"), doneList.getAdapter().getItemCount());
        View doneRow = rowWith(doneList, "101");
        assertEquals("Completed", AppHost.textOf(doneRow, R.id.order_current_status));
        AppHost.clickAndIdle(doneRow.findViewById(R.id.lay_order_list));
        OrderDetailActivity doneDetail = AppHost.follow(done, OrderDetailActivity.class);
        AppHost.runUntil(() -> AppHost.texts(doneDetail).contains("Order ID :- 101"));
    }

    @Test
    public void orderDetailShowsTrackerTasksAdvisersAndReloadsWhenOnline() {
        ProfileRespoDtls asha = AppHost.loginAs("asha@example.com", "asha1234");
        // A newly generated order is pending, which the tracker and task checks below rely on.
        int ord = AppHost.api().getGenerateOrder(asha.getUserId(), "31").blockingGet().getOrderId();
        shadowOf(app()).grantPermissions(Manifest.permission.CALL_PHONE);
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is saved so that it can be put back after the offline phase.
        NetworkInfo online = cm.getActiveNetworkInfo();

        // opened offline (as from a notification): nothing loads until the network comes back
        shadowOf(cm).setActiveNetworkInfo(null);
        Intent open = new Intent(app(), OrderDetailActivity.class).putExtra("ordid", ord);
        // The id goes in as an int extra under "ordid", while the chat intent checked later
        // carries it as a string.
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, open).setup().get();
        AppHost.settle(500);
        // After half a second offline the header must still be missing, showing that nothing
        // loaded without a network.
        assertFalse(AppHost.texts(detail).contains("Order ID :- " + ord));
        shadowOf(cm).setActiveNetworkInfo(online);
        // With the network info restored, the CONNECTIVITY_ACTION broadcast is what the screen is
        // expected to react to by loading the order.
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppHost.runUntil(() -> AppHost.texts(detail).contains("Order ID :- " + ord));

        // a pending order: "Payment Awaited", three open tasks, only the lead adviser assigned
        List<String> texts = AppHost.texts(detail);
        assertTrue(texts.contains("Trademark(Trademark Filing)"));
        assertEquals("Payment Awaited", AppHost.textOf(detail.getWindow().getDecorView(), R.id.txt_status_third));
        // A pending order's tracker bar stands at 50.
        assertEquals(50, ((ProgressBar) detail.findViewById(R.id.progress_wait_for_docs)).getProgress());
        LinearLayout tasks = detail.findViewById(R.id.task_status);
        // There is one child view per task, and the first task's bar at 0 shows it has not
        // started.
        assertEquals(3, tasks.getChildCount());
        assertEquals("Trademark search", AppHost.textOf(tasks.getChildAt(0), R.id.txt_task_status));
        assertEquals(0, ((ProgressBar) tasks.getChildAt(0).findViewById(R.id.progress_task_status)).getProgress());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.lead_assign_module).getVisibility());
        assertEquals("Priya Nair", AppHost.textOf(detail.getWindow().getDecorView(), R.id.business_advisor_name));
        // With no task adviser assigned yet, both the task-adviser block and the rate-us card stay
        // hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.task_assign_module).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.cv_rate_us).getVisibility());
        AppHost.clickAndIdle(detail.findViewById(R.id.business_call));
        assertEquals("tel:9000000001", shadowOf(detail).getNextStartedActivity().getDataString());

        // the completed order 101: full tracker, every task done, both advisers, rate us
        Intent open101 = new Intent(app(), OrderDetailActivity.class).putExtra("ordid", 101);
        OrderDetailActivity done = Robolectric.buildActivity(OrderDetailActivity.class, open101).setup().get();
        AppHost.runUntil(() -> AppHost.texts(done).contains("Order ID :- 101"));
        // For the completed order the tracker reads 100 and the first task bar is full, while the
        // fourth task shows no bar at all.
        assertEquals(100, ((ProgressBar) done.findViewById(R.id.progress_wait_for_docs)).getProgress());
        LinearLayout doneTasks = done.findViewById(R.id.task_status);
        assertEquals(4, doneTasks.getChildCount());
        assertEquals(100, ((ProgressBar) doneTasks.getChildAt(0).findViewById(R.id.progress_task_status)).getProgress());
        assertEquals(View.GONE, doneTasks.getChildAt(3).findViewById(R.id.progress_task_status).getVisibility());
        assertEquals("Arjun Rao", AppHost.textOf(done.getWindow().getDecorView(), R.id.task_advisor_name));
        assertEquals(View.VISIBLE, done.findViewById(R.id.task_assign_module).getVisibility());

        AppHost.clickAndIdle(done.findViewById(R.id.task_email));
        Intent mail = shadowOf(done).getNextStartedActivity();
        // The email button's intent wraps the mail intent, which is read from the EXTRA_INTENT
        // extra, as a chooser carries it.
        Intent sent = mail.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("arjun.rao@support.example", sent.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        AppHost.clickAndIdle(done.findViewById(R.id.task_chat));
        Intent chat = shadowOf(done).getNextStartedActivity();
        assertEquals(ChatRoomActivity.class.getName(), chat.getComponent().getClassName());
        // The chat intent passes the order id as a String, unlike the int "ordid" used to open the
        // detail.
        assertEquals("101", chat.getStringExtra("ordid"));

        assertEquals(View.VISIBLE, done.findViewById(R.id.cv_rate_us).getVisibility());
        AppHost.clickAndIdle(done.findViewById(R.id.layout_rate_us));
        AppHost.settle(300);
        // Tapping rate us must show FeedBackDialog under the tag "feedback".
        assertTrue(done.getSupportFragmentManager().findFragmentByTag("feedback") instanceof FeedBackDialog);
    }
}
