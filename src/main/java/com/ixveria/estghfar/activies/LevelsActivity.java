/*
 * Lists the level names from the Levels_Str array and scrolls to the user's current level from
 * Sys. It also shows the level text from Sys and a button labeled with the level number that opens
 * StatisticsActivity. The banner ad is hidden when Sys reports no connection. The back arrow
 * returns to MainActivity.
 */
package com.ixveria.estghfar.activies;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.ixveria.estghfar.MainActivity;
import com.ixveria.estghfar.R;
import com.ixveria.estghfar.helper.Sys;

public class LevelsActivity extends BaseActivity {

	public Sys mySys ;
	private ArrayAdapter<String> adapter;
	ListView levelList;
	TextView levelTitle, levelInfoLabel;
	/**
	 * Set only by the list click listener, as the tapped row plus one, so row 0 gives 1.
	 */
	private int pos;
	Button levelLabelButton ;


	/**
	 * Must run after the view lookups in onCreate, since it writes to fields that are null before
	 * them.
	 */
	private void changeFont(){
		Typeface tf = 	Typeface.createFromAsset(getAssets(), "fonts/montserrat_medium.otf") ;
		levelTitle.setTypeface(tf);
		levelLabelButton.setTypeface(tf);
		levelInfoLabel.setTypeface(tf);
	}

	private void setupListClickListener(){
		levelList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,int position, long arg3) {
				pos = position + 1;
			}
		});
	}


	public void PageBack(View view){
		Intent launchIntent = new Intent(this, MainActivity.class);
		startActivity(launchIntent);
		mySys.makeVarbiration();
	}
	

	@Override
	public void onCreate(Bundle savedInstanceState) { 
		 super.onCreate(savedInstanceState);
		 setContentView(R.layout.levels_activity);
		 setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		 
			AdView adView = (AdView)findViewById(R.id.adView);
			AdRequest adRequest = new AdRequest.Builder().build();
			mySys = new Sys(this);
			adView.loadAd(adRequest);
			adRequest = new AdRequest.Builder().build();		
			// The ad load has already been requested above, so the check only hides the view, it
			// does not stop the request.
			if(!mySys.checkConnection())
				adView.setVisibility(View.GONE);

			levelList =(ListView) findViewById(android.R.id.list);
			levelTitle = (TextView)findViewById(R.id.lev_lab1);
			levelLabelButton = (Button)findViewById(R.id.lev_lab2);
			levelInfoLabel = (TextView)findViewById(R.id.lev_lab3);

		 int level = mySys.getLevel();

		 // The level_Label2 string is followed by a space and the number, so level 3 gives that
		 // label plus " 3".
		 levelLabelButton.setText(this.getResources().getString(R.string.level_Label2)+" "+level);
		 String[] items = this.getResources().getStringArray(R.array.Levels_Str);
		 levelInfoLabel.setText(mySys.getLevelInfo());

		adapter = new ArrayAdapter<String>(this,
				 android.R.layout.simple_list_item_1, items);
		 levelList.setAdapter(adapter);

		 // Levels_Str starts at level 0, so level 3 is row 3.
		 levelList.setSelection(level);

		 // This button opens the statistics screen.
		 levelLabelButton.setOnClickListener(new View.OnClickListener() {
			 @Override
			 public void onClick(View v) {
				 Intent launchIntent = new Intent(LevelsActivity.this, StatisticsActivity.class);
				 startActivity(launchIntent);
			 }
		 });


		 changeFont();
		 // The listener is attached last, after the adapter is set.
		 setupListClickListener();
	}

	

}
