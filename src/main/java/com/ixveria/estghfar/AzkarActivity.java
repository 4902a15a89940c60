/*
 * Shows one of four lists, chosen by the int extra "type": 1 is sura names from DatabaseQuran, 2
 * is the user's saved personal azkar from DB_Sqlite, 3 is fixed titles from a string array, and 4
 * is entries from Db_Logs. onCreate stores that choice in form_id, and the single item-click
 * listener switches on the same field, so both switches must stay in step. For lists 1 and 2, rows
 * come from mylist, and the click handlers, repet_method and edit_text index it by the clicked
 * position. They therefore rely on mylist being exactly the list the adapter shows.
 */
package com.ixveria.estghfar;

import android.app.ListActivity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.ArrayList;
import com.ixveria.estghfar.helper.Sys;
import com.ixveria.estghfar.modules.LogBundle;

public class AzkarActivity extends ListActivity
{

	
	/**
	 * Stays 0 when no type is passed; 0 matches no case in either switch, so the list stays empty
	 * and clicks do nothing.
	 */
	int form_id = 0;
	TextView topLabel;
	ListView listView;
	Typeface font_ch_style;
	Sys mySys;
	/**
	 * Label prefix for the verse count in Quran rows; it is set only in case 1.
	 */
	String ayat;
	ArrayAdapter<String> adapter;
	/**
	 * Created only in case 1, which is also the only click case that uses it.
	 */
	DatabaseQuran quranDatabase;
	/**
	 * Holds the rows of case 1 or case 2; position-based lookups in repet_method and edit_text
	 * read from here.
	 */
	ArrayList<InfoBundle> mylist = new ArrayList<InfoBundle>();
	ArrayList<LogBundle> logList = new ArrayList<LogBundle>();
	InterstitialAd mInterstitialAd;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_azkarlist);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                google_ads();
		// android.R.id.list is the id ListActivity requires, so setListAdapter in case 3 and
		// listView.setAdapter in the other cases fill the same view.
		listView = (ListView) findViewById(android.R.id.list);
		topLabel = (TextView) findViewById(R.id.azkar_top_lab);

		mySys = new Sys(
				AzkarActivity.this);

		font_ch_style = Typeface.createFromAsset(getAssets(),
				"fonts/arabic_titles.ttf");
		topLabel.setTypeface(font_ch_style);
		
		final Resources res = getResources();
		Bundle extras = getIntent().getExtras();

		// if activity run without take the id of form send error Msg
		if (extras == null) {
			Toast.makeText(AzkarActivity.this,
					getResources().getString(R.string.slle_error),
					Toast.LENGTH_LONG).show();

		}

		// check witch form we get to display form

		else {
			// getInt returns 0 when "type" is missing, which has the same effect as having no
			// extras.
			form_id = extras.getInt("type");

			switch (form_id) {
			case 1:
				// display all of sowar
				ayat = getResources().getString(R.string.quran_ayat);
				quranDatabase = new DatabaseQuran(this);
				topLabel.setText(getResources().getString(
						R.string.holy_quran));
				// show sowar from array list
				mylist = quranDatabase.getSowarNames();
				ListAdapterQuran adapter = new ListAdapterQuran(mylist);

				listView.setAdapter(adapter);

				break;
			case 2:
				// display all of personal
				topLabel.setText(getResources().getString(R.string.personal_myall));

				// If the query fails, getAllAzkar returns a single "No Data" row numbered 999999,
				// and that row is still clickable.
				mylist = new DB_Sqlite(this).getAllAzkar();

				ListAdapter adapter2 = new ListAdapter(mylist);

				listView.setAdapter(adapter2);
				break;
			case 3:
				// another kind of zekers
				topLabel.setText(getResources().getString(R.string.main_3ebadat_txt));
				// Case 3 uses ListActivity's own adapter with plain text rows; what a click does
				// depends only on the row position.
				String[] values = res
						.getStringArray(R.array.another_list_titles);
				this.adapter = new ArrayAdapter<String>(this,
						android.R.layout.simple_list_item_1, values);
				setListAdapter(this.adapter);
				break;
			case 4:
				// display all of log activity
				topLabel.setText(getResources().getString(R.string.main_activityLogTxt));
				Db_Logs DB = new Db_Logs(this);
				
				logList = DB.getLogs();
				ListAdapterLogs adapter3 = new ListAdapterLogs(logList);

				listView.setAdapter(adapter3);
				break;
			}

		}

		listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, final View view,
					int position, long id) {
				switch (form_id) {
				case 1:
					
					// Positions start at 0 while sura ids start at 1, so tapping the first row
					// (position 0) loads sura 1. This relies on the list being in id order.
					int soraID = position+1;
					// showSora returns null when no row matches, so this needs a sura with that id
					// to exist.
					QuranSoraInfo soraContent = quranDatabase.showSora(soraID);
					// open new activity that has the sora content
					Intent i = new Intent(AzkarActivity.this,
							QuranActivity.class);
					i.putExtra("Form_Name", "Quran");
					i.putExtra("sora_number", soraContent.getSora_number());
					i.putExtra("sora_name", soraContent.getSoraname());
					i.putExtra("sora", soraContent.getSora());
					startActivity(i);
					mySys.makeVarbiration();

					break;
				case 2:
					// repeat the selected zeker

					repet_method(position);

					break;
				case 3:
					// Position 2 opens FormActivity with Fadel_Quran; every other position goes to
					// FreeTextActivity with its index, for example position 0 sends
					// another_positon 0.
					if(position !=2){
						
						i = new Intent(AzkarActivity.this,
								FreeTextActivity.class);
						i.putExtra("another_positon", position);
						i.putExtra("Form_Free_Text", "another_list");
						startActivity(i);

					}else{
						// fadel quran 
						i= new Intent(AzkarActivity.this,
								FormActivity.class);
						i.putExtra("Form_Name", "Fadel_Quran");
						startActivity(i);
					}
				break ;
				// Log rows have no click action.
				case 4:
					break ;
					
				}// end switch

			}
		});
	}

	/**
	 * Adapter for personal azkar. Each row gets repeat and edit buttons whose listeners capture
	 * that row's position and call back into repet_method and edit_text. Item ids are the database
	 * ids stored in each InfoBundle.
	 */
	class ListAdapter extends BaseAdapter {
		ArrayList<InfoBundle> list = new ArrayList<InfoBundle>();

		@SuppressWarnings("unchecked")
		public ListAdapter(ArrayList<InfoBundle> result) {
			list = result;
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public long getItemId(int position) {
			return list.get(position).getNumber();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			// A new row is inflated on every call, so each row gets fresh listeners bound to its
			// own final position.
			View row = getLayoutInflater().inflate(R.layout.list_row, null);

			TextView row_title = (TextView) row
					.findViewById(R.id.list_row_title);
			TextView row_text = (TextView) row.findViewById(R.id.list_row_text);
			ImageView row_repet = (ImageView) row
					.findViewById(R.id.list_row_repetBtn);
			ImageView row_edit = (ImageView) row
					.findViewById(R.id.list_row_editBtn);
			// put data;
			row_title.setText((position + 1) + " : ");
			// The numbered title is filled in but hidden, so only the zeker text is visible.
			row_title.setVisibility(View.GONE);
			row_text.setText(list.get(position).getSentence());

			row_repet.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					repet_method(position);

				}
			});

			row_edit.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// edit button
					edit_text(position);
				}
			});

			row_text.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/arab_nskh.ttf"));
			row_title.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/arabic_titles.ttf"));
			return row;
		}

	}

	/**
	 * Adapter for sura names. Each row shows the name and, for example, a sura with 7 verses shows
	 * the ayat label followed by " : 7". getItemId returns this verse count rather than the sura
	 * id, so ids can repeat across rows.
	 */
	class ListAdapterQuran extends BaseAdapter {
		ArrayList<InfoBundle> list = new ArrayList<InfoBundle>();

		@SuppressWarnings("unchecked")
		public ListAdapterQuran(ArrayList<InfoBundle> result) {
			list = result;
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public long getItemId(int position) {
			return list.get(position).getNumber();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			View row = getLayoutInflater()
					.inflate(R.layout.list_quran_row, null);

			TextView quran_row_name = (TextView) row
					.findViewById(R.id.quran_row_name);
			TextView quran_row_number = (TextView) row
					.findViewById(R.id.quran_row_number);

			quran_row_name.setText(list.get(position).getSentence());

			quran_row_number.setText(ayat+" : "+list.get(position).getNumber());

			quran_row_number.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/arab_nskh.ttf"));
			quran_row_name.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/arabic_titles.ttf"));
			return row;
		}

	}

	/**
	 * Adapter for log entries. It reuses the quran_row view ids inside list_log_row: the log text
	 * goes in the name view and its timestamp in the number view. Item ids are the log table ids.
	 */
	class ListAdapterLogs extends BaseAdapter {
		ArrayList<LogBundle> list = new ArrayList<LogBundle>();

		@SuppressWarnings("unchecked")
		public ListAdapterLogs(ArrayList<LogBundle> result) {
			list = result;
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public long getItemId(int position) {
			return list.get(position).getId();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			View row = getLayoutInflater()
					.inflate(R.layout.list_log_row, null);

			TextView quran_row_name = (TextView) row
					.findViewById(R.id.quran_row_name);
			TextView quran_row_number = (TextView) row
					.findViewById(R.id.quran_row_number);

			quran_row_name.setText(list.get(position).getLog());

			quran_row_number.setText(list.get(position).getDate());

			return row;
		}

	}
	/**
	 * Sends the zeker's text and its database id so PersonalActivity can edit or delete that row;
	 * the id is the number getAllAzkar read from column 0.
	 */
	public void edit_text(int positon) {
		Intent i = new Intent(AzkarActivity.this, PersonalActivity.class);
		i.putExtra("Personal_setting", "edit_from_list");
		// get the calss for edit
		i.putExtra("data_text", mylist.get(positon).getSentence());
		// get calss for dlete
		i.putExtra("data_id", mylist.get(positon).getNumber());
		startActivity(i);

		mySys.makeVarbiration();
	}

	// --------------------- public methods

	// repet method
	public void repet_method(final int positon) {

		final String zeker = mylist.get(positon).getSentence();
		// Passes the selected sentence along with the fixed from_personal and activity extras that
		// SllaActivity reads.
		final Intent i = new Intent(AzkarActivity.this, SllaActivity.class);
		i.putExtra("Zeker", zeker);
		i.putExtra("from_personal", true);
		i.putExtra("activity", 5);
		startActivity(i);
		mySys.makeVarbiration();
	}

	/**
	 * Starts MainActivity as a new activity instead of finishing this one, so this screen stays on
	 * the back stack.
	 */
	public void PageBack(View v) {
		
		Intent i = new Intent(AzkarActivity.this, MainActivity.class);
		startActivity(i);

		mySys.makeVarbiration();
	}
	
	private void google_ads()
	{	
	}

}
