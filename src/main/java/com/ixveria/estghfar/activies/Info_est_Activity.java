/*
 * Shows one entry at a time from one of two sequences held by Sys: sentences when the launching
 * intent's type1 is 0, prayers otherwise. The back and next buttons step through the chosen
 * sequence and add to a tap counter, while the share button sends the shown text through a
 * chooser. In prayer mode, leaving by the back arrow or the Back key adds the counter to stored
 * totals, may announce a new level and shows a pending interstitial. Banner and interstitial ads
 * are requested in onCreate, and only one interstitial is held at a time.
 */
package com.ixveria.estghfar.activies;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.ixveria.estghfar.MainActivity;
import com.ixveria.estghfar.R;
import com.ixveria.estghfar.helper.Sys;

public class Info_est_Activity extends BaseActivity {

	TextView number, topLabel, text ;
	public Sys mySys;
	Button share , refresh;
	InfoBundle info;
	SharedPreferences sharedpreferences;
	SharedPreferences.Editor editor;
	public static final String MyPREFERENCES = "MyPrefs";
	Vibrator vibrator;
	/**
	 * Taps counted since this screen opened or last saved. Backward and forward taps both add one,
	 * and saveData_prayer adds this total to the stored counts.
	 */
	int index;
	/**
	 * Mode is set in onCreate: 0 for sentences, 1 for prayers. It stays 0 when the intent has no
	 * extras. It picks which Sys methods supply entries and whether leaving saves the counter.
	 */
	int flag;
	Bundle extras ;
	/**
	 * Set by the load callback in onCreate and cleared after every show or failed load, so a
	 * loaded ad is shown once at most, from either share or saveData_prayer.
	 */
	private InterstitialAd mInterstitialAd;
	int temp ;

	/**
	 * MainActivity is started before the vibration and, in prayer mode, before the save, which can
	 * also show the interstitial.
	 */
	public void PageBack(View view){
		Intent launchIntent = new Intent(this, MainActivity.class);
		startActivity(launchIntent);
		mySys.makeVarbiration();
		if(flag == 1){
			saveData_prayer();
		}
	}
	
	/**
	 * Whichever direction is tapped, index grows by one; Sys then gives the previous entry of the
	 * current mode, and its number is shown after a leading space.
	 */
	public void backSenten(View view){
		
		mySys.makeVarbiration();
		index++;
		if(flag == 0)
			info = mySys.giveMeBackSentence();
		else
			info = mySys.giveMeBackDo3a2();
		text.setText(info.getSentence());	
		number.setText(" "+ info.getNumber());
			
		
	}
	
	/**
	 * Same steps as backSenten, but it asks Sys for the following entry.
	 */
	public void nextSenten(View view){
		mySys.makeVarbiration();
		index++;
		if(flag == 0)
			info = mySys.giveMeNextSentence();
		else
			info = mySys.giveMeNextDo3a2();
		text.setText(info.getSentence());
		number.setText(" "+ info.getNumber());
	}
	@Override
	public void onCreate(Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_info);
		setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		mySys =  new Sys(this);
		// The file name matches MultipleActivity's MyPREFERENCES, and saved totals live there
		// under prayer_num and SumOfAll.
		sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE); 
		editor = sharedpreferences.edit();
		index = 0 ;

		// The completion callback does nothing, and the ad loads below start at once without
		// waiting for it.
		MobileAds.initialize(this, new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) {
			}
		});


		AdView adView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);


		// The AdRequest built for the banner is reused for the interstitial.
		InterstitialAd.load(this, getString(R.string.full_ad_unit_id), adRequest,
				new InterstitialAdLoadCallback() {
					@Override
					public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
						mInterstitialAd = interstitialAd;
						Log.i("TAG", "onAdLoaded");
					}

					@Override
					public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
						Log.i("TAG", loadAdError.getMessage());
						mInterstitialAd = null;
					}
				});





       		topLabel  =  (TextView)findViewById(R.id.info_mainSen);
  			number  =  (TextView)findViewById(R.id.info_numberLabel);
  			share =  (Button)findViewById(R.id.info_shareBtn);
  			text =  (TextView) findViewById(R.id.info_sen);
  			info = new InfoBundle();
  			vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

			extras = getIntent().getExtras();
			// With no extras, info stays the empty
			// InfoBundle created above, and the lines below still display it.
			if (extras == null) Toast.makeText(this,  getResources().getString(R.string.slle_error) , Toast.LENGTH_LONG).show();
			else {
				// Bundle.getInt returns 0 for a missing key, so extras without type1 open in
				// sentence mode.
				if(extras.getInt("type1") == 0){
					flag = 0;
					info = mySys.giveMeFirstSentence();
					topLabel.setText(this.getResources().getString(R.string.info_main_sen));
				}
				else{
					flag = 1;
					info = mySys.giveMeFirstDo3a2();
					topLabel.setText(this.getResources().getString(R.string.main_Prayer));
				}
			}
			number.setText(" "+ info.getNumber());
			text.setText(info.getSentence());

			share.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// The ad goes first, then the share sheet carries the shown text followed by
					// the sharemsg1 string, and the chooser's title is that same text.
					if (mInterstitialAd != null) {
						mInterstitialAd.show( Info_est_Activity.this);
						mInterstitialAd = null;
					}

						String  extraText = getResources().getString(R.string.sharemsg1);
						Intent intent = new Intent(android.content.Intent.ACTION_SEND);
					
						intent.setType("text/plain");
						intent.putExtra(android.content.Intent.EXTRA_SUBJECT, " ");
						 
						intent.putExtra(android.content.Intent.EXTRA_TEXT, text.getText().toString() + "   " +  extraText);
						 
						startActivity(Intent.createChooser(intent, 
								text.getText().toString()));
				}
			});

		}
	
	/**
	 * Back returns to MainActivity and, like PageBack, saves the count only in prayer mode (flag 1).
	 * Other keys reach the platform.
	 */
	@Override
	 public boolean onKeyDown(int key, KeyEvent event)
	  {	
	    // Unlike PageBack, this saves before MainActivity is started.
	    if (key == KeyEvent.KEYCODE_BACK)
	    {
	    	Intent launchIntent = new Intent(this, MainActivity.class);
	    	if(flag == 1)
	    		saveData_prayer();
			startActivity(launchIntent);
	    }
	    // Returning true for Back keeps the default back handling in super from also running.
	    return key == KeyEvent.KEYCODE_BACK || super.onKeyDown(key, event);
	  } 
	  

	/**
	 * Save the prayer count and the total count into the shared preferences
	 */
	public void saveData_prayer(){
		try{
			// Read, add, write: with stored prayer_num 40 and index 7, 47 is written, and SumOfAll
			// grows by the same 7.
			int temp =  sharedpreferences.getInt("prayer_num", 0) ;
			int SumOfAll = sharedpreferences.getInt("SumOfAll", 0);
			editor.putInt("prayer_num", temp + index);
			editor.putInt("SumOfAll", SumOfAll + index);
			// commit writes at once. Resetting index after it keeps a second save, such as Back
			// after PageBack, from adding the same taps twice.
			editor.commit();
			index = 0;
			// The level is read before setLevel so the two can be compared. Only a rise shows the
			// toast with the new level.
			int now_Level = mySys.getLevel() ;
			int new_level = mySys.setLevel();
			/** set new User level  **/
			if(new_level > now_Level)
				Toast.makeText(this ,"\u0644\u0642\u062f \u0623\u0635\u0628\u062d\u062a \u0645\u0631\u062d\u0644\u0629  : "+ new_level+"  \u0645\u0640\u0628\u0640\u0627\u0631\u0643  " , Toast.LENGTH_LONG).show();
		}
		catch(Exception e)
		{
		}

		/** make interial ad **/
		if (mInterstitialAd != null) {
			mInterstitialAd.show( Info_est_Activity.this);
			mInterstitialAd = null;
		}
	}
}
