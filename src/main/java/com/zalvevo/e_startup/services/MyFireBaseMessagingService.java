/*
 * Turns incoming push data messages into system notifications and stores the push token.
 * onMessageReceived gets the NotificationManager, schedules a MyJobService job and passes the
 * message to handleDataMessage. That method parses the JSON text under "data" and "notification"
 * and routes on click_action: consultant chat, peer-to-peer chat (which also sends a local
 * broadcast), or a general notification that is first saved through DBHandler. sendNotification
 * and showChatNotifications each post a child notification plus a group summary, sharing ID
 * counters and a badge count held in fields of this instance. onNewToken writes new tokens to the
 * "ah_firebase" shared preferences.
 */
package com.zalvevo.e_startup.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zalvevo.e_startup.R;
import com.zalvevo.e_startup.helper.DBHandler;
import com.zalvevo.e_startup.module.NotificationActivity;
import com.zalvevo.e_startup.module.consultantchat.ChatScreenActivity;
import com.zalvevo.e_startup.module.p2pchat.p2p_conn_users.P2PConnectedUserActivity;
import com.zalvevo.e_startup.module.p2pchat.p2pchatroom.P2PChatRoomActivity;
import com.zalvevo.e_startup.utilities.CustomException;
import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.GooglePlayDriver;
import com.firebase.jobdispatcher.Job;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.json.JSONObject;

public class MyFireBaseMessagingService extends FirebaseMessagingService {
    /**
     * Also used as the tag of the job scheduled in scheduleJob.
     */
    String logTag = "Notifireceive";
    /**
     * Assigned in onMessageReceived before any handling. sendNotification and
     * showChatNotifications therefore need a message to have been received first on this instance.
     */
    NotificationManager notificationManager;
    /**
     * These sender and receiver fields live on the service; they are cleared for each message
     * and only set when their keys appear.
     */
    String senderImage = null;
    String receiverImage = null;
    String senderName;
    String senderId;
    String receiverId;

    /**
     * Replaced with the app's notification icon on every sendNotification call; the chat path uses
     * its downloaded bitmap instead.
     */
    public static Bitmap largeIcon;
    /**
     * Never reassigned in this class, so it stays 100. It is the summary notification ID, the
     * summary PendingIntent request code and the suffix of the group key "E-Startup100".
     */
    private int notificationId = 100;

    /**
     * Starts equal to notificationId. The first posted notification moves it to 101 and later ones
     * to 102, 103 and so on, so each child notification gets its own ID while the summary keeps
     * 100.
     */
    private int lastNotificationId = 100;
    /**
     * Counts the notifications this service instance has posted; after each one the count is
     * pushed to the launcher badge through ShortcutBadger.
     */
    private int badgeCount = 0;
    private int notificationSeed = 100;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        if (remoteMessage == null)
            return;
        Log.d(logTag, "duedate::=> " + remoteMessage.getFrom() + " load data " + remoteMessage.getData());
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Only messages with a non-empty data payload are handled; a message without data is only
        // logged.
        if (remoteMessage.getData().size() > 0) {
            // The job runs MyJobService, whose onStartJob only logs and reports no pending work.
            // The job is scheduled before parsing, so it is scheduled even when parsing later
            // fails.
            scheduleJob();
            handleDataMessage(remoteMessage);
        }
    }

    /**
     * Expects the data map to hold JSON text under "data" and "notification". The notification
     * object must have "title", "text" and "click_action"; otherwise getString throws, and the
     * outer catch logs the error and passes it to CustomException without showing anything.
     */
    private void handleDataMessage(RemoteMessage remoteMessage) {
        Map<String, String> param = remoteMessage.getData();
        Log.d(logTag, "pushjson: " + param.toString());
        try {
            String json = param.get("data");
            String notijson = param.get("notification");
            JSONObject notification = new JSONObject(notijson);
            JSONObject data = new JSONObject(json);
            String notititle = notification.getString("title");
            String notimessage = notification.getString("text");
            String click_action = notification.getString("click_action");
            try {
                // These checks look at the keys of the data object, so an absent key is skipped.
                senderId = null;
                receiverId = null;
                senderName = null;
                senderImage = null;
                receiverImage = null;
                if (data.has("sender_id"))
                    senderId = data.getString("sender_id");
                if (data.has("receiverid"))
                    receiverId = data.getString("receiverid");
                if (data.has("sender_name"))
                    senderName = data.getString("sender_name");
                if (data.has("sender_image"))
                    senderImage = data.getString("sender_image");
                if (data.has("receiver_image"))
                    receiverImage = data.getString("receiver_image");
                Log.d(logTag, "handleDataMessage: sender image " + senderImage + " receiver image " + receiverImage);
            }catch (NullPointerException ex){
                Log.d(logTag, "error "+ex.getMessage());
            }
            Log.d(logTag, " ids::=> " + senderId + " \t " + receiverId + " \t " + senderName + "\n" + json);
            DBHandler dbHandler = new DBHandler(this);
            // An exact, case-sensitive match for "chat1"; the p2pchat check below ignores case.
            if (click_action.equals("chat1")) {
                // Each value defaults to an empty string, so a missing key puts "" into the bundle
                // rather than null.
                String send_by = "", user_id = "", service_id = "", consultant_id = "", consultant_image = "";

                if (data.has("send_by"))
                    send_by = data.getString("send_by");
                if (data.has("user_id"))
                    user_id = data.getString("user_id");
                if (data.has("service_id"))
                    service_id = data.getString("service_id");
                if (data.has("consultant_id"))
                    consultant_id = data.getString("consultant_id");
                if (data.has("consultant_picture"))
                    consultant_image = data.getString("consultant_picture");

                // The service and consultant IDs, plus called set to "firebase", reach the chat
                // screen inside the "bundle" extra.
                Bundle args = new Bundle();
                args.putString("service_id",service_id);
                args.putString("consultant_id",consultant_id);
                args.putString("called","firebase");

                Intent intent = new Intent(this, ChatScreenActivity.class);
                intent.putExtra("bundle",args);
                // While the consultant chat screen's static flag is set, nothing is posted, and
                // this path does not store the message either.
                if (!ChatScreenActivity.isChatActivityExist)
                    showChatNotifications(notititle, notimessage, intent, consultant_image);
            } else {
                if(click_action.equalsIgnoreCase("p2pchat")) {
                    // Both sender fields are needed to open a specific chat room; without them the
                    // notification opens the connected-user list instead.
                    if (senderId != null && senderName != null) {
                        Log.d(logTag, "handleDataMessage: called");
                        if (!P2PChatRoomActivity.isActivityExist) {
                            Log.d(logTag, "handleDataMessage: if");
                            // This static flag is set as soon as the notification is posted, not
                            // when the user taps it.
                            P2PConnectedUserActivity.isComeFromNotification = true;
                            Intent intent = new Intent(this, P2PChatRoomActivity.class);
                            Bundle args = new Bundle();
                            args.putString("chatwith", senderId);
                            args.putString("currusernm", senderName);
                            intent.putExtra("bundle", args);
                            showChatNotifications(notititle, notimessage, intent, senderImage);
                        }
                        // Sent whether or not the chat room is open, carrying the whole
                        // RemoteMessage under "DATA" for local receivers of "p2pchatnotification".
                        Intent intent = new Intent("p2pchatnotification");
                        intent.putExtra("DATA", remoteMessage);
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                    } else {
                        showChatNotifications(notititle, notimessage, new Intent(this, P2PConnectedUserActivity.class), senderImage);
                    }
                }else {
                    // Only this general path saves the raw data map through DBHandler; chat
                    // messages are not stored here.
                    dbHandler.addNotification(param);
                    sendNotification(notititle, notimessage, new Intent(this, NotificationActivity.class));
                }
            }
        } catch (Exception e) {
            String jsonException = "JsonException";
            Log.e(logTag, jsonException + ": " + e.getMessage());
            CustomException.getInstance().handleExcepion(e,getApplicationContext());
        }
    }

    /**
     * Schedule a job using FirebaseJobDispatcher.
     */
    private void scheduleJob() {
        FirebaseJobDispatcher dispatcher = new FirebaseJobDispatcher(new GooglePlayDriver(this));
        Job myJob = dispatcher.newJobBuilder()
                .setService(MyJobService.class)
                .setTag(logTag)
                .build();
        dispatcher.schedule(myJob);
    }

    /**
     * Posts a general notification in two parts: a group summary under ID 100 that each call
     * replaces, and a child under the next lastNotificationId. The summary's PendingIntent reuses
     * request code 100, while each child's PendingIntent uses the child's own ID.
     */
    private void sendNotification(String titel, String message, Intent intent) {

        Log.d("minecheck", "sendNotification: "+titel);
        Log.d(logTag, "called in "+senderName);
        badgeCount = badgeCount + 1;
        // The key is the same on every call because notificationId does not change, so
        // notifications from both posting methods fall into one group.
        String GROUP_KEY_NOTIFICATIONS = "E-Startup" + notificationId;

        String channelId = getString(R.string.default_notification_channel_id);
        String channelName = getString(R.string.app_name);

        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // SINGLE_TOP with CLEAR_TOP reuses a running instance of the target activity, delivering
        // the intent to it, and removes the activities above it instead of stacking a new copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this,notificationId,intent,PendingIntent.FLAG_UPDATE_CURRENT);
        largeIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_nitification_icon);
        Log.d(logTag, "sendNotification: "+senderImage);


        // On Android 8.0 and above, posts go to a channel. Both NotificationChannel objects carry
        // the same channelId and name, and they are created only when the manager lists fewer than
        // two channels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationManager.getNotificationChannels().size() < 2) {
            NotificationChannel channelOne = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channelOne);
            NotificationChannel channelTwo = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channelTwo);
            channelOne.setShowBadge(true);
            channelTwo.setShowBadge(true);
        }

        NotificationCompat.Builder groupBuilder = new NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.drawable.ic_notification)
                .setGroup(GROUP_KEY_NOTIFICATIONS)
                .setGroupSummary(true)
                .setContentTitle(titel)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setCategory(NotificationCompat.CATEGORY_MESSAGE)
                .setContentText(message)
                .setSound(soundUri)
                .setColor(getResources().getColor(R.color.noti_color))
                .setLargeIcon(largeIcon)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL);
        // Example: the first call finds 100 == 100 and sets 101; the next finds 101 != 100 and
        // sets 102.
        if (lastNotificationId == notificationId) {
            lastNotificationId = notificationId + 1;
        } else {
            lastNotificationId = lastNotificationId + 1;
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent1 = PendingIntent.getActivity(this, lastNotificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);


        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId)
                .setGroup(GROUP_KEY_NOTIFICATIONS)
                .setContentTitle(titel)
                .setContentText(message)
                .setSmallIcon(R.drawable.ic_notification)
                .setColor(getResources().getColor(R.color.noti_color))
                .setGroupSummary(false)
                .setLargeIcon(largeIcon)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setCategory(NotificationCompat.CATEGORY_MESSAGE)
                .setContentIntent(pendingIntent1)
                .setSound(soundUri)
                .setAutoCancel(true)
                .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL);
/* Update the launcher badge count. */
        ShortcutBadger.applyCount(this, badgeCount);

        // The child is posted before the summary that shares its group key. Posting the summary at
        // ID 100 replaces the previous summary, while each child keeps its own ID.
        notificationManager.notify(lastNotificationId, notificationBuilder.build());
        notificationManager.notify(notificationId, groupBuilder.build());

    }

    /**
     * Logs the token and stores it under "regId" in the "ah_firebase" preferences, the same entry
     * saveRegistrationId writes; no request is made from here.
     */
    private void sendRegistrationToServer(String regId) {
        Log.e(logTag, "sendRegistrationToServer: " + regId);
        final SharedPreferences preferences = getApplicationContext().getSharedPreferences("ah_firebase", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("regId", regId);
        editor.commit();
    }

    /**
     * Posts a chat notification in the same two parts as sendNotification, but with the chat icon
     * and a large icon downloaded from image. An empty or null image, or an IOException while
     * loading, leaves the bitmap null, so the notification has no large icon.
     */
    private void showChatNotifications(String titel, String message, Intent intent, String image) {

        Log.d("myiamge", "showChatNotifications: image "+image);

        Bitmap bitmap = null;
        if (!TextUtils.isEmpty(image)) {
            // The download runs on the calling thread and blocks until it is done. Only
            // IOException is caught here; other exceptions, such as a failed cast of the content,
            // go up to handleDataMessage's catch.
            try (InputStream inputStream = (InputStream) new URL(image).getContent()) {
                bitmap = BitmapFactory.decodeStream(inputStream);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }


        // Shares badgeCount, the group key and both ID counters with sendNotification, so chat and
        // general notifications are numbered in one sequence and grouped under one summary.
        badgeCount = badgeCount + 1;
        String GROUP_KEY_NOTIFICATIONS = "E-Startup" + notificationId;

        String channelId = getString(R.string.default_notification_channel_id);
        String channelName = getString(R.string.app_name);

        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // With the shared request code 100, FLAG_UPDATE_CURRENT gives a matching PendingIntent
        // that already exists the new extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(this,notificationId,intent,PendingIntent.FLAG_UPDATE_CURRENT);
        Log.d(logTag, "sendNotification: "+image);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationManager.getNotificationChannels().size() < 2) {
            NotificationChannel channelOne = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channelOne);
            NotificationChannel channelTwo = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channelTwo);
            channelOne.setShowBadge(true);
            channelTwo.setShowBadge(true);
        }


        NotificationCompat.Builder groupBuilder = new NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.drawable.ic_chat)
                .setGroup(GROUP_KEY_NOTIFICATIONS)
                .setGroupSummary(true)
                .setContentTitle(titel)
                .setColor(getResources().getColor(R.color.noti_color))
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setCategory(NotificationCompat.CATEGORY_MESSAGE)
                .setContentText(message)
                .setSound(soundUri)
                .setLargeIcon(bitmap)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL);
        // Same stepping as in sendNotification: 100 becomes 101 on the first notification of
        // either kind, then one more per call.
        if (lastNotificationId == notificationId) {
            lastNotificationId = notificationId + 1;
        } else {
            lastNotificationId = lastNotificationId + 1;
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // This uses request codes 101, 102 and so on, as in sendNotification; with
        // FLAG_UPDATE_CURRENT an earlier PendingIntent under the same code takes the new extras.
        PendingIntent pendingIntent1 = PendingIntent.getActivity(this, lastNotificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);


        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.drawable.ic_chat)
                .setGroup(GROUP_KEY_NOTIFICATIONS)
                .setContentTitle(titel)
                .setContentText(message)
                .setGroupSummary(false)
                .setLargeIcon(bitmap)

                .setColor(getResources().getColor(R.color.noti_color))

                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setCategory(NotificationCompat.CATEGORY_MESSAGE)
                .setContentIntent(pendingIntent1)
                .setSound(soundUri)
                .setAutoCancel(true)
                .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL);
/* Update the launcher badge count. */
        ShortcutBadger.applyCount(this, badgeCount);

        notificationManager.notify(lastNotificationId, notificationBuilder.build());
        notificationManager.notify(notificationId, groupBuilder.build());

    }
    private void saveRegistrationId(String regId) {
        final SharedPreferences preferences = getApplicationContext().getSharedPreferences("ah_firebase", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("regId", regId);
        editor.commit();
    }
    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        // Both calls write the same token under the same key, each with a synchronous commit whose
        // result is not checked.
        saveRegistrationId(s);
        sendRegistrationToServer(s);
    }

}
