/*
 * Drives DocumentActivity through Robolectric as a logged-in user against the shared
 * BackendServer, covering the folder and document list, search, an order folder and the image
 * viewer. Each test starts from openMyDocuments, then waits on AppHost.runUntil or AppHost.settle
 * so that asynchronous loads finish before the RecyclerView rows are read. Expected names come
 * from shownName, which reads BackendServer's store, so the assertions follow whatever documents
 * the store holds for user 1. The share check lists the public Download directory, so
 * deviceStorage must run before the share tap.
 */
package com.zalvevo.e_startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.zalvevo.e_startup.fragments.documents.documents.DocumentListFragment;
import com.zalvevo.e_startup.helper.DBHelper;
import com.zalvevo.e_startup.module.documents.DocumentActivity;
import com.zalvevo.e_startup.utilities.customwidgets.TouchImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

import standin.BackendServer;

/**
 * My documents: the folder and document list that DocDownloadService stored, search, an order's
 * folder, and viewing, zooming, sharing and renaming an image document.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the stand-in's pictures are decoded and shared as on a device
public class DocumentJobsTest {

    @Test
    public void myDocumentsListsFoldersAndDocumentsSearchesAndOpensAnOrderFolder() {
        DocumentActivity docs = openMyDocuments("asha@example.com", "asha1234");
        RecyclerView list = docs.findViewById(R.id.recycler_view);
        // Order id 0 selects the user's own document rather than one inside an order folder, and
        // the name is read from the server's store instead of being written into the test.
        String userDoc = shownName(1, 0);
        // Waits for both the folder row "102" and the document row, because folders and documents
        // need not appear at the same moment.
        AppHost.runUntil(() -> AppHost.rowShowingText(list, "102") != null && AppHost.rowShowingText(list, userDoc) != null);

        SearchView search = (SearchView) ((Toolbar) docs.findViewById(R.id.toolbar)).getMenu().findItem(R.id.search).getActionView();
        // The query is the first three characters in lower case, so the document row staying
        // visible shows the filter ignores case, while folder "102" must drop out. A name shorter
        // than three characters would throw here.
        search.setQuery(userDoc.substring(0, 3).toLowerCase(), false);
        AppHost.settle(300);
        assertNull("the folder does not match", AppHost.rowShowingText(list, "102"));
        assertNotNull(AppHost.rowShowingText(list, userDoc));
        // Clearing the query brings back the full list, so the folder row can be clicked next.
        search.setQuery("", false);
        AppHost.settle(300);

        AppHost.rowShowingText(list, "102").performClick();
        // A fixed 1.5 seconds lets the folder fragment replace the list in fragment_container and
        // load the order's documents.
        AppHost.settle(1500);
        Fragment folder = docs.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(folder instanceof DocumentListFragment);
        RecyclerView orderList = folder.getView().findViewById(R.id.recycler_view);
        String orderDoc = shownName(1, 102);
        AppHost.runUntil(() -> AppHost.rowShowingText(orderList, orderDoc) != null);

        // the order's documents are also kept on the device
        assertTrue(AppHost.runStartedServices().contains("com.zalvevo.e_startup.services.OrdDocloadSrvc"));
        // Reads the app's SQLite table directly: the first stored row for order 102 must carry the
        // same file name that the order list shows.
        Cursor c = new DBHelper(RuntimeEnvironment.getApplication()).getReadableDatabase()
                .rawQuery("SELECT _docfilename FROM _doctable WHERE ordid = ?", new String[]{"102"});
        assertTrue(c.moveToFirst());
        assertEquals(orderDoc, c.getString(0));
        c.close();
    }

    @Test
    public void anImageDocumentOpensZoomsSharesAndIsRenamed() {
        DocumentActivity docs = openMyDocuments("asha@example.com", "asha1234");
        RecyclerView list = docs.findViewById(R.id.recycler_view);
        String userDoc = shownName(1, 0);
        AppHost.runUntil(() -> AppHost.rowShowingText(list, userDoc) != null);

        // Tapping an image document opens a DialogFragment tagged FolderNdFileListAdapter that
        // holds a ViewPager.
        AppHost.rowShowingText(list, userDoc).performClick();
        AppHost.settle(300);
        DialogFragment viewer = (DialogFragment) docs.getSupportFragmentManager().findFragmentByTag("FolderNdFileListAdapter");
        ViewPager pager = viewer.getView().findViewById(R.id.view_pager);
        // shownImage waits until a page holds a decoded BitmapDrawable, so the zoom checks act on
        // a picture that has loaded.
        TouchImageView image = shownImage(pager);

        // At the initial fit the picture cannot pan right, and after the double tap it can. The
        // test detects zoom this way without reading any scale value.
        assertFalse(image.canScrollHorizontally(1));
        doubleTap(image);
        assertTrue("zoomed in, the picture pans", image.canScrollHorizontally(1));

        // The directories are remapped before the share tap, because the check below lists
        // Download for the IMG_*.png that sharing writes.
        deviceStorage();
        viewer.getView().findViewById(R.id.llv_share).performClick();
        // Share starts a chooser that wraps an ACTION_SEND intent whose stream is a content URI.
        // The URI's last path segment must equal the name of the PNG found in Download.
        Intent chooser = shadowOf(docs).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri shared = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", shared.getScheme());
        File[] written = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                .listFiles((dir, n) -> n.startsWith("IMG_") && n.endsWith(".png"));
        assertEquals(shared.getLastPathSegment(), written[0].getName());

        viewer.getView().findViewById(R.id.llv_rename).performClick();
        AppHost.settle(300);
        DialogFragment rename = (DialogFragment) docs.getSupportFragmentManager().findFragmentByTag("Rename file");
        EditText name = rename.getView().findViewById(R.id.edt_file_name);
        assertEquals(userDoc, name.getText().toString());
        // An empty name is refused: the field shows an error, the rename dialog stays added, and
        // the name in the server's store is unchanged.
        name.setText("");
        rename.getView().findViewById(R.id.btn_rename).performClick();
        AppHost.settle(500);
        assertNotNull("an empty name is refused", name.getError());
        assertTrue(rename.isAdded());
        assertEquals(userDoc, shownName(1, 0));

        // The nanoTime suffix, below 100000, makes the name differ from run to run against the
        // shared store, so the wait below cannot pass on an earlier run's name.
        String newName = "PAN card " + System.nanoTime() % 100000;
        name.setText(newName);
        rename.getView().findViewById(R.id.btn_rename).performClick();
        // Waits until both the server's store and the list show the new name. By then the viewer
        // dialog must have been dismissed.
        AppHost.runUntil(() -> newName.equals(shownName(1, 0)) && AppHost.rowShowingText(list, newName) != null);
        AppHost.settle(300);
        assertFalse(viewer.isAdded());

        // an order's image opens in the order viewer
        AppHost.rowShowingText(list, "102").performClick();
        AppHost.settle(1500);
        RecyclerView orderList = docs.getSupportFragmentManager().findFragmentById(R.id.fragment_container)
                .getView().findViewById(R.id.recycler_view);
        String orderDoc = shownName(1, 102);
        AppHost.runUntil(() -> AppHost.rowShowingText(orderList, orderDoc) != null);
        AppHost.rowShowingText(orderList, orderDoc).performClick();
        AppHost.settle(300);
        // Order documents open in a separate viewer tagged OrderDocFileListAdapter. Its page count
        // must equal the number of user 1's stored documents with order_id 102.
        DialogFragment orderViewer = (DialogFragment) docs.getSupportFragmentManager().findFragmentByTag("OrderDocFileListAdapter");
        ViewPager orderPager = orderViewer.getView().findViewById(R.id.view_pager);
        assertEquals(BackendServer.shared().store().documents(1).stream()
                .filter(d -> d.get("order_id").getAsInt() == 102).count(), orderPager.getAdapter().getCount());
        shownImage(orderPager);

        // the system brings the viewer back, as after a rotation
        docs.recreate();
        // The recreate only has to complete without throwing while a viewer had been open; nothing
        // is asserted afterwards.
        AppHost.settle(300);
    }

    // ---- host helpers ----

    /** Logs in, opens the dashboard (whose DocDownloadService stores the documents) and taps My documents. */
    private static DocumentActivity openMyDocuments(String email, String password) {
        AppHost.loginAs(email, password);
        return AppHost.openMyDocuments();
    }

    /** Public folders (Download) under the external storage root, as on a device. */
    private static void deviceStorage() {
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
    }

    /** The shown name of the user's first document in that order (0: the user's own) on the stand-in. */
    private static String shownName(int userId, int orderId) {
        // Returns the first match in store order. An order id with no document fails the test with
        // an AssertionError instead of returning null.
        for (JsonObject d : BackendServer.shared().store().documents(userId)) {
            if (d.get("order_id").getAsInt() == orderId) return d.get("file_name").getAsString();
        }
        throw new AssertionError("no document of order " + orderId);
    }

    /** The pager's page whose picture has loaded from the stand-in. */
    private static TouchImageView shownImage(ViewPager pager) {
        // A one-element array lets the lambda passed to runUntil record the view it finds, since a
        // lambda cannot assign a captured local variable.
        TouchImageView[] shown = new TouchImageView[1];
        AppHost.runUntil(() -> {
            for (int i = 0; i < pager.getChildCount(); i++) {
                TouchImageView image = pager.getChildAt(i).findViewById(R.id.image_display);
                // Only a BitmapDrawable counts as loaded. If several pages qualify, the last child
                // checked is the one returned.
                if (image.getDrawable() instanceof BitmapDrawable) shown[0] = image;
            }
            return shown[0] != null;
        });
        return shown[0];
    }

    /**
     * Sends two down/up pairs at the view's centre: down at t and up at t+50, then down at t+150
     * and up at t+200. The gap of about 100 ms between taps is well inside Android's default
     * double-tap timeout of 300 ms.
     */
    private static void doubleTap(View view) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t + 150, t + 150, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t + 150, t + 200, MotionEvent.ACTION_UP, x, y, 0));
    }
}
