/*
 * Drives the service screens under Robolectric and checks what each screen shows and which
 * activity, intent or extra a tap leads to. Most tests start from dashboard(), which stores a
 * login, builds the dashboard, lets its delayed work run and drops the activities it started, so
 * the first activity a test follows is the one its own click opened. row() binds a list row the
 * way the RecyclerView would, so tests can read and click any row without layout or scrolling.
 * Together the tests cover a category tile's service list, the service hub's bottom bar, an asset
 * page behind every listed service, the FAQ index search and the parsed service list.
 */
package com.zalvevo.e_startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvevo.e_startup.module.ServiceMainActivity;
import com.zalvevo.e_startup.module.faqs.allservicefaq.AllServiceListActivity;
import com.zalvevo.e_startup.module.faqs.faqonservice.FAQActivity;
import com.zalvevo.e_startup.module.main.DashboardActivity;
import com.zalvevo.e_startup.module.packagepricing.PackagePricingActivity;
import com.zalvevo.e_startup.module.services.ServiceListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Services of a category, the service hub, FAQs, and servicelist.json as the FAQ index reads it. */
@RunWith(RobolectricTestRunner.class)
public class ServicesJobsTest {

    /**
     * Prefix of the page URLs the hub loads into its WebView; the asset path is whatever follows
     * it, so url.substring(PAGE.length()) is the name passed to getAssets().open().
     */
    private static final String PAGE = "file:///android_asset/";

    /**
     * The login must be stored before the activity is built, because setup runs the dashboard's
     * start-up with it; settle then lets delayed work finish, and dropping started activities
     * leaves only the test's own clicks to follow.
     */
    private static DashboardActivity dashboard() {
        AppHost.loginAs("asha@example.com", "asha1234");
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        AppHost.settle(300);
        AppHost.dropStartedActivities();
        return dashboard;
    }

    /** The row at a position, bound by the list's adapter as the list does when it shows it. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static View row(RecyclerView list, int position) {
        // A new holder is created and bound instead of reading a laid-out child, so positions
        // beyond the visible rows work too; the view type is asked first because createViewHolder
        // needs it to pick the row layout.
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static String title(View row) {
        return ((TextView) row.findViewById(R.id.txt_srvc_title)).getText().toString();
    }

    /**
     * Robolectric's WebView shadow records the URL last passed to loadUrl, so this is the page the
     * hub chose, not what it rendered.
     */
    private static String page(ServiceMainActivity hub) {
        return shadowOf((WebView) hub.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    /**
     * Earlier started activities are dropped first, so nextActivityStartedByApp after the click
     * returns the intent from this tap alone; the short settle lets posted click work run.
     */
    private static void tap(ServiceMainActivity hub, int item) {
        AppHost.dropStartedActivities();
        hub.findViewById(item).performClick();
        AppHost.settle(100);
    }

    @Test
    public void aCategoryTileListsItsServicesAndATapOpensTheService() {
        DashboardActivity dashboard = dashboard();
        dashboard.findViewById(R.id.id_registration).performClick();
        ServiceListActivity services = AppHost.follow(dashboard, ServiceListActivity.class);
        RecyclerView list = services.findViewById(R.id.rcylr_service_list);
        // The count is read before any settle, so the registration tile's nine services are
        // already in the adapter once the list activity is set up.
        assertEquals(9, list.getAdapter().getItemCount());
        AppHost.settle(200);
        assertTrue(AppHost.texts(services).contains("MSME Registration"));
        View msme = row(list, 0);
        assertEquals("MSME Registration", title(msme));
        assertNotNull("icon from the drawable named in servicelist.json",
                ((ImageView) msme.findViewById(R.id.img_service_icon)).getBackground());
        msme.performClick();
        ServiceMainActivity hub = AppHost.follow(services, ServiceMainActivity.class);
        // The hub receives the row's label as the name extra; for this service the page is
        // msme_registration.html, the label lowercased with spaces turned into underscores.
        assertEquals("MSME Registration", hub.getIntent().getStringExtra("name"));
        assertEquals(PAGE + "msme_registration.html", page(hub));
    }

    @Test
    public void theServiceHubShowsThePageAndItsBarLeadsOn() throws Exception {
        DashboardActivity dashboard = dashboard();
        dashboard.findViewById(R.id.website_development).performClick();
        ServiceMainActivity hub = AppHost.follow(dashboard, ServiceMainActivity.class);
        assertEquals(PAGE + "website_development.html", page(hub));
        // open() throws when no such asset exists, so this line checks that the loaded URL points
        // at a real file.
        hub.getAssets().open("website_development.html").close();
        assertEquals(View.GONE, hub.findViewById(R.id.header).getVisibility());
        // Opening the hub must have started the package category download service, found by its
        // class name among the services started so far.
        assertTrue(AppHost.runStartedServices().contains("com.zalvevo.e_startup.services.PackageCategoryDownloadService"));

        tap(hub, R.id.nav_service_pricing);
        Intent pricing = AppHost.nextActivityStartedByApp();
        assertEquals(PackagePricingActivity.class.getName(), pricing.getComponent().getClassName());
        // The same category id, 59, goes to both pricing and FAQ, so the two screens show data for
        // one category.
        assertEquals("category id of 'Website Development' from the DB", 59, pricing.getIntExtra("catid", 0));
        tap(hub, R.id.nav_service_faq);
        Intent faq = AppHost.nextActivityStartedByApp();
        assertEquals(FAQActivity.class.getName(), faq.getComponent().getClassName());
        assertEquals(59, faq.getIntExtra("catid", 0));

        tap(hub, R.id.nav_service_chat);
        // No activity on the device can handle the chat link yet, so the tap starts nothing.
        assertNull("no WhatsApp on the phone: nothing opens", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Registers an activity in the chat app's package with a VIEW, DEFAULT, https filter, so
        // the package manager can now resolve the link and the same tap starts an intent aimed at
        // that package.
        ComponentName whatsapp = new ComponentName("com.whatsapp", "com.whatsapp.Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        shadowOf(hub.getPackageManager()).addActivityIfNotPresent(whatsapp);
        shadowOf(hub.getPackageManager()).addIntentFilterForActivity(whatsapp, filter);
        tap(hub, R.id.nav_service_chat);
        Intent chat = AppHost.nextActivityStartedByApp();
        assertEquals("com.whatsapp", chat.getPackage());
        // Only the start of the link is fixed: the phone number and a message beginning with Hi;
        // whatever text follows is left free.
        assertTrue(chat.getDataString(), chat.getDataString().startsWith("https://api.whatsapp.com/send?phone=+910000000000&text=Hi"));

        tap(hub, R.id.nav_service_call);
        // Without CALL_PHONE granted, the call tap requests the permission with request code 3
        // instead of dialing.
        assertEquals(3, shadowOf(hub).getLastRequestedPermission().requestCode);
        AppHost.dropStartedActivities();
        // Robolectric shows no permission dialog, so the grant is set on the shadow application
        // and the result is delivered by hand, with code 3 matching the request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        hub.onRequestPermissionsResult(3, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent call = AppHost.nextActivityStartedByApp();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // Once granted, the hub dials the number held in the ivr_number string resource.
        assertEquals("tel:" + hub.getString(R.string.ivr_number), call.getDataString());

        tap(hub, R.id.nav_service_home);
        Intent home = AppHost.nextActivityStartedByApp();
        assertEquals(DashboardActivity.class.getName(), home.getComponent().getClassName());
        // Masking with FLAG_ACTIVITY_CLEAR_TOP checks that one flag whatever other flags the
        // intent carries.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    /** The label -> category name -> page mapping: every service listed under a tile opens a page that exists. */
    @Test
    public void everyListedServiceOpensAPageOfItsOwn() {
        DashboardActivity dashboard = dashboard();
        // The ten category tiles whose lists are walked; the total asserted at the end is 57
        // services across them.
        int[] tiles = {R.id.id_buisness_plan_project_report, R.id.id_company_formation, R.id.id_business_compliance,
                R.id.id_registration, R.id.id_ipr, R.id.id_tax_return_filing, R.id.id_gst, R.id.income_tax,
                R.id.id_labour_laws, R.id.id_import_export};
        // Failures are collected instead of thrown, so one run reports every service without a
        // page rather than stopping at the first.
        List<String> missing = new ArrayList<>();
        int seen = 0;
        for (int tile : tiles) {
            dashboard.findViewById(tile).performClick();
            ServiceListActivity services = AppHost.follow(dashboard, ServiceListActivity.class);
            RecyclerView list = services.findViewById(R.id.rcylr_service_list);
            // seen advances with i, so it counts rows over all tiles, not per tile.
            for (int i = 0; i < list.getAdapter().getItemCount(); i++, seen++) {
                row(list, i).performClick();
                ServiceMainActivity hub = AppHost.follow(services, ServiceMainActivity.class);
                String url = page(hub);
                String name = hub.getIntent().getStringExtra("name");
                try {
                    // A URL equal to PAGE names no page; catching AssertionError along with the
                    // open failure puts that case in missing too.
                    assertTrue(url.length() > PAGE.length());
                    hub.getAssets().open(url.substring(PAGE.length())).close();
                } catch (Exception | AssertionError e) {
                    missing.add(name + " -> " + url);
                }
            }
        }
        assertEquals("services under the ten tiles", 57, seen);
        // Comparing against an empty list prints every "name -> url" entry when the check fails.
        assertEquals("services without a page", new ArrayList<String>(), missing);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // FAQActivity draws its Buy text into a bitmap
    public void faqIndexSearchesAndOpensAServicesFaqsAndItsPricing() {
        DashboardActivity dashboard = dashboard();
        dashboard.findViewById(R.id.nav_app_faq).performClick();
        AllServiceListActivity index = AppHost.follow(dashboard, AllServiceListActivity.class);
        RecyclerView list = index.findViewById(R.id.rcylr_list);
        // The index lists all 59 services before any search.
        assertEquals(59, list.getAdapter().getItemCount());
        MenuItem search = ((Toolbar) index.findViewById(R.id.toolbar)).getMenu().findItem(R.id.search);
        // The query is set without submitting, so the filter runs on the text change; "gst" leaves
        // four rows, and the loop checks each title contains it in any case.
        search.expandActionView();
        ((SearchView) search.getActionView()).setQuery("gst", false);
        assertEquals(4, list.getAdapter().getItemCount());
        View gst = null;
        View modification = null;
        for (int i = 0; i < 4; i++) {
            View r = row(list, i);
            assertTrue(title(r).toLowerCase().contains("gst"));
            if (title(r).equals("GST Registration")) gst = r;
            if (title(r).equals("GST MODIFICATION")) modification = r;
        }
        AppHost.dropStartedActivities();
        gst.performClick();
        FAQActivity faq = AppHost.follow(index, FAQActivity.class);
        // GST Registration opens its FAQs with category id 55.
        assertEquals(55, faq.getIntent().getIntExtra("catid", 0));
        // The wait lets the FAQ request return and fill the list with its two entries.
        AppHost.settle(800);
        assertEquals(2, ((RecyclerView) faq.findViewById(R.id.rcylr_list_view)).getAdapter().getItemCount());
        assertTrue(AppHost.texts(faq).toString(), AppHost.texts(faq).contains("Who must register for GST?"));
        // The Buy now button leads from the FAQs to pricing for the same service, which shows one
        // package at ₹1499.
        faq.findViewById(R.id.fab_buy_now).performClick();
        PackagePricingActivity pricing = AppHost.follow(faq, PackagePricingActivity.class);
        AppHost.settle(800);
        assertEquals(1, ((RecyclerView) pricing.findViewById(R.id.rcylr_list)).getAdapter().getItemCount());
        assertTrue(AppHost.texts(pricing).contains("₹1499"));

        // The row bound earlier for GST MODIFICATION is clicked after the first FAQ flow and still
        // opens an FAQ screen from the index.
        modification.performClick();
        FAQActivity none = AppHost.follow(index, FAQActivity.class);
        AppHost.settle(800);
        assertEquals("a service without FAQs shows the no-data view", View.VISIBLE, none.findViewById(R.id.no_data).getVisibility());
        assertEquals(View.GONE, none.findViewById(R.id.rcylr_list_view).getVisibility());

        ((SearchView) search.getActionView()).setQuery("", false);
        // Clearing the query restores all 59 rows, so the filter keeps the full list underneath.
        assertEquals(59, list.getAdapter().getItemCount());
    }

    /** res/raw/servicelist.json as AllServiceListPresenter reads it into ServiceModels (Gson names). */
    @Test
    public void serviceListJsonParsesIntoServiceModels() {
        // No login is stored here, and the list still fills with all 59 services.
        AllServiceListActivity index = Robolectric.buildActivity(AllServiceListActivity.class).setup().get();
        RecyclerView list = index.findViewById(R.id.rcylr_list);
        int count = list.getAdapter().getItemCount();
        assertEquals(59, count);
        // Each row's view id is its service id; with 59 rows and every id from 1 to 59 present,
        // each id appears exactly once.
        Set<Integer> ids = new HashSet<>();
        for (int i = 0; i < count; i++) {
            View r = row(list, i);
            ids.add(r.getId());
            String title = title(r);
            assertFalse(title.isEmpty());
            // The title is passed as the message, so a failure names the row lacking a description
            // or icon.
            assertFalse(title, ((TextView) r.findViewById(R.id.txt_srvc_dscrptn)).getText().toString().isEmpty());
            assertNotNull(title, ((ImageView) r.findViewById(R.id.img_service_icon)).getBackground());
        }
        for (int id = 1; id <= 59; id++) assertTrue("service id " + id, ids.contains(id));
        assertTrue(AppHost.texts(index).contains("Accounting for Ecommerce"));
    }
}
