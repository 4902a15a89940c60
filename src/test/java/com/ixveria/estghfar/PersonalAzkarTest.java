/*
 * Drives the personal azkar screens under Robolectric and checks the rows they leave in the
 * DB_Sqlite table. Each test builds the menu or list screen and takes the intent it started with
 * shadowOf(...).getNextStartedActivity(). It then hands that intent to personal(), which builds
 * PersonalActivity from it so the extras reach the screen. Dialog text is read back through
 * dialogMessage() and the entry text through field(), and db is read straight after each click to
 * see what the screen wrote. The tests rely on the table being empty when each one starts, as the
 * isEmpty check in the first test shows.
 */
package com.ixveria.estghfar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ixveria.estghfar.activies.AzkarActivity;
import com.ixveria.estghfar.activies.InfoBundle;
import com.ixveria.estghfar.activies.PersonalActivity;
import com.ixveria.estghfar.activies.Personal_SettingActivity;
import com.ixveria.estghfar.activies.SllaActivity;
import com.ixveria.estghfar.database.DB_Sqlite;
import com.ixveria.estghfar.database.DatabaseQuran;
import com.ixveria.estghfar.database.Db_Logs;
import com.ixveria.estghfar.modules.LogBundle;
import com.ixveria.estghfar.modules.QuranSoraInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** Personal azkar screens (home → Personal_SettingActivity → PersonalActivity / list) and the database helpers. */
@RunWith(RobolectricTestRunner.class)
public class PersonalAzkarTest {

    /**
     * Set per test instance, so each test gets the application Robolectric prepared for it and a
     * DB_Sqlite bound to that application.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Reads the same table the screens write to, as the assertions after each click show.
     */
    private final DB_Sqlite db = new DB_Sqlite(app);

    @Test
    public void addRefusesEmptyTextAndStoresTypedText() {
        // The menu's add button opens PersonalActivity in add mode, where the loop below expects
        // every browse and edit control to be hidden.
        Personal_SettingActivity menu = Robolectric.buildActivity(Personal_SettingActivity.class).setup().get();
        menu.findViewById(R.id.personal_setting_add).performClick();
        PersonalActivity add = personal(shadowOf(menu).getNextStartedActivity());
        for (int id : new int[]{R.id.personal_next, R.id.personal_back, R.id.personal_edit, R.id.personal_delete,
                R.id.personal_refresh, R.id.personal_showAll}) {
            assertEquals(View.GONE, add.findViewById(id).getVisibility());
        }
        // Clicking add with the field still empty must show the empty-text dialog and store
        // nothing.
        add.findViewById(R.id.personal_add).performClick();
        assertEquals(app.getString(R.string.personal_emptyTextMsg), dialogMessage());
        assertTrue(db.getAllAzkar().isEmpty());

        // With text typed, the same click shows the done dialog and a toast, and stores the text
        // as the first row.
        field(add).setText("سبحان الله");
        add.findViewById(R.id.personal_add).performClick();
        assertEquals(app.getString(R.string.personal_add_done), dialogMessage());
        assertEquals("Added ", ShadowToast.getTextOfLatestToast());
        assertEquals("سبحان الله", db.getAllAzkar().get(0).getSentence());
    }

    @Test
    public void browseEditDeleteRefreshAndShowAll() {
        // These tests expect getAllAzkar to return rows in insertion order, so index 0 is "a" and
        // index 2 is "c".
        db.insertZeker("a");
        db.insertZeker("b");
        db.insertZeker("c");
        Personal_SettingActivity menu = Robolectric.buildActivity(Personal_SettingActivity.class).setup().get();
        menu.findViewById(R.id.personal_setting_setting).performClick();
        PersonalActivity p = personal(shadowOf(menu).getNextStartedActivity());
        assertEquals("a", field(p).getText().toString());
        // From "a", three next clicks end on "c": a→b, b→c, and the third stays on c, so next
        // stops at the last row instead of wrapping to "a".
        click(p, R.id.personal_next, R.id.personal_next, R.id.personal_next);
        assertEquals("c", field(p).getText().toString());
        click(p, R.id.personal_back);
        assertEquals("b", field(p).getText().toString());

        // Edit writes the field's text over the row being shown, here the second one.
        field(p).setText("b2");
        click(p, R.id.personal_edit);
        assertEquals(app.getString(R.string.personal_edit_done), dialogMessage());
        assertEquals("b2", db.getAllAzkar().get(1).getSentence());

        // Moving to "c" and deleting it shows the done dialog and then b2, so deleting the last
        // row steps back one.
        click(p, R.id.personal_next);
        click(p, R.id.personal_delete);
        assertEquals(app.getString(R.string.personal_delete_done), dialogMessage());
        assertEquals(2, db.getAllAzkar().size());
        assertEquals("b2", field(p).getText().toString());

        // A row removed elsewhere (from the show-all list) while this screen shows the last one.
        db.DeleteData(Integer.toString(db.getAllAzkar().get(1).getNumber()));
        // The screen still shows b2, which is gone from the table; refresh reloads and must fall
        // back to "a", the only row left.
        click(p, R.id.personal_refresh);
        assertEquals("a", field(p).getText().toString());

        // Show all starts the list with type extra 2, the same value the fourth test gives
        // AzkarActivity by hand to list these rows.
        click(p, R.id.personal_showAll);
        assertEquals(2, shadowOf(p).getNextStartedActivity().getIntExtra("type", 0));
    }

    @Test
    public void showAllListRepeatsAndEditsFromTheList() {
        db.insertZeker("x");
        db.insertZeker("y");
        Personal_SettingActivity menu = Robolectric.buildActivity(Personal_SettingActivity.class).setup().get();
        menu.findViewById(R.id.personal_setting_showAll).performClick();
        // The intent the menu started is replayed to build the list screen, whose
        // android.R.id.list holds one row per stored entry.
        AzkarActivity list = Robolectric.buildActivity(AzkarActivity.class, shadowOf(menu).getNextStartedActivity()).setup().get();
        ListView rows = list.findViewById(android.R.id.list);
        assertEquals(2, rows.getAdapter().getCount());
        // getView with a null convertView inflates a fresh row for position 1, whose buttons act
        // on that row's entry, "y".
        View row = rows.getAdapter().getView(1, null, rows);
        assertEquals("y", ((TextView) row.findViewById(R.id.list_row_text)).getText().toString());

        // Repeat sends the row's sentence to SllaActivity under the "Zeker" extra.
        row.findViewById(R.id.list_row_repetBtn).performClick();
        Intent repeat = shadowOf(list).getNextStartedActivity();
        assertEquals(SllaActivity.class.getName(), repeat.getComponent().getClassName());
        assertEquals("y", repeat.getStringExtra("Zeker"));

        // Edit opens PersonalActivity with Personal_setting set to edit_from_list; in that mode
        // the field starts on the tapped row and the add button is hidden.
        row.findViewById(R.id.list_row_editBtn).performClick();
        Intent edit = shadowOf(list).getNextStartedActivity();
        assertEquals("edit_from_list", edit.getStringExtra("Personal_setting"));
        PersonalActivity p = personal(edit);
        assertEquals("y", field(p).getText().toString());
        assertEquals(View.GONE, p.findViewById(R.id.personal_add).getVisibility());
        // An edit from the list must change only the tapped row at index 1 and leave "x" at index
        // 0.
        field(p).setText("y2");
        click(p, R.id.personal_edit);
        assertEquals("y2", db.getAllAzkar().get(1).getSentence());
        assertEquals("x", db.getAllAzkar().get(0).getSentence());
        click(p, R.id.personal_delete);
        assertEquals(app.getString(R.string.personal_delete_done), dialogMessage());
        assertEquals(1, db.getAllAzkar().size());
    }

    @Test
    public void editFromListThenNextOrRefreshEditsAndDeletesTheShownEntry() {
        db.insertZeker("x");
        db.insertZeker("y");
        // Built directly with type 2 instead of through the menu, so the list needs only that
        // extra.
        AzkarActivity list = Robolectric.buildActivity(AzkarActivity.class,
                new Intent(app, AzkarActivity.class).putExtra("type", 2)).setup().get();
        ListView rows = list.findViewById(android.R.id.list);
        // Opened from row 1, refresh moves the screen to "x"; the edit that follows must leave row
        // 1 as "y", so after a refresh edit acts on the shown row, not the tapped one.
        rows.getAdapter().getView(1, null, rows).findViewById(R.id.list_row_editBtn).performClick();
        PersonalActivity r = personal(shadowOf(list).getNextStartedActivity());
        click(r, R.id.personal_refresh);
        assertEquals("x", field(r).getText().toString());
        click(r, R.id.personal_edit);
        assertEquals("y", db.getAllAzkar().get(1).getSentence());

        // Opened from row 0, next shows "y"; edit and delete must then act on "y", the shown row,
        // and keep "x".
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.list_row_editBtn).performClick();
        PersonalActivity p = personal(shadowOf(list).getNextStartedActivity());
        assertEquals("x", field(p).getText().toString());
        click(p, R.id.personal_next);
        assertEquals("y", field(p).getText().toString());
        field(p).setText("y2");
        click(p, R.id.personal_edit);
        assertEquals("x", db.getAllAzkar().get(0).getSentence());
        assertEquals("y2", db.getAllAzkar().get(1).getSentence());
        click(p, R.id.personal_delete);
        assertEquals(1, db.getAllAzkar().size());
        assertEquals("x", db.getAllAzkar().get(0).getSentence());
    }

    @Test
    public void databaseHelpersRoundTrip() {
        // insertZeker and UpdateData report success as a boolean, DeleteData returns how many rows
        // it removed, and the row id is passed as a string made from getNumber().
        assertTrue(db.insertZeker("one"));
        assertTrue(db.insertZeker("two"));
        ArrayList<InfoBundle> rows = db.getAllAzkar();
        String id = Integer.toString(rows.get(0).getNumber());
        assertTrue(db.UpdateData(id, "one+"));
        assertEquals("one+", db.getAllAzkar().get(0).getSentence());
        // A second delete of the same id removes 0 rows and an update on it returns false, so a
        // missing id fails without throwing.
        assertEquals(1, db.DeleteData(id));
        assertEquals(0, db.DeleteData(id));
        assertFalse(db.UpdateData(id, "gone"));
        assertEquals(1, db.getAllAzkar().size());

        Db_Logs logs = new Db_Logs(app);
        // With no logs stored, getLogs still returns one placeholder entry with id 0 and a fixed
        // text, so index 0 can be read.
        assertEquals("لا يوجد تسجيلات", logs.getLogs().get(0).getLog());
        assertTrue(logs.insertLog("l1"));
        assertTrue(logs.insertLog("l2"));
        ArrayList<LogBundle> read = logs.getLogs();
        // Logs come back newest first, and dates follow the four-digit-year, slash-separated,
        // hours-and-minutes shape the pattern checks.
        assertEquals("l2", read.get(0).getLog());
        assertTrue(read.get(0).getDate().matches("\\d{4}/\\d\\d/\\d\\d \\d\\d:\\d\\d"));
        // After deleteTable only the placeholder (id 0) is left, and inserting works again
        // afterwards.
        logs.deleteTable();
        assertEquals(0, logs.getLogs().get(0).getId());
        assertTrue(logs.insertLog("l3"));
        assertEquals("l3", logs.getLogs().get(0).getLog());

        // The Quran data holds four suras numbered 1 to 4; showSora takes that number and returns
        // null for 5, one past the end.
        DatabaseQuran quran = new DatabaseQuran(app);
        ArrayList<InfoBundle> suras = quran.getSowarNames();
        assertEquals(4, suras.size());
        for (int i = 0; i < suras.size(); i++) assertEquals(i + 1, suras.get(i).getS_number());
        QuranSoraInfo nas = quran.showSora(4);
        assertEquals("الناس", nas.getSoraname());
        assertTrue(nas.getSora().startsWith("قل أعوذ برب الناس"));
        assertEquals(6, suras.get(3).getNumber());
        assertNull(quran.showSora(5));
    }

    /**
     * Fails unless the intent targets PersonalActivity, then builds the screen from that same
     * intent so extras such as Personal_setting reach it.
     */
    private PersonalActivity personal(Intent intent) {
        assertEquals(PersonalActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(PersonalActivity.class, intent).setup().get();
    }

    private static EditText field(PersonalActivity p) {
        return p.findViewById(R.id.personal_edit_text1);
    }

    private static void click(PersonalActivity p, int... ids) {
        // Clicks in the order given, so click(p, next, next) steps forward twice.
        for (int id : ids) p.findViewById(id).performClick();
    }

    private static String dialogMessage() {
        // Reads the newest dialog from any screen, so each caller reads it right after the click
        // that showed it, before another dialog replaces it.
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        return message.getText().toString();
    }
}
