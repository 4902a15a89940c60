/*
 * Keeps a timestamped activity log in its own SQLite file, logs.db, in one table of autoincrement
 * id, date text and log text. insertLog stamps each entry with the current local time, getLogs
 * reads every row into LogBundle objects, and deleteTable empties the log by dropping and
 * recreating the table. The schema appears in both onCreate and deleteTable, so the two must
 * change together. Raising version_number_logs triggers onUpgrade, which discards every stored
 * log.
 */
package com.ixveria.estghfar;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import com.ixveria.estghfar.modules.LogBundle;

public class Db_Logs extends SQLiteOpenHelper
{

	public static final int version_number_logs = 1 ;
	public static final String activity_logDB = "logs.db";
	
	/**
	 * Runs the same create statement as onCreate, then closes the helper so the next call reopens
	 * the database.
	 */
	public void deleteTable(){
		SQLiteDatabase db = this.getWritableDatabase(); 
		db.execSQL("DROP TABLE IF EXISTS activity_logs");
		db.execSQL("create table activity_logs "+"(id INTEGER PRIMARY KEY AUTOINCREMENT,date TEXT,log TEXT)");
		Log.d("deletetab", "deleteTable: Now");
		this.close();
	}

	
	public Db_Logs(Context c)
	{
		super(c, activity_logDB,null,version_number_logs);
	}
	public synchronized void close() {
	    super.close();
	}


	@Override
	public void onCreate(SQLiteDatabase db)
	{
		// one element key INTEGER unique 
		db.execSQL(
		           "create table activity_logs "+
		           "(id INTEGER PRIMARY KEY AUTOINCREMENT,date TEXT,log TEXT)");
				  
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		db.execSQL("DROP TABLE IF EXISTS activity_logs");
		onCreate(db);
	}

	public Boolean insertLog(String log)
	{
		// Zero-padded, 24-hour format to the minute, with the most significant field first.
		String timeStamp = new SimpleDateFormat("yyyy/MM/dd HH:mm",
		        Locale.getDefault()).format(new Date());

		try
		{
			SQLiteDatabase db = this.getWritableDatabase();
			
			ContentValues contentValues = new ContentValues();
			contentValues.put("date", timeStamp);
			contentValues.put("log", log);
			// insert returns -1 on failure, which maps to false; an exception while opening the
			// database also returns false.
			if (db.insert("activity_logs", null, contentValues) == -1)
				return false;
			else
				return true;
		}
		catch (Exception e)
		{return false;}
		
	};
	
	 public ArrayList<LogBundle> getLogs()
	    {   
	        String selectQuery = "select * from activity_logs";


	        ArrayList<LogBundle> wordList;
	        wordList = new ArrayList<LogBundle>() ;
	        Cursor cursor = null;
	        try{                                               
	            SQLiteDatabase db = this.getReadableDatabase();
	             
	            cursor = db.rawQuery(selectQuery,null);
	            if (cursor == null){
	            	wordList.add(new LogBundle(0," ","لا يوجد تسجيلات"));
	            }
	            
	            cursor.moveToFirst();
	           
	            while(!cursor.isAfterLast())
	            {
	                // Reads columns by index, which depends on the create order: 0 is id, 1 is
	                // date, 2 is log.
	                wordList.add(new LogBundle(cursor.getInt(0), cursor.getString(1),cursor.getString(2)));
	                cursor.moveToNext();
	            }
	        }catch (Exception e){
	            // Any failure appends one error row with id 0; the method always returns a list,
	            // never null.
	            wordList.add(new LogBundle(0, "%%/%%","Error, Try again later"));
	         }
	        finally{
	            if (cursor != null)
	                cursor.close();
	        }

	        return wordList;
	    }

}
