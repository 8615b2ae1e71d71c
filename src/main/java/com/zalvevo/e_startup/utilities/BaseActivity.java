/*
 * An abstract activity base that turns incoming push messages into local notifications or in-app
 * chat broadcasts while one of its subclasses is in the foreground. onStart fetches the
 * NotificationManager that pushReceiver and showNotification both use, and it asks for
 * permissions. Android calls onStart before onResume, so the manager is set before onResume
 * registers the receiver for "pushNotification" broadcasts. onPause removes the receiver. The
 * receiver reads the JSON "notification" and "data" strings, then chooses between storing the
 * message and notifying, notifying for chat, and forwarding to an open chat room. The class also
 * sends back presses to the dashboard and asks again for denied permissions.
 */
package com.zalvevo.e_startup.utilities;

import android.Manifest;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zalvevo.e_startup.R;
import com.zalvevo.e_startup.helper.DBHandler;
import com.zalvevo.e_startup.module.NotificationActivity;
import com.zalvevo.e_startup.module.main.DashboardActivity;
import com.zalvevo.e_startup.module.p2pchat.p2p_conn_users.P2PConnectedUserActivity;
import com.zalvevo.e_startup.module.p2pchat.p2pchatroom.P2PChatRoomActivity;
import com.zalvevo.e_startup.permission.AppPermission;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.json.JSONObject;

public abstract class BaseActivity extends AppCompatActivity {
    private static final String LOG_TAG = "BaseActivity";
    String packageName = "com.zalvevo.e_startup";
    /**
     * Each routing branch overwrites this field, so it holds only the intent built for the latest
     * message.
     */
    Intent targetIntent;
    /**
     * Serves as the summary's notification id and as its PendingIntent request code, and it is
     * added to the group key. Every summary therefore shares the group "E-Startup100" and replaces
     * the previous summary.
     */
    int baseNotificationId = 100;
    /**
     * Child notification id. It starts equal to the base and is moved forward before each child is
     * posted, so this activity instance gives its children 101, 102, and so on.
     */
    int nextNotificationId = baseNotificationId;
    /**
     * The three sender fields are only written when the key is present, so a message without that
     * key keeps the value from an earlier message.
     */
    private String senderId;
    private String receiverId;
    private String senderName;
    private NotificationManager notificationManager;
    /**
     * Counts the notifications this instance has posted and is passed to ShortcutBadger as the
     * launcher badge number.
     */
    private int badgeCount = 0, unusedCounter = 0;
    private BroadcastReceiver pushReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The sender puts the Firebase RemoteMessage under the "DATA" extra.
            RemoteMessage message = intent.getParcelableExtra("DATA");
            Log.d(LOG_TAG, "::=> " + notificationManager.getActiveNotifications());
            Map<String, String> data = message.getData();
            try {
                String datastring = data.get("data");
                String getdata = data.get("notification");
                // Both map entries must hold JSON text. A malformed entry or a missing title, text
                // or click_action key throws here, and the outer catch then ends handling without
                // showing anything.
                JSONObject mainobject = new JSONObject(getdata);
                JSONObject dataobject = new JSONObject(datastring);
                String title = mainobject.getString("title");
                String text = mainobject.getString("text");
                String clickname = mainobject.getString("click_action");
                try {
                    // The chat fields are optional, so each one is read only when its key is
                    // present.
                    if (dataobject.has("sender_id")) {
                        senderId = dataobject.getString("sender_id");
                    }
                    if (dataobject.has("receiverid")) {
                        receiverId = dataobject.getString("receiverid");
                    }
                    if (dataobject.has("sender_name")) {
                        senderName = dataobject.getString("sender_name");

                    }
                } catch (NullPointerException e) {
                }

                DBHandler dbHandler = new DBHandler(getApplicationContext());
                Log.d(LOG_TAG, " clickaction::=> " + clickname);
                // The comparison ignores case. Any click_action other than "p2pchat" is saved to
                // the local database and shown as a generic notification.
                if (!clickname.equalsIgnoreCase("p2pchat")) {
                    dbHandler.addNotification(data);
                    targetIntent = new Intent(getApplicationContext(), NotificationActivity.class);
                    // The tap opens NotificationActivity through targetIntent.
                    showNotification(title, text, targetIntent);
                } else {
                    // A specific chat room can only be opened when both the sender id and the
                    // sender name are known.
                    if (senderId != null && senderName != null) {
                        // This is a static flag on the chat room activity. When the room exists,
                        // the original message is forwarded as a "p2pchatnotification" local
                        // broadcast and no notification is posted.
                        if (!P2PChatRoomActivity.isActivityExist) {
                            targetIntent = new Intent(getApplicationContext(), P2PChatRoomActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("chatwith", senderId);
                            bundle.putString("currusernm", senderName);
                            targetIntent.putExtra("bundle", bundle);
                            showNotification(title, text, targetIntent);
                        } else {
                            targetIntent = new Intent("p2pchatnotification");
                            targetIntent.putExtra("DATA", message);
                            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(targetIntent);
                        }

                    } else {
                        // Chat messages without sender details open the list of connected users
                        // instead.
                        targetIntent = new Intent(getApplicationContext(), P2PConnectedUserActivity.class);
                        showNotification(title, text, targetIntent);
                    }

                }
            } catch (Exception e) {
                // Every failure, including JSON errors, goes only to CustomException's logging and
                // is not rethrown.
                CustomException.getInstance().handleExcepion(e, getApplicationContext());
            }
        }
    };

    // Posts a group summary notification and a child notification for the same message.
    private void showNotification(String title, String text, Intent intent) {
        badgeCount++;
        String GROUP_KEY = "E-Startup" + baseNotificationId;
        String CHANNEL_ID = getString(R.string.default_notification_channel_id);
        String CHANNEL_NAME = getString(R.string.app_name);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        PendingIntent pendingIntent;
        // CLEAR_TOP with SINGLE_TOP reuses an existing instance of the target that is already on
        // top instead of stacking a new copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Request code 100 with FLAG_UPDATE_CURRENT makes later summaries for the same target
        // activity reuse this PendingIntent and replace its extras with the newest intent.
        pendingIntent = PendingIntent.getActivity(this, baseNotificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Notification channels exist only on API 26 and above, and the channels are created
            // only while fewer than two are registered.
            if (notificationManager.getNotificationChannels().size() < 2) {
                NotificationChannel notificationChannel1 = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
                notificationManager.createNotificationChannel(notificationChannel1);
                NotificationChannel notificationChannel2 = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
                notificationManager.createNotificationChannel(notificationChannel2);
                notificationChannel1.setShowBadge(true);
                notificationChannel2.setShowBadge(true);
            }
        }
        NotificationCompat.Builder notificationBuilder1 = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setGroup(GROUP_KEY)
                .setGroupSummary(true)
                .setContentTitle(title)
                .setContentText(text)
                .setSmallIcon(R.drawable.ic_nitification_icon)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent)
                .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL);
        // Both branches add one. On the first call 100 becomes 101, and on the second call 101
        // becomes 102.
        if (nextNotificationId == baseNotificationId) {
            nextNotificationId += 1;
        } else {
            nextNotificationId++;
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Each child gets its own request code, so its PendingIntent stays separate from the
        // summary's and from other children's.
        PendingIntent pendingIntent2 = PendingIntent.getActivity(this, nextNotificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder notificationBuilder2 = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setGroup(GROUP_KEY)
                .setContentTitle(title)
                .setContentText(text)
                .setSmallIcon(R.drawable.ic_nitification_icon)
                .setGroupSummary(false)
                .setContentIntent(pendingIntent2)
                .setSound(defaultSoundUri)
                .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL);

        ShortcutBadger.applyCount(this, badgeCount);
        // The child is posted before the summary, and both use GROUP_KEY. The summary's fixed id
        // 100 makes it show the latest title and text.
        notificationManager.notify(nextNotificationId, notificationBuilder2.build());
        notificationManager.notify(baseNotificationId, notificationBuilder1.build());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 5 matches the request made in onStart. Any result other than OK triggers
        // the full permission request again.
        if (requestCode == 5) {
            if (resultCode != RESULT_OK)
                ActivityCompat.requestPermissions(this, AppPermission.PERMISSIONS_ALL, 5);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // A static flag on the dashboard. If the dashboard is alive this screen just finishes.
        // Otherwise a fresh dashboard is started in a cleared task first.
        if (DashboardActivity.isActivityActive) {
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_righ);
        } else {
            Intent intent = new Intent(getApplicationContext(), DashboardActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_righ);
        }
    }

    @Override
    protected void onPause() {
        // Unregistering on pause means pushes are handled only by the activity in the foreground.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(pushReceiver);
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // At least three results are required. Result index i is checked only with request code
        // i+1, and just that one permission is asked for again. For example, with request code 2
        // and a denied grantResults[1], only storage is requested again.
        if (grantResults.length >= 3) {
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED && requestCode == 1) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA},
                        1);
            } else if (grantResults[1] != PackageManager.PERMISSION_GRANTED && requestCode == 2) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        2);
            } else if (grantResults[2] != PackageManager.PERMISSION_GRANTED && requestCode == 3) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE},
                        3);
            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(this).registerReceiver(pushReceiver, new IntentFilter("pushNotification"));
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // All of the app's notifications are cleared when either chat screen exists.
        if (P2PChatRoomActivity.isActivityExist || P2PConnectedUserActivity.isActivityExist) {
            manager.cancelAll();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The push receiver and showNotification read this field, so it must be set before any
        // broadcast arrives.
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // All permissions are requested again on every start, using request code 5, which
        // onActivityResult watches.
        ActivityCompat.requestPermissions(this, AppPermission.PERMISSIONS_ALL, 5);
    }

    protected void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
