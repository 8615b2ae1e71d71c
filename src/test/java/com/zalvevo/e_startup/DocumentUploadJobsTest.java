/*
 * Runs the scan-and-upload flow under Robolectric. DocumentActivity's camera popup starts
 * DocScanActivity, the test answers its pick, camera or browse request by hand, and images pass
 * through CropImageActivity before they reach the picked list. Uploading stores the file in
 * BackendServer, and the scan screen finishes with RESULT_OK. The test then hands that result to
 * DocumentActivity with receiveResult so the list shows the new row. freshUser signs up a new
 * account so document counts start at zero, while the PDF test uses user 1 and order folder 102.
 */
package com.zalvevo.e_startup;

import static org.junit.Assert.assertArrayEquals;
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
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.zalvevo.e_startup.module.documents.DocumentActivity;
import com.zalvevo.e_startup.module.documents.docscan.DocScanActivity;
import com.zalvevo.e_startup.services.APIClient;
import com.zalvevo.e_startup.services.APIService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import javax.imageio.ImageIO;

import standin.BackendServer;

/**
 * Scan and upload: DocScanActivity from the camera button's popup, picking, cropping, compressing and
 * uploading a document to the user's or an order's documents, and downloading and opening a PDF.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the picked, cropped and compressed pictures are real image files
public class DocumentUploadJobsTest {

    @Test
    public void aGalleryImageIsCroppedCompressedUploadedAndListed() throws Exception {
        // A newly signed-up user, so the no_doc view is visible and documents(uid) starts empty.
        int uid = freshUser();
        DocumentActivity docs = AppHost.openMyDocuments();
        RecyclerView list = docs.findViewById(R.id.recycler_view);
        assertEquals("a new user has no documents", View.VISIBLE, docs.findViewById(R.id.no_doc).getVisibility());
        SearchView search = (SearchView) ((Toolbar) docs.findViewById(R.id.toolbar)).getMenu().findItem(R.id.search).getActionView();
        // Searching the empty list once and clearing it means the later upload and search run
        // after the filter has already been used.
        search.setQuery("receipt", false);
        AppHost.settle(200);
        search.setQuery("", false);

        // The gallery PNG is uploaded as a .jpg, as the file_name check requires. Its order_id is
        // 0 because it was added from the user's own list.
        DocScanActivity scan = uploadFromGallery(docs, "receipt.png");
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        List<JsonObject> stored = BackendServer.shared().store().documents(uid);
        assertEquals(1, stored.size());
        assertEquals(0, stored.get(0).get("order_id").getAsInt());
        String name = stored.get(0).get("file_name").getAsString();
        assertTrue(name, name.endsWith(".jpg"));

        // The scan screen's result is handed to DocumentActivity explicitly. Only after this does
        // the row for the uploaded name appear and no_doc turn GONE.
        shadowOf(docs).receiveResult(scan.getIntent(), Activity.RESULT_OK, shadowOf(scan).getResultIntent());
        AppHost.runUntil(() -> AppHost.rowShowingText(list, name) != null);
        assertEquals(View.GONE, docs.findViewById(R.id.no_doc).getVisibility());

        // a second upload on the open list, then a search: the search works from the list as it is now
        DocScanActivity second = uploadFromGallery(docs, "lease.png");
        // Index 1 is the second upload, taking store order as upload order for this new user.
        String secondName = BackendServer.shared().store().documents(uid).get(1).get("file_name").getAsString();
        shadowOf(docs).receiveResult(second.getIntent(), Activity.RESULT_OK, shadowOf(second).getResultIntent());
        AppHost.runUntil(() -> AppHost.rowShowingText(list, secondName) != null);
        // Searching the second name exactly must hide the first row and keep the second, and
        // clearing the query brings the first back. So the filter covers rows added while the list
        // was open.
        search.setQuery(secondName, false);
        AppHost.settle(200);
        assertNull(AppHost.rowShowingText(list, name));
        assertNotNull(AppHost.rowShowingText(list, secondName));
        search.setQuery("", false);
        AppHost.settle(200);
        assertNotNull(AppHost.rowShowingText(list, name));
    }

    @Test
    public void aPdfUploadedToAnOrderIsDownloadedAndOpened() throws Exception {
        AppHost.loginAs("asha@example.com", "asha1234");
        DocumentActivity docs = AppHost.openMyDocuments();
        RecyclerView folders = docs.findViewById(R.id.recycler_view);
        // User 1's order folder 102 is opened so that the upload goes to that order.
        AppHost.runUntil(() -> AppHost.rowShowingText(folders, "102") != null);
        AppHost.rowShowingText(folders, "102").performClick();
        AppHost.settle(1500);
        RecyclerView list = docs.getSupportFragmentManager().findFragmentById(R.id.fragment_container)
                .getView().findViewById(R.id.recycler_view);
        // Waits until the folder fragment's list has an adapter before starting the scan screen
        // from it.
        AppHost.runUntil(() -> list.getAdapter() != null);

        // "Upload Document" starts an ACTION_CHOOSER browse, unlike the ACTION_PICK that "Add from
        // Gallery" starts.
        DocScanActivity scan = startScan(docs, "Upload Document");
        ShadowActivity.IntentForResult browse = shadowOf(scan).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, browse.intent.getAction());
        // The nanoTime suffix keeps the name unique across runs against the shared store. The
        // bytes are a minimal PDF header, a comment line and the end marker, so the later download
        // can be compared byte for byte.
        String name = "invoice-" + System.nanoTime() % 100000 + ".pdf";
        byte[] pdf = ("%PDF-1.4\n% " + name + "\n%%EOF\n").getBytes(StandardCharsets.US_ASCII);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked/" + name);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), pdf);
        // The picked file is offered through the app's FileProvider authority, giving a content
        // URI like one a document browser returns.
        Uri picked = FileProvider.getUriForFile(RuntimeEnvironment.getApplication(), "com.zalvevo.e_startup.provider", file);
        shadowOf(scan).receiveResult(browse.intent, Activity.RESULT_OK, new Intent().setData(picked));
        RecyclerView chosen = scan.findViewById(R.id.clicked_image_list);
        // No crop step is run for the PDF; the picked list already holds one item.
        assertEquals(1, chosen.getAdapter().getItemCount());

        scan.findViewById(R.id.llv_upload).performClick();
        // Waits for the scan screen to finish, then finds the upload among user 1's documents by
        // file name. It must carry order_id 102 because it was started inside that folder.
        AppHost.runUntil(scan::isFinishing);
        JsonObject stored = null;
        for (JsonObject d : BackendServer.shared().store().documents(1)) {
            if (name.equals(d.get("file_name").getAsString())) stored = d;
        }
        assertEquals(102, stored.get("order_id").getAsInt());
        shadowOf(docs).receiveResult(scan.getIntent(), Activity.RESULT_OK, shadowOf(scan).getResultIntent());
        AppHost.runUntil(() -> AppHost.rowShowingText(list, name) != null);
        SearchView search = (SearchView) ((Toolbar) docs.findViewById(R.id.toolbar)).getMenu().findItem(R.id.search).getActionView();
        // Searching the new name finds its row, so the filter includes rows added after the folder
        // list loaded.
        search.setQuery(name, false);
        AppHost.settle(200);
        assertNotNull("the search works from the list as it is now", AppHost.rowShowingText(list, name));
        search.setQuery("", false);
        AppHost.settle(200);

        // Android's shared storage has a Download folder
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // Creates the Download folder, so the saved file is expected at the external storage root
        // under Download/<name>.
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).mkdirs();
        // Tapping a PDF row downloads it and shows a toast starting "Downloaded file location". It
        // then starts ACTION_VIEW with type application/pdf on a FileProvider URI of the saved
        // file.
        AppHost.rowShowingText(list, name).performClick();
        AppHost.runUntil(() -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().startsWith("Downloaded file location"));
        File saved = new File(Environment.getExternalStorageDirectory(), "Download/" + name);
        // Byte equality shows the download wrote exactly the bytes that were uploaded.
        assertArrayEquals(pdf, Files.readAllBytes(saved.toPath()));
        Intent open = shadowOf(docs).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("application/pdf", open.getType());
        assertEquals(FileProvider.getUriForFile(docs, "com.zalvevo.e_startup.provider", saved), open.getData());
    }

    @Test
    public void theScanScreenRefusesAnEmptyUploadAndTakesAPhotoOnceTheCameraIsAllowed() throws Exception {
        int uid = freshUser();
        DocumentActivity docs = AppHost.openMyDocuments();
        // "Take Photo" without the camera permission first requests it. Robolectric records the
        // request both as the last requested permission and as a started REQUEST_PERMISSIONS
        // intent.
        DocScanActivity scan = startScan(docs, "Take Photo");
        assertEquals(Manifest.permission.CAMERA, shadowOf(scan).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals("no camera without the permission", "android.content.pm.action.REQUEST_PERMISSIONS",
                shadowOf(scan).getNextStartedActivityForResult().intent.getAction());
        RecyclerView picked = scan.findViewById(R.id.clicked_image_list);

        // Uploading with nothing picked shows the toast and stores nothing for the user.
        scan.findViewById(R.id.llv_upload).performClick();
        AppHost.settle(500);
        assertEquals("Please add a document first.", ShadowToast.getTextOfLatestToast());
        assertTrue("nothing was sent", BackendServer.shared().store().documents(uid).isEmpty());

        // A cancelled gallery pick must not start the crop screen, and the picked list stays
        // empty.
        scan.findViewById(R.id.llv_addmore_gallery).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(scan).getNextStartedActivityForResult();
        shadowOf(scan).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        assertFalse("nothing to crop", CropImageActivity.class.getName().equals(
                shadowOf(scan).peekNextStartedActivityForResult().intent.getComponent().getClassName()));
        assertEquals(0, picked.getAdapter().getItemCount());

        // Granting CAMERA in the shadow application and calling onRequestPermissionsResult by hand
        // replays the system dialog's answer. The scan screen then starts ACTION_IMAGE_CAPTURE.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        scan.onRequestPermissionsResult(0, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult camera = shadowOf(scan).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The capture intent names its output URI, and the test writes a 40x30 PNG there before
        // reporting RESULT_OK with no data, as a camera app writing to EXTRA_OUTPUT does.
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = scan.getContentResolver().openOutputStream(output)) {
            ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", out);
        }
        shadowOf(scan).receiveResult(camera.intent, Activity.RESULT_OK, null);
        // The photo still goes through the crop screen, after which the picked list reaches one
        // item.
        crop(scan);
        AppHost.runUntil(() -> picked.getAdapter().getItemCount() == 1);
    }

    // ---- host helpers ----

    private static int freshUser() {
        // Calls AppHost.server() first, then signs up through the app's own APIService with a
        // nanoTime-based email, so every call makes a distinct account. It logs in and returns the
        // user id parsed from the login.
        AppHost.server();
        Context context = RuntimeEnvironment.getApplication();
        String email = "docs" + System.nanoTime() + "@example.com";
        APIClient.getClient(context).create(APIService.class).userSignUp(email, "docs1234", "Doc Tester", "5550100200").blockingGet();
        return Integer.parseInt(AppHost.loginAs(email, "docs1234").getUserId());
    }

    /** Taps the camera button and the popup's item, and follows to the scan screen. */
    private static DocScanActivity startScan(DocumentActivity docs, String popupItem) throws Exception {
        docs.findViewById(R.id.btn_camera).performClick();
        AppHost.settle(200);
        // The 200 ms settle lets the popup menu show before its item is clicked; follow then
        // returns the DocScanActivity that DocumentActivity started.
        AppHost.clickPopupMenuItem(popupItem);
        return AppHost.follow(docs, DocScanActivity.class);
    }

    /** Picks this new picture from the gallery on the scan screen, crops it and uploads it; returns the scan screen. */
    private static DocScanActivity uploadFromGallery(DocumentActivity docs, String file) throws Exception {
        DocScanActivity scan = startScan(docs, "Add from Gallery");
        ShadowActivity.IntentForResult pick = shadowOf(scan).getNextStartedActivityForResult();
        // "Add from Gallery" must start ACTION_PICK. The answer is a file URI to a newly written
        // 40x30 PNG.
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(scan).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png(file))));
        crop(scan);
        RecyclerView picked = scan.findViewById(R.id.clicked_image_list);
        // Waits until the cropped picture shows in the picked list before tapping upload, then
        // waits for the scan screen to finish.
        AppHost.runUntil(() -> picked.getAdapter().getItemCount() == 1);
        scan.findViewById(R.id.llv_upload).performClick();
        AppHost.runUntil(scan::isFinishing);
        return scan;
    }

    /** Runs the crop screen that the scan screen started, as Android would, and hands its result back. */
    private static void crop(DocScanActivity scan) {
        // Builds and creates the crop screen from the captured intent. Its result code and data
        // after onCreate are passed back to the scan screen as the answer to that request.
        ShadowActivity.IntentForResult crop = shadowOf(scan).getNextStartedActivityForResult();
        assertEquals(CropImageActivity.class.getName(), crop.intent.getComponent().getClassName());
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).create().get();
        shadowOf(scan).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
    }

    /**
     * Writes a 40x30 PNG with the given name in the app's cache directory and returns the file.
     */
    private static File png(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        AppHost.writePng(file, 40, 30);
        return file;
    }

}
