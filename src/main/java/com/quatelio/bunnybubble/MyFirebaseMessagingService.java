/*
 * Handles Firebase Cloud Messaging callbacks. A message with a data payload enqueues a one-time
 * MyWorker job, and one with a notification payload is logged and shown as a system notification
 * that opens AndroidLauncher. A refreshed token is logged and passed to sendRegistrationToServer.
 */
package com.quatelio.bunnybubble;

import androidx.core.app.NotificationCompat;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        if(remoteMessage == null)
            return;

        // Any non-empty data map triggers the job; the keys and values themselves are not read
        // here.
        if (remoteMessage.getData().size() > 0) {
            scheduleWork();
        }

        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }

        // Data-only messages carry no notification to show
        if (remoteMessage.getNotification() != null) {
            showNotification(remoteMessage.getNotification().getBody(), remoteMessage.getNotification().getTitle());
        }
    }

    @Override
    public void onNewToken(String s) {
        Log.d(TAG, "Refreshed token: " + s);
        sendRegistrationToServer(s);
    }

    public final void sendRegistrationToServer(String token) {

    }

    public final void scheduleWork() {
        OneTimeWorkRequest work = new OneTimeWorkRequest.Builder(MyWorker.class).build();
        // Each call enqueues a fresh one-time request, so two data messages in a row schedule two
        // separate runs.
        WorkManager.getInstance().beginWith(work).enqueue();
    }

    public final void showNotification(String messageBody, String title) {
        Intent intent = new Intent(this, AndroidLauncher.class);
        // CLEAR_TOP brings an existing AndroidLauncher to the front and closes any activities
        // stacked above it, rather than opening a second launcher.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ONE_SHOT lets the pending intent fire only once, so tapping the notification
        // launches the activity a single time.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT);

        // This id must match the channel created below, or the notification posts to a channel
        // that does not exist on Android O and later.
        String channelId = getString(R.string.default_notification_channel_id);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.drawable.ic_stat_ic_notification)
                        .setContentTitle(title)
                        .setContentText(messageBody)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists leaves the existing channel unchanged, so
            // running this on every notification is harmless.
            NotificationChannel channel = new NotificationChannel(channelId,
                    "Channel human readable title",
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        // The fixed id 0 makes each new notification replace the one before, so at most one is
        // shown at a time.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
    }
}
