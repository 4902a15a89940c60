/*
 * A menu screen with eight buttons, each opening SllaActivity with its own int under the extra key
 * "activity": 11 to 15 for the five numbered buttons, 16 for multiple_all, 17 for multiple_estgfar
 * and 18 for multiple_sala. Every click vibrates through Sys after the launch. A banner ad is
 * loaded at startup, and custom fonts are applied once all views are found. Any key press or the
 * back arrow leads to MainActivity.
 */
package com.ixveria.estghfar.activies;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.ixveria.estghfar.MainActivity;
import com.ixveria.estghfar.R;
import com.ixveria.estghfar.helper.Sys;

public class MultipleActivity extends BaseActivity {

	Button multiple1, multiple2, multiple3, multiple4, multiple5;
	Button multiple_all, multiple_estgfar, multiple_sala;
	ImageView star1, star2, star3, star4, show_hide_Img;
	public Sys mySys;
	int[] counts = new int[6];
	/**
	 * All eight listeners share this field, and each click replaces it with a new intent before
	 * starting it.
	 */
	Intent launchIntent;
	SharedPreferences sharedpreferences;
	public static final String MyPREFERENCES = "MyPrefs";
	private InterstitialAd mInterstitialAd;
	int flag;
	TextView title;

	/**
	 * Change font of this activity
	 */
	private void changeFont(){
		// The eight buttons get the regular face and the title gets the medium one, loaded from a
		// second asset.
		Typeface tf = 	Typeface.createFromAsset(getAssets(), "fonts/montserrat_regular.otf") ;
		multiple1.setTypeface(tf);
		multiple2.setTypeface(tf);
		multiple3.setTypeface(tf);
		multiple4.setTypeface(tf);
		multiple5.setTypeface(tf);
		multiple_all.setTypeface(tf);
		multiple_estgfar.setTypeface(tf);
		multiple_sala.setTypeface(tf);
		tf = 	Typeface.createFromAsset(getAssets(), "fonts/montserrat_medium.otf") ;
		title.setTypeface(tf);
	}

	/**
	 * The back arrow only returns to MainActivity and vibrates. Nothing is saved here.
	 */
	public void PageBack_multipy(View view){
		Intent launchIntent = new Intent(this, MainActivity.class);
		startActivity(launchIntent);
		mySys.makeVarbiration();
	}
	
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) { 
	
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_estghfar_multiple);
		setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		// The completion callback does nothing, and the banner request below is made without
		// waiting for it.
		MobileAds.initialize(this, new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) {
			}
		});

		AdView adView = (AdView)findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		
		
		// The preferences are opened under the same file name that Info_est_Activity writes its
		// totals to.
		sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE); 
		mySys = new Sys(this);
		mySys.animatIni();
		multiple1  = (Button) findViewById(R.id.multiple_btn1);
		multiple2 =  (Button) findViewById(R.id.multiple_btn2);
		multiple3  = (Button) findViewById(R.id.multiple_btn3);
		multiple4 =  (Button) findViewById(R.id.multiple_btn4);
		multiple5  = (Button) findViewById(R.id.multiple_btn5);
		
		multiple_all  = (Button) findViewById(R.id.multiple_btn_all);
		multiple_estgfar= (Button) findViewById(R.id.multiple_estghfar);
		multiple_sala  = (Button) findViewById(R.id.multiple_btn_slla);

		title = (TextView)findViewById(R.id.est_maintop);
		// each button sends its own number to SllaActivity
		flag = 1;
		// Buttons one to five send 11 to 15 in order. SllaActivity reads the number from the
		// "activity" extra.
		multiple1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				launchIntent = new Intent(MultipleActivity.this, SllaActivity.class);
				launchIntent.putExtra("activity", 11);
				startActivity(launchIntent);
				// The vibration comes after startActivity, so it happens as the new screen is
				// being launched.
				mySys.makeVarbiration();
			}
		});
		multiple2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				launchIntent = new Intent(MultipleActivity.this, SllaActivity.class);
				launchIntent.putExtra("activity", 12);
				startActivity(launchIntent);
				mySys.makeVarbiration();
			}
		});
		multiple3.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				launchIntent = new Intent(MultipleActivity.this, SllaActivity.class);
				launchIntent.putExtra("activity", 13);
				startActivity(launchIntent);
				mySys.makeVarbiration();
			}
		});
		multiple4.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				launchIntent = new Intent(MultipleActivity.this, SllaActivity.class);
				launchIntent.putExtra("activity", 14);
				startActivity(launchIntent);
				mySys.makeVarbiration();
			}
		});
		multiple5.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				launchIntent = new Intent(MultipleActivity.this, SllaActivity.class);
				launchIntent.putExtra("activity", 15);
				startActivity(launchIntent);
				mySys.makeVarbiration();
			}
		});
		// The multiple_all button sends 16.
		multiple_all.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				launchIntent = new Intent(MultipleActivity.this, SllaActivity.class);
				launchIntent.putExtra("activity", 16);
				startActivity(launchIntent);
				mySys.makeVarbiration();
			}
		});
		// The multiple_estgfar button sends 17.
		multiple_estgfar.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				launchIntent = new Intent(MultipleActivity.this, SllaActivity.class);
				launchIntent.putExtra("activity", 17);
				startActivity(launchIntent);
				mySys.makeVarbiration();
			}
		});
		// The multiple_sala button sends 18, the last value in the 11 to 18 range.
		multiple_sala.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				launchIntent = new Intent(MultipleActivity.this, SllaActivity.class);
				launchIntent.putExtra("activity", 18);
				startActivity(launchIntent);
				mySys.makeVarbiration();
			}
		});


		// The fonts are applied after all findViewById calls. Running this earlier would touch
		// null fields.
		changeFont();
	
	}

	
	/**
	 * The key code is not checked, so every key, not only Back, starts MainActivity. Returning
	 * true keeps the platform from handling it as well.
	 */
	@Override
	public boolean onKeyDown(int key, KeyEvent event)
	{	
		Intent launchIntent = new Intent(this, MainActivity.class);
		startActivity(launchIntent);
		return true;
	}


	@Override
	public void onPause(){
		super.onPause();
		
	}

	
	

}
