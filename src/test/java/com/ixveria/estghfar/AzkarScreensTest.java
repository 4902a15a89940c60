/*
 * Robolectric tests that drive AzkarActivity through its "type" extra and FormActivity through its
 * "Form_Name" extra, plus FreeTextActivity, QuranActivity, AboutActivity and Send_2UsActivity.
 * Each test builds a screen, clicks the views that the screen's own adapter produces, and reads
 * back the intents it started, the latest dialog's message, toasts, and what landed in the
 * "MyPrefs" preferences and the SQLite tables. Totals such as SumOfAll assume the preferences
 * start empty in each test. The private helpers at the end build screens, fetch adapter rows,
 * unwrap share choosers and find icons by content description.
 */
package com.ixveria.estghfar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ixveria.estghfar.activies.AboutActivity;
import com.ixveria.estghfar.activies.AzkarActivity;
import com.ixveria.estghfar.activies.FormActivity;
import com.ixveria.estghfar.activies.FreeTextActivity;
import com.ixveria.estghfar.activies.InfoBundle;
import com.ixveria.estghfar.database.DB_Sqlite;
import com.ixveria.estghfar.database.Db_Logs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** Azkar lists (types 1-7), forms, free text, about and feedback screens. */
@RunWith(RobolectricTestRunner.class)
public class AzkarScreensTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * This is the preferences file the screens write their counters, SumOfAll and Level into.
     */
    private final SharedPreferences prefs = app.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);

    @Test
    public void morningAzkarCountDownShareLoveAndBackSavesWithLevelUp() {
        // SumOfAll starts at 99. After the back key adds the first morning dhikr's count, the
        // total reaches level 1, and the test can then check the level-up dialog and toast.
        prefs.edit().putInt("SumOfAll", 99).commit();
        AzkarActivity azkar = azkar(5);
        // Type 5 is the morning list, and it hides the settings icon.
        assertEquals(View.GONE, azkar.findViewById(R.id.form1_setting_img).getVisibility());
        String zeker = app.getResources().getStringArray(R.array.Azkar_Morning_Str)[0];
        int count = app.getResources().getIntArray(R.array.azkar_sabah_numbers)[0];
        View row = row(azkar, 0);
        Button counter = row.findViewById(R.id.azkar_btn_counter);
        // Clicking exactly the dhikr's required number of times finishes it. The label becomes the
        // completion text, and the button is disabled.
        for (int i = 0; i < count; i++) counter.performClick();
        assertEquals("تم، الحمد لله", counter.getText().toString());
        assertFalse(counter.isEnabled());
        // This extra click on the disabled button must add nothing: Azkar_sabah is later expected
        // to equal count, not count + 1.
        counter.performClick();

        row.findViewById(R.id.azkar_shar_img).performClick();
        assertTrue(sharedText(shadowOf(azkar).getNextStartedActivity()).startsWith(zeker));
        row.findViewById(R.id.form_loveit).performClick();
        assertEquals(app.getString(R.string.personal_add_done), dialogMessage());
        // The love icon saves the sentence into the personal table, so the first stored row is
        // this dhikr.
        assertEquals(zeker, new DB_Sqlite(app).getAllAzkar().get(0).getSentence());

        // The back key saves progress: Azkar_sabah gets count, SumOfAll gets 99 + count and Level
        // becomes 1. A dialog whose message contains "1" and a toast with the same text announce
        // the new level, and MainActivity is started.
        azkar.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(count, prefs.getInt("Azkar_sabah", 0));
        assertEquals(99 + count, prefs.getInt("SumOfAll", 0));
        assertEquals(1, prefs.getInt("Level", 0));
        assertTrue(dialogMessage().contains("1"));
        assertEquals(dialogMessage(), ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), shadowOf(azkar).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eveningAndSleepSaveOnBackKeyAndLoveReportsAFailedInsert() {
        // Type 6 saves under Azkar_Night and type 7 under Azkar_Sleep. One click followed by the
        // back key stores 1 in the matching key.
        int[] types = {6, 7};
        String[] keys = {"Azkar_Night", "Azkar_Sleep"};
        for (int t = 0; t < types.length; t++) {
            AzkarActivity azkar = azkar(types[t]);
            row(azkar, 0).findViewById(R.id.azkar_btn_counter).performClick();
            azkar.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            assertEquals(keys[t], 1, prefs.getInt(keys[t], 0));
            assertEquals(MainActivity.class.getName(), shadowOf(azkar).getNextStartedActivity().getComponent().getClassName());
        }
        // Dropping the personal table makes the next love insert fail, so the screen must show the
        // error message instead of the success one.
        new DB_Sqlite(app).getWritableDatabase().execSQL("DROP TABLE Personal_user_db");
        row(azkar(7), 0).findViewById(R.id.form_loveit).performClick();
        assertEquals(app.getString(R.string.personal_add_error), dialogMessage());
    }

    @Test
    public void quranListOpensTheChosenSura() {
        AzkarActivity azkar = azkar(1);
        ListView list = azkar.findViewById(android.R.id.list);
        // Type 1 is a list of four suras. Its first row shows الفاتحة with a count text ending in
        // " 7".
        assertEquals(4, list.getAdapter().getCount());
        View first = row(azkar, 0);
        assertEquals("الفاتحة", ((TextView) first.findViewById(R.id.quran_row_name)).getText().toString());
        assertTrue(((TextView) first.findViewById(R.id.quran_row_number)).getText().toString().endsWith(" 7"));

        // Clicking position 1 starts QuranActivity with sora_number 2 and the name الإخلاص. That
        // sura's text opens with its first verse, and the basmala view is visible.
        list.performItemClick(row(azkar, 1), 1, 1);
        Intent intent = shadowOf(azkar).getNextStartedActivity();
        assertEquals(QuranActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra("sora_number", 0));
        assertEquals("الإخلاص", intent.getStringExtra("sora_name"));
        QuranActivity quran = Robolectric.buildActivity(QuranActivity.class, intent).setup().get();
        assertTrue(text(quran, R.id.quran_sora).startsWith("قل هو الله أحد"));
        assertEquals(View.VISIBLE, quran.findViewById(R.id.quran_basmla).getVisibility());

        // For الفاتحة the separate basmala view is hidden.
        list.performItemClick(first, 0, 7);
        quran = Robolectric.buildActivity(QuranActivity.class, shadowOf(azkar).getNextStartedActivity()).setup().get();
        assertEquals("الفاتحة", text(quran, R.id.quran_sora_name));
        assertEquals(View.GONE, quran.findViewById(R.id.quran_basmla).getVisibility());
    }

    @Test
    public void otherWorshipOpensFormOrFreeTextAndTheLogListsNewestFirst() {
        AzkarActivity azkar = azkar(3);
        ListView list = azkar.findViewById(android.R.id.list);
        // In type 3, position 2 opens FormActivity named Fadel_Quran, while position 1 opens
        // FreeTextActivity showing entry 1 of the title and text arrays.
        list.performItemClick(row(azkar, 2), 2, 2);
        Intent form = shadowOf(azkar).getNextStartedActivity();
        assertEquals(FormActivity.class.getName(), form.getComponent().getClassName());
        assertEquals("Fadel_Quran", form.getStringExtra("Form_Name"));
        list.performItemClick(row(azkar, 1), 1, 1);
        Intent free = shadowOf(azkar).getNextStartedActivity();
        FreeTextActivity text = Robolectric.buildActivity(FreeTextActivity.class, free).setup().get();
        assertEquals(app.getResources().getStringArray(R.array.another_list_titles)[1], text(text, R.id.about_info_title));
        String body = app.getResources().getStringArray(R.array.another_list_txt)[1];
        assertEquals(body, text(text, R.id.about_info_text));
        // These icons have no id, so they are clicked through their Arabic content descriptions,
        // meaning share and back. Back starts a screen carrying type 3, which returns to this
        // list.
        clickIcon(text, "مشاركة");
        assertTrue(sharedText(shadowOf(text).getNextStartedActivity()).startsWith(body));
        clickIcon(text, "رجوع");
        assertEquals(3, shadowOf(text).getNextStartedActivity().getIntExtra("type", 0));

        Db_Logs logs = new Db_Logs(app);
        // Type 4 lists the log newest first, so "second" is row 0 and "first" is row 1.
        logs.insertLog("first");
        logs.insertLog("second");
        AzkarActivity log = azkar(4);
        assertEquals("second", ((TextView) row(log, 0).findViewById(R.id.quran_row_name)).getText().toString());
        assertEquals("first", ((TextView) row(log, 1).findViewById(R.id.quran_row_name)).getText().toString());
    }

    @Test
    public void formsListTheirRowsAndCounterFormsSaveOnLeaving() {
        // Each form name is paired with the string array at the same index. The list's row count
        // must equal that array's length.
        String[] names = {"Azkar_benifts", "Diffrent", "Qudsi", "Fadel_Quran", "Positive", "Prayers", "Greats", "Hadeth"};
        int[] arrays = {R.array.est_StringArray, R.array.end_Es_Array, R.array.Qudsi_Arr, R.array.quran_benfits_arr,
                R.array.positive_arr, R.array.Do3a2_Arr, R.array.Greats_Arr, R.array.hadesArr};
        for (int i = 0; i < names.length; i++) {
            FormActivity form = form(names[i]);
            ListView list = form.findViewById(android.R.id.list);
            assertEquals(names[i], app.getResources().getStringArray(arrays[i]).length, list.getAdapter().getCount());
            Button counter = list.getAdapter().getView(0, null, list).findViewById(R.id.azkar_btn_counter);
            // Only the Diffrent, Qudsi and Hadeth forms show a counter. Each of these is clicked
            // twice, so it shows "2" and is saved when the back key is pressed.
            boolean counts = names[i].equals("Diffrent") || names[i].equals("Qudsi") || names[i].equals("Hadeth");
            assertEquals(names[i], counts ? View.VISIBLE : View.GONE, counter.getVisibility());
            if (counts) {
                counter.performClick();
                counter.performClick();
                assertEquals("2", counter.getText().toString());
            }
            form.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            assertEquals(MainActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        }
        // Three counting forms at two clicks each give SumOfAll 6. The forms without a counter add
        // nothing.
        assertEquals(2, prefs.getInt("c5", 0));
        assertEquals(2, prefs.getInt("Qudsi", 0));
        assertEquals(2, prefs.getInt("Hadeth", 0));
        assertEquals(6, prefs.getInt("SumOfAll", 0));
    }

    @Test
    public void formIconsToggleAndHelpCopyLoveShareWork() {
        FormActivity form = form("Greats");
        String first = app.getResources().getStringArray(R.array.Greats_Arr)[0];
        int[] icons = {R.id.form1_share_img, R.id.form1_help_img, R.id.form1_copy_img};
        // The settings icon toggles the share, help and copy icons: the first click shows them,
        // and the second hides them again.
        form.findViewById(R.id.form1_setting_img).performClick();
        for (int id : icons) assertEquals(View.VISIBLE, form.findViewById(id).getVisibility());

        form.findViewById(R.id.form1_help_img).performClick();
        assertEquals(app.getString(R.string.form1_HelpMsg), dialogMessage());
        form.findViewById(R.id.form1_copy_img).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy puts text that starts with the form's first sentence on the clipboard. Share sends
        // a chooser whose text starts the same way.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().startsWith(first));
        form.findViewById(R.id.form1_share_img).performClick();
        assertTrue(sharedText(shadowOf(form).getNextStartedActivity()).startsWith(first));

        form.findViewById(R.id.form1_setting_img).performClick();
        for (int id : icons) assertEquals(View.INVISIBLE, form.findViewById(id).getVisibility());

        // Love and share also work on each row, not only through the top icons. Here the first row
        // is saved to the personal table and shared.
        View row = row(form, 0);
        row.findViewById(R.id.form_loveit).performClick();
        assertEquals(app.getString(R.string.personal_add_done), dialogMessage());
        ArrayList<InfoBundle> saved = new DB_Sqlite(app).getAllAzkar();
        assertEquals(first, saved.get(0).getSentence());
        row.findViewById(R.id.azkar_shar_img).performClick();
        assertTrue(sharedText(shadowOf(form).getNextStartedActivity()).startsWith(first));
    }

    @Test
    public void azkarAndFormScreensLetVolumeKeysThrough() {
        KeyEvent volume = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP);
        // Both screens return false for volume keys, so those keys stay with the system.
        assertFalse(azkar(5).dispatchKeyEvent(volume));
        assertFalse(form("Greats").dispatchKeyEvent(volume));
    }

    @Test
    public void aboutButtonsOpenLinksAboutTextAndFeedback() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // Each button index matches the link string at the same index, and each button opens that
        // link with ACTION_VIEW.
        int[] buttons = {R.id.about_Btn_telegram, R.id.about_Btn_website, R.id.about_facebook_page,
                R.id.about_facebook_group, R.id.about_instigram_page};
        int[] links = {R.string.telegram_link, R.string.website_link, R.string.face_page_link,
                R.string.face_group_link, R.string.face_insigram_link};
        for (int i = 0; i < buttons.length; i++) {
            about.findViewById(buttons[i]).performClick();
            Intent view = shadowOf(about).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(app.getString(links[i]), view.getDataString());
        }
        about.findViewById(R.id.about_Send2us).performClick();
        assertEquals(Send_2UsActivity.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());
        about.findViewById(R.id.about_Btn).performClick();
        FreeTextActivity text = Robolectric.buildActivity(FreeTextActivity.class, shadowOf(about).getNextStartedActivity()).setup().get();
        assertEquals(app.getString(R.string.form_about_title1), text(text, R.id.about_info_title));
        // The about text is shown with the app version string appended to it.
        assertEquals(app.getString(R.string.form_about_txt1) + app.getString(R.string.App_Verosin), text(text, R.id.about_info_text));
    }

    @Test
    public void feedbackSendsTheTypedTextByMailOrSaysThereIsNoMailApp() {
        Send_2UsActivity send = Robolectric.buildActivity(Send_2UsActivity.class).setup().get();
        ((EditText) send.findViewById(R.id.Send_us_Text)).setText("hello");
        send.findViewById(R.id.send_us_Btn).performClick();
        Intent mail = shadowOf(send).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("message/rfc822", mail.getType());
        assertEquals(app.getString(R.string.send_email_title), mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // The mail body is the typed text, a blank line, then the version string. It goes to
        // exactly one address, and the screen finishes once the mail is sent.
        assertEquals("hello\n\n" + app.getString(R.string.App_Verosin), mail.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(1, mail.getStringArrayExtra(Intent.EXTRA_EMAIL).length);
        assertTrue(send.isFinishing());

        // With activity checking on, startActivity throws when nothing can handle the intent. The
        // second send therefore takes the no-mail-app path: it shows a toast and leaves the screen
        // open.
        shadowOf(app).checkActivities(true);
        send = Robolectric.buildActivity(Send_2UsActivity.class).setup().get();
        send.findViewById(R.id.send_us_Btn).performClick();
        assertEquals("There is no email client installed.", ShadowToast.getTextOfLatestToast());
        assertFalse(send.isFinishing());
    }

    private AzkarActivity azkar(int type) {
        // setup runs the whole lifecycle, so the list and its adapter exist before the test clicks
        // anything.
        return Robolectric.buildActivity(AzkarActivity.class,
                new Intent(app, AzkarActivity.class).putExtra("type", type)).setup().get();
    }

    private FormActivity form(String name) {
        return Robolectric.buildActivity(FormActivity.class,
                new Intent(app, FormActivity.class).putExtra("Form_Name", name)).setup().get();
    }

    /** The row the screen's own adapter builds for a position, with the listeners it wires. */
    private static View row(Activity screen, int position) {
        ListView list = screen.findViewById(android.R.id.list);
        // A null convertView makes the adapter inflate a fresh row each call, so every call
        // returns a new View.
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String sharedText(Intent chooser) {
        // Share is always wrapped in a chooser. This helper checks both actions and returns the
        // inner intent's text.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        return share.getStringExtra(Intent.EXTRA_TEXT);
    }

    private static String dialogMessage() {
        // This reads the most recently shown dialog, so it must be called right after the action
        // that opened it.
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        return message.getText().toString();
    }

    /** Clicks the screen's icon that has the given content description (icons without an id). */
    private static void clickIcon(Activity screen, String description) {
        ArrayList<View> found = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(found, description, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        // Exactly one view may match the description; otherwise the assertion names the
        // description that failed.
        assertEquals(description, 1, found.size());
        found.get(0).performClick();
    }
}
