/*
 * Drives the client order chat end to end under Robolectric with native graphics. The dashboard's
 * chat item opens OrderTypesBottomSheet, its open-order card leads to ClientChatActivity, and
 * order 102's row there leads to ChatRoomActivity. The single test first compares the thread with
 * the server's chat for 102. It then sends a text, sends a gallery picture through the crop
 * screen, reopens the room to zoom that picture, and checks that a camera shot is routed to the
 * crop screen. The helpers keep no state, and every chat read asks the server afresh, so a count
 * taken before a send is the baseline for the counts after it.
 */
package com.zalvevo.e_startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.zalvevo.e_startup.data.userchat.ChatDetail;
import com.zalvevo.e_startup.dialogs.ChatDocImageZoom;
import com.zalvevo.e_startup.module.OrderTypesBottomSheet;
import com.zalvevo.e_startup.module.clientchat.ClientChatActivity;
import com.zalvevo.e_startup.module.clientchatroom.ChatRoomActivity;
import com.zalvevo.e_startup.module.main.DashboardActivity;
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

import java.io.File;
import java.io.IOException;
import java.util.List;

/** The order chat (pick an order, its messages, text and picture messages, history, zoom). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrderChatJobTest {

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The order's chat as the stand-in holds it. */
    private static List<ChatDetail> standInChat(String orderId) {
        // Goes through the app's own API client and blocks on the single reply, so the result is
        // the server's current thread for the order, whatever any screen shows.
        return APIClient.getClient(app()).create(APIService.class).getOrdChat(orderId).blockingGet().getChatDetails();
    }

    private static RecyclerView loadedList(Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        // Waits for the adapter because the list gets one only after its request returns; the
        // extra settle lets rows lay out before any view holder is asked for.
        AppHost.runUntil(() -> list.getAdapter() != null);
        AppHost.settle(300);
        return list;
    }

    private static View row(RecyclerView list, int position) {
        // Scrolling first makes the row at that position bound, since
        // findViewHolderForAdapterPosition returns null for positions not laid out, and the next
        // line would then throw.
        list.scrollToPosition(position);
        AppHost.settle(100);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Opens the chat room of order 102 from the order picker, as the user taps its chat button. */
    private static ChatRoomActivity openRoom(ClientChatActivity pick) {
        RecyclerView orders = loadedList(pick, R.id.rcylr_list_view);
        // Every row is walked because order 102's position depends on the server's list; the first
        // row whose order_id reads exactly "102" is used.
        for (int i = 0; i < orders.getAdapter().getItemCount(); i++) {
            View row = row(orders, i);
            if ("102".equals(((TextView) row.findViewById(R.id.order_id)).getText().toString())) {
                AppHost.clickAndIdle(AppHost.viewDescribedAs(row, "Chat"));
                // The room is taken from the picker, which started it, and its thread is waited
                // for before returning, so callers can count items at once.
                ChatRoomActivity room = AppHost.follow(pick, ChatRoomActivity.class);
                loadedList(room, R.id.recycler_view);
                return room;
            }
        }
        // Reached only when no row shows 102, including when the list is empty.
        throw new AssertionError("order 102 is not offered for chat");
    }

    private static Uri png(File file) throws IOException {
        // Creates the parent directory if needed so the write cannot fail on a missing folder, and
        // returns a file: Uri such as a gallery pick would supply.
        file.getParentFile().mkdirs();
        AppHost.writePng(file, 24, 32);
        return Uri.fromFile(file);
    }

    @Test
    public void orderChatSendsTextAndPictureAndZoomsTheHistory() throws IOException {
        AppHost.loginAs("asha@example.com", "asha1234");
        DashboardActivity dash = AppHost.dashboardWithStartsDropped();
        ((BottomNavigationView) dash.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.navigation_chat);
        AppHost.settle(300);
        // Every fragment is checked and the last OrderTypesBottomSheet found is kept; if none
        // opened, sheet stays null and the click below throws.
        View sheet = null;
        for (Fragment f : dash.getSupportFragmentManager().getFragments()) {
            if (f instanceof OrderTypesBottomSheet) sheet = f.getView();
        }
        AppHost.clickAndIdle(sheet.findViewById(R.id.cv_open_order));
        ClientChatActivity pick = AppHost.follow(dash, ClientChatActivity.class);

        ChatRoomActivity room = openRoom(pick);
        RecyclerView thread = room.findViewById(R.id.recycler_view);
        // The baseline comes from the server, so the later checks read before + 1 after the text
        // and before + 2 after the picture.
        int before = standInChat("102").size();
        assertEquals(before, thread.getAdapter().getItemCount());
        assertTrue(AppHost.texts(room).contains("Thank you, the application is being filed."));

        // a text message: shown in the thread and kept by the stand-in
        String text = "Please share the filing receipt " + System.nanoTime();
        ((EditText) room.findViewById(R.id.edt_chat)).setText(text);
        AppHost.clickAndIdle(room.findViewById(R.id.img_send));
        // The extra wait covers the send's round trip before the thread is counted.
        AppHost.settle(1000);
        assertEquals(before + 1, thread.getAdapter().getItemCount());
        assertTrue(AppHost.texts(room).contains(text));
        List<ChatDetail> chat = standInChat("102");
        // The new text must be the server's last message, which shows it was posted and not only
        // added to the screen.
        assertEquals(text, chat.get(chat.size() - 1).getMessage());

        // a picture from the gallery, through the crop screen, posted as a multipart chat document
        AppHost.clickAndIdle(room.findViewById(R.id.txt_add_multimedia));
        AppHost.clickAndIdle(room.findViewById(R.id.img_gallery));
        // The gallery button starts an activity for a result, and the test answers it with a
        // freshly written 24 by 32 PNG.
        ShadowActivity.IntentForResult pickImage = shadowOf(room).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pickImage.intent.getAction());
        Uri picked = png(new File(app().getCacheDir(), "gallery_receipt.png"));
        shadowOf(room).receiveResult(pickImage.intent, Activity.RESULT_OK, new Intent().setData(picked));
        // Receiving the pick makes the room start the crop screen for a result; that screen is
        // really built here, and its own result code and intent are handed back to the room.
        ShadowActivity.IntentForResult crop = shadowOf(room).getNextStartedActivityForResult();
        assertEquals(CropImageActivity.class.getName(), crop.intent.getComponent().getClassName());
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        shadowOf(room).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        // The upload is asynchronous, so the server is polled until the second new message
        // appears; index before + 1 is that message.
        AppHost.runUntil(() -> standInChat("102").size() == before + 2);
        ChatDetail posted = standInChat("102").get(before + 1);
        assertTrue(posted.getFileName().endsWith(".jpg"));
        assertEquals(before + 2, thread.getAdapter().getItemCount());

        // the history, opened again, holds the picture; a tap zooms it from the media host
        ChatRoomActivity again = openRoom(pick);
        RecyclerView history = again.findViewById(R.id.recycler_view);
        assertEquals(before + 2, history.getAdapter().getItemCount());
        View pictureRow = row(history, before + 1);
        AppHost.clickAndIdle(pictureRow.findViewById(R.id.img_user_post));
        AppHost.settle(300);
        // The zoom dialog is found by the tag it is shown under, and must be a ChatDocImageZoom.
        Fragment zoom = again.getSupportFragmentManager().findFragmentByTag("MyChatViewHolder");
        assertTrue(zoom instanceof ChatDocImageZoom);
        // The expected address joins the media base from the estartup.media.url system property
        // with the posted file name.
        assertEquals(System.getProperty("estartup.media.url") + posted.getFileName(),
                zoom.getArguments().getString("https://media.example/"));

        // a camera photo goes to uCrop's crop screen, started for its result (the screen itself does not run here)
        // on a device the shared folders, DCIM/Camera among them, lie in the external storage
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // Makes the Camera folder under the public DCIM directory, so it exists before the camera
        // button is pressed.
        new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera").mkdirs();
        AppHost.clickAndIdle(again.findViewById(R.id.img_camera));
        ShadowActivity.IntentForResult camera = shadowOf(again).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        assertEquals(1, camera.requestCode);
        // The capture is answered with RESULT_OK and no data intent; the room must still go on to
        // start the crop screen.
        shadowOf(again).receiveResult(camera.intent, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult ucrop = shadowOf(again).getNextStartedActivityForResult();
        // The crop screen is compared by its class name as a string, so no compile-time reference
        // to that library's activity is needed.
        assertEquals("com.yalantis.ucrop.UCropActivity", ucrop.intent.getComponent().getClassName());
        assertEquals(69, ucrop.requestCode);
    }
}
