/*
 * Lets the user turn groups of daily repeating alarms on or off; MyAlarmReceiver turns each alarm
 * into a notification, and every choice is stored in the "check" preferences. The first check box
 * controls a 7:00 and 17:00 pair, the second controls nine hourly reminders, and the number picker
 * sets how many of the 10, 13, 15 and 20 o'clock alarms run. makeNotificationTimer schedules each
 * alarm with a request code of group base plus hour, and the cancel paths rebuild the same code to
 * remove it. The bases 100, 200 and 10000 keep the groups apart.
 */
package com.ixveria.estghfar;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Calendar;
import java.util.GregorianCalendar;
import com.ixveria.estghfar.helper.Sys;

public class NotificationSettingActivity extends AppCompatActivity implements CheckBox.OnCheckedChangeListener {
    CheckBox cb1, cb2;
    TextView title;
    Context mContext;
    SharedPreferences sPrefs;
    SharedPreferences.Editor editor;
    public Sys mySys;
    NumberPicker np;
    AlarmManager alarm;
    /**
     * The hours of the first check box's pair; with base 100 they become request codes 107 and
     * 117.
     */
    public static final int NIGHT_HOUR = 17, MORNING_HOUR = 7;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_setting);
        setRequestedOrientation(
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        mContext = getApplicationContext();
        mySys = new Sys(this);
        cb1 = (CheckBox) findViewById(R.id.checkBox1);
        cb2 = (CheckBox) findViewById(R.id.checkBox2);
        np = (NumberPicker) findViewById(R.id.NotiNumberPicker);
        title = (TextView) findViewById(R.id.notifaction_titleTxt);
        // The picker value is the number of daily alarms in the 200 group, from 1 to 4.
        np.setMinValue(1);
        np.setMaxValue(4);
        alarm = (AlarmManager) getSystemService(ALARM_SERVICE);
        sPrefs = getSharedPreferences("check", MODE_PRIVATE);
        editor = sPrefs.edit();
        // Listeners are attached before the saved states are restored. A restored state that
        // differs from the box's current one therefore runs onCheckedChanged, which schedules or
        // cancels that group again and saves the state again.
        cb1.setOnCheckedChangeListener(this);
        cb2.setOnCheckedChangeListener(this);
        // Defaults: the 7:00 and 17:00 pair on, the hourly reminders off.
        cb1.setChecked(sPrefs.getBoolean("cb1", true));
        cb2.setChecked(sPrefs.getBoolean("cb2", false));
        // The value listener is attached after this line, so restoring the value schedules
        // nothing; on a fresh install the listener below schedules the shown default.
        np.setValue(sPrefs.getInt("np", 4));
        NumberPicker.OnValueChangeListener npListener = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
                Intent intent = new Intent(mContext, MyAlarmReceiver.class);
                intent.setAction(MyAlarmReceiver.Action);

                // Hours of the 200 group; 200 plus hours[i] is the request code of that alarm, for
                // example 213 for 13:00.
                int hours[] = new int[]{10, 13, 15, 20};
                mySys.makeVarbiration();
                switch (newVal) {
                    case 1:
                        editor.putInt("np", 1);
                        editor.commit();
                        // One alarm is left: 20:00 with the noti_1 text under code 220.
                        // FLAG_UPDATE_CURRENT replaces the text that alarm had before.
                        makeNotificationTimer(20, getResources().getString(R.string.noti_1), 200);
                        // keep only the 20:00 alarm, cancel the 10, 13 and 15 ones
                        for (int i = 0; i < 3; i++) {
                            int id = 200 + hours[i];
                            Intent intent1 = new Intent(mContext, MyAlarmReceiver.class);
                            intent1.setAction(MyAlarmReceiver.Action);
                            // Extras take no part in PendingIntent matching, so only the request
                            // code, the receiver and the action pick the alarm to cancel.
                            intent1.putExtra("id", 200);
                            PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, id, intent1, PendingIntent.FLAG_IMMUTABLE);
                            alarm.cancel(pendingIntent);
                        }
                        break;

                    case 2:
                        editor.putInt("np", 2);
                        editor.commit();
                        makeNotificationTimer(10, getResources().getString(R.string.noti_1), 200);
                        makeNotificationTimer(20, getResources().getString(R.string.noti_4), 200);
                        // Keeps 210 and 220, and cancels 213 and 215.
                        for (int i = 1; i <= 2; i++) {
                            int id = 200 + hours[i];
                            Intent intent1 = new Intent(mContext, MyAlarmReceiver.class);
                            intent1.setAction(MyAlarmReceiver.Action);
                            intent1.putExtra("id", 200);
                            PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, id, intent1, PendingIntent.FLAG_IMMUTABLE);
                            alarm.cancel(pendingIntent);
                        }
                        break;
                    case 3:
                        editor.putInt("np", 3);
                        editor.commit();
                        makeNotificationTimer(10, getResources().getString(R.string.noti_1), 200);
                        makeNotificationTimer(15, getResources().getString(R.string.noti_3), 200);
                        makeNotificationTimer(20, getResources().getString(R.string.noti_4), 200);

                        Intent intent1 = new Intent(mContext, MyAlarmReceiver.class);
                        intent1.setAction(MyAlarmReceiver.Action);
                        intent1.putExtra("id", 200);
                        // Only 213 is cancelled; 210, 215 and 220 are scheduled again above.
                        PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, 200 + 13, intent1, PendingIntent.FLAG_IMMUTABLE);
                        alarm.cancel(pendingIntent);
                        break;
                    case 4:
                        editor.putInt("np", 4);
                        editor.commit();
                        makeNotificationTimer(10, getResources().getString(R.string.noti_1), 200);
                        makeNotificationTimer(13, getResources().getString(R.string.noti_2), 200);
                        makeNotificationTimer(15, getResources().getString(R.string.noti_3), 200);
                        // All four are scheduled, so nothing is cancelled. Setting an alarm with
                        // the same PendingIntent replaces the earlier one instead of adding a
                        // second.
                        makeNotificationTimer(20, getResources().getString(R.string.noti_4), 200);
                        break;
                }
            }
        };
        np.setOnValueChangedListener(npListener);
        // Runs only when "np" was never saved. Calling the listener with 4 schedules all four
        // alarms and saves 4, so later launches skip this.
        if (!sPrefs.contains("np")) npListener.onValueChange(np, 4, 4);
        changeFont();
    }

    private void changeFont() {
        Typeface mtype = Typeface.createFromAsset(getAssets(), "fonts/arabic_titles.ttf");
        title.setTypeface(mtype);
        Typeface mtype2 = Typeface.createFromAsset(getAssets(), "fonts/arab_nskh.ttf");
        cb1.setTypeface(mtype2);
        cb2.setTypeface(mtype2);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Both boxes share one preference editor, which is committed once after the switch.
        switch (compoundButton.getId()) {

            case R.id.checkBox1:
                editor.putBoolean("cb1", b);
                mySys.makeVarbiration();
                if (b) {
                    // With base 100 these become codes 107 and 117, the pair that
                    // cancelOldNotification(100) removes.
                    makeNotificationTimer(MORNING_HOUR, getResources().getString(R.string.noti_morning), 100);
                    makeNotificationTimer(NIGHT_HOUR, getResources().getString(R.string.noti_night), 100);

                } else {

                    cancelOldNotification(100);
                    Toast.makeText(mContext, getResources().getString(R.string.deAcvtive_morning), Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.checkBox2:
                editor.putBoolean("cb2", b);
                mySys.makeVarbiration();
                if (b) {
                    String[] notification_str = getResources().getStringArray(R.array.notification_str_arr);
                    // notification_str_arr needs at least nine entries; a shorter array throws
                    // ArrayIndexOutOfBoundsException here.
                    makeNotificationTimer(7, notification_str[0], 10000);
                    makeNotificationTimer(8, notification_str[1], 10000);
                    makeNotificationTimer(9, notification_str[2], 10000);
                    makeNotificationTimer(11, notification_str[3], 10000);
                    makeNotificationTimer(12, notification_str[4], 10000);
                    makeNotificationTimer(14, notification_str[5], 10000);
                    makeNotificationTimer(16, notification_str[6], 10000);
                    makeNotificationTimer(18, notification_str[7], 10000);
                    makeNotificationTimer(19, notification_str[8], 10000);

                } else {

                    // Cancels by the same nine codes used when scheduling, so an hour added to the
                    // list above must also be added to the cancel list.
                    cancelOldNotification(10000);

                    Toast.makeText(mContext, getResources().getString(R.string.deactivate_everyHNotif), Toast.LENGTH_LONG).show();
                }
                break;
        }
        editor.commit();
    }

    public void makeNotificationTimer(int hour, String msg, int id) {

        // The hour is added to the group base to give a code unique within the group: base 200 and
        // hour 13 give 213.
        id = id + hour;
        Calendar c = new GregorianCalendar();
        c.setTimeInMillis(System.currentTimeMillis());
        // Example at 14:30: hour 10 is not later than 14, so the first run is tomorrow at 10:00,
        // while hour 15 runs today at 15:00. An hour equal to the current one, such as 14 at
        // 14:30, also moves to tomorrow.
        if (hour <= c.get(Calendar.HOUR_OF_DAY))

            c.add(Calendar.DAY_OF_YEAR, 1);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, 0);
        // MILLISECOND is not cleared, so the first trigger lands up to one second after the full
        // hour.
        c.set(Calendar.SECOND, 0);
        Intent intent = new Intent(mContext, MyAlarmReceiver.class);
        intent.setAction(MyAlarmReceiver.Action);
        intent.putExtra("message", msg);
        intent.putExtra("id", id);
        // FLAG_UPDATE_CURRENT puts this message and id into an existing matching PendingIntent.
        PendingIntent pending = PendingIntent.getBroadcast(mContext, id, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        // Repeats every 24 hours from the first trigger. RTC_WAKEUP wakes the device, and the
        // system may shift inexact repeating alarms.
        alarm.setRepeating(AlarmManager.RTC_WAKEUP, c.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pending);
        Log.v("Alarm", hour + " : 00   " + msg);
        Log.v("Alarm", "made the alarm at : " + c.getTime().toString());
    }

    /**
     * num picks the group to cancel: 100 cancels 107 and 117, 10000 cancels 10007, 10008, 10009,
     * 10011, 10012, 10014, 10016, 10018 and 10019. Any other value cancels nothing.
     */
    public void cancelOldNotification(int num) {
        // The cancel intent has the same receiver and action as in makeNotificationTimer, so with
        // the same request code it matches the scheduled PendingIntent.
        Intent intent = new Intent(mContext, MyAlarmReceiver.class);
        intent.setAction(MyAlarmReceiver.Action);
        if (num == 100) {
            intent.putExtra("id", num);
            PendingIntent pending = PendingIntent.getBroadcast(mContext, num + MORNING_HOUR, intent, PendingIntent.FLAG_IMMUTABLE);
            alarm.cancel(pending);
            intent.putExtra("id", num);
            pending = PendingIntent.getBroadcast(mContext, num + NIGHT_HOUR, intent, PendingIntent.FLAG_IMMUTABLE);
            alarm.cancel(pending);
        }
        if (num == 10000) {

            // The hourly group is found by its codes alone; this intent carries no extras, and
            // matching ignores extras anyway.
            PendingIntent pending = PendingIntent.getBroadcast(mContext, num + 7, intent, PendingIntent.FLAG_IMMUTABLE);
            alarm.cancel(pending);
            pending = PendingIntent.getBroadcast(mContext, num + 8, intent, PendingIntent.FLAG_IMMUTABLE);
            alarm.cancel(pending);
            pending = PendingIntent.getBroadcast(mContext, num + 9, intent, PendingIntent.FLAG_IMMUTABLE);
            alarm.cancel(pending);
            pending = PendingIntent.getBroadcast(mContext, num + 11, intent, PendingIntent.FLAG_IMMUTABLE);
            alarm.cancel(pending);
            pending = PendingIntent.getBroadcast(mContext, num + 12, intent, PendingIntent.FLAG_IMMUTABLE);
            alarm.cancel(pending);
            pending = PendingIntent.getBroadcast(mContext, num + 14, intent, PendingIntent.FLAG_IMMUTABLE);
            alarm.cancel(pending);
            pending = PendingIntent.getBroadcast(mContext, num + 16, intent, PendingIntent.FLAG_IMMUTABLE);
            alarm.cancel(pending);
            pending = PendingIntent.getBroadcast(mContext, num + 18, intent, PendingIntent.FLAG_IMMUTABLE);
            alarm.cancel(pending);
            pending = PendingIntent.getBroadcast(mContext, num + 19, intent, PendingIntent.FLAG_IMMUTABLE);
            alarm.cancel(pending);
        }
    }
}
