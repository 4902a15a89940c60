package com.ixveria.estghfar.activies;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.ixveria.estghfar.R;
import com.ixveria.estghfar.database.DB_Sqlite;
import com.ixveria.estghfar.helper.Sys;

import java.util.ArrayList;

/**
 * Browses, adds, edits and deletes the user's own entries. list_Strings caches all rows from the
 * database, and position indexes into it.
 */
public class PersonalActivity extends BaseActivity  
{
	
	/**
	 * Variables and constants of this activity
	 */
	
	EditText txt;
	TextView title;
	ImageView addBtn, nextBtn, backBtn, deleteBtn, editBtn,show_allBtn, refreshBtn;
	ViewPager viewPager;
	Typeface font_ch_style;
	Sys mySys;
	DB_Sqlite db = new DB_Sqlite(this);
	Bundle extras;
	int flag;
	ArrayList<InfoBundle> list_Strings = new ArrayList<InfoBundle>();
	/**
	 * Index into list_Strings. Back_Zeker and Next_Zeker keep it within 0..size-1.
	 */
	int position = 0;
	String Data_text;
	/**
	 * -1 means the screen was not opened on one record, or Next, Back or refresh has since shown a
	 * list entry, so Edit and Delete act on list_Strings at position instead.
	 */
	int Data_id = -1;
	Resources res;
	String form_id;
	/**
	 * Initializes
	 */
	private void initViews()
	{
		txt = (EditText) findViewById(R.id.personal_edit_text1);
		
		title = (TextView) findViewById(R.id.personal_title);	
		font_ch_style = Typeface.createFromAsset(getAssets(), "fonts/montserrat_medium.otf"); 
		title.setTypeface(font_ch_style);
		deleteBtn = (ImageView) findViewById(R.id.personal_delete);	
		nextBtn = (ImageView) findViewById(R.id.personal_next);	
		backBtn = (ImageView) findViewById(R.id.personal_back);	
		editBtn = (ImageView) findViewById(R.id.personal_edit);	
		show_allBtn = (ImageView) findViewById(R.id.personal_showAll);	
		addBtn = (ImageView) findViewById(R.id.personal_add);	
		refreshBtn = (ImageView) findViewById(R.id.personal_refresh);
	}
	
	/**	
	 * Methode to add zeker to database and list cache
	 * @param view
	 */
	public void Add_Zeker(View view) 
	{
	
		String message = "";
		String NewData = txt.getText().toString();
		// Whitespace-only input counts as empty, but the untrimmed text is what gets stored.
		if (!NewData.trim().isEmpty()) 
		{
			// Check adding is done
			if (db.insertZeker(NewData))
			{
				// Get done message
				message = getResources().getString(R.string.personal_add_done);
				
				
					Toast.makeText(this, "Added ", 
							Toast.LENGTH_LONG).show();
					// A single space trims to empty, so pressing add again without typing shows
					// the empty-text message instead of inserting.
					txt.setText(" ");
				
			}
			else // if adding faild
			{
				//get fail message
			message = getResources().getString(R.string.personal_add_error);
			Toast.makeText(this, "Error ", 
			Toast.LENGTH_LONG).show();
			}
		}
		else // if editText is empity
		{
			message = getResources().getString(R.string.personal_emptyTextMsg);

		}
		// Make dialog to show masseges to user
		makeDialogMsg(message);	
	}
		
	// Listener to For Back button
	public void Back_Zeker(View view) 
	{	
		// Stops at the first entry.
		if(this.position > 0)
		{
			this.position--;
			Data_id = -1;
			this.txt.setText
			(this.list_Strings.get(this.position).getSentence());
						
		}
	}
	 
	/**	
	 * Methode to Delete zeker from database and list cache
	 * @param view
	 */
	public void Delete_Zeker(View view) 
	{

		
		// An explicitly opened record takes priority over the cached list.
		String message = ""; // message variable
		// if opened with a data id
		if (Data_id != -1) 
		{
			// get data id
			int  id = Data_id;
			
			// make the deletion
			if(db.DeleteData(Integer.toString(id)) > 0)
			{
				message = getResources().getString(R.string.personal_delete_done);
				txt.setText(" ");
				
			}
			else
				message = getResources().getString(R.string.personal_delete_error);
			
		} 
		else if (list_Strings.size() > 0) // if its all list azkar
		{
			// getNumber is the database key, passed to DeleteData as a string.
			int  id = this.list_Strings.get(position).getNumber();
			
			// make the deletion
			if(db.DeleteData(Integer.toString(id))> 0)
			{
				message = getResources().getString(R.string.personal_delete_done);
				
				// Steps back so refreshAzkar reads inside the shorter list. For example, with
				// three rows at position 2, deleting leaves position 1 of two rows. Deleting the
				// only row leaves an empty list, which shows a single space.
				if(this.position > 0)
					this.position --;
				else
					this.position = 0;
				
				refreshAzkar();
				
			}
			else
			{
				message = getResources().getString(R.string.personal_delete_error);
		
				Toast.makeText(this, "Try Again ", 
						Toast.LENGTH_LONG).show();
			}
		}
		else
		{
			message = getResources().getString(R.string.personal_delete_error2);
		}
		makeDialogMsg(message);		
	}
	
	/**
	 * Methode to Edit / Update zeker from database and list cache
	 * @param view
	 */
	public void Edit_Zeker(View view) 
	{
		// variable to put the message up
		String message = "";
		
		// if we have data
		if (Data_id != -1)
		{	
			// make the Update
			if(db.UpdateData(Integer.toString(Data_id),txt.getText().toString() ) == true)
				message = getResources().getString(R.string.personal_edit_done);
		
			else
				message = getResources().getString(R.string.personal_edit_error);
			
			
		}
		else if (list_Strings.size() > 0) // all Azkar from listCache if opend
		{
			// get id of the position in list cach
			int  id = this.list_Strings.get(position).getNumber();
			
			if( db.UpdateData(Integer.toString(id),txt.getText().toString() )== true)
				message = getResources().getString(R.string.personal_edit_done);
		
			else
				message = getResources().getString(R.string.personal_edit_error);
			
			// Reloads and redisplays the entry at position whether or not the update succeeded.
			refreshAzkar();
		}
		else
		{
			message = getResources().getString(R.string.personal_edit_error2);
		}
		
		     
		makeDialogMsg(message);
    
	}
	
	/**
	 * Listener to show the next zeker
	 * @param view
	 */
	public void Next_Zeker(View view) 
	{
		
		// position + 1 < size keeps the index valid after the increment.
		if(this.position + 1 < list_Strings.size())
		{
			this.position++;
			Data_id = -1;
			this.txt.setText
			(this.list_Strings.get(this.position).getSentence());
		}
		
	}

	/**
	 * Listener to open acticity which show all azkar in database
	 * @param view
	 */
	public void Show_All(View view) 
	{
		Intent show_total_intent = new Intent(this, AzkarActivity.class );
		// Uses the same "type" value as Personal_SettingActivity.personal_showall.
		show_total_intent.putExtra("type", 2);
		startActivity(show_total_intent);
		
		mySys.makeVarbiration();
	}


	/**
	 *	Method to make AlertDialog With my Message
	 */
	public void makeDialogMsg(String message)
	{

		String title_txt =  getResources().getString(R.string.app_name); 
		String message_txt = message;
		String positiveBtn_txt;
		boolean isCancelable = true;
		int iconID = R.mipmap.ic_launcher;
		
		// Make dialog to show masseges to user
		AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);

		// Set title and some properties
		alertBuilder.setTitle(title_txt);
		alertBuilder.setCancelable(isCancelable);

		//Set message and icon
		alertBuilder.setMessage(message_txt);
		alertBuilder.setIcon(iconID);

		
		//positive button and its listener
		positiveBtn_txt = getResources().getString(R.string.tamam);
		// The positive button only dismisses the dialog.
		alertBuilder.setPositiveButton(positiveBtn_txt, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});

		alertBuilder.show();


	}
	 
	/**
	 * Sets up the views and, depending on the "Personal_setting" extra,
	 * opens a record for editing or prepares for adding a new one
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		   
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal);
		
		//Force must to be a potrate 
	    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); //no landscape
		AdView mAdView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		mySys = new Sys(PersonalActivity.this);
		
		//Initaite the Views
		initViews();
	
		// Refresh Personal Azkar list cache
		refreshAzkar();
		
		// Listener to the state
		extras = getIntent().getExtras();		     
		// Extras are applied after refreshAzkar, so "edit_from_list" text replaces the list entry
		// already shown. With no extras, or an unknown "Personal_setting" value, the screen stays
		// in list-browsing mode.
		if (extras != null)     
		{
		form_id = extras.getString("Personal_setting");
		if (form_id!= null)
		{
			//Check if the click on button has done to edit a record 
			//or just adding new record
			switch (form_id) {
			case "edit_from_list":
				//put the text of the record into editText
			Data_text = extras.getString("data_text");
			// Bundle.getInt returns 0 when "data_id" is absent, so Data_id becomes 0 rather than
			// staying -1.
			Data_id = extras.getInt("data_id");
			txt.setText(Data_text);
			addBtn.setVisibility(View.GONE);
			break;
			case "add":
				txt.setText("");
				deleteBtn.setVisibility(View.GONE);
				nextBtn.setVisibility(View.GONE);
				backBtn.setVisibility(View.GONE);
				editBtn.setVisibility(View.GONE);
				refreshBtn.setVisibility(View.GONE);
				show_allBtn.setVisibility(View.GONE);
				break;
			default:
				break;
		}

		}
		}
		
		//Show a toast hint on a long press of the delete button
		deleteBtn.setOnLongClickListener(new View.OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {
				Toast.makeText(PersonalActivity.this, 
						getResources().getString(R.string.hint_personal_delet) ,
						Toast.LENGTH_SHORT).show();
				return true;
			}
		});

}


@Override
public void onStop() 
{
	super.onStop();
}


	/**
	 *	Methode to Refresh the list cache of Personal Azkar 
	 */
	public void refreshAzkar()
	{
		// refresh the list cache of Azkar object
		list_Strings = db.getAllAzkar();
		// An empty list shows a single space. Otherwise the entry at the current position is
		// shown.
		if (list_Strings.size() != 0) 
		{
			
			// Rows deleted elsewhere (e.g. from the show-all list) can leave position past the end.
			if (position >= list_Strings.size()) position = list_Strings.size() - 1;
			// put the Personal Azkar into textView
			txt.setText(list_Strings.get(position).getSentence());
			
	
		}
		else
		{
			txt.setText(" ");
		}
	}
	
	
	/**
	 *	Methode to Refresh the list cache of Personal Azkar 
	 */
	public void refresh_data(View view)
	{
		Data_id = -1;
		refreshAzkar();
	}

	
}
