package com.ixveria.estghfar;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

/**
 * Helper for data.db, which stores user-entered azkar in Personal_user_db.
 */
public class DB_Sqlite extends SQLiteOpenHelper
{
	/**
	 * Raising this number makes SQLiteOpenHelper run onUpgrade on existing installs.
	 */
	public static final int version_number = 1 ;
	public static final String DBname = "data.db";

	public DB_Sqlite(Context c)
	{
		super(c, DBname, null, version_number);
	}

	@Override
	public void onCreate(SQLiteDatabase db)
	{
		// one element key INTEGER unique ,
		db.execSQL("create table Personal_user_db "+
				"(id INTEGER PRIMARY KEY AUTOINCREMENT,Zeker TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		db.execSQL("DROP TABLE IF EXISTS Personal_user_db");
		onCreate(db);
	}
	
	public synchronized void close() {
	    super.close();
	}
	public void deleteTable(){
		this.getWritableDatabase().execSQL("DROP TABLE IF EXISTS Personal_user_db");
		onCreate(this.getWritableDatabase());
		this.close();
	}

	/**
	 * passes the data into the Personal database then write the data. 
	 * @param Zeker zeker that entered by user
	 * @return boolean 
	 *            returns true if the data inserted successfully and false in case of error
	 */
	public Boolean insertZeker(String Zeker)
	{
		try
		{
			SQLiteDatabase db = this.getWritableDatabase();
			
			ContentValues contentValues = new ContentValues();
			contentValues.put("Zeker", Zeker);
			// insert returns -1 on failure. Any thrown exception also yields false.
			if (db.insert("Personal_user_db", null, contentValues) == -1)
				return false;
			else
				return true;
		}
		catch (Exception e)
		{return false;}
	};
	
	/**
	 * 		   Returns all the data from database
	 * @return an ArrayList of bundles that have the data.
	 */
	public ArrayList<InfoBundle> getAllAzkar()
	{
		ArrayList<InfoBundle> wordList = new ArrayList<InfoBundle>();
		Cursor cursor = null;
		try
		{
			String selectQuery = "select * from Personal_user_db";
			SQLiteDatabase db = this.getReadableDatabase();

			cursor = db.rawQuery(selectQuery, null);
			// On an empty table isAfterLast is already true, so the loop adds nothing and the
			// method returns an empty list.
			cursor.moveToFirst();

			while (!cursor.isAfterLast())
			{
				// Column 0 is id and column 1 is Zeker, as created in onCreate. The id becomes the
				// number used later for update and delete.
				wordList.add(new InfoBundle(cursor.getString(1), Integer.parseInt(cursor.getString(0))));
				Log.v("data  ",cursor.getString(1)+cursor.getString(0));
				cursor.moveToNext();
			}

		}
		catch (Exception e)
		{
			// On any error the list holds one placeholder row numbered 999999, not zero rows.
			wordList.add(new InfoBundle("No Data", 999999));
		}
		finally
		{
			if (cursor != null)
				cursor.close();
		}

		return wordList;
	}
	 
	
	/**
	 * 
	 * @param Number  Row ID "Which data you want to Update"
	 * @param Zeker   The New Zeker
	 * @return true : if row updated successfully otherwise false
	 */
	public Boolean UpdateData (String Number , String Zeker)
	{
		SQLiteDatabase db = this.getWritableDatabase();
		
		ContentValues contentValues = new ContentValues();
		try
		{
			contentValues.put("Zeker", Zeker);
			
			// When no row has that id, the update count is 0 and the method returns false.
			if (db.update("Personal_user_db",contentValues, "id=?", new String[] {Number}) > 0)
                return true ;
            else
                return false ;
		}
		catch (Exception e)
		 { return false; }

	}
	
	
	
	/**
	 * 
	 * @param Number  Row which you want deleted
	 * @return Number of rows deleted , -1 if delete not done
	 */
	public int DeleteData(String Number)
	{
		try
		{
			SQLiteDatabase db = this.getWritableDatabase();
			// Returns 0 when the id is not found. Otherwise it returns 1, since id is the primary
			// key.
			return  db.delete("Personal_user_db", "id=?", new String [] { Number });
		} 
		catch (Exception e)
		{ return -1; }
	}

}
