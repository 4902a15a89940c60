/*
 * SQLite helper for one table of user-saved text entries, Personal_user_db in data.db, with an
 * auto-increment id and a Zeker column. Callers add, read, edit and delete entries by id; the
 * read, insert, delete and update methods catch exceptions around their queries and report failure
 * through their return values instead of throwing. The table is dropped and rebuilt both on a
 * version change and by deleteTable, so either path discards every saved entry.
 */
package com.ixveria.estghfar.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.ixveria.estghfar.activies.InfoBundle;

import java.util.ArrayList;

/**
 * saved zker in database
 */
public class DB_Sqlite extends SQLiteOpenHelper {
    public static final String DBname = "data.db";
    public static final int version_number = 1;

    public DB_Sqlite(Context context) {
        super(context, DBname, null, version_number);
    }

    @Override
    public void onCreate(SQLiteDatabase MyDB) {
        //saved string zker.
        String svs_table = "create table Personal_user_db (id INTEGER PRIMARY KEY AUTOINCREMENT,Zeker TEXT)";
        MyDB.execSQL(svs_table);
    }

    @Override
    public void onUpgrade(SQLiteDatabase MyDB, int i, int i1) {
        MyDB.execSQL("DROP TABLE IF EXISTS Personal_user_db");
        onCreate(MyDB);
    }
    public ArrayList<InfoBundle> getAllAzkar() {
        //saved arraylist azkar.
        ArrayList<InfoBundle> Task = new ArrayList<InfoBundle>();
        Cursor res = null;
        try {


            SQLiteDatabase db = this.getReadableDatabase();
            res = db.rawQuery("select * from Personal_user_db", null);
            res.moveToFirst();

            while (!res.isAfterLast()) {
                // Column 1 holds the text and column 0 the id, read as a string and parsed back to
                // int; one entry is built per row until the cursor passes the last one, so an
                // empty table gives an empty list.
                InfoBundle helpClass = new InfoBundle(res.getString(1), Integer.parseInt(res.getString(0)));
                Task.add(helpClass);
                Log.v("data  ", res.getString(1) + res.getString(0));
                res.moveToNext();
            }

        }catch (Exception e){
            // Any failure, even in opening the database, still returns a list: the rows read so
            // far plus one placeholder entry carrying 999999.
            Task.add(new InfoBundle("No Data", 999999));
        } finally {
            // Runs on both the normal and the failure path, so the cursor is closed either way.
            if (res != null)
                res.close();
        }
        return Task;
    }
    public Boolean insertZeker(String Zeker) {

        try {
            //Insert azkar in database.
            SQLiteDatabase MyDB = this.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put("Zeker", Zeker);
            long result = MyDB.insert("Personal_user_db", null, contentValues);
            // insert returns the new row id, or -1 when SQLite rejects the row, so only -1 counts
            // as failure.
            if (result == -1)
                return false;
            else
                return true;
        }catch (Exception e){
            return false;
        }
    }
    public int DeleteData (String id) {
        try {

            //Delete azker
            SQLiteDatabase db = this.getWritableDatabase();
            // Returns the number of rows removed, 0 when no row has that id; -1 comes only from an
            // exception.
            return db.delete("Personal_user_db", "id=?", new String[]{id});
        }catch (Exception e){}
        return -1;
    }
    public Boolean UpdateData(String id,String Zeker) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        try {

            contentValues.put("Zeker", Zeker);
            int rowsUpdated = db.update("Personal_user_db", contentValues, "id=?", new String[]{id});

            // Success means at least one row matched the id, so an unknown id gives false, the
            // same as an exception.
            if (rowsUpdated > 0)
                return true;
            else
                return false;
        }catch (Exception e){
            return false;
        }  }
    public void deleteTable(){
        //empty the azkar table: drop it and create it again.
        SQLiteDatabase db = this.getWritableDatabase();
        // Dropping the AUTOINCREMENT table also drops its sequence entry, so ids start again from
        // 1 after the rebuild.
        db.execSQL("DROP TABLE IF EXISTS Personal_user_db");
        onCreate(db);
        // Closes the helper afterwards; the next call reopens the database through
        // getWritableDatabase or getReadableDatabase.
        close();
    }
    public synchronized void close() {
        super.close();
    }
}
