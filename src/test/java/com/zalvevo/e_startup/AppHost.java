package com.zalvevo.e_startup;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.IntentService;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;

import com.google.firebase.FirebaseApp;
import com.google.gson.JsonObject;
import com.zalvevo.e_startup.data.model.ProfileRespoDtls;
import com.zalvevo.e_startup.data.model.ProfileRespoModel;
import com.zalvevo.e_startup.helper.PrefrenceManager;
import com.zalvevo.e_startup.module.documents.DocumentActivity;
import com.zalvevo.e_startup.module.main.DashboardActivity;
import com.zalvevo.e_startup.module.profilelist.ProfileListActivity;
import com.zalvevo.e_startup.module.user.SignInActivity;
import com.zalvevo.e_startup.module.user.SignUpActivity;
import com.zalvevo.e_startup.module.SplashActivity;
import com.zalvevo.e_startup.services.APIClient;
import com.zalvevo.e_startup.services.APIService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import standin.BackendServer;

/**
 * The host's part for tests and the start command: the backend stand-in on 127.0.0.1 (which points the app's
 * setting at itself), running the main looper while the app's background calls finish, and starting the activity
 * that the app asked for, as Android would.
 */
public final class AppHost {
    private AppHost() {
    }

    public static BackendServer server() {
        // Android starts Firebase at the app's start (the merged manifest's FirebaseInitProvider)
        if (FirebaseApp.getApps(RuntimeEnvironment.getApplication()).isEmpty()) {
            FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
        }
        // a ButterKnife click turns clicks off until a post on the main looper, which Robolectric drops between tests
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
            // FileProvider keeps the storage roots it first met; Robolectric gives each test new folders
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return BackendServer.shared();
    }

    /** Runs the app's requests against a port where nothing listens, so that they fail, then points them back. */
    public static void offline(Runnable run) {
        try {
            Field client = APIClient.class.getDeclaredField("appRetrofit");
            client.setAccessible(true);
            client.set(null, null);
            System.setProperty("estartup.api.url", "http://127.0.0.1:1");
            try {
                run.run();
            } finally {
                client.set(null, null);
                server();
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Signs in on the stand-in and stores the login as SignInActivity does; returns the user's profile. */
    public static ProfileRespoDtls loginAs(String email, String password) {
        server();
        Context context = RuntimeEnvironment.getApplication();
        ProfileRespoModel login = APIClient.getClient(context).create(APIService.class).userlogin(email, password).blockingGet();
        new PrefrenceManager(context).createUserLogin(login);
        return login.getDetais();
    }

    /** Runs the main looper (and its delayed posts) until the condition holds, or fails after 15 s. */
    public static void runUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for the app");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper for a while, so that background replies arrive. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Waits for the next activity that the app asked for and returns its intent (not started); Android's permission
     * requests are passed over, as Android shows its own permission screen for them, not an app screen.
     */
    public static Intent nextStartedIntent(Activity from) {
        Intent[] next = new Intent[1];
        runUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null
                && !"android.content.pm.action.REQUEST_PERMISSIONS".equals(next[0].getAction()));
        return next[0];
    }

    /** Waits for the activity to start another one and starts it, as Android would (permission requests passed over). */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent[] next = {nextStartedIntent(from)};
        if (next[0].getComponent() == null || !expected.getName().equals(next[0].getComponent().getClassName())) {
            throw new AssertionError("started " + next[0] + ", not " + expected.getName());
        }
        return Robolectric.buildActivity(expected, next[0]).setup().get();
    }

    /** Runs the services that the app started, as Android would, and returns their class names. */
    @SuppressWarnings("unchecked")
    public static List<String> runStartedServices() {
        List<String> names = new ArrayList<>();
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            String name = intent.getComponent().getClassName();
            names.add(name);
            try {
                Class<?> cls = Class.forName(name);
                if (IntentService.class.isAssignableFrom(cls)) {
                    Robolectric.buildIntentService((Class<IntentService>) cls, intent).create().handleIntent();
                } else {
                    Robolectric.buildService((Class<Service>) cls, intent).create().startCommand(0, 1);
                }
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
        }
        settle(500);
        return names;
    }

    /** The texts that the screen shows, in layout order. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    /** Draws the screen frame by frame until the condition holds, as the display would (a drawer slides in while drawn). */
    public static void drawUntil(Activity activity, BooleanSupplier condition) {
        View decor = activity.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        runUntil(() -> {
            decor.draw(canvas);
            return condition.getAsBoolean();
        });
    }

    /** Opens the dashboard's drawer from the bottom bar's menu button, drawing frames until it is open. */
    public static void openDrawer(DashboardActivity dashboard) {
        DrawerLayout drawer = dashboard.findViewById(R.id.drawer_layout);
        drawUntil(dashboard, () -> !drawer.isDrawerOpen(GravityCompat.END) && !drawer.isDrawerVisible(GravityCompat.END));
        dashboard.findViewById(R.id.navigation_menu).performClick();
        drawUntil(dashboard, () -> drawer.isDrawerOpen(GravityCompat.END));
    }

    /** Whether the view or one of its descendants is a text view showing exactly this text. */
    public static boolean showsText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** The shown list row that shows this text, or null. */
    public static View rowShowingText(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (showsText(list.getChildAt(i), text)) return list.getChildAt(i);
        }
        return null;
    }

    /** Taps a laid-out list row as a finger would (down and up at its centre). */
    public static void tapRow(RecyclerView list, View row) {
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Waits for the list dialog with this tag to load and taps the row that shows name. */
    public static void pickFromListDialog(AppCompatActivity activity, String tag, String name) {
        runUntil(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        runUntil(() -> dialog.getView() != null);
        RecyclerView list = dialog.getView().findViewById(R.id.recycler_view);
        View[] row = new View[1];
        runUntil(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (showsText(list.getChildAt(i), name)) row[0] = list.getChildAt(i);
            }
            return row[0] != null;
        });
        tapRow(list, row[0]);
        settle(200);
    }

    /** The first ListView in the view's tree, or null. */
    public static ListView findListView(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findListView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Clicks the item with this title in the popup menu on screen (the newest window that lists menu items). */
    public static void clickPopupMenuItem(String title) {
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        String[] names = windows.getViewRootNames();
        for (int w = names.length - 1; w >= 0; w--) {
            ListView items = findListView(windows.getRootView(names[w]));
            for (int i = 0; items != null && i < items.getAdapter().getCount(); i++) {
                Object item = items.getAdapter().getItem(i);
                if (item instanceof MenuItem && title.equals(String.valueOf(((MenuItem) item).getTitle()))) {
                    items.performItemClick(items.getAdapter().getView(i, null, items), i, items.getAdapter().getItemId(i));
                    return;
                }
            }
        }
        throw new AssertionError("no popup item " + title + " in " + java.util.Arrays.toString(names));
    }

    /** Writes a plain PNG picture of this size to the file. */
    public static void writePng(File file, int width, int height) throws IOException {
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file);
    }

    /** The user with this e-mail as the stand-in stores it. */
    public static JsonObject standInUser(String email) {
        return BackendServer.shared().store().user(email);
    }

    /** A stand-in record's field as a string. */
    public static String stringField(JsonObject record, String key) {
        return record.get(key).getAsString();
    }

    /** The text of the text view with this id under root. */
    public static String textOf(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A new e-mail address, never used before, that starts with name. */
    public static String uniqueEmail(String name) {
        return name + System.nanoTime() + "@example.com";
    }

    /** Starts the app signed out: the splash opens the sign-in screen. */
    public static SignInActivity startAppSignedOut() {
        server();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        return follow(splash, SignInActivity.class);
    }

    /** Taps the sign-in screen's sign-up link and follows to the sign-up screen. */
    public static SignUpActivity openSignUp(SignInActivity signIn) {
        signIn.findViewById(R.id.llv_signup).performClick();
        return follow(signIn, SignUpActivity.class);
    }

    /** Fills the sign-up form as the user would and taps Sign up. */
    public static void fillSignUpForm(SignUpActivity up, String name, String email, String mobile, String pass, String confirm, boolean terms) {
        ((EditText) up.findViewById(R.id.edt_user_name)).setText(name);
        ((EditText) up.findViewById(R.id.edt_email_id)).setText(email);
        ((EditText) up.findViewById(R.id.edt_mobile_number)).setText(mobile);
        ((EditText) up.findViewById(R.id.edt_password)).setText(pass);
        ((EditText) up.findViewById(R.id.edt_confirm_password)).setText(confirm);
        ((android.widget.CheckBox) up.findViewById(R.id.terms_condition)).setChecked(terms);
        up.findViewById(R.id.btn_signup).performClick();
    }

    /** The app's API client, as the app's presenters create it. */
    public static APIService api() {
        return APIClient.getClient(RuntimeEnvironment.getApplication()).create(APIService.class);
    }

    /** Signs a new member up on the stand-in (password pass1234), not logged in. */
    public static ProfileRespoDtls signUpMember(String name) {
        server();
        String email = name.toLowerCase().replace(' ', '.') + System.nanoTime() + "@example.com";
        return api().userSignUp(email, "pass1234", name, "9800000000").blockingGet().getDetais();
    }

    /** A click, then the main looper runs what it posted (ButterKnife re-enables its click listeners so). */
    public static void clickAndIdle(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The logged-in user's dashboard, with the screens that its start asked for dropped (only the test's are followed). */
    public static DashboardActivity dashboardWithStartsDropped() {
        DashboardActivity dash = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        settle(500);
        while (shadowOf(dash).getNextStartedActivity() != null) {
            // only the screens the test opens are followed
        }
        return dash;
    }

    /** The activity's list with this id once its adapter is set and its rows have loaded. */
    public static RecyclerView loadedList(Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        runUntil(() -> list.getAdapter() != null);
        settle(200);
        return list;
    }

    /** A row's view by its content description (the adapters re-use the buttons' ids for row positions). */
    public static View viewDescribedAs(View row, String label) {
        ArrayList<View> found = new ArrayList<>();
        row.findViewsWithText(found, label, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        return found.get(0);
    }

    /** Drops every activity start that the app has asked for so far. */
    public static void dropStartedActivities() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
    }

    /** Waits for the app to ask for an activity, from any screen, and returns its intent (not started). */
    public static Intent nextActivityStartedByApp() {
        Intent[] next = new Intent[1];
        runUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Opens the logged-in user's dashboard (its DocDownloadService stores the documents) and taps My documents. */
    public static DocumentActivity openMyDocuments() {
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        settle(500);
        runStartedServices();
        dashboard.findViewById(R.id.nav_app_document).performClick();
        DocumentActivity docs = follow(dashboard, DocumentActivity.class);
        settle(500);
        return docs;
    }

    /** Clicks the view with this id in the consultant list's first row and lets the replies arrive. */
    public static void clickInFirstConsultantRow(ProfileListActivity list, int id) {
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(id).performClick();
        settle(1000);
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            if (text != null && text.length() > 0) out.add(text.toString());
            else if (hint != null && hint.length() > 0) out.add("[" + hint + "]");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }
}
