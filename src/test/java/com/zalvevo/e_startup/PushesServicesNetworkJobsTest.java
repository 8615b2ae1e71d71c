/*
 * Drives the app's background parts without any screen in front of them:
 * MyFireBaseMessagingService receiving pushes built as Firebase would build them, the download
 * services that sign-in and the dashboard start, and NetworkChangeReceiver with the screens that
 * register with it. Pushes are checked through the NotificationManager shadow and the intents that
 * sit behind each notification, and through DBHandler's unread count. The download test reads
 * DBHandler after AppHost.runStartedServices has run the started services. The network test
 * switches the shadow's active network and broadcasts the change, then watches an order screen and
 * a FAQ screen react.
 */
package com.zalvevo.e_startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;
import com.zalvevo.e_startup.data.model.StateListDetails;
import com.zalvevo.e_startup.data.model.docfolders.ord_folder.Folder;
import com.zalvevo.e_startup.data.model.docfolders.ord_folder.OtherDocument;
import com.zalvevo.e_startup.helper.DBHandler;
import com.zalvevo.e_startup.module.CompleteOrderActivity;
import com.zalvevo.e_startup.module.NotificationActivity;
import com.zalvevo.e_startup.module.consultantchat.ChatScreenActivity;
import com.zalvevo.e_startup.module.faqs.allservicefaq.AllServiceListActivity;
import com.zalvevo.e_startup.module.faqs.faqonservice.FAQActivity;
import com.zalvevo.e_startup.module.main.DashboardActivity;
import com.zalvevo.e_startup.module.orderdetail.OrderDetailActivity;
import com.zalvevo.e_startup.module.p2pchat.p2pchatroom.P2PChatRoomActivity;
import com.zalvevo.e_startup.module.user.SignInActivity;
import com.zalvevo.e_startup.module.welcome.WelcomeActivity;
import com.zalvevo.e_startup.recievers.NetworkChangeReceiver;
import com.zalvevo.e_startup.services.MyFireBaseMessagingService;
import com.zalvevo.e_startup.services.MyJobService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The background parts: pushes handed to the messaging service as Firebase would, the download services
 * that fill the database from the stand-in, and the network-change receiver with the screens that listen to it.
 */
@RunWith(RobolectricTestRunner.class)
public class PushesServicesNetworkJobsTest {

    private static RemoteMessage push(String notification, String data) {
        // The notification and data parts each travel as a JSON string under their own key in the
        // data map, which is the form the service reads.
        return new RemoteMessage.Builder("x@fcm.googleapis.com")
                .addData("notification", notification).addData("data", data).build();
    }

    /** The notification (not the group summary) with this title. */
    private static Notification posted(NotificationManager manager, String title) {
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            // Group summaries are skipped because they may share a title with the notification
            // being looked for.
            if ((n.flags & Notification.FLAG_GROUP_SUMMARY) == 0
                    && title.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)))) return n;
        }
        return null;
    }

    private static Intent target(Notification n) {
        // Reads the intent held inside the notification's PendingIntent, which is the one a tap
        // would start.
        return shadowOf(n.contentIntent).getSavedIntent();
    }

    @Test
    public void pushesNotifyBroadcastOrLandInTheInboxAndTheBadgeFollows() {
        AppHost.loginAs("asha@example.com", "asha1234");
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Intent> local = new ArrayList<>();
        // Records every local "p2pchatnotification" broadcast, so the test can count how many the
        // pushes produced.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                local.add(intent);
            }
        }, new IntentFilter("p2pchatnotification"));
        MyFireBaseMessagingService service = Robolectric.buildService(MyFireBaseMessagingService.class).create().get();

        service.onNewToken("token-asha-1");
        // A new token is kept in the "ah_firebase" preferences under "regId".
        assertEquals("token-asha-1", app.getSharedPreferences("ah_firebase", 0).getString("regId", null));

        service.onMessageReceived(push("{\"title\":\"CA Priya\",\"text\":\"Your GST query\",\"click_action\":\"chat1\"}",
                "{\"service_id\":\"55\",\"consultant_id\":\"2\",\"send_by\":\"consultant\"}"));
        Notification chat = posted(manager, "CA Priya");
        assertNotNull("chat1 is notified", chat);
        // A "chat1" push opens ChatScreenActivity with the service id, and "called" is set to
        // "firebase" in its bundle.
        assertEquals(ChatScreenActivity.class.getName(), target(chat).getComponent().getClassName());
        assertEquals("55", target(chat).getBundleExtra("bundle").getString("service_id"));
        assertEquals("firebase", target(chat).getBundleExtra("bundle").getString("called"));
        // runStartedServices returns the names of the services that were started, and MyJobService
        // has to be among them.
        assertTrue("the job dispatcher hands the job to MyJobService",
                AppHost.runStartedServices().contains(MyJobService.class.getName()));

        service.onMessageReceived(push("{\"title\":\"Rohit Mehta\",\"text\":\"Hello Asha\",\"click_action\":\"p2pchat\"}",
                "{\"sender_id\":\"2\",\"receiverid\":\"1\",\"sender_name\":\"Rohit Mehta\"}"));
        Notification p2p = posted(manager, "Rohit Mehta");
        assertNotNull("p2pchat is notified", p2p);
        assertEquals(P2PChatRoomActivity.class.getName(), target(p2p).getComponent().getClassName());
        assertEquals("2", target(p2p).getBundleExtra("bundle").getString("chatwith"));
        AppHost.settle(100);
        // Only the "p2pchat" push was broadcast, since the count is one after both pushes.
        assertEquals("and broadcast to an open chat room", 1, local.size());
        RemoteMessage relayed = local.get(0).getParcelableExtra("DATA");
        assertTrue(relayed.getData().get("data").contains("\"sender_id\":\"2\""));

        // a push without its notification part is dropped: nothing stored, nothing shown
        int shown = shadowOf(manager).getAllNotifications().size();
        // This push has a data part and no notification part.
        service.onMessageReceived(new RemoteMessage.Builder("x@fcm.googleapis.com").addData("data", "{}").build());
        assertEquals(shown, shadowOf(manager).getAllNotifications().size());
        // The count is still zero after the two chat pushes, so neither of them was stored as
        // unread.
        assertEquals(0, new DBHandler(app).getNotifCount());

        service.onMessageReceived(push("{\"title\":\"Order 102 updated\",\"text\":\"Work on your order has started.\",\"click_action\":\"status\"}",
                "{\"message_text\":\"status\",\"current_status\":\"In Progress\",\"order_id\":\"102\"}"));
        Notification status = posted(manager, "Order 102 updated");
        assertNotNull(status);
        assertEquals(NotificationActivity.class.getName(), target(status).getComponent().getClassName());
        // A "status" push is the first one stored, which raises the unread count from zero to one.
        assertEquals("stored unread", 1, new DBHandler(app).getNotifCount());
        assertTrue(AppHost.runStartedServices().contains(MyJobService.class.getName()));

        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        AppHost.settle(500);
        TextView badge = dashboard.findViewById(R.id.txt_noti_count);
        // The dashboard shows the unread count from DBHandler in its badge.
        assertEquals("the badge counts the unread push", "1", badge.getText().toString());
        while (shadowOf(dashboard).getNextStartedActivity() != null) ;
        // Started activities are drained first, so follow picks up the one this click starts.
        dashboard.findViewById(R.id.rlv_notification).performClick();
        NotificationActivity inbox = AppHost.follow(dashboard, NotificationActivity.class);
        // Measuring and laying out the list makes its adapter bind rows, so their texts can be
        // read.
        inbox.findViewById(R.id.rcylr_list_view).measure(1080, 1920);
        inbox.findViewById(R.id.rcylr_list_view).layout(0, 0, 1080, 1920);
        assertEquals(1, ((RecyclerView) inbox.findViewById(R.id.rcylr_list_view)).getAdapter().getItemCount());
        assertTrue(AppHost.texts(inbox).toString(), AppHost.texts(inbox).contains("Order 102 updated"));
    }

    @Test
    public void eachChatPushOpensTheChatOfItsOwnSender() {
        AppHost.loginAs("asha@example.com", "asha1234");
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        for (String[] sender : new String[][]{{"2", "Rohit Mehta"}, {"3", "Meena Rao"}}) {
            // Firebase may hand each push to a new instance of the service
            Robolectric.buildService(MyFireBaseMessagingService.class).create().get().onMessageReceived(push(
                    "{\"title\":\"" + sender[1] + "\",\"text\":\"Hello\",\"click_action\":\"p2pchat\"}",
                    "{\"sender_id\":\"" + sender[0] + "\",\"receiverid\":\"1\",\"sender_name\":\"" + sender[1] + "\"}"));
        }
        // Meena's notification must carry her own id, 3, even though Rohit's push came first and
        // went to another instance.
        assertEquals("3", target(posted(manager, "Meena Rao")).getBundleExtra("bundle").getString("chatwith"));
    }

    @Test
    public void theDownloadServicesFillTheDatabaseFromTheStandIn() {
        AppHost.server();
        Context context = RuntimeEnvironment.getApplication();
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        ((EditText) signIn.findViewById(R.id.edt_email_id)).setText("asha@example.com");
        ((EditText) signIn.findViewById(R.id.edt_password)).setText("asha1234");
        // Signing in starts DownloadProfileDataService, which the WelcomeActivity step waits past.
        signIn.findViewById(R.id.btn_signin).performClick();
        AppHost.settle(800);
        AppHost.follow(signIn, WelcomeActivity.class);
        assertTrue(AppHost.runStartedServices().contains("com.zalvevo.e_startup.services.DownloadProfileDataService"));
        List<StateListDetails> states = new DBHandler(context).getStateListDetails();
        // Index 0 of the state list is the placeholder entry, so real states start at index 1.
        assertEquals("--Select State--", states.get(0).getName());
        assertEquals("Maharashtra", states.get(1).getName());
        assertEquals(1, (int) states.get(1).getId());

        Robolectric.buildActivity(DashboardActivity.class).setup().get();
        AppHost.settle(500);
        List<String> services = AppHost.runStartedServices();
        // DocDownloadService is started by the dashboard, not by sign-in.
        assertTrue(services.toString(), services.contains("com.zalvevo.e_startup.services.DocDownloadService"));
        DBHandler db = new DBHandler(context);
        assertEquals(55, (int) db.getPackageCatId("GST Registration"));
        // The checks below each read one table that the download filled: package category ids, the
        // four due dates, the order folders, and the user's own documents under folder 0.
        assertEquals(4, db.loadDueDate().size());
        boolean order102 = false;
        for (Folder folder : db.loadFolders()) order102 |= "102".equals(folder.getFolderName());
        assertTrue("the folder of order 102", order102);
        boolean pan = false;
        for (OtherDocument doc : db.loadDoc(0)) pan |= "PAN card.png".equals(doc.getFileName());
        assertTrue("the user's own document", pan);
    }

    private static void network(boolean connected) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // null means no active network; otherwise a connected Wi-Fi network is reported.
        shadowOf(cm).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
        // The broadcast is what makes NetworkChangeReceiver read the new state, and the settle
        // lets its listeners run.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppHost.settle(600);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // FAQActivity draws its Buy text into a bitmap
    public void anOrderOpenedOfflineLoadsWhenTheNetworkReturns() {
        AppHost.loginAs("asha@example.com", "asha1234");
        Application app = RuntimeEnvironment.getApplication();
        List<Boolean> available = new ArrayList<>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A missing extra is counted as false.
                available.add(intent.getBooleanExtra(NetworkChangeReceiver.IS_NETWORK_AVAILABLE, false));
            }
        }, new IntentFilter(NetworkChangeReceiver.NETWORK_AVAILABLE_ACTION));
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        AppHost.settle(500);
        while (shadowOf(dashboard).getNextStartedActivity() != null) ;
        dashboard.findViewById(R.id.nav_complete_order).performClick();
        CompleteOrderActivity orders = AppHost.follow(dashboard, CompleteOrderActivity.class);
        AppHost.settle(800);
        RecyclerView list = orders.findViewById(R.id.rclrList);
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        while (shadowOf(orders).getNextStartedActivity() != null) ;
        // The click only starts OrderDetailActivity; the network is dropped before follow creates
        // it, so the screen opens offline.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.lay_order_list).performClick();

        // the network drops as the order opens
        network(false);
        OrderDetailActivity detail = AppHost.follow(orders, OrderDetailActivity.class);
        AppHost.settle(500);
        // Offline, the order's details are not loaded.
        assertFalse(AppHost.texts(detail).toString(), AppHost.texts(detail).toString().contains("Order ID :- 101"));
        // The detail screen has registered itself in the receiver's static listener field.
        assertEquals(detail, NetworkChangeReceiver.connectivityReceiverListener);

        network(true);
        // Reconnecting reaches the listener, which loads the order; the local broadcast reports
        // true, and false again after the next drop.
        assertTrue(AppHost.texts(detail).toString(), AppHost.texts(detail).contains("Order ID :- 101"));
        assertEquals(Boolean.TRUE, available.get(available.size() - 1));
        network(false);
        assertEquals(Boolean.FALSE, available.get(available.size() - 1));
        detail.finish();

        // a service's FAQ opened offline shows the no-internet dialog and asks nothing
        network(true);
        while (shadowOf(dashboard).getNextStartedActivity() != null) ;
        dashboard.findViewById(R.id.nav_app_faq).performClick();
        AllServiceListActivity services = AppHost.follow(dashboard, AllServiceListActivity.class);
        AppHost.settle(300);
        RecyclerView serviceList = services.findViewById(R.id.rcylr_list);
        serviceList.measure(1080, 1920);
        serviceList.layout(0, 0, 1080, 1920);
        serviceList.findViewHolderForAdapterPosition(0).itemView.performClick(); // the card (its id now holds the service id)
        // The FAQ screen is created after the drop, so it starts offline.
        network(false);
        FAQActivity faq = AppHost.follow(services, FAQActivity.class);
        AppHost.settle(500);
        // Offline, it shows the "No Internet" dialog fragment and leaves its list without an
        // adapter, so nothing was requested.
        assertNotNull(faq.getSupportFragmentManager().findFragmentByTag("No Internet"));
        assertNull(((RecyclerView) faq.findViewById(R.id.rcylr_list_view)).getAdapter());
    }
}
