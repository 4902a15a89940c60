/*
 * Broadcast receiver that stops the service named by the received intent, passing that same intent
 * to stopService.
 */
package com.ixveria.estghfar.helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MyAlarmReceiver extends BroadcastReceiver {
    public static final String Action = "MyPackage.MyAlarmReceiver";
    @Override
    public void onReceive(Context context, Intent intent) {
        context.stopService(intent);
    }
}
