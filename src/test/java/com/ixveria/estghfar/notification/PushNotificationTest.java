/*
 * Follows a push message from the messaging service, through the tray notification and its tap
 * into MainActivity, and on to the detail screen or a browser. Messages are built as Bundles in
 * the data-message shape the service receives. The tests then read back both the stored rows and
 * the notifications, intents and work the app produces. A last test checks that getting the
 * repository instance leaves the cleanup work enqueued under its unique name.
 */
package com.ixveria.estghfar.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.google.firebase.messaging.RemoteMessage;
import com.ixveria.estghfar.Await;
import com.ixveria.estghfar.MainActivity;
import com.ixveria.estghfar.activies.NotificationDetailActivity;
import com.ixveria.estghfar.firebase_services.MyFirebaseMessagingService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/** A push message from delivery to the service, through the tray tap, to the screen it opens. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {

    /**
     * The tray notification's big text is compared with this body in full, so the test covers the
     * expanded style.
     */
    private static final String LONG_BODY = "A body long enough to be shown expanded in the tray, over forty.";

    private Context context;
    private NotificationRepository repo;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        repo = Await.emptyStore(context);
    }

    /**
     * The keys mirror a data message: google.message_id supplies the row id. link_type is left out
     * entirely when null, which the tray-tap test relies on.
     */
    private static Bundle message(String id, String linkType) {
        Bundle b = new Bundle();
        b.putString("google.message_id", id);
        b.putString("title", "Title " + id);
        b.putString("body", LONG_BODY);
        b.putString("link_url", "https://example.org/" + id);
        if (linkType != null) b.putString("link_type", linkType);
        return b;
    }

    private NotificationEntity byId(String id) {
        return Await.row(repo, id);
    }

    @Test
    public void deliveredMessageIsStoredAndShownAndUrlMessageOnlyStored() {
        MyFirebaseMessagingService service =
                Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        // A text-type message is stored and posted to the tray, while a url-type one is stored but
        // not posted. So two rows are unread but only one notification is shown.
        service.onMessageReceived(new RemoteMessage(message("m1", "text")));
        service.onMessageReceived(new RemoteMessage(message("m2", "url")));

        assertEquals("Title m1", byId("m1").getTitle());
        assertEquals(LONG_BODY, byId("m2").getBody());
        assertEquals(2, (int) Await.value(repo.getUnreadCount(), c -> c == 2));

        NotificationManager nm = context.getSystemService(NotificationManager.class);
        // The service must have created its channel, and the posted notification must use it.
        assertTrue(nm.getNotificationChannel(MyFirebaseMessagingService.CHANNEL_ID) != null);
        List<Notification> shown = shadowOf(nm).getAllNotifications();
        assertEquals(1, shown.size());
        Notification n = shown.get(0);
        assertEquals(MyFirebaseMessagingService.CHANNEL_ID, n.getChannelId());
        assertEquals("Title m1", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(LONG_BODY, n.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());

        // The tap intent goes to MainActivity, not to the detail screen. It carries the row id and
        // the message fields as notification_ extras, plus from_notification.
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        assertTrue(tap.getBooleanExtra("from_notification", false));
        assertEquals("m1", tap.getStringExtra("notification_entity_id"));
        assertEquals("Title m1", tap.getStringExtra("notification_title"));
        assertEquals("https://example.org/m1", tap.getStringExtra("notification_link_url"));
        assertEquals("text", tap.getStringExtra("notification_link_type"));
    }

    @Test
    public void savedNotificationTapOpensDetailOrBrowser() {
        // The extras match what the service's tap intent carries; with from_notification set,
        // MainActivity forwards them to the detail screen.
        Intent tap = new Intent(context, MainActivity.class)
                .putExtra("from_notification", true)
                .putExtra("notification_entity_id", "e1")
                .putExtra("notification_title", "T")
                .putExtra("notification_body", "B")
                .putExtra("notification_image_url", "https://example.org/i.png")
                .putExtra("notification_link_url", "https://example.org/l");
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class, tap).setup();

        Intent detail = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(NotificationDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("e1", detail.getStringExtra("notification_entity_id"));
        assertEquals("T", detail.getStringExtra("notification_title"));
        assertEquals("B", detail.getStringExtra("notification_body"));
        assertEquals("https://example.org/i.png", detail.getStringExtra("notification_image_url"));
        assertEquals("https://example.org/l", detail.getStringExtra("notification_link_url"));
        // After handling the tap, MainActivity removes from_notification from its own intent.
        assertFalse(home.get().getIntent().hasExtra("from_notification"));
        while (shadowOf(home.get()).getNextStartedActivity() != null) {
            // also drops the home screen's notification-permission request
        }

        // A second tap while the home screen is on top arrives through onNewIntent.
        home.newIntent(new Intent(tap).putExtra("notification_link_type", "url"));
        // With link_type set to url, the tap opens the link in a browser instead of the detail
        // screen and starts nothing else.
        Intent browser = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://example.org/l", browser.getDataString());
        assertNull(shadowOf(home.get()).getNextStartedActivity());
    }

    @Test
    public void trayTapOfDataMessageStoresTheRowAndOpensDetail() {
        // Only the raw message keys, with no from_notification flag and no link_type. MainActivity
        // still recognises the message, stores the row and opens the detail screen.
        Intent tap = new Intent(context, MainActivity.class).putExtras(message("t1", null));
        MainActivity home = Robolectric.buildActivity(MainActivity.class, tap).setup().get();

        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(NotificationDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("t1", detail.getStringExtra("notification_entity_id"));
        assertEquals("Title t1", detail.getStringExtra("notification_title"));
        assertEquals("https://example.org/t1", detail.getStringExtra("notification_link_url"));
        // The row exists only because MainActivity wrote it from the extras, and it starts out
        // unread.
        NotificationEntity row = byId("t1");
        assertEquals("Title t1", row.getTitle());
        assertEquals(LONG_BODY, row.getBody());
        assertFalse(row.isRead());
    }

    @Test
    public void cleanupWorkIsEnqueuedOnceWithTheStore() throws Exception {
        // Called only for its side effect of enqueueing the cleanup work.
        NotificationRepository.getInstance(context);
        List<WorkInfo> work = WorkManager.getInstance(context)
                .getWorkInfosForUniqueWork(NotificationRepository.CLEANUP_WORK).get();
        // There is exactly one entry under the unique name. WorkManager tags each request with its
        // worker class name, which identifies the cleanup worker.
        assertEquals(1, work.size());
        assertTrue(work.get(0).getTags().contains(NotificationCleanupWorker.class.getName()));
    }
}
