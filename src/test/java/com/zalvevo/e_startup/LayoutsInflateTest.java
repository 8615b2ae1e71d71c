package com.zalvevo.e_startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.zalvevo.e_startup.fragments.businessupdates.BusinessUpdates;
import com.zalvevo.e_startup.module.calendar.CalendarActivity;
import com.zalvevo.e_startup.module.verifiedcompanylist.CompanyListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;

/**
 * Every layout of the app inflates under Robolectric with the app's theme, and the hand-written
 * *_ViewBinding classes find every view they require in the layouts their screens use.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LayoutsInflateTest {

    /** An activity of the app's theme that shows no layout of its own. */
    public static class Host extends AppCompatActivity {
    }

    @Test
    public void everyLayoutInflatesAndTheBindingsFindTheirViews() throws Exception {
        AppHost.server();
        List<String> failed = new ArrayList<>();
        int inflated = 0;
        for (Field field : R.layout.class.getFields()) {
            // R.layout also lists the libraries' layouts; the app's own are those in src/main/res/layout
            if (!new File("src/main/res/layout", field.getName() + ".xml").exists()) continue;
            // a fresh activity per layout, as a layout with a <fragment> may be shown once per activity
            AppCompatActivity host = Robolectric.buildActivity(Host.class).setup().get();
            try {
                View view = LayoutInflater.from(host).inflate(field.getInt(null), new FrameLayout(host), true);
                assertNotNull(view);
                inflated++;
            } catch (InflateException | IllegalStateException | ClassCastException e) {
                Throwable cause = e;
                while (cause.getCause() != null) cause = cause.getCause();
                failed.add(field.getName() + ": " + cause);
            }
        }
        assertEquals(failed.toString(), 0, failed.size());
        assertEquals("layouts in src/main/res/layout", new File("src/main/res/layout").list().length, inflated);

        // the screens' bindings: ButterKnife.bind throws on a required view that the layout lacks or types otherwise
        AppCompatActivity host = Robolectric.buildActivity(Host.class).setup().get();
        LayoutInflater inflater = LayoutInflater.from(host);
        CalendarActivity calendar = new CalendarActivity();
        ButterKnife.bind(calendar, inflater.inflate(R.layout.activity_calendar, null));
        CompanyListActivity companies = new CompanyListActivity();
        ButterKnife.bind(companies, inflater.inflate(R.layout.activity_company_list, null));
        // the fragment that no screen hosts still has a layout that its binding fits
        BusinessUpdates updates = new BusinessUpdates();
        View root = inflater.inflate(R.layout.layout_business_updates, null);
        ButterKnife.bind(updates, root);
        assertTrue(root.findViewById(R.id.id_watch_our_video).hasOnClickListeners());
    }
}
