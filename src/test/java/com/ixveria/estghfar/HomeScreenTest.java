/*
 * Tests for MainActivity, each built fresh and used as a user would use it. setUp initialises
 * Firebase and WorkManager through Host and grants the notification permission first. The tests
 * then click views, toolbar menu items and dialog buttons, and check started intents, the
 * "MyPrefs" flags, the dialogs shown and the permission requests. Dialog buttons are found by
 * their exact visible text across every dialog still showing. Tests that depend on random or
 * periodic dialogs repeat an action until the wanted button appears, with a cap of 300 tries.
 */
package com.ixveria.estghfar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.badge.BadgeDrawable;
import com.ixveria.estghfar.activies.AboutActivity;
import com.ixveria.estghfar.activies.AzkarActivity;
import com.ixveria.estghfar.activies.Estghfar2Activity;
import com.ixveria.estghfar.activies.EstghfarActivity;
import com.ixveria.estghfar.activies.FormActivity;
import com.ixveria.estghfar.activies.LevelsActivity;
import com.ixveria.estghfar.activies.MultipleActivity;
import com.ixveria.estghfar.activies.NotificationInboxActivity;
import com.ixveria.estghfar.activies.NotificationSettingActivity;
import com.ixveria.estghfar.activies.Personal_SettingActivity;
import com.ixveria.estghfar.activies.Setting_Noti;
import com.ixveria.estghfar.activies.SllaActivity;
import com.ixveria.estghfar.activies.StatisticsActivity;
import com.ixveria.estghfar.notification.NotificationEntity;
import com.ixveria.estghfar.notification.NotificationRepository;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The home screen's jobs, run as a user runs them through MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    private Application app;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Runs before any MainActivity is built, doing the Firebase and WorkManager set-up a
        // device would do through the manifest's providers.
        Host.start(app);
        prefs = app.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        // Granted by default so that starting the home screen requests nothing; the permission
        // test denies it itself.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    }

    private MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The visible button with this text in any shown dialog, or null. */
    private static View dialogButton(String text) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Searched from the newest dialog back, so when several showing dialogs have a button with
        // the same text, the latest one's button is returned.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Dialog d = dialogs.get(i);
            // getShownDialogs also keeps dialogs already dismissed, so those are skipped.
            if (!d.isShowing()) continue;
            ArrayList<View> found = new ArrayList<>();
            d.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            for (View v : found) {
                // findViewsWithText matches on containment and ignores case, so exact text
                // equality is checked here, and isShown excludes buttons hidden inside the dialog.
                if (v instanceof Button && v.isShown() && text.contentEquals(((Button) v).getText())) return v;
            }
        }
        return null;
    }

    private static void press(String text) {
        View button = dialogButton(text);
        assertNotNull("no dialog button " + text, button);
        button.performClick();
        // Runs anything the click posted to the main thread, such as a dismissal or the next
        // dialog, before the caller checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void back(Activity activity) {
        // Sending both the down and the up event covers a screen that handles Back in onKeyDown
        // and the default Activity path that acts on key up.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    private static Intent next(Activity activity) {
        // Returns null when nothing was started, which lets tests assert that a button opened
        // nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void assertOpens(Intent intent, Class<?> screen) {
        assertNotNull("nothing started, expected " + screen.getSimpleName(), intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    private static int helpDialogs() {
        int n = 0;
        // Counts every AlertDialog shown so far in the test, dismissed or not, so a help dialog
        // shown by a second start would raise the count to 2.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof android.app.AlertDialog) n++;
        return n;
    }

    @Test
    public void startShowsLevelPictureBannerAndHelpOnlyTheFirstTime() {
        // Level 25 checks both the label text and which star picture is chosen for that level.
        prefs.edit().putInt("Level", 25).commit();
        MainActivity home = start();
        assertEquals(home.getString(R.string.main_levelTxt) + " 25",
                ((TextView) home.findViewById(R.id.main_Level)).getText().toString());
        ImageView star = home.findViewById(R.id.main_levelPic);
        assertEquals(R.drawable.star3, shadowOf(star.getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, home.findViewById(R.id.adView).getVisibility());
        assertEquals(1, helpDialogs());
        // Showing the help stores First_time as false, which is why the second start shows no more
        // help.
        assertFalse(prefs.getBoolean("First_time", true));

        start();
        assertEquals(1, helpDialogs());
    }

    @Test
    public void offlineTheBannerIsHidden() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both mobile and Wi-Fi are marked disconnected, so the screen sees no connection of
        // either kind.
        for (int type : new int[]{ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                    type, 0, true, NetworkInfo.State.DISCONNECTED));
        }
        assertEquals(View.GONE, start().findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void menuButtonsOpenTheirScreensWithTheirExtras() {
        MainActivity home = start();
        // Each row holds a view id and the screen it must open. Rows of four also give an extra's
        // key and its expected value, which is a String for FormActivity and an Integer for
        // SllaActivity and AzkarActivity, compared with equals.
        Object[][] table = {
                {R.id.main_defBtn, FormActivity.class, "Form_Name", "Diffrent"},
                {R.id.main_prayer, FormActivity.class, "Form_Name", "Prayers"},
                {R.id.main_pos, FormActivity.class, "Form_Name", "Positive"},
                {R.id.main_fwaedBtn, FormActivity.class, "Form_Name", "Azkar_benifts"},
                {R.id.main_qudsiBtn, FormActivity.class, "Form_Name", "Qudsi"},
                {R.id.main_hadeth, FormActivity.class, "Form_Name", "Hadeth"},
                {R.id.main_greats, FormActivity.class, "Form_Name", "Greats"},
                {R.id.main_power, SllaActivity.class, "activity", 7},
                {R.id.main_younis, SllaActivity.class, "activity", 1},
                {R.id.main_btn_sllaNabbe, SllaActivity.class, "activity", 2},
                {R.id.main_names, SllaActivity.class, "activity", 3},
                {R.id.main_qadr, SllaActivity.class, "activity", 4},
                {R.id.main_elkahfBtn, AzkarActivity.class, "type", 1},
                {R.id.main_3ebadat, AzkarActivity.class, "type", 3},
                {R.id.main_activityLogBtn, AzkarActivity.class, "type", 4},
                {R.id.main_startBtn, EstghfarActivity.class},
                {R.id.main_btn_estghfar2, Estghfar2Activity.class},
                {R.id.main_btn_multiple, MultipleActivity.class},
                {R.id.main_useBtn, StatisticsActivity.class},
                {R.id.main_Level, LevelsActivity.class},
                {R.id.main_levelPic, LevelsActivity.class},
                {R.id.like_facebook, AboutActivity.class},
                {R.id.noti_Button, NotificationSettingActivity.class},
                {R.id.main_personal, Personal_SettingActivity.class}};
        for (Object[] row : table) {
            home.findViewById((Integer) row[0]).performClick();
            Intent intent = next(home);
            assertOpens(intent, (Class<?>) row[1]);
            // Three-item rows do not occur, so any row longer than two has both the key and the
            // value.
            if (row.length > 2) assertEquals(row[3], intent.getExtras().get((String) row[2]));
        }

        int[] choices = {R.id.btn_azkar_morning, R.id.btn_azkar_evening, R.id.btn_azkar_sleep};
        for (int i = 0; i < choices.length; i++) {
            // The azkar button opens a chooser dialog rather than a screen; its three buttons map
            // to types 5, 6 and 7, and choosing one closes the dialog.
            home.findViewById(R.id.main_azkar).performClick();
            Dialog chooser = ShadowDialog.getLatestDialog();
            chooser.findViewById(choices[i]).performClick();
            Intent intent = next(home);
            assertOpens(intent, AzkarActivity.class);
            assertEquals(5 + i, intent.getIntExtra("type", -1));
            assertFalse(chooser.isShowing());
        }
    }

    @Test
    public void shareAndLinkButtonsSendTheirTextAndLinks() {
        MainActivity home = start();
        home.findViewById(R.id.main_sharebtn).performClick();
        Intent chooser = next(home);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(home.getString(R.string.sharemsg), send.getStringExtra(Intent.EXTRA_TEXT));

        // The group and Telegram buttons open their links as ACTION_VIEW with the URI parsed from
        // a string resource.
        home.findViewById(R.id.main_facebook_group).performClick();
        Intent view = next(home);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse(home.getString(R.string.face_group_link)), view.getData());

        home.findViewById(R.id.main_telegramBtn).performClick();
        view = next(home);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse(home.getString(R.string.telegram_link)), view.getData());
    }

    @Test
    public void shareLevelSharesTheSavedScreenshotWithTheLevelText() {
        prefs.edit().putInt("Level", 12).commit();
        MainActivity home = start();
        home.findViewById(R.id.main_shareLevel).performClick();
        Intent chooser = next(home);
        while (chooser != null && !Intent.ACTION_CHOOSER.equals(chooser.getAction())) chooser = next(home);
        assertNotNull("no chooser started", chooser);
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        // The text is built as prefix + level + suffix, and the contains check shows that the
        // resources put a space on each side of the number.
        assertEquals(home.getString(R.string.level_share_Extra1) + 12 + home.getString(R.string.level_share_Extra2), text);
        assertTrue(text, text.contains(" 12 "));
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        // Without the read grant the receiving app could not open the content URI.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Querying the URI shows the screenshot was written before sharing: it has the name
        // screenshot.png and a non-zero size.
        try (Cursor c = home.getContentResolver().query(stream, null, null, null, null)) {
            assertTrue(c.moveToFirst());
            assertEquals("screenshot.png", c.getString(c.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)));
            assertTrue(c.getLong(c.getColumnIndexOrThrow(OpenableColumns.SIZE)) > 0);
        }
    }

    @Test
    public void backAsksToExitAndYesFinishes() {
        // With the Rate flag set, no press of Back may bring up the rate dialog, so the exit
        // dialog is the only one expected.
        prefs.edit().putBoolean("Rate", true).commit();
        MainActivity home = start();
        // Each of the 30 presses needs a fresh exit dialog answered "no", and the screen must stay
        // open after each.
        for (int i = 0; i < 30; i++) {
            back(home);
            assertNull("rate dialog shown with the rate flag set", dialogButton(home.getString(R.string.votenow)));
            press(home.getString(R.string.no));
            assertFalse(home.isFinishing());
        }
        back(home);
        press(home.getString(R.string.yes));
        assertTrue(home.isFinishing());
    }

    /** Presses Back until the rate dialog shows (2 of 17 presses), answering exit dialogs with "no". */
    private static void backUntilRateDialog(MainActivity home) {
        String vote = home.getString(R.string.votenow);
        // Each round first closes any open exit dialog with "no" and then presses Back again; the
        // loop stops as soon as the vote button is visible.
        for (int i = 0; i < 300 && dialogButton(vote) == null; i++) {
            if (dialogButton(home.getString(R.string.no)) != null) press(home.getString(R.string.no));
            back(home);
        }
        assertNotNull("rate dialog never shown", dialogButton(vote));
    }

    @Test
    public void rateDialogButtonsOpenTheStoreWaitOrStopIt() {
        MainActivity home = start();
        backUntilRateDialog(home);
        // "Later" opens nothing and leaves Rate false, so the rate dialog can appear again for the
        // next step.
        press(home.getString(R.string.noLater));
        assertNull(next(home));
        assertFalse(prefs.getBoolean("Rate", false));

        backUntilRateDialog(home);
        press(home.getString(R.string.votenow));
        Intent store = next(home);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // Voting opens the store page for this app's package as an ACTION_VIEW URL.
        assertEquals("https://play.google.com/store/apps/details?id=" + home.getPackageName(),
                store.getDataString());

        // Rate is reset to false because the rate dialog only appears while the flag is false.
        prefs.edit().putBoolean("Rate", false).commit();
        backUntilRateDialog(home);
        press(home.getString(R.string.Ivoted));
        assertTrue(prefs.getBoolean("Rate", false));
    }

    @Test
    public void reminderTelegramAndHelpDialogButtons() {
        MainActivity home = start();
        String toEstghfar = home.getString(R.string.gotoeshtghfar);
        String toTasbeh = home.getString(R.string.gototasbeh);
        for (String button : new String[]{toEstghfar, toTasbeh}) {
            // Clears the record of shown dialogs so a button left over from the previous round is
            // not found.
            ShadowDialog.reset();
            // showDialogRandom picks one of several reminder dialogs, so it is called until one
            // with the wanted button appears.
            for (int i = 0; i < 300 && dialogButton(button) == null; i++) home.showDialogRandom();
            press(button);
            // The estghfar button opens Estghfar2Activity and the tasbeh button opens
            // EstghfarActivity.
            assertOpens(next(home), button.equals(toEstghfar) ? Estghfar2Activity.class : EstghfarActivity.class);
        }

        home.showTelegramAlert();
        press(home.getString(R.string.telegramAlertYes));
        assertEquals(Uri.parse(home.getString(R.string.telegram_link)), next(home).getData());
        // Answering "yes" opens the Telegram link and clears telegram_flag.
        assertFalse(prefs.getBoolean("telegram_flag", true));
        prefs.edit().putBoolean("telegram_flag", true).commit();
        home.showTelegramAlert();
        // "No" opens nothing but clears telegram_flag as well, so either answer stops the alert.
        press(home.getString(R.string.telegramAlertNo));
        assertNull(next(home));
        assertFalse(prefs.getBoolean("telegram_flag", true));

        ShadowDialog.reset();
        // The help button and the toolbar's navigation icon both show the help dialog with the
        // same two buttons.
        home.findViewById(R.id.main_help_Btn).performClick();
        press(toEstghfar);
        assertOpens(next(home), Estghfar2Activity.class);
        MaterialToolbar toolbar = home.findViewById(R.id.main_toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            // The navigation button has no id, so it is found as the ImageButton child whose
            // drawable is the toolbar's navigation icon.
            if (child instanceof ImageButton && ((ImageButton) child).getDrawable() == toolbar.getNavigationIcon()) {
                child.performClick();
            }
        }
        press(toTasbeh);
        assertOpens(next(home), EstghfarActivity.class);
    }

    @Test
    public void notificationPermissionIsAskedDirectlyOrAfterTheRationale() {
        // With the permission granted in setUp, starting the home screen requests nothing.
        assertNull(shadowOf(start()).getLastRequestedPermission());
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS);
        MainActivity home = start();
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        // Once denied, the screen requests the permission directly, using its own request code.
        assertEquals(MainActivity.REQUEST_NOTIFICATION_PERMISSION, asked.requestCode);
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, asked.requestedPermissions[0]);

        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(
                Manifest.permission.POST_NOTIFICATIONS, true);
        home = start();
        // When a rationale should be shown, the screen first shows a dialog instead of requesting
        // the permission.
        assertNull(shadowOf(home).getLastRequestedPermission());
        // Only pressing the dialog's button leads to the permission request.
        press(home.getString(R.string.tamam));
        asked = shadowOf(home).getLastRequestedPermission();
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, asked.requestedPermissions[0]);
    }

    @Test
    public void toolbarOpensInboxAndSettings() {
        MainActivity home = start();
        MaterialToolbar toolbar = home.findViewById(R.id.main_toolbar);
        // performIdentifierAction returns true only when the item's action was handled.
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.action_notifications, 0));
        assertOpens(next(home), NotificationInboxActivity.class);
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.action_settings, 0));
        assertOpens(next(home), Setting_Noti.class);
    }

    @Test
    public void badgeFollowsTheUnreadCount() throws Exception {
        NotificationRepository repo = NotificationRepository.getInstance(app);
        // The repository is emptied first so the unread count starts at zero and the badge starts
        // hidden.
        repo.deleteAll();
        Await.drain(repo);
        MainActivity home = start();
        // The badge is held in a private field, so it is read by reflection.
        Field field = MainActivity.class.getDeclaredField("toolbarNotificationBadge");
        field.setAccessible(true);
        BadgeDrawable badge = (BadgeDrawable) field.get(home);
        assertFalse(badge.isVisible());

        List<NotificationEntity> sent = new ArrayList<>();
        for (String id : new String[]{"a", "b"}) {
            // Both entities come in unread, so the badge waits for a count of 2.
            sent.add(NotificationRepository.buildFromPayload(id, "t", "b", null, null, null, Collections.emptyMap()));
            repo.insert(sent.get(sent.size() - 1));
        }
        Await.value(repo.getUnreadCount(), c -> badge.isVisible() && badge.getNumber() == 2);
        assertTrue(badge.isVisible());
        assertEquals(2, badge.getNumber());

        // Marking one as read brings the count to 1, and marking the other hides the badge rather
        // than showing 0.
        repo.markAsRead(sent.get(0).getId());
        Await.value(repo.getUnreadCount(), c -> badge.getNumber() == 1);
        assertEquals(1, badge.getNumber());

        repo.markAsRead(sent.get(1).getId());
        Await.value(repo.getUnreadCount(), c -> !badge.isVisible());
        assertFalse(badge.isVisible());
    }

    @Test
    public void resumeRefreshesTheLevelAndShowsOnlyALoadedInterstitial() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity home = controller.get();
        // With no ad loaded, resuming must show nothing.
        assertNull(home.mInterstitialAd);
        prefs.edit().putInt("Level", 7).commit();
        // Resuming re-reads Level from the preferences, so the label changes to 7 without a new
        // activity.
        controller.pause().resume();
        assertEquals(home.getString(R.string.main_levelTxt) + " 7",
                ((TextView) home.findViewById(R.id.main_Level)).getText().toString());

        List<Activity> shownOn = new ArrayList<>();
        // A stub that records every show call, so the test sees whether, and on which activity, an
        // ad is shown.
        home.mInterstitialAd = new InterstitialAd() {
            @Override
            public void show(Activity activity) {
                shownOn.add(activity);
            }
        };
        controller.pause().resume();
        // The loaded ad is shown exactly once, on the home screen itself.
        assertEquals(Collections.singletonList(home), shownOn);
    }
}
