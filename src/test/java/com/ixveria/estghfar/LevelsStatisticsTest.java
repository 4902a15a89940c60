/*
 * Tests level calculation in Sys together with the two screens that show it. Sys.setLevel derives
 * a level from the stored SumOfAll using the thresholds in R.array.levels_numbers, stores it as
 * Level, and adds one activity_logs row per rise. LevelsActivity lists the levels, selects the
 * current one and links to StatisticsActivity. StatisticsActivity shows every stored total with
 * its label, the level's star, and a button back to LevelsActivity. Each test seeds the
 * preferences first and then builds the screen or calls Sys.
 */
package com.ixveria.estghfar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixveria.estghfar.activies.LevelsActivity;
import com.ixveria.estghfar.activies.StatisticsActivity;
import com.ixveria.estghfar.database.Db_Logs;
import com.ixveria.estghfar.helper.Sys;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LevelsStatisticsTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);

    private long logRows() {
        // Counts the rows setLevel wrote, through a new Db_Logs helper on the same context.
        return DatabaseUtils.queryNumEntries(new Db_Logs(app).getReadableDatabase(), "activity_logs");
    }

    private int levelAt(Sys sys, int sum) {
        // The total is written before each call, so setLevel always works from the total given
        // here.
        prefs.edit().putInt("SumOfAll", sum).commit();
        return sys.setLevel();
    }

    @Test
    public void levelRisesAtEachThresholdAndLogsOncePerRise() {
        Sys sys = new Sys(app);
        String[] thresholds = app.getResources().getStringArray(R.array.levels_numbers);
        // A total of 99 is below the first rise, so the level stays 0 and no row is logged.
        assertEquals(0, levelAt(sys, 99));
        assertEquals(0, logRows());
        long rows = 0;
        // Level k is reached at thresholds[k]. setLevel stops at level 18, one short of the last entry.
        for (int k = 1; k < thresholds.length - 1; k++) {
            int t = Integer.parseInt(thresholds[k]);
            // One point below thresholds[k] still gives k - 1, so the threshold itself is the
            // first total that reaches level k.
            assertEquals(k - 1, levelAt(sys, t - 1));
            assertEquals(k, levelAt(sys, t));
            assertEquals(k, levelAt(sys, t));   // a repeat call writes no new row
            assertEquals(k, sys.getLevel());
            // Across the three setLevel calls for each k, exactly one new row is added: the one
            // for the rise.
            assertEquals(++rows, logRows());
        }
        // A lower total does not lower the stored level, and a jump of several levels logs once.
        levelAt(sys, 50);
        assertEquals(18, sys.getLevel());
        // Level is cleared by hand so the next call can rise from 0 again.
        prefs.edit().putInt("Level", 0).commit();
        // 1500 lifts the level from 0 to 5 in one call, and that call adds a single row, not five.
        assertEquals(5, levelAt(sys, 1500));
        assertEquals(rows + 1, logRows());
        assertEquals(5, sys.getLevel());
    }

    @Test
    public void levelsListSelectsCurrentLevelShowsPointsAndOpensStatistics() {
        prefs.edit().putInt("SumOfAll", 350).commit();
        new Sys(app).setLevel();   // level 2 (300 <= 350 < 600)
        LevelsActivity lv = Robolectric.buildActivity(LevelsActivity.class).setup().get();
        ListView list = lv.findViewById(android.R.id.list);
        // setSelection brings the level's row to the top of the list (a touch screen shows no highlight).
        assertEquals(2, list.getFirstVisiblePosition());
        // Row 2 of the list holds Levels_Str[2], so list positions match level numbers.
        assertEquals(app.getResources().getStringArray(R.array.Levels_Str)[2], list.getItemAtPosition(2));
        String info = ((TextView) lv.findViewById(R.id.lev_lab3)).getText().toString();
        assertEquals(new Sys(app).getLevelInfo(), info);
        assertEquals(true, info.contains(" 250 "));   // 600 - 350 points to level 3
        TextView button = lv.findViewById(R.id.lev_lab2);
        // The button shows the level label followed by the current level, here 2.
        assertEquals(lv.getString(R.string.level_Label2) + " 2", button.getText().toString());
        button.performClick();
        // The button on the levels screen opens the statistics screen.
        Intent started = shadowOf(lv).getNextStartedActivity();
        assertEquals(StatisticsActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void statisticsShowsEveryStoredTotalLevelPictureAndButton() {
        Object[][] rows = {
                {R.id.sta_multiple, R.string.multiple_title, "multiple_all_sum"},
                {R.id.sat_Num1, R.string.sat_label1, "c1"}, {R.id.sat_Num2, R.string.sat_label2, "c2"},
                {R.id.sat_Num3, R.string.sat_label3, "c3"}, {R.id.sat_Num4, R.string.sat_label4, "c4"},
                {R.id.sat_Num5, R.string.sat_label5, "c5"}, {R.id.sat_Num6, R.string.slli, "nabi"},
                {R.id.sat_Num7, R.string.lab1, "e1"}, {R.id.sat_Num8, R.string.lab2, "e2"},
                {R.id.sat_Num9, R.string.lab3, "e3"}, {R.id.sat_Num10, R.string.lab4, "e4"},
                {R.id.sat_power, R.string.power_sen, "power"}, {R.id.sat_prayers, R.string.main_Prayer, "prayer_num"},
                {R.id.sat_younis, R.string.younis_est, "younis"}, {R.id.sat_names, R.string.main_names, "names"},
                {R.id.sat_qadr, R.string.qadr, "qadr"}, {R.id.sta_sabah, R.string.azkar_alert_morning, "Azkar_sabah"},
                {R.id.sta_night, R.string.azkar_alert_night, "Azkar_Night"},
                {R.id.sta_azkari, R.string.personal_azkari, "Azkari"}, {R.id.sta_qudsi_txt, R.string.qudsiTxt, "Qudsi"},
                {R.id.sta_hadeth, R.string.hadeth_textBtn, "Hadeth"}, {R.id.sta_sleep, R.string.azkar_sleepTxt, "Azkar_Sleep"},
                {R.id.sat_Num11, R.string.sat_label6, "SumOfAll"},
                {R.id.multiple_sobhan_st, R.string.multiple_sobhan_st, "multiple_sobhan_st"},
                {R.id.multiple_hamd_st, R.string.multiple_hamd_st, "multiple_hamd_st"},
                {R.id.multiple_taw7ed_st, R.string.multiple_taw7ed_st, "multiple_taw7ed_st"},
                {R.id.multiple_akbar_st, R.string.multiple_akbar_st, "multiple_akbar_st"},
                {R.id.multiple_estgfhar_st, R.string.multiple_estgfhar_st, "multiple_estgfhar_st"},
                {R.id.multiple_all_st, R.string.multiple_all_st, "multiple_all_st"},
                {R.id.multiple_estgfar_shamel_st, R.string.multiple_estgfar_shamel_st, "multiple_estgfar_shamel_st"},
                {R.id.multiple_slla_st, R.string.multiple_slla_st, "multiple_slla_st"}};
        SharedPreferences.Editor editor = prefs.edit();
        // Each key gets its own value, 101 + i, so a view showing the wrong key's total fails its
        // row.
        for (int i = 0; i < rows.length; i++) editor.putInt((String) rows[i][2], 101 + i);
        editor.putInt("Level", 15).commit();

        StatisticsActivity st = Robolectric.buildActivity(StatisticsActivity.class).setup().get();
        for (int i = 0; i < rows.length; i++) {
            // The sat_label4 row uses two spaces between label and number, and every other row
            // uses three.
            String sep = rows[i][1].equals(R.string.sat_label4) ? "  " : "   ";
            assertEquals((String) rows[i][2], st.getString((Integer) rows[i][1]) + sep + (101 + i),
                    ((TextView) st.findViewById((Integer) rows[i][0])).getText().toString());
        }
        ImageView picture = st.findViewById(R.id.sta_levelPic);
        // Level 15 gets star2, whereas the home screen test shows star3 at level 25.
        assertEquals(R.drawable.star2, shadowOf(picture.getDrawable()).getCreatedFromResId());
        TextView button = st.findViewById(R.id.sta_lab3);
        assertEquals(st.getString(R.string.level_Label2) + " 15", button.getText().toString());
        // The info line must match what Sys computes for the same stored values.
        assertEquals(new Sys(app).getLevelInfo(), ((TextView) st.findViewById(R.id.sta_lab4)).getText().toString());
        // The button on the statistics screen opens the levels screen, the reverse of the link
        // tested above.
        button.performClick();
        assertEquals(LevelsActivity.class.getName(),
                shadowOf(st).getNextStartedActivity().getComponent().getClassName());
    }
}
