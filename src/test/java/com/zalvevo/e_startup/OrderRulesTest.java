/*
 * Checks the local order tables kept by DBHandler and the inputs that the order screens refuse.
 * Each test signs up a fresh user through freshUser, so orders made by other tests do not leak in.
 * The first test round-trips pending orders and one order's chat through DBHandler. The second
 * covers the call-permission request and the two ways a delete is not carried out. The third
 * covers an order picker with nothing to offer and a blank chat message.
 */
package com.zalvevo.e_startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvevo.e_startup.data.model.ProfileRespoDtls;
import com.zalvevo.e_startup.data.model.orders.pending.PndOrdDetails;
import com.zalvevo.e_startup.data.model.orders.pending.PndOrdOrderDetails;
import com.zalvevo.e_startup.data.userchat.ChatDetail;
import com.zalvevo.e_startup.helper.DBHandler;
import com.zalvevo.e_startup.module.clientchat.ClientChatActivity;
import com.zalvevo.e_startup.module.clientchatroom.ChatRoomActivity;
import com.zalvevo.e_startup.module.pendingorder.PendingOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

/** The local order tables as the order screens use them, and what those screens refuse. */
@RunWith(RobolectricTestRunner.class)
public class OrderRulesTest {

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static ProfileRespoDtls freshUser(String tag) {
        // The nanoTime suffix makes each address unique, so every call gives a new account with no
        // orders; the server is touched before the sign-up is sent.
        String email = tag + System.nanoTime() + "@example.com";
        AppHost.server();
        AppHost.api().userSignUp(email, "rule1234", "Rule Tester", "9876512399").blockingGet();
        return AppHost.loginAs(email, "rule1234");
    }

    @Test
    public void pendingOrdersAndOrderChatsAreStoredAndReadBack() {
        ProfileRespoDtls me = freshUser("tables");
        int gst = AppHost.api().getGenerateOrder(me.getUserId(), "21").blockingGet().getOrderId();
        int itr = AppHost.api().getGenerateOrder(me.getUserId(), "61").blockingGet().getOrderId();
        DBHandler db = new DBHandler(app());

        // the pending list replaces the table: every field comes back under its own name
        List<PndOrdDetails> pending = AppHost.api().getPendingOrder(Integer.parseInt(me.getUserId())).blockingGet().getDetais();
        db.addPNDNGORDER(pending);
        List<PndOrdOrderDetails> stored = db.getLoadPendingORD();
        assertEquals(2, stored.size());
        // The table's row order is not relied on: the row whose id matches the GST order is
        // picked, and the other belongs to the second order.
        PndOrdOrderDetails row = String.valueOf(gst).equals(stored.get(0).getOrderId()) ? stored.get(0) : stored.get(1);
        assertEquals(String.valueOf(gst), row.getOrderId());
        assertEquals("GST Registration", row.getPackageTitle());
        assertEquals("GST Registration", row.getCategoryName());
        assertEquals("1499", row.getAmount());
        assertEquals("Pending", row.getTransactionStatus());
        assertEquals("Payment Awaited", row.getCurrentStatus());
        // The sent record with the same id is found so that the stored date can be compared with
        // the date the server gave.
        PndOrdOrderDetails sent = pending.get(String.valueOf(gst).equals(pending.get(0).getOrderDetails().getOrderId()) ? 0 : 1).getOrderDetails();
        assertEquals(sent.getOrderDate(), row.getOrderDate());
        // Adding a one-element list leaves exactly one row, so addPNDNGORDER replaces the table
        // rather than appending to it.
        db.addPNDNGORDER(Collections.singletonList(pending.get(0)));
        assertEquals(1, db.getLoadPendingORD().size());
        String left = db.getLoadPendingORD().get(0).getOrderId();
        // removePNDNGORDER returns true when it deletes a row and false when no row has that id,
        // as the repeated call shows.
        assertTrue(db.removePNDNGORDER(left));
        assertFalse(db.removePNDNGORDER(left));
        assertTrue(db.getLoadPendingORD().isEmpty());
        // Which order is left depends on which one pending holds first, so either id is accepted.
        assertTrue(String.valueOf(itr).equals(left) || String.valueOf(gst).equals(left));

        // an order's chat: read back in order, per order, once per message id, posted_by as a number
        List<ChatDetail> chat = AppHost.api().getOrdChat("102").blockingGet().getChatDetails();
        db.addORDChatData(chat, "102");
        // Added twice on purpose: the stored count must still equal one copy, so a message id
        // already stored is not added again.
        db.addORDChatData(chat, "102");
        // Read back with 0 as the second argument, in the same order as the server's list.
        List<ChatDetail> back = db.getChatList("102", 0);
        assertEquals(chat.size(), back.size());
        assertEquals(chat.size(), db.getChatCount("102"));
        assertEquals("Hello, I am handling your GST registration. Please upload your PAN card.", back.get(0).getMessage());
        assertEquals(chat.get(0).getMessageId(), back.get(0).getMessageId());
        // posted_by comes back as an int, 1 on the first message, which carries an admin name, and
        // 0 on the reply, which carries a user name.
        assertEquals(1, back.get(0).getPostedBy());
        assertEquals("Arjun Rao", back.get(0).getAdminName());
        assertEquals(0, back.get(1).getPostedBy());
        assertEquals("Asha Verma", back.get(1).getUserName());
        assertEquals(chat.get(2).getDate(), back.get(2).getDate());
        // Chats are kept per order, so another order's id reads nothing.
        assertTrue(db.getChatList("101", 0).isEmpty());
    }

    @Test
    public void pendingOrderGoesOnlyWhenConfirmedAndAccepted() {
        ProfileRespoDtls me = freshUser("refuse");
        int uid = Integer.parseInt(me.getUserId());
        AppHost.api().getGenerateOrder(me.getUserId(), "51").blockingGet();
        AppHost.api().getGenerateOrder(me.getUserId(), "61").blockingGet();
        // Built without a dashboard, the pending screen loads the new user's two orders.
        PendingOrderActivity pending = Robolectric.buildActivity(PendingOrderActivity.class).setup().get();
        RecyclerView list = AppHost.loadedList(pending, R.id.rclrList);
        assertEquals(2, list.getAdapter().getItemCount());

        // the call permission, refused where the system no longer prompts, is not asked again
        ShadowActivity.PermissionsRequest asked = shadowOf(pending).getLastRequestedPermission();
        // The screen asks for the call permission on start with request code 3.
        assertEquals(3, asked.requestCode);
        // The denial is given by hand, and the last request must still be the same object, so no
        // second request followed it.
        pending.onRequestPermissionsResult(3, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertSame(asked, shadowOf(pending).getLastRequestedPermission());

        // "No" keeps the order
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        AppHost.clickAndIdle(first.findViewById(R.id.img_delete));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button closes the dialog and leaves both the server and the list at two
        // orders.
        AppHost.clickAndIdle(confirm.getButton(AlertDialog.BUTTON_NEGATIVE));
        AppHost.settle(500);
        assertFalse(confirm.isShowing());
        assertEquals(2, AppHost.server().store().orders(uid).size());
        assertEquals(2, list.getAdapter().getItemCount());

        // an order the server no longer has is refused: the card stays and the user is told
        int gone = AppHost.server().store().orders(uid).get(1).get("order_id").getAsInt();
        AppHost.api().delPendingOrder(gone).blockingGet();
        View goneRow = null;
        // Both positions are searched for the card whose view id equals the deleted order's id.
        for (int i = 0; i < 2; i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            if (row.getId() == gone) goneRow = row; // the card carries its order id
        }
        AppHost.clickAndIdle(goneRow.findViewById(R.id.img_delete));
        AppHost.clickAndIdle(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        AppHost.settle(1000);
        // The failed delete shows a toast and keeps the card, while the server holds one order.
        assertEquals("Unable to delete the order", ShadowToast.getTextOfLatestToast());
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(1, AppHost.server().store().orders(uid).size());
    }

    @Test
    public void noOrdersAndEmptyMessagesAreRefused() {
        // the order picker offers only orders with a task adviser: none here, so "No open orders", which closes it
        ProfileRespoDtls me = freshUser("empty");
        AppHost.api().getGenerateOrder(me.getUserId(), "51").blockingGet();
        // The new user's only order has no task adviser, so the picker is expected to show its
        // empty view.
        ClientChatActivity pick = Robolectric.buildActivity(ClientChatActivity.class).setup().get();
        View none = pick.findViewById(R.id.no_order);
        // The progress bar going away marks the finished request, so visibility is checked only
        // after it.
        AppHost.runUntil(() -> pick.findViewById(R.id.progressbar).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, none.getVisibility());
        assertEquals(View.GONE, pick.findViewById(R.id.rcylr_list_view).getVisibility());
        AppHost.clickAndIdle(none);
        assertTrue(pick.isFinishing());

        // a blank chat message sends nothing
        AppHost.loginAs("asha@example.com", "asha1234");
        int before = AppHost.api().getOrdChat("102").blockingGet().getChatDetails().size();
        Intent chat = new Intent(app(), ChatRoomActivity.class).putExtra("ordid", "102");
        ChatRoomActivity room = Robolectric.buildActivity(ChatRoomActivity.class, chat).setup().get();
        RecyclerView thread = AppHost.loadedList(room, R.id.recycler_view);
        ((EditText) room.findViewById(R.id.edt_chat)).setText("   ");
        AppHost.clickAndIdle(room.findViewById(R.id.img_send));
        AppHost.settle(500);
        assertEquals("Enter a message", ShadowToast.getTextOfLatestToast());
        assertEquals(before, thread.getAdapter().getItemCount());
        assertEquals(before, AppHost.api().getOrdChat("102").blockingGet().getChatDetails().size());
    }
}
