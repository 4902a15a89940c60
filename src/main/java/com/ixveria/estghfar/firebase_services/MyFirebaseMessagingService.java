package com.ixveria.estghfar.firebase_services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.bumptech.glide.Glide;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.ixveria.estghfar.MainActivity;
import com.ixveria.estghfar.R;
import com.ixveria.estghfar.notification.NotificationEntity;
import com.ixveria.estghfar.notification.NotificationRepository;

import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * FCM receiver for both data-only and notification+data messages.
 *
 * <p>Fields read from {@code data}:</p>
 * <ul>
 *   <li>{@code title}  – notification title (optional; overridden by notification block, falls back to app name)</li>
 *   <li>{@code body}   – notification body  (optional)</li>
 *   <li>{@code image_url} – image to show in system tray (optional)</li>
 *   <li>{@code link_url}  – URL passed to {@link MainActivity} on notification tap (optional)</li>
 *   <li>{@code link_type} – {@code "url"} → no system notification; anything else → normal system notification</li>
 * </ul>
 *
 * <p>Every message is stored; system notifications use channel {@link #CHANNEL_ID}
 * and open {@link MainActivity} on tap.</p>
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "FCM";

    /**
     * Notification channel ID.
     */
    public static final String CHANNEL_ID = "estghfar_default";

    /**
     * Keys for the extras put on the tap intent; renaming one changes what the opened activity
     * finds.
     */
    public static final String EXTRA_FROM_NOTIFICATION  = "from_notification";
    public static final String EXTRA_NOTIFICATION_ID    = "notification_entity_id";
    public static final String EXTRA_NOTIFICATION_TITLE = "notification_title";
    public static final String EXTRA_NOTIFICATION_BODY  = "notification_body";
    public static final String EXTRA_NOTIFICATION_IMAGE = "notification_image_url";
    public static final String EXTRA_NOTIFICATION_LINK  = "notification_link_url";
    public static final String EXTRA_NOTIFICATION_LINK_TYPE = "notification_link_type";

    // ── Channel ───────────────────────────────────────────────────────────────

    /**
     * Creates (once) the Android 8+ notification channel.
     * On Android 7 and below the channel is not required.
     */
    public static void ensureNotificationChannel(Context context) {
        // Channels exist only from Android 8 (API 26); older versions take sound, vibration and
        // priority from the builder.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return;

        NotificationManager manager = context.getSystemService(NotificationManager.class);
        if (manager == null) return;

        // Once created, the channel's importance, lights and vibration are controlled by the user,
        // so changing these values affects only new installs.
        NotificationChannel existing = manager.getNotificationChannel(CHANNEL_ID);
        if (existing != null) return;  // already created – do NOT recreate

        NotificationChannel channel = new NotificationChannel(
                CHANNEL_ID,
                "سيد الاستغفار",
                NotificationManager.IMPORTANCE_HIGH
        );
        channel.setDescription("إشعارات سيد الاستغفار");
        channel.enableLights(true);
        channel.setLightColor(Color.BLUE);
        channel.enableVibration(true);
        manager.createNotificationChannel(channel);
    }

    // ── FCM callbacks ─────────────────────────────────────────────────────────

    @Override
    public void onNewToken(@NonNull String token) {
        Log.d(TAG, "FCM token refreshed");
    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage message) {
        // From Android 8, a notification posted to a missing channel is dropped, so the channel
        // must exist before anything is shown.
        ensureNotificationChannel(this);

        // Every message is stored, including "url" ones. Storing comes before display because the
        // entity's ID feeds the tap intent and the notification ID.
        NotificationContent content = extractContent(message);

        // Persist
        NotificationEntity entity = buildAndStore(content, message.getMessageId());

        // "url" payloads get no system notification.
        if (!"url".equals(content.linkType)) {
            // This call blocks for up to 8 seconds. onMessageReceived runs off the main thread,
            // but FCM allows only limited time per message, so keep the timeout short.
            Bitmap bigPicture = loadImageForTray(content.imageUrl);
            showSystemNotification(entity, content, bigPicture);
        }
    }

    // ── Content extraction ────────────────────────────────────────────────────

    /**
     * Holds all extracted notification fields.
     */
    public static final class NotificationContent {
        /**
         * After extractContent, title and body are never null; the other fields may be.
         */
        final String title;
        final String body;
        @Nullable final String imageUrl;
        @Nullable final String linkUrl;
        @Nullable final String linkType;
        final Map<String, String> dataMap;

        public NotificationContent(String title, String body, @Nullable String imageUrl,
                                   @Nullable String linkUrl, @Nullable String linkType,
                                   Map<String, String> dataMap) {
            this.title    = title;
            this.body     = body;
            this.imageUrl = imageUrl;
            this.linkUrl  = linkUrl;
            this.linkType = linkType;
            this.dataMap  = dataMap;
        }
    }

    @NonNull
    private NotificationContent extractContent(@NonNull RemoteMessage message) {
        // A key missing from the data map yields null, so every field starts out optional.
        Map<String, String> data = message.getData();

        // ── 1. Read data block ───────────────────────────────────────────────
        String title    = data.get("title");
        String body     = data.get("body");
        String imageUrl = data.get("image_url");
        String linkUrl  = data.get("link_url");
        String linkType = data.get("link_type");

        // ── 2. "notification" block values override data values ──────────────
        RemoteMessage.Notification notif = message.getNotification();
        // A non-null but empty notification title still overrides the data title and then falls
        // back to the app name.
        if (notif != null) {
            if (notif.getTitle() != null) title = notif.getTitle();
            if (notif.getBody()  != null) body  = notif.getBody();
            // getImageUrl returns a Uri; it is stored as a string like the data-block value.
            if (notif.getImageUrl() != null) imageUrl = notif.getImageUrl().toString();
        }

        // ── 3. Apply defaults ────────────────────────────────────────────────
        if (title == null || title.isEmpty()) title = getString(R.string.app_name);
        // Body must be non-null because showSystemNotification calls body.length().
        if (body  == null) body = "";

        return new NotificationContent(title, body, imageUrl, linkUrl, linkType, data);
    }

    // ── Database ──────────────────────────────────────────────────────────────

    @NonNull
    private NotificationEntity buildAndStore(@NonNull NotificationContent content,
                                             @Nullable String messageId) {
        // messageId may be null, so it is normalized before the entity is built.
        String normalizedId = NotificationRepository
                .normalizeMessageId(messageId);

        NotificationEntity entity = NotificationRepository
                .buildFromPayload(
                        normalizedId,
                        content.title,
                        content.body,
                        content.imageUrl,
                        content.linkUrl,
                        content.linkType,
                        content.dataMap
                );

        NotificationRepository.getInstance(this).insert(entity);
        return entity;
    }

    // ── Image loading ─────────────────────────────────────────────────────────

    /**
     * Downloads the remote image synchronously.
     * Returns {@code null} on any failure – caller must handle null gracefully.
     */
    @Nullable
    private Bitmap loadImageForTray(@Nullable String imageUrl) {
        // A null or empty URL returns null without a network request.
        if (imageUrl == null || imageUrl.isEmpty()) return null;
        try {
            // submit() + get() blocks the calling thread for up to 8 seconds.
            return Glide.with(getApplicationContext())
                    .asBitmap()
                    .load(imageUrl)
                    .submit()
                    .get(8, TimeUnit.SECONDS);
        } catch (Exception e) {
            // Any failure, including the 8-second timeout, falls back to a plain notification.
            Log.w(TAG, "Tray image load skipped: " + e.getMessage());
            return null;
        }
    }

    // ── System notification ───────────────────────────────────────────────────

    /**
     * Builds and fires a system-tray notification.
     * <ul>
     *   <li>Tap  → {@link MainActivity} with the notification row's ID in intent extras.</li>
     *   <li>Uses {@link NotificationCompat.BigPictureStyle} when an image is available.</li>
     * </ul>
     */
    private void showSystemNotification(@NonNull NotificationEntity entity,
                                        @NonNull NotificationContent content,
                                        @Nullable Bitmap bigPicture) {

        // Tap intent → MainActivity with notification row ID
        PendingIntent pendingIntent = buildTapIntent(entity, content);

        Uri soundUri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.notification_sound);

        // Builder sound, vibration, lights and priority apply only below Android 8; from then on
        // the channel decides. The pattern {1000, 1000} waits 1 s and then vibrates 1 s. The
        // lights stay on 3000 ms and off 1000 ms.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(content.title)
                .setContentText(content.body)

                .setColor(Color.WHITE)
                .setVibrate(new long[]{1000, 1000})
                .setLights(Color.BLUE, 3000, 1000)
                .setSound(soundUri)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH);


        // An image takes precedence. Otherwise, a body longer than 40 characters gets BigTextStyle
        // so it expands when pulled down.
        if (bigPicture != null) {
            builder.setLargeIcon(bigPicture);
            // bigLargeIcon(null) hides the large icon in the expanded view, so the picture is not
            // shown twice.
            builder.setStyle(new NotificationCompat.BigPictureStyle()
                    .bigPicture(bigPicture)
                    .bigLargeIcon((Bitmap) null));
        } else if (content.body.length() > 40) {
            // Long text → expand on pull-down
            builder.setStyle(new NotificationCompat.BigTextStyle().bigText(content.body));
        }

        NotificationManager nm =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (nm != null) {
            // The ID comes from the entity's ID, so posting the same entity again replaces its
            // notification, e.g. a hash of -5 gives ID 5. Two IDs whose hashes share an absolute
            // value replace each other.
            nm.notify(Math.abs(entity.getId().hashCode()), builder.build());
        }
    }

    @NonNull
    private PendingIntent buildTapIntent(@NonNull NotificationEntity entity,
                                         @NonNull NotificationContent content) {
        Intent intent = new Intent(this, MainActivity.class);
        // If MainActivity is already on top, it receives these extras through onNewIntent instead
        // of a new instance being started.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(EXTRA_FROM_NOTIFICATION, true);
        intent.putExtra(EXTRA_NOTIFICATION_ID, entity.getId());
        intent.putExtra(EXTRA_NOTIFICATION_TITLE, content.title);
        intent.putExtra(EXTRA_NOTIFICATION_BODY, content.body);
        // Optional extras are omitted rather than set to null, so the reader must treat a missing
        // key as absent.
        if (content.imageUrl != null) intent.putExtra(EXTRA_NOTIFICATION_IMAGE, content.imageUrl);
        if (content.linkUrl  != null) intent.putExtra(EXTRA_NOTIFICATION_LINK,  content.linkUrl);
        if (content.linkType != null) intent.putExtra(EXTRA_NOTIFICATION_LINK_TYPE, content.linkType);

        // Distinct request codes keep each notification's PendingIntent separate. With a shared
        // code, FLAG_UPDATE_CURRENT would overwrite the extras of earlier notifications.
        // FLAG_IMMUTABLE satisfies the explicit-mutability rule of Android 12 and later.
        return PendingIntent.getActivity(
                this,
                entity.getId().hashCode(),   // unique per notification
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
        );
    }
}
