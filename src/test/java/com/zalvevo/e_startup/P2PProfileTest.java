/*
 * Checks which actions a member's profile offers in each state of a connection, and what
 * BackendServer's store records when each one is used. shown() reduces the six action views to a
 * list of visible ids in the order of ACTIONS, so each state is compared as a whole list. The
 * tests switch the logged-in member between steps and keep using profile screens built earlier. In
 * the store, status "0" means pending, "1" accepted and "2" blocked, and block_by holds the
 * blocker's id.
 */
package com.zalvevo.e_startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.zalvevo.e_startup.data.model.ProfileRespoDtls;
import com.zalvevo.e_startup.data.model.p2p.P2PConnUserList;
import com.zalvevo.e_startup.fragments.businesschat.BusinessChat;
import com.zalvevo.e_startup.helper.DBHandler;
import com.zalvevo.e_startup.module.SplashActivity;
import com.zalvevo.e_startup.module.main.DashboardActivity;
import com.zalvevo.e_startup.module.p2pchat.p2p_conn_users.P2PConnectedUserActivity;
import com.zalvevo.e_startup.module.p2pchat.p2p_user_profile.P2PUserProfileActivity;
import com.zalvevo.e_startup.module.p2pchat.p2pchatroom.P2PChatRoomActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.BackendServer;

/**
 * A member's profile against the stand-in: the actions offered for each state of the connection, the daily request
 * check before connecting, and the chat partners that the business chat tab keeps in the local database.
 */
@RunWith(RobolectricTestRunner.class)
public class P2PProfileTest {

    /**
     * This order fixes the order of shown()'s result, so each expected ids(...) list has to name
     * views in the same order.
     */
    private static final int[] ACTIONS = {R.id.btn_connect, R.id.txt_request_sent, R.id.btn_accept, R.id.btn_chat,
            R.id.btn_block, R.id.btn_unblock};

    /** The member's profile as its callers open it (extra "uid"). */
    private static P2PUserProfileActivity profile(String uid) {
        // Callers pass the member's id as a string in the uid extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), P2PUserProfileActivity.class).putExtra("uid", uid);
        P2PUserProfileActivity profile = Robolectric.buildActivity(P2PUserProfileActivity.class, intent).setup().get();
        AppHost.settle(1000);
        return profile;
    }

    /** The actions shown, by view id. */
    private static List<Integer> shown(Activity profile) {
        // Every id in ACTIONS must exist in the profile layout, or findViewById returns null and
        // this throws.
        List<Integer> out = new ArrayList<>();
        for (int id : ACTIONS) {
            if (profile.findViewById(id).getVisibility() == View.VISIBLE) out.add(id);
        }
        return out;
    }

    private static List<Integer> ids(int... ids) {
        List<Integer> out = new ArrayList<>();
        for (int id : ids) out.add(id);
        return out;
    }

    /**
     * The store takes numeric ids and returns null when the two members have no connection.
     */
    private static JsonObject connection(String a, String b) {
        return BackendServer.shared().store().connectionOf(Integer.parseInt(a), Integer.parseInt(b));
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        AppHost.settle(1000);
    }

    /**
     * Presses the positive button of the newest dialog, which must be an AppCompat AlertDialog.
     */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.settle(1000);
    }

    @Test
    public void profileActionsFollowEachStateOfTheConnection() {
        ProfileRespoDtls anil = AppHost.signUpMember("Anil Joshi");
        ProfileRespoDtls bina = AppHost.signUpMember("Bina Das");
        String a = anil.getUserId();
        String b = bina.getUserId();

        AppHost.loginAs(anil.getEmail(), "pass1234");
        // With no connection, only Connect is offered.
        P2PUserProfileActivity ofBina = profile(b);
        assertTrue(AppHost.texts(ofBina).contains("Bina Das"));
        assertEquals(ids(R.id.btn_connect), shown(ofBina));
        click(ofBina, R.id.btn_connect);
        ShadowAlertDialog sent = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(ofBina.getString(R.string.request_sent_successfully), sent.getMessage().toString());
        // Closes the success dialog before the state is checked.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.settle(1000);
        JsonObject c = connection(a, b);
        assertEquals(a, c.get("sender").getAsString());
        assertEquals("a pending request", "0", c.get("status").getAsString());
        // A pending request leaves block_by as an empty string, not absent.
        assertEquals("a request blocks nobody", "", c.get("block_by").getAsString());
        assertEquals(ids(R.id.txt_request_sent), shown(ofBina));

        AppHost.loginAs(bina.getEmail(), "pass1234");
        P2PUserProfileActivity ofAnil = profile(a);
        // The receiver of a pending request is offered Accept and Block.
        assertEquals(ids(R.id.btn_accept, R.id.btn_block), shown(ofAnil));
        click(ofAnil, R.id.btn_accept);
        assertEquals(ofAnil.getString(R.string.request_has_been_accepted), ShadowToast.getTextOfLatestToast());
        assertEquals("1", connection(a, b).get("status").getAsString());
        assertEquals(ids(R.id.btn_chat, R.id.btn_block), shown(ofAnil));

        click(ofAnil, R.id.btn_block);
        confirm();
        assertEquals("2", connection(a, b).get("status").getAsString());
        assertEquals(b, connection(a, b).get("block_by").getAsString());
        // The member who blocked is offered only Unblock.
        assertEquals(ids(R.id.btn_unblock), shown(ofAnil));

        AppHost.loginAs(anil.getEmail(), "pass1234");
        // The blocked member is offered no action at all on the blocker's profile.
        assertEquals("the blocked member is offered nothing", ids(), shown(profile(b)));

        AppHost.loginAs(bina.getEmail(), "pass1234");
        // Reuses the screen built before the login switches, after logging back in as the member
        // who blocked.
        click(ofAnil, R.id.btn_unblock);
        assertEquals("1", connection(a, b).get("status").getAsString());
        assertEquals(ids(R.id.btn_chat, R.id.btn_block), shown(ofAnil));
        click(ofAnil, R.id.btn_chat);
        Intent chat = shadowOf(ofAnil).getNextStartedActivity();
        assertEquals(P2PChatRoomActivity.class.getName(), chat.getComponent().getClassName());
        // Chat starts the chat room with the other member's id under chatwith in the bundle extra.
        assertEquals(a, chat.getBundleExtra("bundle").getString("chatwith"));
    }

    @Test
    public void connectWaitsForTheDailyRequestCountAndTheOwnProfileOffersNothing() {
        ProfileRespoDtls chetan = AppHost.signUpMember("Chetan Iyer");
        String c = chetan.getUserId();
        // Ten requests sent from one member today use up the daily count, so the next Connect is
        // refused before any request is sent.
        for (int i = 0; i < 10; i++) AppHost.api().sendConnectionRequest(c, AppHost.signUpMember("Receiver " + i).getUserId(), "0", "").blockingGet();
        String d = AppHost.signUpMember("Divya Nair").getUserId();

        AppHost.loginAs(chetan.getEmail(), "pass1234");
        P2PUserProfileActivity ofDivya = profile(d);
        click(ofDivya, R.id.btn_connect);
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        // The dialog shows exactly the message that the request-count call returns.
        assertEquals(AppHost.api().getP2PChatRequestCount(c).blockingGet().getMessage(), message.getText().toString());
        assertTrue(message.getText().toString().contains("10 connection requests today"));
        // No connection was created and Connect is still offered.
        assertNull("no request sent", connection(c, d));
        assertEquals(ids(R.id.btn_connect), shown(ofDivya));

        // A member viewing their own profile gets no actions.
        P2PUserProfileActivity own = profile(c);
        assertTrue(AppHost.texts(own).contains("Chetan Iyer"));
        assertEquals(ids(), shown(own));
    }

    @Test
    public void aRefusedRequestShowsTheServersReasonNotSent() {
        ProfileRespoDtls erin = AppHost.signUpMember("Erin Shah");
        ProfileRespoDtls farid = AppHost.signUpMember("Farid Khan");
        AppHost.loginAs(erin.getEmail(), "pass1234");
        P2PUserProfileActivity ofFarid = profile(farid.getUserId());
        assertEquals(ids(R.id.btn_connect), shown(ofFarid));
        // The other member sends a request after the profile has loaded, so the screen still
        // offers Connect.
        AppHost.api().sendConnectionRequest(farid.getUserId(), erin.getUserId(), "0", "").blockingGet();

        click(ofFarid, R.id.btn_connect);
        // The server's refusal text is shown as a toast.
        assertEquals("A connection with this member already exists.", ShadowToast.getTextOfLatestToast());
        android.app.AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
        // Passes when no AlertDialog was shown or when the latest one is not the request-sent
        // dialog.
        assertTrue("no request-sent dialog", latest == null
                || !ofFarid.getString(R.string.request_sent_successfully).equals(String.valueOf(shadowOf(latest).getMessage())));
    }

    @Test
    public void getStartedKeepsTheChatPartnersInTheLocalDatabase() {
        AppHost.loginAs("asha@example.com", "asha1234");
        DashboardActivity dashboard = AppHost.follow(Robolectric.buildActivity(SplashActivity.class).setup().get(), DashboardActivity.class);
        AppHost.settle(1000);
        Fragment chat = null;
        for (Fragment f : dashboard.getSupportFragmentManager().getFragments()) {
            if (f instanceof BusinessChat) chat = f;
        }
        chat.getView().findViewById(R.id.btn_get_started).performClick();
        AppHost.settle(800);
        AppHost.follow(dashboard, P2PConnectedUserActivity.class);

        // A new DBHandler on the application context reads the same local database that the app
        // wrote.
        DBHandler db = new DBHandler(RuntimeEnvironment.getApplication());
        List<P2PConnUserList> kept = db.getP2PConnUsr();
        assertEquals(2, kept.size());
        for (P2PConnUserList row : kept) {
            // The pending partner has status "0" and the request as its last message. An accepted
            // partner has status "1", and its name can sit on either side of the row, as sender or
            // receiver.
            if ("Neha Kapoor".equals(row.getSenderName())) {
                assertEquals("0", row.getUserStatus());
                assertEquals("I would like to connect with you.", row.getLastMsg());
            } else {
                assertEquals("1", row.getUserStatus());
                assertTrue("Rohit Mehta".equals(row.getSenderName()) || "Rohit Mehta".equals(row.getReceiverName()));
            }
        }

        // a second tap stores each partner once
        chat.getView().findViewById(R.id.btn_get_started).performClick();
        AppHost.settle(800);
        AppHost.follow(dashboard, P2PConnectedUserActivity.class);
        // After a second tap, the database still holds two rows.
        assertEquals(2, db.getP2PConnUsr().size());
    }
}
