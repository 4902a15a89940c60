/*
 * Checks how NotificationSettingActivity turns its two check boxes and its number picker into
 * alarms that repeat daily, and that a fired alarm posts its reminder. setUp opens the screen
 * before each test, so the alarms for its defaults are already scheduled when a test starts.
 * alarms() keys the scheduled alarms by their PendingIntent request code, and the tests compare
 * those codes as sets. sent() recovers the intent each alarm will broadcast to MyAlarmReceiver.
 * Choices are read back from the "check" preferences file, under cb1, cb2 and np, to show the
 * screen stores them.
 */
package com.ixveria.estghfar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.ixveria.estghfar.activies.NotificationSettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowPendingIntent;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Map;
import java.util.TreeMap;

/** The reminder screen (NotificationSettingActivity) and the alarms it sets, up to the posted notification. */
@RunWith(RobolectricTestRunner.class)
public class ReminderSettingsTest {

    private Application app;
    /**
     * Shadow of the system AlarmManager, read to see what the screen scheduled or cancelled.
     */
    private ShadowAlarmManager alarmManager;
    private NotificationSettingActivity screen;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        alarmManager = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // Building the screen runs its setup, which already schedules the alarms for its default
        // settings.
        screen = Robolectric.buildActivity(NotificationSettingActivity.class).setup().get();
    }

    /** Scheduled alarms by request code. */
    private Map<Integer, ScheduledAlarm> alarms() {
        // Keyed by request code; two alarms sharing a code would leave only the later one in the
        // map.
        Map<Integer, ScheduledAlarm> byCode = new TreeMap<>();
        for (ScheduledAlarm alarm : alarmManager.getScheduledAlarms())
            byCode.put(shadowOf(alarm.operation).getRequestCode(), alarm);
        return byCode;
    }

    /** The intent an alarm will broadcast. */
    private static Intent sent(ScheduledAlarm alarm) {
        // The intent wrapped by the alarm's PendingIntent, carrying the message and id extras.
        return shadowOf(alarm.operation).getSavedIntent();
    }

    private static HashSet<Integer> codes(Integer... codes) {
        return new HashSet<>(Arrays.asList(codes));
    }

    private boolean saved(String key) {
        // Unwritten keys read as false.
        return app.getSharedPreferences("check", Context.MODE_PRIVATE).getBoolean(key, false);
    }

    @Test
    public void checkBoxesSetAndCancelTheirDailyAlarms() {
        // cb1 is on by default: opening the screen sets 07:00 and 17:00, and the picker's shown
        // default of four sets 10:00, 13:00, 15:00 and 20:00.
        Map<Integer, ScheduledAlarm> set = alarms();
        // Codes are 100 plus the hour for cb1 and 200 plus the hour for the picker, matching the
        // times above: 107 fires at 07:00 and 220 at 20:00.
        assertEquals(codes(107, 117, 210, 213, 215, 220), set.keySet());
        assertEquals(app.getString(R.string.noti_2), sent(set.get(213)).getStringExtra("message"));
        ScheduledAlarm morning = set.get(107);
        assertEquals(MyAlarmReceiver.class.getName(), sent(morning).getComponent().getClassName());
        assertEquals(app.getString(R.string.noti_morning), sent(morning).getStringExtra("message"));
        // The id extra repeats the request code, and the last test shows it becomes the
        // notification id.
        assertEquals(107, sent(morning).getIntExtra("id", 0));
        assertEquals(app.getString(R.string.noti_night), sent(set.get(117)).getStringExtra("message"));
        assertEquals(AlarmManager.RTC_WAKEUP, morning.type);
        assertEquals(AlarmManager.INTERVAL_DAY, morning.interval);
        // The first trigger must be later than now and at 07:00 whatever time the test runs, which
        // means the next 07:00, today or tomorrow.
        assertTrue(morning.triggerAtTime > System.currentTimeMillis());
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(morning.triggerAtTime);
        assertEquals(7, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, at.get(Calendar.MINUTE));

        // Checking cb2 adds nine alarms coded 10000 plus the hour, from 07 to 19 but not every
        // hour; the ninth and last, 10019, carries texts[8], so messages follow the order in
        // notification_str_arr.
        screen.findViewById(R.id.checkBox2).performClick();
        assertTrue(saved("cb2"));
        String[] texts = app.getResources().getStringArray(R.array.notification_str_arr);
        set = alarms();
        assertEquals(codes(107, 117, 210, 213, 215, 220, 10007, 10008, 10009, 10011, 10012, 10014, 10016, 10018, 10019),
                set.keySet());
        assertEquals(texts[8], sent(set.get(10019)).getStringExtra("message"));
        assertEquals(10019, sent(set.get(10019)).getIntExtra("id", 0));

        // Unchecking cb1 cancels only its two alarms and shows a toast.
        screen.findViewById(R.id.checkBox1).performClick();
        assertFalse(saved("cb1"));
        assertEquals(app.getString(R.string.deAcvtive_morning), ShadowToast.getTextOfLatestToast());
        assertEquals(codes(210, 213, 215, 220, 10007, 10008, 10009, 10011, 10012, 10014, 10016, 10018, 10019),
                alarms().keySet());

        // Unchecking cb2 cancels all nine of its alarms, leaving the picker's four.
        screen.findViewById(R.id.checkBox2).performClick();
        assertFalse(saved("cb2"));
        assertEquals(app.getString(R.string.deactivate_everyHNotif), ShadowToast.getTextOfLatestToast());
        assertEquals(codes(210, 213, 215, 220), alarms().keySet());

        // A fresh screen reads cb1 as off and must not schedule 107 or 117 again.
        NotificationSettingActivity again = Robolectric.buildActivity(NotificationSettingActivity.class).setup().get();
        assertFalse(((CheckBox) again.findViewById(R.id.checkBox1)).isChecked());
        assertEquals(codes(210, 213, 215, 220), alarms().keySet());
    }

    /**
     * Types into the picker's own EditText and sends IME_ACTION_DONE, so the picker commits the
     * value the way a keyboard entry would; np must then hold it.
     */
    private void pick(int value) {
        NumberPicker picker = screen.findViewById(R.id.NotiNumberPicker);
        EditText input = null;
        for (int i = 0; i < picker.getChildCount(); i++)
            if (picker.getChildAt(i) instanceof EditText) input = (EditText) picker.getChildAt(i);
        input.requestFocus();
        input.setText(String.valueOf(value));
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(value, picker.getValue());
        assertEquals(value, app.getSharedPreferences("check", Context.MODE_PRIVATE).getInt("np", 0));
    }

    @Test
    public void pickerKeepsThatManyOfItsFourAlarms() {
        screen.findViewById(R.id.checkBox1).performClick(); // leaves only the picker's alarms
        // Going from 3 back to 4 restores all four alarms, each with its own message: noti_2 at
        // 13:00, noti_4 at 20:00.
        pick(3);
        pick(4);
        Map<Integer, ScheduledAlarm> set = alarms();
        assertEquals(codes(210, 213, 215, 220), set.keySet());
        assertEquals(app.getString(R.string.noti_2), sent(set.get(213)).getStringExtra("message"));
        assertEquals(app.getString(R.string.noti_4), sent(set.get(220)).getStringExtra("message"));
        assertEquals(215, sent(set.get(215)).getIntExtra("id", 0));
        // The alarms kept follow a fixed order, 220 then 210 then 215 then 213, as counts 1 to 4
        // show; with one left, 220 carries noti_1, so messages are numbered by count, not by hour.
        pick(1);
        set = alarms();
        assertEquals(codes(220), set.keySet());
        assertEquals(app.getString(R.string.noti_1), sent(set.get(220)).getStringExtra("message"));
        pick(2);
        assertEquals(codes(210, 220), alarms().keySet());
        pick(3);
        assertEquals(codes(210, 215, 220), alarms().keySet());
        // A new screen restores the picker from np, here 3.
        screen = Robolectric.buildActivity(NotificationSettingActivity.class).setup().get();
        assertEquals(3, ((NumberPicker) screen.findViewById(R.id.NotiNumberPicker)).getValue());
    }

    @Test
    public void deliveredAlarmPostsItsReminder() {
        // fireAlarm broadcasts the saved intent; idling the main looper lets the receiver run and
        // post before the checks.
        alarmManager.fireAlarm(alarms().get(107));
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification id is the id extra, 107, and its text is the message extra.
        Notification posted = shadowOf(manager).getNotification(107);
        assertNotNull(posted);
        assertEquals(app.getString(R.string.noti_morning), posted.extras.getString(Notification.EXTRA_TEXT));
        // The notification must use the estghfar_default channel with high importance, and its tap
        // action must be an immutable PendingIntent that opens MainActivity.
        assertEquals("estghfar_default", posted.getChannelId());
        assertEquals(NotificationManager.IMPORTANCE_HIGH, manager.getNotificationChannel("estghfar_default").getImportance());
        ShadowPendingIntent tap = shadowOf(posted.contentIntent);
        assertTrue(tap.isActivity() && tap.isImmutable());
        assertEquals(MainActivity.class.getName(), tap.getSavedIntent().getComponent().getClassName());
    }
}
