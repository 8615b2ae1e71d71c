/*
 * Drives the business-network screens in Robolectric while the app talks to BackendServer's shared
 * store, and checks both what the screens show and what the store records. The static helpers walk
 * view trees for visible text, find list rows by their text, tick entries in picker dialogs and
 * type into the toolbar search. AppHost logs the user in, follows the activity a screen started
 * and lets posted work run for a set time. Each test follows one user path: partners to chat room
 * and back, the find form to results and a profile, paged and empty results, chat room actions and
 * a push, and featured companies to a profile. Every test logs in before building its first
 * screen, and settles after each click before it asserts.
 */
package com.zalvevo.e_startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.zalvevo.e_startup.data.model.ProfileRespoDtls;
import com.zalvevo.e_startup.fragments.businesschat.BusinessChat;
import com.zalvevo.e_startup.fragments.businessregistration.BusinessRegistration;
import com.zalvevo.e_startup.module.SplashActivity;
import com.zalvevo.e_startup.module.main.DashboardActivity;
import com.zalvevo.e_startup.module.p2pchat.p2p_conn_users.P2PConnectedUserActivity;
import com.zalvevo.e_startup.module.p2pchat.p2p_filter_user.P2PFilterUserListActivity;
import com.zalvevo.e_startup.module.p2pchat.p2p_search_user.P2PFindUserActivity;
import com.zalvevo.e_startup.module.p2pchat.p2p_user_profile.P2PUserProfileActivity;
import com.zalvevo.e_startup.module.p2pchat.p2pchatroom.P2PChatRoomActivity;
import com.zalvevo.e_startup.module.verifiedcompanylist.CompanyListActivity;
import com.zalvevo.e_startup.services.MyFireBaseMessagingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import standin.BackendServer;
import standin.Store;

/**
 * The business network against the stand-in: chat partners, find people and its results, the chat room and the
 * featured companies, as a user reaches them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp") // a phone's screen, so that a short chat fits without scrolling
public class P2PJobsTest {

    /**
     * Builds the splash screen, follows what it starts on to the dashboard, then waits a second so
     * the dashboard's fragments have their replies. Every caller logs in before calling this.
     */
    private static DashboardActivity dashboard() {
        DashboardActivity dashboard = AppHost.follow(Robolectric.buildActivity(SplashActivity.class).setup().get(), DashboardActivity.class);
        AppHost.settle(1000);
        return dashboard;
    }

    /**
     * Returns the first attached support fragment of the class and fails the test, naming the
     * class, when there is none. Child fragments nested inside other fragments are not searched.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T fragment(AppCompatActivity activity, Class<T> cls) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return (T) f;
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /**
     * Depth-first walk that appends the text of each visible, non-empty TextView. A view that is
     * not VISIBLE is skipped together with its whole subtree, so text in hidden containers never
     * shows up. Buttons are TextViews, so their labels are collected too.
     */
    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /**
     * The texts come in layout order, so index 0 of a row is its first visible text, which the
     * partner test reads as the name.
     */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    /**
     * Returns the first TextView, in depth-first order, whose text equals the string exactly,
     * whether or not it is visible, and null when none matches. contentEquals compares against the
     * CharSequence, so styled text still matches.
     */
    private static TextView textView(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = textView(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The shown row of the list that holds the text. */
    private static View row(RecyclerView list, String text) {
        // Only rows laid out as children of the list are searched, not every adapter item, so a
        // row scrolled out of view is not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (textView(list.getChildAt(i), text) != null) return list.getChildAt(i);
        }
        // The failure lists the list's visible texts to show which rows were there.
        throw new AssertionError("no row " + text + " in " + texts(list));
    }

    /** Opens a p2p list dialog from the field, ticks the named rows and presses Done. */
    private static void pick(AppCompatActivity activity, int field, String tag, String... names) {
        // The click must open a DialogFragment under the given tag; if it opens none, the lookup
        // returns null and the next line throws.
        activity.findViewById(field).performClick();
        AppHost.settle(800);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        View root = dialog.getDialog().getWindow().getDecorView();
        for (String name : names) {
            TextView view = textView(root, name);
            assertNotNull(name + " in " + texts(root), view);
            // Each tap toggles one entry, and the settle lets it register before the next tap.
            view.performClick();
            AppHost.settle(100);
        }
        // Done is looked up in the dialog's own window, not in the activity.
        root.findViewById(R.id.btn_done).performClick();
        AppHost.settle(300);
    }

    private static Menu menu(Activity activity) {
        // Works only for activities whose toolbar has the id toolbar and whose menu is already
        // built.
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
    }

    /**
     * setQuery with submit false fires only the text-change listener, so this exercises live
     * filtering. An empty query clears the filter.
     */
    private static void search(Activity activity, String query) {
        ((SearchView) menu(activity).findItem(R.id.search).getActionView()).setQuery(query, false);
        AppHost.settle(100);
    }

    /**
     * Starts the chat room that the app asked for, as Android would. The stand-in's replies come in before the window
     * is shown and its toolbar menu built, as on a fast network; the room shows them all the same.
     */
    private static P2PChatRoomActivity chatRoom(Activity from) {
        // getNextStartedActivity removes the intent from the queue, so it has to be the first read
        // after the click that opened the room.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(P2PChatRoomActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<P2PChatRoomActivity> room = Robolectric.buildActivity(P2PChatRoomActivity.class, intent)
                .create().start().postCreate(null).resume();
        AppHost.settle(800);
        // The window is attached and the activity marked top-resumed only after replies have had
        // 800 ms. The longer settle that follows gives the work this triggers time to finish
        // before callers assert.
        room.visible().topActivityResumed(true);
        AppHost.settle(1500);
        return room.get();
    }

    private static Store store() {
        return BackendServer.shared().store();
    }

    /**
     * Counts adapter items rather than laid-out children, so rows out of view are included. A list
     * with no adapter yet, as before the first reply, counts as 0.
     */
    private static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    @Test
    public void chatPartnersFromTheBusinessChatTabNewestFirstWithBadgesAndTicks() {
        AppHost.loginAs("asha@example.com", "asha1234");
        DashboardActivity dashboard = dashboard();
        fragment(dashboard, BusinessChat.class).getView().findViewById(R.id.btn_get_started).performClick();
        AppHost.settle(800);
        P2PConnectedUserActivity partners = AppHost.follow(dashboard, P2PConnectedUserActivity.class);
        AppHost.settle(1000);
        RecyclerView list = partners.findViewById(R.id.rclrlist);
        // Child count can stand in for item count here because both partners fit on the screen.
        assertEquals(2, list.getChildCount());
        List<String> rohit = texts(list.getChildAt(0));
        assertEquals("Rohit Mehta", rohit.get(0));
        // The first row carries the last message and an unread badge of 1.
        assertTrue(rohit.toString(), rohit.contains("Yes, let us talk this week.") && rohit.contains("1"));
        assertTrue(texts(list.getChildAt(1)).contains("Neha Kapoor"));
        // The colours are resolved from resources so the tick's PorterDuffColorFilter, tinted in
        // SRC_IN mode, can be compared by value: grey before the room is opened, green after.
        int grey = ContextCompat.getColor(partners, R.color.md_grey_400);
        int green = ContextCompat.getColor(partners, R.color.md_green_600);
        ImageView tick = list.getChildAt(0).findViewById(R.id.img_read_status);
        assertEquals(new PorterDuffColorFilter(grey, PorterDuff.Mode.SRC_IN), tick.getColorFilter());

        // A partial lowercase query leaves one of the two partners, and clearing it brings back
        // both.
        search(partners, "neh");
        assertEquals(1, list.getAdapter().getItemCount());
        search(partners, "");
        assertEquals(2, list.getAdapter().getItemCount());
        // Lets the list lay out its rows again before row() searches among its children.
        AppHost.settle(300);

        row(list, "Rohit Mehta").performClick();
        P2PChatRoomActivity room = chatRoom(partners);
        assertTrue(AppHost.texts(room).contains("Yes, let us talk this week."));
        // The conversation between the seeded users 1 and 2. Its last message must be marked read
        // simply because the room showed it.
        List<JsonObject> msgs = store().p2pMessages(1, 2);
        assertEquals("read while shown", "1", msgs.get(msgs.size() - 1).get("read_status").getAsString());

        // Going back starts the partner list again. It reloads from the server, so the badge is
        // gone and the tick is green.
        room.onBackPressed();
        P2PConnectedUserActivity again = AppHost.follow(room, P2PConnectedUserActivity.class);
        AppHost.settle(1000);
        View rohitRow = row((RecyclerView) again.findViewById(R.id.rclrlist), "Rohit Mehta");
        assertEquals(View.GONE, rohitRow.findViewById(R.id.txt_unread_message_count).getVisibility());
        assertEquals(new PorterDuffColorFilter(green, PorterDuff.Mode.SRC_IN),
                ((ImageView) rohitRow.findViewById(R.id.img_read_status)).getColorFilter());
    }

    @Test
    public void findPeopleThroughTheListDialogsOpensResultsAndAProfile() {
        // a new member has no state saved yet
        AppHost.loginAs(AppHost.signUpMember("Farid Ansari").getEmail(), "pass1234");
        DashboardActivity dashboard = dashboard();
        // The floating button on the business chat tab opens the find form.
        fragment(dashboard, BusinessChat.class).getView().findViewById(R.id.fab_find_new_user).performClick();
        P2PFindUserActivity find = AppHost.follow(dashboard, P2PFindUserActivity.class);

        // Tapping city before any state is picked opens no city list.
        find.findViewById(R.id.txt_city).performClick();
        AppHost.settle(300);
        assertTrue("no city list before a state", find.getSupportFragmentManager().findFragmentByTag("P2PCityList") == null);
        // State goes first because the city dialog is only offered once a state is set.
        pick(find, R.id.txt_state, "P2PStateList", "Maharashtra");
        pick(find, R.id.txt_city, "P2PCityList", "Mumbai");
        pick(find, R.id.txt_business_typelist, "P2PBusinessList", "Private Limited Company");
        pick(find, R.id.txt_industry_typelist, "P2PIndustryList", "Textiles");
        assertEquals("Mumbai", ((TextView) find.findViewById(R.id.txt_city)).getText().toString());
        find.findViewById(R.id.btn_find_user).performClick();

        P2PFilterUserListActivity results = AppHost.follow(find, P2PFilterUserListActivity.class);
        AppHost.settle(1000);
        RecyclerView list = results.findViewById(R.id.filter_user_list);
        // The header reads "Total records found: N", and N equals the adapter count because every
        // match fits on one page here.
        assertEquals("Total records found: " + count(list), ((TextView) results.findViewById(R.id.txt_total_record)).getText().toString());
        row(list, "Asha Verma").performClick();
        P2PUserProfileActivity profile = AppHost.follow(results, P2PUserProfileActivity.class);
        AppHost.settle(1000);
        assertTrue(AppHost.texts(profile).contains("Verma Textiles Pvt Ltd"));
        // Connect is offered because the new member has no connection to the profile's owner.
        assertEquals(View.VISIBLE, profile.findViewById(R.id.btn_connect).getVisibility());
    }

    @Test
    public void resultsComeInPagesWithoutTheUserAndNoMatchShowsItsMessage() {
        // Ten extra sign-ups push the total above one page of results.
        for (int i = 0; i < 10; i++) AppHost.signUpMember("Member " + i);
        AppHost.loginAs("asha@example.com", "asha1234");
        P2PFindUserActivity find = Robolectric.buildActivity(P2PFindUserActivity.class).setup().get();
        find.findViewById(R.id.btn_find_user).performClick();
        P2PFilterUserListActivity results = AppHost.follow(find, P2PFilterUserListActivity.class);
        AppHost.settle(1000);
        RecyclerView list = results.findViewById(R.id.filter_user_list);
        String total = ((TextView) results.findViewById(R.id.txt_total_record)).getText().toString();
        // Strips every non-digit from the header to get the total N.
        int all = Integer.parseInt(total.replaceAll("\\D", ""));
        assertTrue(all > 12);
        // The first page holds 10 records, and the logged-in user is dropped from it, leaving 9.
        assertEquals("first page of 10, the user left out", 9, count(list));
        // Each large scroll reaches the end of the list and asks for the next page; the loop stops
        // after 10 scrolls so a missing page cannot hang the test. For example, with a total of 14
        // the pages hold 10 and 4, giving 9 + 4 = 13 = 14 − 1.
        for (int pages = 1; count(list) < all - 1 && pages < 10; pages++) {
            list.scrollBy(0, 100000);
            AppHost.settle(800);
        }
        assertEquals(all - 1, count(list));
        // One more scroll past the last page must not add rows or repeat a page.
        list.scrollBy(0, 100000);
        AppHost.settle(500);
        assertEquals("no page after the last", all - 1, count(list));

        // A fresh form with filters that no member matches.
        P2PFindUserActivity again = Robolectric.buildActivity(P2PFindUserActivity.class).setup().get();
        pick(again, R.id.txt_state, "P2PStateList", "Maharashtra");
        pick(again, R.id.txt_city, "P2PCityList", "Pune");
        pick(again, R.id.txt_business_typelist, "P2PBusinessList", "Partnership Firm");
        pick(again, R.id.txt_industry_typelist, "P2PIndustryList", "Retail");
        again.findViewById(R.id.btn_find_user).performClick();
        P2PFilterUserListActivity none = AppHost.follow(again, P2PFilterUserListActivity.class);
        AppHost.settle(1000);
        assertEquals(View.VISIBLE, none.findViewById(R.id.no_record_found).getVisibility());
        // The empty message is shown and the total header is not, since only visible text is
        // collected.
        assertTrue(AppHost.texts(none).contains("No member matches these filters."));
        assertFalse(AppHost.texts(none).toString().contains("Total records"));
    }

    @Test
    public void chatRoomShowsSendsAcceptsBlocksUnblocksAndTakesPushes() {
        // Two new members; the first sends the second a request, and the second logs in to answer
        // it.
        String a = AppHost.signUpMember("Kiran Shah").getUserId();
        ProfileRespoDtls lata = AppHost.signUpMember("Lata Rao");
        String b = lata.getUserId();
        AppHost.api().sendConnectionRequest(a, b, "0", "").blockingGet();
        AppHost.loginAs(lata.getEmail(), "pass1234");
        // reached from a push without a sender, or back from a chat room: the list with no extra
        P2PConnectedUserActivity partners = Robolectric.buildActivity(P2PConnectedUserActivity.class).setup().get();
        AppHost.settle(1000);
        row((RecyclerView) partners.findViewById(R.id.rclrlist), "Kiran Shah").performClick();
        P2PChatRoomActivity room = chatRoom(partners);
        assertTrue(AppHost.texts(room).contains("I would like to connect with you."));
        // While the request is pending, the send bar is hidden and Accept sits in the toolbar
        // menu.
        assertEquals(View.GONE, room.findViewById(R.id.layout_send_chat).getVisibility());
        assertTrue(menu(room).findItem(R.id.action_accept).isVisible());
        // Message 0 of the pair is the request itself, marked read once the room showed it.
        assertEquals("request read while shown", "1", store().p2pMessages(Integer.parseInt(a), Integer.parseInt(b)).get(0).get("read_status").getAsString());
        RecyclerView list = room.findViewById(R.id.recycler_view);
        // Search filters the messages: an unmatched query empties the list, and a word from the
        // request leaves one item.
        search(room, "zzz");
        assertEquals(0, count(list));
        search(room, "connect");
        assertEquals(1, count(list));

        // Accepting sets the connection's status to "1", shows the send bar and adds an acceptance
        // message to the chat.
        room.findViewById(R.id.btn_accept).performClick();
        AppHost.settle(1500);
        assertEquals("1", store().connectionOf(Integer.parseInt(a), Integer.parseInt(b)).get("status").getAsString());
        assertEquals(View.VISIBLE, room.findViewById(R.id.layout_send_chat).getVisibility());
        assertTrue(AppHost.texts(room).toString(), AppHost.texts(room).contains("Lata accepted your request."));

        ((TextView) room.findViewById(R.id.edt_chat)).setText("Hello Kiran");
        // The sent text appears in the room and is stored as the pair's last message.
        room.findViewById(R.id.img_send).performClick();
        AppHost.settle(1000);
        assertTrue(AppHost.texts(room).contains("Hello Kiran"));
        List<JsonObject> msgs = store().p2pMessages(Integer.parseInt(a), Integer.parseInt(b));
        assertEquals("Hello Kiran", msgs.get(msgs.size() - 1).get("message").getAsString());

        // The menu item is handed straight to onOptionsItemSelected; the confirmation dialog's
        // positive button then blocks.
        room.onOptionsItemSelected(menu(room).findItem(R.id.action_block));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.settle(1000);
        // A block sets status "2" and records in block_by the id of the member who blocked, and
        // the room shows its no-active notice.
        JsonObject c = store().connectionOf(Integer.parseInt(a), Integer.parseInt(b));
        assertEquals("2", c.get("status").getAsString());
        assertEquals(b, c.get("block_by").getAsString());
        assertEquals(View.VISIBLE, room.findViewById(R.id.txt_no_active).getVisibility());

        // Unblocking brings status back to "1" and shows the send bar again.
        room.findViewById(R.id.btn_unblock).performClick();
        AppHost.settle(1500);
        assertEquals("1", store().connectionOf(Integer.parseInt(a), Integer.parseInt(b)).get("status").getAsString());
        assertEquals(View.VISIBLE, room.findViewById(R.id.layout_send_chat).getVisibility());

        // the other member writes; Firebase hands the push to the app's service
        AppHost.api().postP2PChat(a, b, "Thanks Lata", "0").blockingGet();
        // The push carries two JSON strings under the data keys notification and data; the message
        // in the data part matches the message just posted.
        RemoteMessage push = new RemoteMessage.Builder("app@fcm.example")
                .addData("notification", "{\"title\":\"Kiran Shah\",\"text\":\"New message\",\"click_action\":\"p2pchat\"}")
                .addData("data", "{\"sender_id\":\"" + a + "\",\"sender_name\":\"Kiran Shah\",\"receiverid\":\"" + b
                        + "\",\"messege\":\"Thanks Lata\",\"date\":\"01 Jan 2026 | 10:00 AM\"}")
                .build();
        // The messaging service is created and given the push directly. The open room then shows
        // the new message.
        Robolectric.buildService(MyFireBaseMessagingService.class).create().get().onMessageReceived(push);
        AppHost.settle(1000);
        assertTrue(AppHost.texts(room).contains("Thanks Lata"));
    }

    @Test
    public void featuredCompaniesOpenAMemberProfile() {
        AppHost.loginAs("asha@example.com", "asha1234");
        DashboardActivity dashboard = dashboard();
        // The featured-companies card on the business registration tab opens the company list.
        fragment(dashboard, BusinessRegistration.class).getView().findViewById(R.id.cv_featured_comp).performClick();
        CompanyListActivity companies = AppHost.follow(dashboard, CompanyListActivity.class);
        AppHost.settle(1000);
        row((RecyclerView) companies.findViewById(R.id.company_recycler_view), "Mehta Software LLP").performClick();
        P2PUserProfileActivity profile = AppHost.follow(companies, P2PUserProfileActivity.class);
        AppHost.settle(1000);
        // The company's owner is already connected to the logged-in user, so Chat is offered and
        // Connect is not.
        assertTrue(AppHost.texts(profile).contains("Rohit Mehta"));
        assertEquals(View.VISIBLE, profile.findViewById(R.id.btn_chat).getVisibility());
        assertEquals(View.GONE, profile.findViewById(R.id.btn_connect).getVisibility());
    }
}
