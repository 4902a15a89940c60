/*
 * Turns each alarm broadcast scheduled by NotificationSettingActivity into a notification. The
 * "message" extra becomes the text, the "id" extra becomes the notification id, and tapping the
 * notification opens MainActivity.
 */
package com.ixveria.estghfar;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.ixveria.estghfar.firebase_services.MyFirebaseMessagingService;

public class MyAlarmReceiver extends BroadcastReceiver {

    /**
     * This action takes part in PendingIntent matching, so changing it leaves alarms set under the
     * old value out of reach of the settings screen's cancel calls.
     */
    public static final String Action = "MyPackage.MyAlarmReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.v("Alarm", "from receiver");

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The app's one channel, made as the push service makes it; from Android 8 a notification
        // without an existing channel is not shown.
        MyFirebaseMessagingService.ensureNotificationChannel(context);
        NotificationCompat.Builder mbuilder = new NotificationCompat.Builder(context, MyFirebaseMessagingService.CHANNEL_ID);
        mbuilder.setSmallIcon(R.mipmap.ic_launcher);

        mbuilder.setContentTitle("\u0633\u064a\u062f \u0627\u0644\u0627\u0633\u062a\u063a\u0641\u0627\u0631");
        mbuilder.setContentText(intent.getStringExtra("message"));
        Log.v("Alarm", intent.getDataString() + "  message");
        mbuilder.setColor(Color.WHITE);
        Uri uri = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.out);
        Log.v("Alarm", "sound uri is : " + uri.toString());
        Log.v("Alarm", uri.toString());
        mbuilder.setSound(uri);
        // Pattern in milliseconds: wait 350, vibrate 350, wait 650, vibrate 100.
        mbuilder.setVibrate(new long[]{350, 350, 650, 100});
        mbuilder.setLights(Color.BLUE, 3000, 1000);
        mbuilder.setAutoCancel(true);
        Intent app = new Intent(context, MainActivity.class);
        PendingIntent pi = PendingIntent.getActivity(context, 0, app,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        mbuilder.setContentIntent(pi);
        // Each alarm carries its own id, for example 107 or 210, so alarms for different hours
        // keep separate notifications, while a repeat of the same hour replaces the earlier one. A
        // missing id gives 0.
        manager.notify(intent.getIntExtra("id", 0), mbuilder.build());

    }
}
