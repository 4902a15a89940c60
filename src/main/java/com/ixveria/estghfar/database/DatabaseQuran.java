/*
 * Read access to a prebuilt Quran database, quranlire.sqlite, shipped in the app's assets and
 * opened through SQLiteAssetHelper. Before querying, showSora and getSowarNames call copyDatabase,
 * which copies the asset file into the app's database path only when no file exists there yet.
 * Both query methods then use the helper's getReadableDatabase and, on any exception, return a
 * placeholder carrying a fixed Arabic error text instead of throwing. mDatabase is a separate
 * handle, opened only by openDatabase and closed by closeDatabase.
 */
package com.ixveria.estghfar.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;
import android.util.Log;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;
import com.ixveria.estghfar.activies.InfoBundle;
import com.ixveria.estghfar.modules.QuranSoraInfo;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class DatabaseQuran extends SQLiteAssetHelper {
    //creat database quran
    public static final String DBNAME = "quranlire.sqlite";  //You have to use same name that the DB name you copied into assets.
    public static final String DBLOCATION = Environment.getDataDirectory() +  "/data/com.ixveria.estghfar/databases/";
    private SQLiteDatabase mDatabase;
    private Context mContext;

    private SQLiteOpenHelper openHelper;

    public DatabaseQuran(Context context) {
        super(context, DBNAME, null, 1);
        this.mContext = context;
    }
    public void closeDatabase() {
        if(mDatabase!=null){
            mDatabase.close();}
    }

    /**
     * copy database to data/data package of this app to access it
     * @return false if copying failed
     */
    public boolean copyDatabase() {
        try {
            // Skipping the copy when the file already exists means an existing database file is
            // not overwritten on every query.
            if(!mContext.getDatabasePath(DBNAME).exists()){
                String outFileName = mContext.getDatabasePath(DBNAME).getPath();
                // Both streams are closed when the copy ends or fails.
                try (InputStream inputStream = mContext.getAssets().open(DBNAME);
                     OutputStream outputStream = new FileOutputStream(outFileName)) {
                    byte[] buff = new byte[1024];
                    int length = 0;
                    // Copies in chunks of up to 1024 bytes; read returns -1 at end of stream,
                    // which ends the loop.
                    while ((length = inputStream.read(buff)) > 0) {
                        outputStream.write(buff, 0, length);
                    }
                    outputStream.flush();
                }
                // closeDatabase affects only mDatabase, which stays null unless openDatabase has
                // run.
                closeDatabase();}
            return true;
        } catch (Exception e) {
            // Any failure, such as a missing asset, gives false; the callers in this class do not
            // check the result.
            return false;
        }

    }
    /**
     * open database
     */
    public void openDatabase() {
        String dbPath = mContext.getDatabasePath(DBNAME).getPath();
        Log.i("path1",dbPath);
        // Returns early when a handle is already open, so repeated calls reuse one connection.
        if (mDatabase != null && mDatabase.isOpen()) {
            return;
        }
        // Opens the copied file read-write; this throws if the file is not there, so copyDatabase
        // has to run first.
        mDatabase = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);
        Log.i("mDatabase", "opend");
    }
    public QuranSoraInfo showSora(int number_sora){
        //show sura Quran
        QuranSoraInfo bundel = null;
        SQLiteDatabase db;
        Cursor res = null;
        try {
            copyDatabase();
        /*
         * The action happens here, return cursor, means the address contain all
         * data store in rows and columns
         */
            db = this.getReadableDatabase();
            // The number is matched as quoted text, e.g. 5 becomes like '5', which without
            // wildcards matches only id 5.
            String s = "select * from sora where id like" + " \'" + number_sora + "\'";
            res = db.rawQuery(s, null);
            if (res.moveToFirst()) {
                // If several rows matched, each one replaces bundel and the last is returned; if
                // none matched, null is returned.
                do {
                    bundel = new QuranSoraInfo();
                    bundel.setSora_number(res.getInt(0));
                    bundel.setSoraname(res.getString(1));
                    bundel.setSora(res.getString(2));

                } while (res.moveToNext());
            }

        } catch (Exception e) {
            // On failure the caller gets an object whose name is the error text and whose text is
            // a single space.
            bundel = new QuranSoraInfo();
            bundel.setSoraname("هنالك خطأ نرجو المحاولة مرة أخرى");
            bundel.setSora(" ");
        } finally {
            if (res != null)
                res.close();
        }


        return bundel;
    }
    public ArrayList<InfoBundle> getSowarNames() {

        ArrayList<InfoBundle> Task = new ArrayList<InfoBundle>();
        SQLiteDatabase db;
        try {
            // Exceptions from copying are dropped here; a failed copy shows up through the query's
            // own catch below.
            copyDatabase();
        } catch (Exception e) {

        }

        Cursor res = null;
        try {
            db = this.getReadableDatabase();
            res = db.rawQuery("select id,sora_name,ayat_numb from sora", null);
            res.moveToFirst();
            while (!res.isAfterLast()) {

                // Columns are read in the order selected: id, name, then ayat_numb.
                Task.add(new InfoBundle(res.getInt(0), res.getString(1),  res.getInt(2)));
                res.moveToNext();
            }
        } catch (Exception e){
            // On failure one entry with the error text and 999999 is appended after any rows
            // already read.
            Task.add(new InfoBundle("هنالك خطأ نرجو المحاولة مرة أخرى" , 999999  ));
        } finally {
            if (res != null)
                res.close();
        }
    return Task;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int i, int i1) {
    }
}
