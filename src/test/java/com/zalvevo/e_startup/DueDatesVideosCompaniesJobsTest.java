/*
 * Checks four drawer destinations of DashboardActivity under Robolectric: the due-date calendar,
 * the video list, the featured companies and the web pages. Each test logs in and builds the
 * dashboard through dashboard(), which also drains the intents started at launch, so
 * AppHost.follow picks up the screen the tapped drawer item opens. Views are found by their shown
 * text with findText and allTexts. layOut gives a window a 1080x1920 size so a RecyclerView binds
 * rows before texts are read. The video test reads private fields by reflection.
 */
package com.zalvevo.e_startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvevo.e_startup.helper.DBHandler;
import com.zalvevo.e_startup.module.WebViewActivity;
import com.zalvevo.e_startup.module.calendar.CalendarActivity;
import com.zalvevo.e_startup.module.main.DashboardActivity;
import com.zalvevo.e_startup.module.p2pchat.p2p_search_user.P2PFindUserActivity;
import com.zalvevo.e_startup.module.verifiedcompanylist.CompanyListActivity;
import com.zalvevo.e_startup.module.videos.VideoActivity;
import com.zalvevo.e_startup.utilities.customwidgets.RobotoCalendarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;

/**
 * The screens: the due-date calendar, the videos, the featured companies and the web pages, each opened
 * from the dashboard's drawer after logging in, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class DueDatesVideosCompaniesJobsTest {

    /**
     * Logs in as the seeded user, builds and sets up the dashboard, and waits 800 ms for its
     * start-up work. It then empties the queue of started activities.
     */
    private static DashboardActivity dashboard() {
        AppHost.loginAs("asha@example.com", "asha1234");
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        AppHost.settle(800);
        // BaseActivity's permission request is the first intent the dashboard starts
        while (shadowOf(dashboard).getNextStartedActivity() != null) ;
        return dashboard;
    }

    /**
     * Depth-first search that returns the first TextView, in child order, whose text equals the
     * string exactly, or null. Button extends TextView, so the calendar's arrow buttons are found
     * too.
     */
    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return (TextView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Measures and lays out the view at exactly 1080 by 1920 pixels, so a RecyclerView inside has
     * a size to lay rows into.
     */
    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    @Test
    public void theCalendarMarksTheStoredDueDatesAndOpensADayWithItsItems() {
        DashboardActivity dashboard = dashboard();
        assertTrue(AppHost.runStartedServices().contains("com.zalvevo.e_startup.services.DueDateReminder"));
        // Four due dates must already be stored by the time the dashboard has settled.
        assertEquals(4, new DBHandler(dashboard).loadDueDate().size());

        dashboard.findViewById(R.id.nav_duedate).performClick();
        CalendarActivity calendar = AppHost.follow(dashboard, CalendarActivity.class);
        RobotoCalendarView month = calendar.findViewById(R.id.robocalendar);
        RecyclerView list = calendar.findViewById(R.id.recycler_view);
        // The month header's arrow buttons are found by their "<" and ">" labels.
        Button previous = (Button) findText(month, "<");
        Button next = (Button) findText(month, ">");
        // back to January of this year, the month of two of the stand-in's due dates
        while (month.getActiveMonth() != 1) previous.performClick();
        // Lays out after paging to January so the list shows that month's two rows, with GSTR-1
        // above GSTR-3B.
        layOut(calendar.getWindow().getDecorView());
        assertEquals(2, list.getAdapter().getItemCount());
        List<String> rows = AppHost.texts(calendar);
        assertTrue(rows.toString(), rows.indexOf("GSTR-1") >= 0 && rows.indexOf("GSTR-1") < rows.indexOf("GSTR-3B"));
        // A marked day has a background drawable and an unmarked day has none, so getBackground
        // tells them apart.
        assertNotNull("the 11th is marked", findText(month, "11").getBackground());
        assertNotNull("the 20th is marked", findText(month, "20").getBackground());
        assertNull("the 12th is not marked", findText(month, "12").getBackground());

        findText(month, "11").performClick();
        AppHost.settle(200);
        // The tapped 11th opens a dialog tagged "datessss" that lists only that day's item: the
        // outward-supplies text appears, and the summary-return text does not.
        DialogFragment day = (DialogFragment) calendar.getSupportFragmentManager().findFragmentByTag("datessss");
        assertNotNull("a marked day opens its due dates", day);
        String texts = allTexts(day.getDialog().getWindow().getDecorView());
        assertTrue(texts, texts.contains("11 January"));
        assertTrue(texts, texts.contains("Monthly return of outward supplies."));
        assertFalse(texts, texts.contains("Monthly summary return."));
        day.dismiss();
        AppHost.settle(100);

        // February holds one due date, on the 7th. One more step, to March, leaves the list
        // without an adapter.
        next.performClick();
        assertEquals(2, month.getActiveMonth());
        assertEquals(1, list.getAdapter().getItemCount());
        assertNotNull(findText(month, "7").getBackground());
        next.performClick();
        // March has no due date: no list, no marks, and a tap on a day opens nothing
        assertNull(list.getAdapter());
        findText(month, "11").performClick();
        AppHost.settle(100);
        assertNull(calendar.getSupportFragmentManager().findFragmentByTag("datessss"));
    }

    /**
     * Concatenates every TextView's text in the tree, depth first, with '|' after each, so one
     * contains check can search a dialog's whole content.
     */
    private static String allTexts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('|');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(allTexts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    @Test
    public void videosListTheStandInsSearchFilterByTitleAndPlayTheTappedOne() throws Exception {
        DashboardActivity dashboard = dashboard();
        // VideoActivity.YOUTUBE_API_KEY is a static field, and it must already hold the server's
        // key after the dashboard alone has run.
        assertEquals("the dashboard fetched the key", "AIzaStandinYoutubeKey000", VideoActivity.YOUTUBE_API_KEY);

        dashboard.findViewById(R.id.nav_app_video).performClick();
        VideoActivity videos = AppHost.follow(dashboard, VideoActivity.class);
        AppHost.settle(800);
        RecyclerView list = videos.findViewById(R.id.rclrList);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(View.GONE, videos.findViewById(R.id.player).getVisibility());

        // searchView is a private field set when the options menu is built, read by reflection. A
        // null means the menu was not created.
        SearchView search = (SearchView) field(videos, "searchView");
        assertNotNull("the options menu holds the search", search);
        // "gst" leaves one row, and layOut binds it before the texts are read.
        search.setQuery("gst", false);
        layOut(videos.getWindow().getDecorView());
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(AppHost.texts(videos).contains("GST registration explained"));

        // Tapping the only row makes the player visible and loads that row's video, which the
        // player's toString shows.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.list_item).performClick();
        assertEquals(View.VISIBLE, videos.findViewById(R.id.player).getVisibility());
        assertEquals("YouTubePlayer[video=vidStandin02]", String.valueOf(field(videos, "youTubePlayer")));

        search.setQuery("", false);
        // Clearing the query restores all three videos.
        assertEquals(3, list.getAdapter().getItemCount());
    }

    /**
     * Reads a field by name, even a private one, declared on the object's runtime class.
     * getDeclaredField does not search superclasses.
     */
    private static Object field(Object target, String name) throws Exception {
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }

    @Test
    public void featuredCompaniesListTheVerifiedOnesAndSeeMoreFindsPeople() {
        DashboardActivity dashboard = dashboard();
        dashboard.findViewById(R.id.nav_featutured_company).performClick();
        CompanyListActivity companies = AppHost.follow(dashboard, CompanyListActivity.class);
        AppHost.settle(800);
        RecyclerView list = companies.findViewById(R.id.company_recycler_view);
        // Lays out the window so both company rows are bound before their texts are collected.
        layOut(companies.getWindow().getDecorView());
        assertEquals("asha and rohit are verified, neha is not", 2, list.getAdapter().getItemCount());
        List<String> texts = AppHost.texts(companies);
        assertTrue(texts.toString(), texts.contains("Verma Textiles Pvt Ltd"));
        assertTrue(texts.toString(), texts.contains("Mehta Software LLP"));
        assertTrue(texts.toString(), texts.contains("Bengaluru, Karnataka"));
        assertFalse(texts.toString(), texts.contains("Kapoor Foods"));
        assertFalse(texts.toString(), texts.contains("No companies"));
        // The action bar title is the featured_commpanies string resource.
        assertEquals(companies.getString(R.string.featured_commpanies), companies.getSupportActionBar().getTitle());

        // "See more" leads to P2PFindUserActivity.
        companies.findViewById(R.id.tv_see_more).performClick();
        AppHost.follow(companies, P2PFindUserActivity.class);
    }

    @Test
    public void webPagesOpenTheUrlThatTheDrawerSends() {
        DashboardActivity dashboard = dashboard();
        // Each drawer item opens WebViewActivity with its own URL, checked as the WebView's last
        // loaded URL.
        dashboard.findViewById(R.id.nav_offers).performClick();
        WebViewActivity page = AppHost.follow(dashboard, WebViewActivity.class);
        WebView web = page.findViewById(R.id.webview);
        assertEquals("https://www.company.example/offers.html", shadowOf(web).getLastLoadedUrl());

        dashboard.findViewById(R.id.nav_learning_center).performClick();
        page = AppHost.follow(dashboard, WebViewActivity.class);
        web = page.findViewById(R.id.webview);
        assertEquals("https://www.company.example/learn/blog/", shadowOf(web).getLastLoadedUrl());
        // a link on the page stays in the same view
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://www.company.example/learn/blog/2"));
        // shouldOverrideUrlLoading returns true and loads the link itself, so the last loaded URL
        // becomes the link.
        assertEquals("https://www.company.example/learn/blog/2", shadowOf(web).getLastLoadedUrl());
    }
}
