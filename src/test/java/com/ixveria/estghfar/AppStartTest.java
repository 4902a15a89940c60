/*
 * Runs a Robolectric smoke test of the home screen. setUp starts Host and then builds MainActivity
 * through its whole lifecycle. One test checks the two toolbar menu items, the level label on
 * fresh preferences and that every id in SCREEN_BUTTONS exists. The other clicks each button, each
 * azkar chooser entry and each toolbar action, and collects the Intent every click starts. It then
 * builds each target activity from that Intent and asserts the screen did not finish.
 */
package com.ixveria.estghfar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.appbar.MaterialToolbar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * Each of these ids must start exactly one activity when clicked, because the second test
     * takes one started intent per click. main_azkar is left out: it opens a chooser dialog
     * instead.
     */
    private static final int[] SCREEN_BUTTONS = {
            R.id.main_btn_estghfar2, R.id.main_startBtn, R.id.main_btn_multiple, R.id.main_btn_sllaNabbe,
            R.id.main_power, R.id.main_younis, R.id.main_names, R.id.main_qadr, R.id.main_defBtn,
            R.id.main_prayer, R.id.main_fwaedBtn, R.id.main_qudsiBtn, R.id.main_hadeth, R.id.main_elkahfBtn,
            R.id.main_3ebadat, R.id.main_greats, R.id.main_pos, R.id.main_personal, R.id.main_activityLogBtn,
            R.id.main_useBtn, R.id.noti_Button, R.id.like_facebook, R.id.main_Level, R.id.main_levelPic};

    private MainActivity home;

    @Before
    public void setUp() {
        // Host is started before the activity is built, as Await.emptyStore also does.
        Host.start(RuntimeEnvironment.getApplication());
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void homeStartsWithToolbarLevelAndButtons() {
        MaterialToolbar toolbar = home.findViewById(R.id.main_toolbar);
        assertNotNull(toolbar.getMenu().findItem(R.id.action_notifications));
        assertNotNull(toolbar.getMenu().findItem(R.id.action_settings));
        // With empty preferences the label is the level string, a space, then 0.
        assertEquals(home.getString(R.string.main_levelTxt) + " 0",
                ((TextView) home.findViewById(R.id.main_Level)).getText().toString());
        for (int id : SCREEN_BUTTONS) assertNotNull(home.findViewById(id));
    }

    @Test
    public void everyScreenTheHomeScreenOpensStarts() {
        List<Intent> opened = new ArrayList<>();
        for (int id : SCREEN_BUTTONS) {
            home.findViewById(id).performClick();
            // If a click starts nothing, null is added here, and the later loop then fails on
            // getComponent.
            opened.add(shadowOf(home).getNextStartedActivity());
        }
        home.findViewById(R.id.main_azkar).performClick();
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        // These three ids belong to the dialog just opened by main_azkar, so they are looked up in
        // the dialog, not in the activity.
        for (int id : new int[]{R.id.btn_azkar_morning, R.id.btn_azkar_evening, R.id.btn_azkar_sleep}) {
            chooser.findViewById(id).performClick();
            opened.add(shadowOf(home).getNextStartedActivity());
        }
        MaterialToolbar toolbar = home.findViewById(R.id.main_toolbar);
        for (int id : new int[]{R.id.action_notifications, R.id.action_settings}) {
            // performIdentifierAction returns true only when the menu item's action was handled.
            assertTrue(toolbar.getMenu().performIdentifierAction(id, 0));
            opened.add(shadowOf(home).getNextStartedActivity());
        }

        for (Intent intent : opened) {
            assertNotNull(intent.getComponent());
            Activity screen = Robolectric.buildActivity(activityClass(intent), intent).setup().get();
            // Running queued main-looper work lets anything posted during setup, such as a finish
            // call, happen before the check.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(intent.getComponent().getClassName(), !screen.isFinishing());
        }
        // The extra 5 counts the three azkar chooser entries plus the two toolbar actions.
        assertEquals(SCREEN_BUTTONS.length + 5, opened.size());
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            // The class comes from the component name, so every started intent must name an
            // existing activity class.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // A missing class is rethrown as an AssertionError so the test fails rather than
            // erroring out.
            throw new AssertionError(e);
        }
    }
}
