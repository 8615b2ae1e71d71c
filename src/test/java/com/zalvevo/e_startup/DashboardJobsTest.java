/*
 * Exercises DashboardActivity as the logged-in hub: the ad slider, the three tabs, every drawer
 * row, the bottom bar and the first-launch tour. launch goes through SplashActivity, which must
 * start the dashboard, and builds the dashboard from that intent. Most checks click a view, take
 * the next intent the dashboard started through AppHost.nextStartedIntent, and compare its class
 * name through component(). showcase and texts search view trees directly, showcase among the
 * decor view's direct children. Some state is static and lasts across tests in the JVM:
 * GalleryPagerAdapter.mAdlist, ProfileActivity.isIncompleteProfile and, per the slider test's own
 * note, the slide index.
 */
package com.zalvevo.e_startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zalvevo.e_startup.adapters.GalleryPagerAdapter;
import com.zalvevo.e_startup.dialogs.FeedBackDialog;
import com.zalvevo.e_startup.fragments.businesschat.BusinessChat;
import com.zalvevo.e_startup.fragments.businessregistration.BusinessRegistration;
import com.zalvevo.e_startup.fragments.consultant.ConsultantListFragment;
import com.zalvevo.e_startup.helper.PrefrenceManager;
import com.zalvevo.e_startup.module.CompleteOrderActivity;
import com.zalvevo.e_startup.module.NotificationActivity;
import com.zalvevo.e_startup.module.OrderTypesBottomSheet;
import com.zalvevo.e_startup.module.SplashActivity;
import com.zalvevo.e_startup.module.WebViewActivity;
import com.zalvevo.e_startup.module.appnotisetting.AppNotiSettingActivity;
import com.zalvevo.e_startup.module.calendar.CalendarActivity;
import com.zalvevo.e_startup.module.clientchat.ClientChatActivity;
import com.zalvevo.e_startup.module.documents.DocumentActivity;
import com.zalvevo.e_startup.module.faqs.allservicefaq.AllServiceListActivity;
import com.zalvevo.e_startup.module.main.DashboardActivity;
import com.zalvevo.e_startup.module.openorder.OpenOrderActivity;
import com.zalvevo.e_startup.module.payment.MakePaymentActivity;
import com.zalvevo.e_startup.module.pendingorder.PendingOrderActivity;
import com.zalvevo.e_startup.module.profileview.ProfileActivity;
import com.zalvevo.e_startup.module.user.SignInActivity;
import com.zalvevo.e_startup.module.verifiedcompanylist.CompanyListActivity;
import com.zalvevo.e_startup.module.videos.VideoActivity;
import com.zalvevo.e_startup.services.APIClient;
import com.zalvevo.e_startup.services.APIService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;

/** The dashboard, the hub that most jobs start from (logged in, against the stand-in). */
@RunWith(RobolectricTestRunner.class)
public class DashboardJobsTest {

    /** A logged-in user starts the app: the splash loads the stand-in's ads and opens the dashboard. */
    private static DashboardActivity launch(String email, String password) {
        AppHost.loginAs(email, password);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // For a logged-in user the splash must start the dashboard; its intent is reused, so
        // whatever extras it carries reach the dashboard.
        Intent next = AppHost.nextStartedIntent(splash);
        assertEquals(DashboardActivity.class.getName(), component(next));
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, next).setup().get();
        AppHost.settle(300);
        return dashboard;
    }

    private static String component(Intent intent) {
        // Returns null for an intent without an explicit component, so assertEquals fails with a
        // message instead of throwing.
        return intent.getComponent() == null ? null : intent.getComponent().getClassName();
    }

    /**
     * Only the decor view's direct children are searched, which is where the tour overlay is
     * looked for.
     */
    private static MaterialShowcaseView showcase(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof MaterialShowcaseView) return (MaterialShowcaseView) decor.getChildAt(i);
        }
        return null;
    }

    /** The text views under root, in layout order. */
    private static List<TextView> texts(View root) {
        List<TextView> out = new ArrayList<>();
        if (root instanceof TextView) out.add((TextView) root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(texts(((ViewGroup) root).getChildAt(i)));
        }
        return out;
    }

    @Test
    public void adSliderShowsTheStandInsAdsAndTurns() {
        DashboardActivity dashboard = launch("rohit@example.com", "rohit1234");
        ViewPager ads = dashboard.findViewById(R.id.id_view_pager);
        // The expected count comes from the backend, so the test does not fix the number of ads.
        int standInAds = APIClient.getClient(dashboard).create(APIService.class).getad().blockingGet().getDetails().size();
        assertEquals(standInAds, ads.getAdapter().getCount());
        assertEquals(standInAds, ((ViewGroup) dashboard.findViewById(R.id.SliderDots)).getChildCount());
        // The static ad list must hold the backend's ads, whose image URLs point at the local
        // backend.
        assertTrue(GalleryPagerAdapter.mAdlist.get(0).getImage().startsWith("http://127.0.0.1"));
        // The slider turns by itself every 5 s. Every dashboard made in this JVM keeps its timer on the shared
        // slide index, so ours may keep landing on one page: if it has not moved after two turns, the user
        // swipes to the other ad once, and the slider must move it again.
        long start = System.currentTimeMillis();
        int left = ads.getCurrentItem();
        boolean swiped = false;
        boolean turned = false;
        // The 22 s cap allows about four 5 s turns.
        while (!turned && System.currentTimeMillis() - start < 22_000) {
            AppHost.settle(100);
            turned = ads.getCurrentItem() != left;
            // If nothing has moved after 10.5 s, just past two turns, one manual swipe is made;
            // left is updated, so turned afterwards means a move away from the swiped page.
            if (!turned && !swiped && System.currentTimeMillis() - start > 10_500) {
                // Modulo wraps around: with 3 ads, page 2 goes to 0.
                left = (left + 1) % standInAds;
                ads.setCurrentItem(left, false);
                swiped = true;
            }
        }
        assertTrue("the ad slider turns by itself", turned);
    }

    @Test
    public void theThreeTabsOpenTheirPages() {
        DashboardActivity dashboard = launch("rohit@example.com", "rohit1234");
        ViewPager pager = dashboard.findViewById(R.id.view_pager);
        TabLayout tabs = dashboard.findViewById(R.id.view_pager_tab);
        assertEquals(3, tabs.getTabCount());
        Class<?>[] pages = {BusinessRegistration.class, BusinessChat.class, ConsultantListFragment.class};
        // Tabs are visited from last to first, so every click changes the page; the pager starts
        // on 0, and clicking tab 0 first would not move it.
        for (int i = 2; i >= 0; i--) {
            tabs.getTabAt(i).view.performClick();
            AppHost.settle(300);
            assertEquals(i, pager.getCurrentItem());
            Fragment shown = null;
            for (Fragment f : dashboard.getSupportFragmentManager().getFragments()) {
                // The last matching fragment wins; it must be resumed and visible.
                if (pages[i].isInstance(f)) shown = f;
            }
            assertNotNull(pages[i].getSimpleName() + " is shown", shown);
            assertTrue(shown.isResumed() && shown.getView().isShown());
        }
        assertEquals("Business\nNetworking", tabs.getTabAt(1).getText().toString());
    }

    @Test
    public void eachDrawerRowReachesItsScreen() {
        DashboardActivity dashboard = launch("rohit@example.com", "rohit1234");
        // Each row pairs a drawer view id with the activity its click must start; offers and the
        // learning centre both open WebViewActivity, with a url extra.
        Object[][] rows = {
                {R.id.rlv_notification, NotificationActivity.class},
                {R.id.nav_profile, ProfileActivity.class},
                {R.id.nav_app_document, DocumentActivity.class},
                {R.id.nav_app_payment, MakePaymentActivity.class},
                {R.id.nav_duedate, CalendarActivity.class},
                {R.id.nav_featutured_company, CompanyListActivity.class},
                {R.id.nav_offers, WebViewActivity.class},
                {R.id.nav_learning_center, WebViewActivity.class},
                {R.id.nav_app_faq, AllServiceListActivity.class},
                {R.id.nav_app_video, VideoActivity.class},
                {R.id.nav_app_notification_setting, AppNotiSettingActivity.class},
                {R.id.nav_open_order, OpenOrderActivity.class},
                {R.id.nav_pending_orders, PendingOrderActivity.class},
                {R.id.nav_complete_order, CompleteOrderActivity.class},
        };
        for (Object[] row : rows) {
            // The drawer is opened again before each row.
            AppHost.openDrawer(dashboard);
            int id = (Integer) row[0];
            // The three order rows are reached only after tapping the "my order" row, which must
            // make them visible.
            if (id == R.id.nav_open_order || id == R.id.nav_pending_orders || id == R.id.nav_complete_order) {
                dashboard.findViewById(R.id.nav_myorder).performClick();
                AppHost.settle(100);
                assertTrue(dashboard.findViewById(id).isShown());
            }
            assertTrue(dashboard.getResources().getResourceEntryName(id) + " is on screen", dashboard.findViewById(id).isShown());
            dashboard.findViewById(id).performClick();
            Intent intent = AppHost.nextStartedIntent(dashboard);
            assertEquals(((Class<?>) row[1]).getName(), component(intent));
            if (id == R.id.nav_offers || id == R.id.nav_learning_center) assertNotNull(intent.getStringExtra("url"));
        }
        AppHost.openDrawer(dashboard);
        dashboard.findViewById(R.id.nav_app_share).performClick();
        Intent share = AppHost.nextStartedIntent(dashboard);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("play.google.com"));

        AppHost.openDrawer(dashboard);
        dashboard.findViewById(R.id.nav_app_feedback).performClick();
        // The feedback dialog is a fragment tagged "feedback"; the test waits for it, then
        // dismisses it so the drawer can open again.
        AppHost.runUntil(() -> dashboard.getSupportFragmentManager().findFragmentByTag("feedback") instanceof FeedBackDialog);
        ((FeedBackDialog) dashboard.getSupportFragmentManager().findFragmentByTag("feedback")).dismiss();
        AppHost.settle(200);

        AppHost.openDrawer(dashboard);
        dashboard.findViewById(R.id.nav_logout).performClick();
        assertEquals(SignInActivity.class.getName(), component(AppHost.nextStartedIntent(dashboard)));
        assertTrue(dashboard.isFinishing());
        // Logout starts sign-in, finishes the dashboard and clears the logged-in flag.
        assertFalse(new PrefrenceManager(dashboard).isUserLoggedIn());
        AppHost.settle(500);
        // After the settle, the backend's device record 2 must have status "0".
        assertEquals("0", AppHost.server().store().device(2).get("status").getAsString());
    }

    @Test
    public void bottomBarCallsChatsShowsFeaturedGoesHomeAndOpensTheMenu() {
        DashboardActivity dashboard = launch("rohit@example.com", "rohit1234");
        // call: without the permission it is asked for; with it, the help line is called
        dashboard.findViewById(R.id.navigation_call).performClick();
        AppHost.settle(100);
        // Without CALL_PHONE the click asks for the permission with request code 3 and starts no
        // call.
        assertEquals(3, shadowOf(dashboard).getLastRequestedPermission().requestCode);
        // Drains every queued start and requires that none is a call.
        for (Intent i; (i = shadowOf(dashboard).getNextStartedActivity()) != null; ) assertFalse(Intent.ACTION_CALL.equals(i.getAction()));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        dashboard.findViewById(R.id.navigation_call).performClick();
        // With the permission granted, the same click dials the ivr_number string.
        Intent call = AppHost.nextStartedIntent(dashboard);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + dashboard.getString(R.string.ivr_number), call.getDataString());

        // chat: the order types sheet leads to pending orders, order chat and completed orders
        int[] cards = {R.id.cv_pending_order, R.id.cv_open_order, R.id.cv_complete_order};
        Class<?>[] screens = {PendingOrderActivity.class, ClientChatActivity.class, CompleteOrderActivity.class};
        for (int i = 0; i < cards.length; i++) {
            dashboard.findViewById(R.id.navigation_chat).performClick();
            // A one-element array lets the lambda store the sheet it finds.
            OrderTypesBottomSheet[] sheet = new OrderTypesBottomSheet[1];
            AppHost.runUntil(() -> {
                for (Fragment f : dashboard.getSupportFragmentManager().getFragments()) {
                    if (f instanceof OrderTypesBottomSheet && f.isResumed()) sheet[0] = (OrderTypesBottomSheet) f;
                }
                return sheet[0] != null;
            });
            sheet[0].getView().findViewById(cards[i]).performClick();
            assertEquals(screens[i].getName(), component(AppHost.nextStartedIntent(dashboard)));
            // Waiting until the sheet is gone keeps the next round from picking up the old sheet.
            AppHost.runUntil(() -> !sheet[0].isAdded());
        }

        dashboard.findViewById(R.id.navigation_featured).performClick();
        assertEquals(CompanyListActivity.class.getName(), component(AppHost.nextStartedIntent(dashboard)));

        ViewPager pager = dashboard.findViewById(R.id.view_pager);
        // Moving to tab 2 first gives the home tap something to undo.
        pager.setCurrentItem(2);
        dashboard.findViewById(R.id.navigation_home).performClick();
        AppHost.settle(100);
        assertEquals(0, pager.getCurrentItem());

        AppHost.openDrawer(dashboard);
        // The drawer header shows the logged-in user's name.
        assertTrue(AppHost.texts(dashboard).contains("Rohit Mehta"));
    }

    @Test
    public void firstLaunchShowsTheTourAndALaterLaunchAsksForAnIncompleteProfile() {
        Context context = RuntimeEnvironment.getApplication();
        APIService api = APIClient.getClient(context).create(APIService.class);
        String email = "tour" + System.nanoTime() + "@example.com";
        api.userSignUp(email, "tour1234", "Tara Singh", "9876501234").blockingGet();
        AppHost.loginAs(email, "tour1234");
        // what SignInActivity stores on a successful sign-in
        new PrefrenceManager(context).setActivity1stTimeLaunch(true);
        DashboardActivity first = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        ViewPager pager = first.findViewById(R.id.view_pager);
        String[] steps = {"Business Registration", "Business Networking", "Consult Professionals"};
        // Each tour step shows its title as the first text and its dismiss button as the last.
        for (int step = 0; step < steps.length; step++) {
            AppHost.runUntil(() -> showcase(first) != null);
            List<TextView> shown = texts(showcase(first));
            assertEquals(steps[step], shown.get(0).getText().toString());
            TextView dismiss = shown.get(shown.size() - 1);
            assertEquals(step == 2 ? "Get Started" : "Next", dismiss.getText().toString());
            dismiss.performClick();
            AppHost.settle(200);
            // Next moves the pager to the following tab, and Get Started on step 2 returns it to
            // 0.
            assertEquals(step == 2 ? 0 : step + 1, pager.getCurrentItem());
        }
        assertNull(showcase(first));
        AppHost.settle(2500);
        // The profile prompt must not appear during the tour, even 2.5 s after it ends, and the
        // first-launch flag is cleared.
        assertNull("no profile prompt during the tour", first.getSupportFragmentManager().findFragmentByTag("ProfileIncomplete"));
        assertFalse(new PrefrenceManager(context).getActivity1stTimeLaunch());

        DashboardActivity later = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        AppHost.settle(1000);
        assertNull(showcase(later));
        // A later launch shows no tour, and for this new account the "ProfileIncomplete" prompt
        // appears; its positive button opens ProfileActivity and sets the static flag.
        AppHost.runUntil(() -> later.getSupportFragmentManager().findFragmentByTag("ProfileIncomplete") != null);
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(ProfileActivity.class.getName(), component(AppHost.nextStartedIntent(later)));
        assertTrue(ProfileActivity.isIncompleteProfile);
    }
}
