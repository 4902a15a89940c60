/*
 * Checks the Setting_Noti toggles and reset button by their effects elsewhere: the MyPrefs
 * preferences, the counter screen's vibration and star animation, AppCompat's night mode and the
 * log table. open() builds a fresh settings screen, so a test can see what the screen reads back
 * from preferences. countOnce() builds and destroys a counter screen to see what a stored choice
 * changes there. tearDown puts the night mode back to follow-system, because AppCompatDelegate
 * keeps it in static state that all tests share.
 */
package com.ixveria.estghfar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.Process;
import android.os.Vibrator;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ToggleButton;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;

import com.ixveria.estghfar.activies.EstghfarActivity;
import com.ixveria.estghfar.activies.Setting_Noti;
import com.ixveria.estghfar.database.Db_Logs;
import com.ixveria.estghfar.helper.Sys;
import com.ixveria.estghfar.helper.ThemeManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVibrator;

/** The settings screen (Setting_Noti): vibration, stars, dark mode and reset, and what follows them. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {

    private Application app;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The file the toggles write to, read directly to see what a click stored.
        prefs = app.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
    }

    @After
    public void tearDown() {
        // setDefaultNightMode is process-wide, so a mode left by the dark mode test would carry
        // into later tests.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    private static Setting_Noti open() {
        return Robolectric.buildActivity(Setting_Noti.class).setup().get();
    }

    /** Counts once on a fresh counter screen; returns the animation its first star got. */
    private static Animation countOnce() {
        // The first star becomes visible on each count, but gets an animation only when stars are
        // on; destroying the controller keeps the screen from staying open into later steps.
        ActivityController<EstghfarActivity> counter = Robolectric.buildActivity(EstghfarActivity.class).setup();
        counter.get().findViewById(R.id.est_img1).performClick();
        View star = counter.get().findViewById(R.id.est_Star1);
        assertEquals(View.VISIBLE, star.getVisibility());
        // Null when no animation was set, which is what stars turned off must give.
        Animation started = star.getAnimation();
        counter.destroy();
        return started;
    }

    @Test
    public void vibrationAndStarsTogglesAreStoredAndFollowed() {
        ShadowVibrator vibrator = shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE));
        Setting_Noti settings = open();
        // Both toggles start on, so one click each turns them off; the true defaults in the reads
        // below make a missing key fail.
        settings.findViewById(R.id.Setting_Verb).performClick();
        settings.findViewById(R.id.Setting_rotate).performClick();
        assertFalse(prefs.getBoolean("varb", true));
        assertFalse(prefs.getBoolean("rotateValue", true));

        // With both off, one count starts no star animation and no vibration.
        assertNull(countOnce());
        assertFalse(vibrator.isVibrating());
        assertEquals(0, vibrator.getMilliseconds());

        settings = open();
        ToggleButton verb = settings.findViewById(R.id.Setting_Verb);
        ToggleButton stars = settings.findViewById(R.id.Setting_rotate);
        // A new screen shows both toggles off from the stored values; turning vibration on then
        // vibrates for 25 ms at once.
        assertFalse(verb.isChecked() || stars.isChecked());
        verb.performClick();
        stars.performClick();
        assertTrue(prefs.getBoolean("varb", false));
        assertTrue(prefs.getBoolean("rotateValue", false));
        assertEquals(25, vibrator.getMilliseconds());
        assertNotNull(countOnce());
    }

    @Test
    public void resetAsksThenClearsEverything() {
        Sys sys = new Sys(app);
        // Sets up the state reset must clear: the first flag, a log entry and the vibration
        // toggle.
        sys.setFirstFlag(false);
        sys.addLog(5);
        Setting_Noti settings = open();
        settings.findViewById(R.id.Setting_Verb).performClick();

        settings.findViewById(R.id.setting_resetBtn).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // Cancel closes the dialog and leaves preferences, the log (first id 1) and the process as
        // they were.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ask.isShowing());
        assertFalse(prefs.getAll().isEmpty());
        assertEquals(1, new Db_Logs(app).getLogs().get(0).getId());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));

        settings.findViewById(R.id.setting_resetBtn).performClick();
        ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        // Confirming clears MyPrefs, empties the log table, shows a toast and kills the process,
        // which Robolectric records instead of exiting.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(prefs.getAll().isEmpty());
        assertEquals(0, new Db_Logs(app).getLogs().get(0).getId()); // only the empty-list placeholder
        assertEquals("Resel All ", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void darkModeIsSavedAppliedAndFoundOnTheNextStart() {
        // No looper idling after a mode is applied: AppCompat would recreate activities other tests left open.
        ThemeManager.saveMode(app, ThemeManager.MODE_DARK);
        // With dark saved beforehand the toggle shows on; each click saves the other mode and
        // applies it through AppCompatDelegate at once.
        Setting_Noti settings = open();
        ToggleButton dark = settings.findViewById(R.id.Setting_darkMode);
        assertTrue(dark.isChecked());
        dark.performClick();
        assertEquals(ThemeManager.MODE_LIGHT, ThemeManager.getSavedMode(app));
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        dark.performClick();
        assertEquals(ThemeManager.MODE_DARK, ThemeManager.getSavedMode(app));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // Switching the theme must leave the stars setting on.
        assertTrue(((ToggleButton) settings.findViewById(R.id.Setting_rotate)).isChecked());
        assertTrue(prefs.getBoolean("rotateValue", true));

        // A new process starts with the default mode; the home screen's first call applies the saved one.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        // Must turn the saved dark mode back into MODE_NIGHT_YES after the reset to follow-system.
        ThemeManager.applySavedModeIfNeeded(app);
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }
}
