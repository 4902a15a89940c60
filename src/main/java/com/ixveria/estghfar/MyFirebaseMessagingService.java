/*
 * Receives Firebase Cloud Messaging callbacks: a new token is only logged, and an incoming message
 * with a non-empty data map is posted as a notification that opens MainActivity. The channel and
 * its id come from the firebase_services class of the same name, not from this one.
 */
package com.ixveria.estghfar;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    @Override

    public void onNewToken(@NonNull String s) {
        Log.d("token", "Refreshed token: " + s);
    }



    /**
     * FCM calls this for every message while the app is in the foreground; in the background, the
     * system shows messages that have a notification payload without this call.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        String title, message;
        // Title and body come from the notification payload; a data-only message has none.
        if (remoteMessage.getNotification() != null && remoteMessage.getNotification().getTitle() != null) {
            title = remoteMessage.getNotification().getTitle();

        }
        if (remoteMessage.getNotification() != null && remoteMessage.getNotification().getBody() != null) {
            message = remoteMessage.getNotification().getBody();

        }
        Log.v("Notification ", "Resived from firebase111");

        // A notification is posted only when the data map is non-empty. Its title and body come
        // from the notification payload, or from the data map's "title" and "body" without one.
        if (remoteMessage.getData().size() > 0) {
            // Example: a message with no notification payload and data {"title": "A", "body": "B"}
            // posts title A and text B. If a notification payload is present, its title and body
            // are used even when either is null.
            title = remoteMessage.getNotification() != null ? remoteMessage.getNotification().getTitle() : remoteMessage.getData().get("title");
            message = remoteMessage.getNotification() != null ? remoteMessage.getNotification().getBody() : remoteMessage.getData().get("body");
            Intent intent = new Intent(this, MainActivity.class);
            Uri uri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.out2);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // With request code 0 and FLAG_ONE_SHOT, the tap intent can be sent once, and every
            // message reuses the same request code.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
            // The app's one channel; from Android 8 a notification without an existing channel is not shown.
            com.ixveria.estghfar.firebase_services.MyFirebaseMessagingService.ensureNotificationChannel(this);
            NotificationCompat.Builder mbuilder = new NotificationCompat.Builder(this, com.ixveria.estghfar.firebase_services.MyFirebaseMessagingService.CHANNEL_ID);

            mbuilder.setSmallIcon(R.mipmap.ic_launcher);
            mbuilder.setContentTitle(title);
            mbuilder.setContentText(message);

            mbuilder.setColor(Color.WHITE);
            mbuilder.setVibrate(new long[]{1000, 1000});
            mbuilder.setLights(Color.BLUE, 3000, 1000);
            mbuilder.setSound(uri);
            Log.v("Notification builder ", "build 052");
            mbuilder.setContentIntent(pendingIntent);
            mbuilder.setAutoCancel(true);
            Log.v("Notifaction", "Notifaction maid from Fire base ");
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // The fixed id 1 means each new message replaces the previous one from this service
            // instead of adding another.
            manager.notify(1, mbuilder.build());

        }
    }
}
