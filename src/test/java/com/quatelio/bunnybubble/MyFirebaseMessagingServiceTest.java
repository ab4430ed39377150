/*
 * Robolectric tests that deliver Firebase Cloud Messaging intents to MyFirebaseMessagingService
 * and check what it leaves behind. deliver builds the service and starts it with an ACTION_MESSAGE
 * intent carrying the given extras, while work and workState read the MyWorker jobs from
 * WorkManager. A data-only message must end with that job succeeded and no notification. A message
 * with notification fields must post one that opens AndroidLauncher and queue no new job, and a
 * null message must post nothing.
 */
package com.quatelio.bunnybubble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.startup.InitializationProvider;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.google.firebase.messaging.FirebaseMessagingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = context.getSystemService(NotificationManager.class);

    private static void deliver(Bundle extras) {
        Intent intent = new Intent(FirebaseMessagingService.ACTION_MESSAGE).putExtras(extras);
        // startCommand hands the intent to the service as a system delivery would, with no flags
        // and start id 1.
        Robolectric.buildService(MyFirebaseMessagingService.class, intent).create().startCommand(0, 1);
    }

    private List<WorkInfo> work() throws Exception {
        // WorkManager tags each request with its worker's class name, which is what this looks up;
        // get() blocks on the returned future.
        return WorkManager.getInstance(context).getWorkInfosByTag(MyWorker.class.getName()).get();
    }

    private WorkInfo.State workState() throws Exception {
        List<WorkInfo> work = work();
        // Null while nothing is queued, so the polling loop keeps going and the final assertion
        // then fails on null.
        return work.isEmpty() ? null : work.get(0).getState();
    }

    @Test
    public void dataMessageRunsWorker() throws Exception {
        // Robolectric leaves the manifest's providers to the test; the OS starts this one with the app.
        Robolectric.setupContentProvider(InitializationProvider.class);
        Bundle extras = new Bundle();
        extras.putString("gift", "coins");
        deliver(extras);
        // Polls at most 100 times, about two seconds in all. Idling the main looper runs posted
        // tasks, and the 20 ms sleep lets WorkManager's background threads move on.
        for (int i = 0; i < 100 && workState() != WorkInfo.State.SUCCEEDED; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(WorkInfo.State.SUCCEEDED, workState());
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }

    @Test
    public void notificationMessagePostsNotification() throws Exception {
        Robolectric.setupContentProvider(InitializationProvider.class);
        // Counted first so that the last assertion proves the notification message queued no
        // further job.
        int queued = work().size();
        Bundle extras = new Bundle();
        extras.putString("from", "sender-id");
        extras.putString("gcm.notification.title", "Daily gift");
        extras.putString("gcm.notification.body", "Your coins are waiting");
        deliver(extras);
        // ShadowNotificationManager looks notifications up by id, so this expects the service to
        // post under id 0.
        Notification notification = shadowOf(notifications).getNotification(0);
        assertEquals(context.getString(R.string.default_notification_channel_id), notification.getChannelId());
        assertEquals("Daily gift", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Your coins are waiting", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(AndroidLauncher.class.getName(), tap.getComponent().getClassName());
        assertEquals(queued, work().size());
    }

    @Test
    public void emptyMessageDoesNothing() {
        // Calls the handler directly with null, skipping the intent path; the test passes only if
        // that throws nothing and posts nothing.
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(null);
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }
}
