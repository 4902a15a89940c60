package com.ixveria.estghfar;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;
import android.util.Log;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Quran database shipped in the app assets as quranlire.sqlite. Only reads happen through this
 * class.
 */
public class DatabaseQuran extends SQLiteAssetHelper
{
	private SQLiteDatabase mDatabase;
	private Context mContext;
	private SQLiteOpenHelper openHelper;
	public static final String DBNAME = "quranlire.sqlite";
	/**
	 * The databases folder of the primary user. copyDatabase checks and writes
	 * getDatabasePath(DBNAME) instead, which also holds for other users.
	 */
	public static final String DBLOCATION = Environment.getDataDirectory() + "/data/com.ixveria.estghfar/databases/"; 
	public DatabaseQuran(Context context)
	{
		super (context, DBNAME, null, 1);
		this.mContext = context;
	}
	
	public void openDatabase()
	{
		// Reuses the handle if it is already open, and otherwise opens the database read-write.
		String dbPath = mContext.getDatabasePath(DBNAME).getPath() ; 
		Log.i("path1",dbPath);
		// open only when not already open
		if (mDatabase == null || !mDatabase.isOpen()) {
			mDatabase = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);
			Log.i("mDatabase", "opend");
         }
	}

	public void closeDatabase()
	{
		if (mDatabase != null) {
			mDatabase.close();
		}
	}
	
	
	/**
	 * Copies the asset only when no database file exists, so an installed copy is never replaced.
	 * Returns true when the file was copied or already present, and false on any exception.
	 */
	public boolean copyDatabase() throws IOException
	{
		//check if it not already exists then you can skip this try
		boolean exists = false;
		try
		{
			File databaseFile = mContext.getDatabasePath(DBNAME);
			if (databaseFile.exists())
			{
				exists = true;
			}
			if (!exists)
			{
		    	// Path to the just created empty db, the file checked above
		    	String outFileName = databaseFile.getPath();

		    	//Open your local db as the input stream and the empty db as the output stream;
		    	//both are closed when the copy ends or fails
		    	try (InputStream myInput = mContext.getAssets().open(DBNAME);
		    	     OutputStream myOutput = new FileOutputStream(outFileName))
		    	{
		    		//transfer bytes from the input file to the output file
		    		byte[] buffer = new byte[1024];
		    		int length;
		    		// read returns -1 at end of stream. The loop also stops on a 0-byte read.
		    		while ((length = myInput.read(buffer)) > 0)
		    		{
		    			myOutput.write(buffer, 0 , length);
		    		}

		    		// Flush the output stream before it is closed
		    		myOutput.flush();
		    	}
		    	exists = true;
		    	
		    	// Only affects a handle opened through openDatabase.
		    	this.closeDatabase();
		    	return true ;
			}
			else
			{
				return true ;
			}
		}
		catch (Exception e)
		{
			return false ;
		}
	}
		 
	/**
	 * Version stays 1, so there is nothing to migrate.
	 */
	@Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1)
	{
		
    }

	public ArrayList<InfoBundle> getSowarNames()
    {	
		try
		{
			// Copy errors are ignored here. A missing table then lands in the catch below.
			copyDatabase();
		}catch (Exception e){}

    	ArrayList<InfoBundle> wordList;
    	
    	wordList = new ArrayList<InfoBundle>() ;
    	Cursor cursor = null;
    	try{  
	        
	        String selectQuery = "select "+"sora_name"+","+"ayat_numb"+" from sora";
	        SQLiteDatabase db = this.getReadableDatabase();
	         
	        cursor = db.rawQuery(selectQuery,null);
		    cursor.moveToFirst();
		    
		    while(!cursor.isAfterLast())
			{
	        	// Column 1 is ayat_numb, the ayah count, which is stored as the InfoBundle number.
	        	wordList.add(new InfoBundle(cursor.getString(0), cursor.getInt(1)));
	        	Log.v("data  ", cursor.getString(0)+cursor.getString(1));  
	        	cursor.moveToNext();
	        }
    	}catch(Exception e){
    		// On error the list holds a single message row numbered 999999.
    		wordList.add(new InfoBundle("هنالك خطأ نرجو المحاولة مرة أخرى",999999));
    	}finally{
    		if (cursor != null)
    			cursor.close();
    	}

        return wordList;
    }
    
    public QuranSoraInfo showSora(int soraID)
    {

		QuranSoraInfo info = null ;
		Cursor cursor = null;
		try {

	    	copyDatabase();
        	// soraID is an int, so only digits go into the SQL. LIKE without wildcards matches the
        	// exact text; for example, 2 becomes "id like '2'".
        	String selectQuery = "select * from sora where id like '"+soraID+"'";
			SQLiteDatabase db = this.getReadableDatabase();

			cursor = db.rawQuery(selectQuery,null);
			// If several rows match, the last one wins. If none match, info stays null.
			if (cursor.moveToFirst()){
				do {

					info = new QuranSoraInfo();
                    info.setSora_number(cursor.getInt(0));
                    info.setSoraname(cursor.getString(1));
                    info.setSora(cursor.getString(2));


                }while (cursor.moveToNext());
            }
		}catch (Exception e){
    		// The error placeholder leaves sora_number at its default.
    		info = new QuranSoraInfo();
    		info.setSoraname("هنالك خطأ نرجو المحاولة مرة أخرى");
    		info.setSora(" ");

    	}finally{
    		if (cursor != null)
    			cursor.close();
    	}
		return info;
    }
}
