package com.ixveria.estghfar;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.core.app.ActivityCompat;

import com.ixveria.estghfar.activies.Estghfar2Activity;
import com.ixveria.estghfar.activies.EstghfarActivity;

/**
 * One listener class serves the buttons of the home screen's dialogs; the action picks the branch.
 */
public final class MainDialogClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final MainActivity activity;

    public MainDialogClickListener(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0: // permission rationale: ask for the notification permission
                ActivityCompat.requestPermissions(activity,
                        new String[]{Manifest.permission.POST_NOTIFICATIONS},
                        MainActivity.REQUEST_NOTIFICATION_PERMISSION);
                break;
            case 1: // rate: vote now
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                        "https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
                activity.mySys.setRatFlag(true);
                break;
            case 3: // rate: already voted
                activity.mySys.setRatFlag(true);
                break;
            case 4: // exit: yes
                activity.finish();
                break;
            case 5: // Telegram invite: join
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(activity.getResources().getString(R.string.telegram_link))));
                activity.mySys.setTelegramFlag(false);
                break;
            case 6: // Telegram invite: no
                activity.mySys.setTelegramFlag(false);
                break;
            case 7:
            case 9: // go to the istighfar counters
                activity.startActivity(new Intent(activity, Estghfar2Activity.class));
                activity.mySys.makeVarbiration();
                break;
            case 8:
            case 10: // go to the tasbeeh counters
                activity.startActivity(new Intent(activity, EstghfarActivity.class));
                activity.mySys.makeVarbiration();
                break;
            default: // 2: later
                break;
        }
    }
}
