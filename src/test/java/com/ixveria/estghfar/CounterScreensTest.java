/*
 * Robolectric tests for the counting screens and the screens they lead to. Each test clicks views
 * by id, or the back arrow found by its content description, and then checks three things: the
 * totals in the "MyPrefs" preferences, the row count of the "activity_logs" table, and the
 * activity each screen started next. The tests and the activities share the same preferences file.
 * Values seeded before an activity is built are added to, not replaced, so every expected total is
 * the seed plus the taps saved. Started intents are consumed in order, so each test checks them in
 * the order the screens start them.
 */
package com.ixveria.estghfar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixveria.estghfar.activies.AzkarActivity;
import com.ixveria.estghfar.activies.Estghfar2Activity;
import com.ixveria.estghfar.activies.EstghfarActivity;
import com.ixveria.estghfar.activies.MultipleActivity;
import com.ixveria.estghfar.activies.Sof2Avtivity;
import com.ixveria.estghfar.activies.SofAvtivity;
import com.ixveria.estghfar.activies.SllaActivity;
import com.ixveria.estghfar.database.Db_Logs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class CounterScreensTest {

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * The same preferences file the screens read and write, so a value put here before building an
     * activity is the base that the screen's saved counts are added to.
     */
    private final SharedPreferences prefs = app.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);

    private static void tap(Activity a, int id, int times) {
        // performClick runs the view's click listener synchronously, so each count has been
        // applied by the time the loop ends.
        for (int i = 0; i < times; i++) a.findViewById(id).performClick();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The layout's back arrow (android:onClick PageBack…) has no id, only its description. */
    private static void pressPageBack(Activity a) {
        ArrayList<View> found = new ArrayList<>();
        // Matching on the content description rather than an id; this searches the whole decor
        // view, so any other view with the same description would also be found.
        a.getWindow().getDecorView().findViewsWithText(found, "رجوع", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        // Exactly one match is required so the click cannot land on a different view that shares
        // the description.
        assertEquals(1, found.size());
        found.get(0).performClick();
    }

    private static int starRes(Activity a, int id) {
        // Reports the drawable resource the ImageView's image was inflated from, which lets a test
        // compare a star against R.drawable.star1 or star2 instead of comparing bitmaps.
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private long logRows() {
        // Opens a new Db_Logs helper on the same application context, so it counts the rows the
        // screens wrote through their own helper.
        return DatabaseUtils.queryNumEntries(new Db_Logs(app).getReadableDatabase(), "activity_logs");
    }

    private Intent next(Activity a, Class<?> expected) {
        // Each call removes the oldest recorded start, so two calls in a row check two successive
        // starts and not the same one twice.
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(expected.getName(), started.getComponent().getClassName());
        return started;
    }

    @Test
    public void estghfarCountsStarsResetHideEndSavesRaisesLevelAndShowsResult() {
        // Seeded values make the sums checkable: c1 ends at 5 + 33 = 38, and SumOfAll at 60 + 33 +
        // 1 + 0 + 6 = 100.
        prefs.edit().putInt("c1", 5).putInt("SumOfAll", 60).commit();
        EstghfarActivity est = Robolectric.buildActivity(EstghfarActivity.class).setup().get();

        tap(est, R.id.est_img1, 7);
        // The seven taps before reset are discarded, not saved; otherwise c1 would end at 5 + 40
        // rather than 38.
        est.findViewById(R.id.est_reset).performClick();
        assertEquals("0", text(est, R.id.est_num1));
        tap(est, R.id.est_img1, 33);
        tap(est, R.id.est_img2, 1);
        tap(est, R.id.est_img4, 6);
        assertEquals(" 33", text(est, R.id.est_num1));
        // Tapping img2 once makes its star visible, while img3 was never tapped and its star stays
        // hidden.
        assertEquals(View.VISIBLE, est.findViewById(R.id.est_Star2).getVisibility());
        assertEquals(R.drawable.star2, starRes(est, R.id.est_Star1));   // milestone 33
        assertEquals(R.drawable.star1, starRes(est, R.id.est_Star2));   // first tap
        assertEquals(View.INVISIBLE, est.findViewById(R.id.est_Star3).getVisibility());

        // The text button and the image both toggle the same hidden state: the first hides the
        // numbers and relabels the button, and the second shows them again and restores the label.
        est.findViewById(R.id.est_hide_numbers).performClick();
        assertEquals(View.INVISIBLE, est.findViewById(R.id.est_num1).getVisibility());
        assertEquals(est.getString(R.string.show_numbers), text(est, R.id.est_hide_numbers));
        est.findViewById(R.id.show_hide_numberImg).performClick();   // layout onClick hide_Numbers
        assertEquals(View.VISIBLE, est.findViewById(R.id.est_num4).getVisibility());
        assertEquals(est.getString(R.string.hide_numbers), text(est, R.id.est_hide_numbers));

        // The end button saves every counter at once. A counter with no taps, such as c3, is
        // stored as 0. A SumOfAll of 100 is enough for level 1, which is reported in a toast.
        est.findViewById(R.id.est_end).performClick();
        assertEquals(38, prefs.getInt("c1", 0));
        assertEquals(1, prefs.getInt("c2", 0));
        assertEquals(0, prefs.getInt("c3", 0));
        assertEquals(6, prefs.getInt("c4", 0));
        assertEquals(100, prefs.getInt("SumOfAll", 0));
        assertEquals(1, prefs.getInt("Level", 0));
        assertTrue(ShadowToast.getTextOfLatestToast().contains(" 1 "));
        assertEquals(1, logRows());
        Intent toResult = next(est, SofAvtivity.class);

        // The result screen is built from the intent the counter screen started and then
        // recreated, so its texts must come from that intent or saved state and not only from the
        // first onCreate.
        ActivityController<SofAvtivity> sofScreen = Robolectric.buildActivity(SofAvtivity.class, toResult).setup();
        SofAvtivity sof = sofScreen.recreate().get();   // e.g. a theme or locale change
        assertEquals(sof.getString(R.string.sen1) + "  33 ", text(sof, R.id.end_txt1));
        assertEquals(sof.getString(R.string.sen4) + "  6 ", text(sof, R.id.end_txt4));
        // The total shown is this session's 33 + 1 + 0 + 6 = 40, not the stored SumOfAll of 100.
        assertEquals(sof.getString(R.string.end_cal) + "  40 ", text(sof, R.id.end_txt5));
        // The result screen offers two exits: one back to the counter screen and one to the home
        // screen.
        sof.findViewById(R.id.end_backPageBtn).performClick();
        next(sof, EstghfarActivity.class);
        sof.findViewById(R.id.end_backBtn).performClick();
        next(sof, MainActivity.class);
    }

    @Test
    public void estghfarBackSavesAndGoesHome() {
        EstghfarActivity est = Robolectric.buildActivity(EstghfarActivity.class).setup().get();
        tap(est, R.id.est_img3, 2);
        // Returning false shows the screen does not consume volume keys.
        assertFalse(est.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        // Back saves the two taps on img3 before going home.
        est.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(2, prefs.getInt("c3", 0));
        next(est, MainActivity.class);
        tap(est, R.id.est_img3, 1);
        pressPageBack(est);   // only the tap made since the last save is added
        assertEquals(3, prefs.getInt("c3", 0));
        assertEquals(3, prefs.getInt("SumOfAll", 0));
        next(est, MainActivity.class);
    }

    @Test
    public void estghfar2EndSavesEKeysAndShowsResult() {
        // e2 is seeded so the saved value shows the screen adds to it: 10 + 2 = 12.
        prefs.edit().putInt("e2", 10).commit();
        Estghfar2Activity est = Robolectric.buildActivity(Estghfar2Activity.class).setup().get();
        // This screen uses the multiple_btn ids for its counters, and the seed e2 is not part of
        // SumOfAll, which becomes 3 + 2 + 1 = 6.
        tap(est, R.id.multiple_btn1, 3);
        tap(est, R.id.multiple_btn2, 2);
        tap(est, R.id.multiple_btn3, 1);
        assertEquals(" 3", text(est, R.id.est_num1));
        est.findViewById(R.id.show_hide_numberImg).performClick();   // layout onClick hide_Numbers2
        assertEquals(View.INVISIBLE, est.findViewById(R.id.est_num2).getVisibility());
        est.findViewById(R.id.est_end).performClick();
        assertEquals(3, prefs.getInt("e1", 0));
        assertEquals(12, prefs.getInt("e2", 0));
        assertEquals(1, prefs.getInt("e3", 0));
        assertEquals(6, prefs.getInt("SumOfAll", 0));
        // Only the e keys are written here; c1 is untouched.
        assertEquals(0, prefs.getInt("c1", 0));
        Intent toResult = next(est, Sof2Avtivity.class);
        assertFalse(est.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)));
        est.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(12, prefs.getInt("e2", 0));   // counts saved by the end button are not added again
        assertEquals(6, prefs.getInt("SumOfAll", 0));
        next(est, MainActivity.class);

        // Recreated right after setup, as with the first result screen, so the shown counts must
        // survive recreation.
        Sof2Avtivity sof = Robolectric.buildActivity(Sof2Avtivity.class, toResult).setup().recreate().get();
        assertEquals(sof.getString(R.string.lab1) + "  : 3 ", text(sof, R.id.end_txt1));
        assertEquals(sof.getString(R.string.end_cal) + "  6 ", text(sof, R.id.end_txt5));
        sof.findViewById(R.id.end_backPageBtn).performClick();
        next(sof, Estghfar2Activity.class);
        sof.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        next(sof, MainActivity.class);
    }

    private SllaActivity slla(int mode) {
        // The "activity" extra selects the mode; only mode 5 is also given a "Zeker" extra.
        Intent intent = new Intent(app, SllaActivity.class).putExtra("activity", mode);
        if (mode == 5) intent.putExtra("Zeker", "my zeker");
        return Robolectric.buildActivity(SllaActivity.class, intent).setup().get();
    }

    @Test
    public void everySllaModeCountsSavesItsKeyAndReturnsWhereItCameFrom() {
        // modes and keys are parallel arrays: modes[m] must save its two taps under keys[m].
        int[] modes = {7, 1, 2, 3, 4, 5, 11, 12, 13, 14, 15, 16, 17, 18};
        String[] keys = {"power", "younis", "nabi", "names", "qadr", "Azkari", "multiple_sobhan_st",
                "multiple_hamd_st", "multiple_taw7ed_st", "multiple_akbar_st", "multiple_estgfhar_st",
                "multiple_all_st", "multiple_estgfar_shamel_st", "multiple_slla_st"};
        int sum = 0;
        for (int m = 0; m < modes.length; m++) {
            SllaActivity s = slla(modes[m]);
            tap(s, R.id.def_refreshBtn, 2);
            assertEquals("2", text(s, R.id.def_number));
            pressPageBack(s);
            sum += 2;
            assertEquals(keys[m], 2, prefs.getInt(keys[m], 0));
            // Each mode adds its two taps to SumOfAll, so after all 14 modes it holds 28.
            assertEquals(keys[m], sum, prefs.getInt("SumOfAll", 0));
            // Modes 11 to 18 return to MultipleActivity, mode 5 returns to AzkarActivity with type
            // 2, and the rest return home.
            if (modes[m] >= 11) {
                next(s, MultipleActivity.class);
            } else if (modes[m] == 5) {
                assertEquals(2, next(s, AzkarActivity.class).getIntExtra("type", 0));
            } else {
                next(s, MainActivity.class);
            }
        }
        // Only modes 11 to 18 feed multiple_all_sum: 8 modes × 2 taps = 16.
        assertEquals(16, prefs.getInt("multiple_all_sum", 0));

        // Back leaves the same way; leaving again adds no tap twice.
        SllaActivity s = slla(18);
        tap(s, R.id.def_refreshBtn, 1);
        s.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The back key saves the single new tap: 2 + 1 = 3, and the combined sum goes from 16 to
        // 17.
        assertEquals(3, prefs.getInt("multiple_slla_st", 0));
        assertEquals(17, prefs.getInt("multiple_all_sum", 0));
        next(s, MultipleActivity.class);
        pressPageBack(s);
        // The second exit through the arrow finds nothing new to save, so both values stay at 3
        // and 17.
        assertEquals(3, prefs.getInt("multiple_slla_st", 0));
        assertEquals(17, prefs.getInt("multiple_all_sum", 0));
        assertEquals(sum + 1, prefs.getInt("SumOfAll", 0));
        next(s, MultipleActivity.class);
    }

    @Test
    public void sllaNamesCycleShareAndLevelUpDialog() {
        SllaActivity s = slla(3);
        String[] names = s.getResources().getStringArray(R.array.Names_Of_Allah);
        // Before the first tap the button shows the screen's title; tap n then shows names[n - 1].
        assertEquals(s.getString(R.string.main_names), text(s, R.id.def_refreshBtn));
        tap(s, R.id.def_refreshBtn, names.length);
        assertEquals(names[names.length - 1], text(s, R.id.def_refreshBtn));
        // After the last name the next tap wraps to the first, then continues in order.
        tap(s, R.id.def_refreshBtn, 1);
        assertEquals(names[0], text(s, R.id.def_refreshBtn));
        tap(s, R.id.def_refreshBtn, 1);
        assertEquals(names[1], text(s, R.id.def_refreshBtn));

        s.findViewById(R.id.def_shareBtn).performClick();
        Intent chooser = shadowOf(s).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text is the name shown at that moment followed by a fixed message, so sharing
        // after the wrap sends names[1].
        assertEquals(names[1] + "   \n" + s.getString(R.string.sharemsg1), send.getStringExtra(Intent.EXTRA_TEXT));

        pressPageBack(s);
        // Every tap counts toward SumOfAll, including those after the wrap: names.length + 2.
        assertEquals(names.length + 2, prefs.getInt("SumOfAll", 0));
        assertEquals(1, prefs.getInt("Level", 0));
        // Unlike the counter screen's toast, this screen reports the new level in a dialog whose
        // message contains the level number.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().contains(" 1 "));
        next(s, MainActivity.class);
    }

    @Test
    public void multipleButtonsOpenSllaModes11To18() {
        MultipleActivity m = Robolectric.buildActivity(MultipleActivity.class).setup().get();
        int[] buttons = {R.id.multiple_btn1, R.id.multiple_btn2, R.id.multiple_btn3, R.id.multiple_btn4,
                R.id.multiple_btn5, R.id.multiple_btn_all, R.id.multiple_estghfar, R.id.multiple_btn_slla};
        for (int i = 0; i < buttons.length; i++) {
            m.findViewById(buttons[i]).performClick();
            // Buttons in this array order open SllaActivity with modes 11 to 18, i.e. 11 + i.
            assertEquals(11 + i, next(m, SllaActivity.class).getIntExtra("activity", 0));
        }
        pressPageBack(m);
        next(m, MainActivity.class);
    }
}
