/*
 * SQLite store of timestamped log messages in logs.db, one row per insertLog call with an
 * auto-increment id, a formatted date and the message text. getLogs returns them newest first by
 * id and always yields at least one entry, using a single placeholder row when the table is empty
 * or the query fails. deleteTable and onUpgrade both drop and recreate the table, discarding every
 * stored log.
 */
package com.ixveria.estghfar.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import androidx.annotation.NonNull;

import com.ixveria.estghfar.modules.LogBundle;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class Db_Logs extends SQLiteOpenHelper {
    public static final String activity_logDB = "logs.db";
    public static final int version_number_logs = 1;
/**
 * Shared handle that only deleteTable sets; the other methods get their own database from the
 * helper.
 */
SQLiteDatabase db ;
    public Db_Logs(Context context) {
        super(context, activity_logDB, null, version_number_logs);
    }
    @Override
    public void onCreate(SQLiteDatabase db) {
        String svs_table = "create table activity_logs (id INTEGER PRIMARY KEY AUTOINCREMENT,date TEXT,log TEXT)";
        db.execSQL(svs_table);
    }
    //تم عمل دالة لمسح كافة اللوجات في قاعدة البيانات
    public void deleteTable(){
        db=this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS activity_logs");
        // Repeats the schema from onCreate inline, so the two statements must be changed together.
        String svs_table = "create table activity_logs (id INTEGER PRIMARY KEY AUTOINCREMENT,date TEXT,log TEXT)";
        db.execSQL(svs_table);
        Log.d("deletetab", "deleteTable: Now");
        // Closes the helper; later calls reopen the database on demand.
        close();
    }
    //يتم استخدام هذه الدالة لإرجاع الأخطاء والإشعارات من أحدث إلى أقدم
    public ArrayList<LogBundle> getLogs() {
        ArrayList<LogBundle> logs = new ArrayList<LogBundle>();
        Cursor res = null;

        try {
            res = this.getReadableDatabase().rawQuery(
                    "select * from activity_logs ORDER BY id DESC", null);

            // A count of 0 means no rows, so the placeholder with id 0 and a blank date is
            // returned instead of an empty list.
            if (res != null && res.getCount() != 0) {
                // Returning from inside try still runs finally, so the cursor is closed after its
                // rows are copied out.
                return getLogBundles(logs, res);
            }

            logs.add(new LogBundle(0, " ", "لا يوجد تسجيلات"));

        } catch (Exception e) {
            Log.e("Db_Logs", "getLogs failed", e);

            // Rows copied before a failure are kept; the placeholder is added only when nothing
            // was read.
            if (logs.isEmpty()) {
                logs.add(new LogBundle(0, " ", "لا يوجد تسجيلات"));
            }
        } finally {
            if (res != null) {
                res.close();
            }
        }

        return logs;
    }

    @NonNull
    private ArrayList<LogBundle> getLogBundles(ArrayList<LogBundle> logs, Cursor res) {
        // Column order follows the table definition: 0 is id, 1 is date, 2 is log.
        res.moveToFirst();

        while (!res.isAfterLast()) {
            logs.add(new LogBundle(
                    res.getInt(0),
                    res.getString(1),
                    res.getString(2)
            ));
            res.moveToNext();
        }
        return logs;
    }
    //دالة ترجع قيمة bool صحيحة اذا تم إرسال البيانات إلى قاعدة البيانات بطريقة صحيحة
    public Boolean insertLog(String log) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault());
        // The date is taken at insert time with minute precision, so logs written in the same
        // minute share a date and only their ids order them.
        String currentDateTime = sdf.format(new Date());
        try {
            //Insert log in database.
            SQLiteDatabase MyDB = this.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put("date", currentDateTime);
            contentValues.put("log", log);
            long result = MyDB.insert("activity_logs", null, contentValues);
            // -1 from insert means the row was rejected; exceptions are logged and also give
            // false.
            if (result == -1)
                return false;
            else
                return true;
        } catch (Exception e) {
            Log.e("Db_Logs", "insertLog failed", e);
            return false;
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int i, int i1) {
        db.execSQL("DROP TABLE IF EXISTS activity_logs");
        onCreate(db);
    }

    public synchronized void close() {
        super.close();
    }
}
