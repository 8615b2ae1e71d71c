/*
 * Starts the app from its splash screen under Robolectric, once without and once with a stored
 * login, and prints each screen reached with its texts to standard output. Signed out, the splash
 * finishes and leads to sign-in with the ad list for the slider filled. Signed in, it leads to the
 * dashboard, which must have started three background services, filled a three-page pager and
 * saved due dates to the database.
 */
package com.zalvevo.e_startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;



import com.zalvevo.e_startup.adapters.GalleryPagerAdapter;
import com.zalvevo.e_startup.helper.DBHandler;
import com.zalvevo.e_startup.module.SplashActivity;
import com.zalvevo.e_startup.module.main.DashboardActivity;
import com.zalvevo.e_startup.module.user.SignInActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The start: the launcher activity under Robolectric against the backend stand-in. Also the README's start command
 * (mvn -B test -Dtest=StartTest), which prints the screens reached and their texts.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Each screen prints as a heading line followed by its texts, indented three spaces.
     */
    private static void print(String screen, List<String> texts) {
        System.out.println("== " + screen + " ==");
        for (String text : texts) System.out.println("   " + text);
    }

    @Test
    public void loggedOutTheAppReachesSignIn() {
        // The return value is unused; the call comes before the splash is built, and with no login
        // stored the splash leads to sign-in.
        AppHost.server();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        SignInActivity signIn = AppHost.follow(splash, SignInActivity.class);
        print("SignInActivity", AppHost.texts(signIn));
        // mAdlist is a static list on the adapter, filled during start-up before sign-in shows.
        assertFalse("the stand-in's ads are in the slider list", GalleryPagerAdapter.mAdlist.isEmpty());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void withAStoredLoginTheAppReachesTheDashboard() {
        Context context = RuntimeEnvironment.getApplication();
        AppHost.loginAs("asha@example.com", "asha1234");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        DashboardActivity dashboard = AppHost.follow(splash, DashboardActivity.class);
        // The long wait gives start-up requests and service starts time to finish before anything
        // is read.
        AppHost.settle(1000);
        print("DashboardActivity", AppHost.texts(dashboard));
        List<String> services = AppHost.runStartedServices();
        System.out.println("services started: " + services);
        assertTrue(services.contains("com.zalvevo.e_startup.services.DocDownloadService"));
        assertTrue(services.contains("com.zalvevo.e_startup.services.DueDateReminder"));
        assertTrue(services.contains("com.zalvevo.e_startup.services.PackageCategoryDownloadService"));
        assertEquals(3, ((androidx.viewpager.widget.ViewPager) dashboard.findViewById(R.id.view_pager)).getAdapter().getCount());
        // A new DBHandler reads the due dates the start-up saved in the database.
        assertFalse("due dates stored from the stand-in", new DBHandler(context).loadDueDate().isEmpty());
    }
}
