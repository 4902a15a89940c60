/*
 * Runs a tap counter for one of several dhikr modes, chosen by the integer "activity" extra in
 * onCreate. That extra sets flag, the button text and, in some modes, an array of sentences the
 * button steps through. Each tap raises index, updates the star image and the counter, and in
 * modes 3, 6 and 11–18 also swaps the button text. PageBack and the Back key both call saveData
 * before they route back by flag. saveData adds index to a per-mode SharedPreferences total and to
 * "SumOfAll", resets index, checks for a new level and may show the interstitial loaded in
 * onCreate.
 */
package com.ixveria.estghfar.activies;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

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

import java.util.Random;

public class SllaActivity extends BaseActivity {
	
	Button click;
	TextView number,info_plus;
	Button share;
	Bundle extras;
	ImageView star1;
	 /**
	  * Mode chosen in onCreate from the "activity" extra. It stays 0 when the intent has no
	  * extras, so saveData stores nothing and back goes to MainActivity.
	  */
	 int flag;
	 /**
	  * index counts taps since the last saveData and is reset to 0 there. numberShown is 1 while
	  * the counter is visible and 0 while hidden. sentIndex is the next entry of sent to show.
	  */
	 int index, numberShown,sentIndex;
	 /**
	  * Filled only for modes 3, 6 and 11–18; the other modes never read it in the click handler.
	  */
	 String []sent;
	 SharedPreferences sharedpreferences;
	  Sys mySys;
	  Typeface font_ch_style;
	  ImageView show_hide_Img;
	public static final String MyPREFERENCES = "MyPrefs" ;

	/**
	 * Null until the load callback delivers an ad, and set back to null after each show. A loaded
	 * ad is therefore shown at most once, by share or by saveData, whichever runs first.
	 */
	InterstitialAd mInterstitialAd;

	/**
	 * Saves first so the taps are stored, then picks the target: modes 11–19 go to
	 * MultipleActivity, mode 5 to AzkarActivity with type 2, anything else (including flag 0) to
	 * MainActivity. onKeyDown repeats the same routing, so a change here must be made in both.
	 */
	public void PageBack(View view){
		saveData();

		mySys.makeVarbiration();

		if (flag ==11 || flag ==12 || flag ==13 || flag ==14 || flag ==15 || flag ==16 || flag ==17 || flag ==18|| flag ==19){
			SllaActivity.this.startActivity(new Intent(SllaActivity.this, MultipleActivity.class));
		}else if (flag == 5){
			Intent intent = new Intent(SllaActivity.this, AzkarActivity.class);
			intent.putExtra("type", 2);
			SllaActivity.this.startActivity(intent);

		}else
			SllaActivity.this.startActivity(new Intent(SllaActivity.this, MainActivity.class));
	}
	/**
	 * Toggles only the counter's visibility and the icon; taps keep counting and number is still
	 * updated while it is hidden.
	 */
	public void hide_Number(View view) {
		if (numberShown == 1) {
			numberShown = 0;
			number.setVisibility(View.INVISIBLE);
			Toast.makeText(this," لقد تم اخفاء العداد",Toast.LENGTH_LONG).show();
			show_hide_Img.setImageResource(R.drawable.show_ic_1);
		} else {
			numberShown = 1;
			number.setVisibility(View.VISIBLE);
			Toast.makeText(this," لقد تم إظهار العداد ",Toast.LENGTH_LONG).show();
			show_hide_Img.setImageResource(R.drawable.hide_ic_1);
		}

	}

	public void info_helpClick(View view) {
		makeDialogMsg(getResources().getString(R.string.slla_help_info));
	}

	/**
	 * Shows a cancelable dialog with the app name and icon. The OK listener is empty because a
	 * positive button already dismisses the dialog.
	 */
	public void makeDialogMsg(String msg) {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder.setTitle(getResources().getString(R.string.app_name));
		alertDialogBuilder.setCancelable(true);
		alertDialogBuilder.setMessage(msg);
		alertDialogBuilder.setIcon(R.mipmap.ic_launcher);
		alertDialogBuilder.setPositiveButton(getResources().getString(R.string.tamam),new DialogInterface.OnClickListener() {
		    @Override
			public void onClick(DialogInterface dialog,int id) {
			}
		});
		
		
		alertDialogBuilder.show();

	}
	
	@SuppressLint("ClickableViewAccessibility")
	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.avtivity_defrent);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
		sharedpreferences = getSharedPreferences(MyPREFERENCES,
				Context.MODE_PRIVATE);

		mySys = new Sys(this);
		mySys.animatIni();
		

		click = (Button) findViewById(R.id.def_refreshBtn);
		number = (TextView) findViewById(R.id.def_number);
		info_plus = (TextView) findViewById(R.id.def_info_plus);
		share = (Button) findViewById(R.id.def_shareBtn);
		star1 = (ImageView) findViewById(R.id.sym_img);
        show_hide_Img = (ImageView) findViewById(R.id.show_hide_numberImg);
		star1.setVisibility(View.INVISIBLE);
		// The counter starts visible, so the first hide_Number call hides it.
		numberShown = 1;


// Initialize the Google Mobile Ads SDK.
		MobileAds.initialize(this, new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) {

			}
		});


// Gets reference to the ad view defined in the layout.
		AdView adView = findViewById(R.id.adView);

// Make an ad request.
		AdRequest adRequest = new AdRequest.Builder().build();
// Start loading the ad in the background.
		adView.loadAd(adRequest);

		// Reuses the banner's request. The callbacks arrive later, so mInterstitialAd can still be
		// null when the user first shares or leaves.
		InterstitialAd.load(this,getString(R.string.full_ad_unit_id), adRequest,
				new InterstitialAdLoadCallback() {
					@Override
					public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
						// Handle the error
						Log.i("TAG", loadAdError.getMessage());
						mInterstitialAd = null;
					}
		
					@Override
					public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
						mInterstitialAd = interstitialAd;
						Log.i("TAG", "onAdLoaded");
					}
				});	

		index = 0;
		

		 extras = getIntent().getExtras();
		 // Without extras the button gets no mode text or fonts, and taps still count. Because
		 // flag stays 0, saveData writes nothing for them.
		 if (extras == null) {
			Toast.makeText(this,getResources().getString(R.string.slle_error), Toast.LENGTH_LONG).show();
		} else {
			click.setHint(getResources().getString(R.string.main_names_hint));
			
			
			
			int activity = extras.getInt("activity");
			switch (activity) {
			case 1:
				flag =1;
				click.setText( getResources().getString(R.string.younis_est));
				info_plus.setText(getResources().getString(R.string.younis_info1));
				break;
			case 2:
				flag =2;
				click.setText( getResources().getString(R.string.slli));
				info_plus.setText(getResources().getString(R.string.slla_info));

				break;
			case 3:
				flag =3;
				// Starts at 0 because the button first shows the main_names title, so the first
				// tap shows sent[0].
				sentIndex=  0;
				sent = getResources().getStringArray(R.array.Names_Of_Allah);
				click.setTextSize(24);
				click.setText( getResources().getString(R.string.main_names));
				info_plus.setText(getResources().getString(R.string.names_info));

				break;
			case 4:
				flag =4;
				click.setText( getResources().getString(R.string.qadr_str));
				info_plus.setText(getResources().getString(R.string.qadr_info));
				break;
			case 5:
				flag =5; // myzeker
				String	zeker = "\n" + extras.getString("Zeker") + "\n";
				// The personal text is wrapped in newlines, and the button is switched to
				// WRAP_CONTENT height so a long text fits.
				ViewGroup.LayoutParams params = click.getLayoutParams();
				params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
				click.setLayoutParams(params);
				click.setText(zeker);
				info_plus.setText(getResources().getString(R.string.personal_myZeker));

				break;
			case 6:
				flag =6; // alc5_main
				info_plus.setText(getResources().getString(R.string.defrent_main_btn));
				// No button text is set here; the first tap shows a random sentence.
				sent = getResources().getStringArray(R.array.end_Es_Array);
				
				
				break;
			case 7:
				flag =7; // power
				click.setText( getResources().getString(R.string.power_sen));
				info_plus.setText(getResources().getString(R.string.main_power_subtitle));
				break;
				// multiple
			case 11:
				flag =11;// sobhan
				// sent[0] is shown on the button right away, so the first tap must show sent[1].
				// Cases 12–18 follow the same pattern.
				sentIndex = 1;
				sent = getResources().getStringArray(R.array.sobhan_multiple);
				click.setText( sent[0] );
				info_plus.setText(getResources().getString(R.string.multiple_title1));
				break;
			case 12:
				flag =12;// hamd
				sentIndex = 1;
				sent = getResources().getStringArray(R.array.hamd_multiple);
				click.setText(sent[0] );
				info_plus.setText(getResources().getString(R.string.multiple_title1));
				break;
			case 13:
				flag =13;// tawhed
				sentIndex = 1;
				sent = getResources().getStringArray(R.array.tawhed_multiple);
				click.setText(sent[0] );
				info_plus.setText(getResources().getString(R.string.multiple_title1));
				break;
			case 14:
				flag =14;// akbar
				sentIndex = 1;
				sent = getResources().getStringArray(R.array.akbar_multiple);
				click.setText(sent[0] );
				info_plus.setText(getResources().getString(R.string.multiple_title1));
				break;
			case 15:
				flag =15;// estghfar
				sentIndex = 1;
				sent = getResources().getStringArray(R.array.eshtfhfar_multiple);
				click.setText(sent[0] );
				info_plus.setText(getResources().getString(R.string.multiple_title1));
				break;
			case 16:
				flag =16;// multiple
				sentIndex = 1;
				sent = getResources().getStringArray(R.array.multiple_all);
				click.setText(sent[0] );
				info_plus.setText(getResources().getString(R.string.multiple_title1));
				break;
			case 17:
				flag =17;// estghfar shmal
				sentIndex = 1;
				sent = getResources().getStringArray(R.array.estghfar_all);
				click.setText(sent[0] );
				info_plus.setText(getResources().getString(R.string.multiple_estgfar_shamel_st));
				break;
			case 18:
				flag =18;// slla
				sentIndex = 1;
				sent = getResources().getStringArray(R.array.slla_all_array);
				click.setText(sent[0] );
				info_plus.setText(getResources().getString(R.string.multiple_sala));
				break;

			
			}
			// Mode 5 shows the user's own text in an Arabic script font, and all other modes use
			// montserrat. font_ch_style is then reused, so the info line always gets amiri.
			if (activity ==5)
				font_ch_style = Typeface.createFromAsset(getAssets(),"fonts/arab_nskh.ttf");
			else
				font_ch_style = Typeface.createFromAsset(getAssets(),"fonts/montserrat_regular.otf");
			
			click.setTypeface(font_ch_style);
			font_ch_style = Typeface.createFromAsset(getAssets(),"fonts/amiri_regular.ttf");
			info_plus.setTypeface(font_ch_style);
			
		}
		
		click.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mySys.makeVarbiration();
				index = index+1;

				mySys.set_esPicture(star1, index);
				if (flag ==3){
					try {
						
						click.setText( sent[sentIndex]);
						sentIndex ++;
						
						// Wraps after the 99th entry: showing sent[98] raises sentIndex to 99,
						// which resets it to 0, so the next tap shows sent[0] again.
						if (sentIndex == 99) {
							sentIndex =0;
						}
					} catch (Exception e) {
					}
					
				
				}
				
				
				
				
				if (flag == 6) {
					Random rand = new Random();
					int value;
						try {

							mySys.makeVarbiration();

							// nextInt(sent.length) returns 0 to length-1. Every sentence can
							// appear, and the same one can repeat on consecutive taps.
							value =  rand.nextInt(sent.length);
							click.setText(	sent[value]);

							mySys.set_esPicture(star1, index);
						} catch (Exception e) {
							 number.setText(getResources().getString(R.string.slle_error));
						}

				}
				if (flag ==11 || flag ==12 || flag ==13 || flag ==14 || flag ==15 || flag ==16 || flag ==17 || flag ==18|| flag ==19){
					try {
						
						click.setText( 	sent[sentIndex]);
						sentIndex ++;
						// Wraps by array length. With three sentences, tap 1 shows sent[1] and tap
						// 2 shows sent[2], which moves sentIndex to 3 and resets it to 0. Tap 3
						// then shows sent[0].
						if (sentIndex == sent.length) {
							sentIndex =0;
						}	
					} catch (Exception e) {}
				}
				
				
				// Runs on every tap, including modes whose text did not change and while the
				// counter is hidden.
				number.setText(String.valueOf(index));
			}

		});

		share.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The pending interstitial is shown at most once, and the share chooser starts
				// right after it.
				if (mInterstitialAd != null) {
					  mInterstitialAd.show(SllaActivity.this);
					  mInterstitialAd = null;
				}
				String shareBody = getResources().getString(R.string.sharemsg1);

				Intent sharingIntent = new Intent(Intent.ACTION_SEND);
				sharingIntent.setType("text/plain");
				sharingIntent.putExtra(Intent.EXTRA_SUBJECT, " ");
				// Shares whatever the button shows now: the current sentence, the mode's title or
				// the personal text. The chooser title reuses it.
				sharingIntent.putExtra(Intent.EXTRA_TEXT, click.getText().toString() + "   \n" + shareBody);
				startActivity(Intent.createChooser(sharingIntent, click.getText().toString()));
			}

		});

		
		
	
	}

	/**
	 * Back saves, navigates with the same routing as PageBack, and consumes the event. Other keys
	 * reach the platform.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_BACK) return super.onKeyDown(keyCode, event);

		// Saved before the next screen starts, as in PageBack. Because saveData resets index, a
		// second Back does not add the same taps again.
		saveData();
		mySys.makeVarbiration();

		if (flag ==11 || flag ==12 || flag ==13 || flag ==14 || flag ==15 || flag ==16 || flag ==17 || flag ==18|| flag ==19){
			SllaActivity.this.startActivity(new Intent(SllaActivity.this, MultipleActivity.class));
		}else if (flag == 5){
			Intent intent = new Intent(SllaActivity.this, AzkarActivity.class);
			intent.putExtra("type", 2);
			SllaActivity.this.startActivity(intent);

		}else
			SllaActivity.this.startActivity(new Intent(SllaActivity.this, MainActivity.class));
		return true;

	}
	
	
	

	@Override
	public void onStop() {
		super.onStop();
	}

	/**
	 * Adds the unsaved taps to the mode's own key and to "SumOfAll", with one commit per case.
	 * Flags that match no case, including 0, write nothing here. Any exception inside is
	 * swallowed, and the interstitial check below runs either way.
	 */
	public void saveData() {

		try {
			SharedPreferences.Editor editor = sharedpreferences.edit();
			sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
			// Read once before the switch, and each case stores oldSumofall + index. For example,
			// 120 stored and 15 taps give 135.
			int oldSumofall = sharedpreferences.getInt("SumOfAll", 0);
			switch (flag) {
			case 1:
				// younis Dua.
				int old = sharedpreferences.getInt("younis", 0);
				editor.putInt("younis", old + index);
				editor.putInt("SumOfAll", oldSumofall + index);
				editor.commit();
				break;
			case 2:
				// Elsala Ala Alnabi
				old = sharedpreferences.getInt("nabi", 0);
				editor.putInt("nabi", old + index);
				editor.putInt("SumOfAll", oldSumofall + index);
				editor.commit();
				break;

			case 3:
				// names of allah
				old = sharedpreferences.getInt("names", 0);
				editor.putInt("names", old + index);
				editor.putInt("SumOfAll", oldSumofall + index);
				editor.commit();
				break;
			case 4:
				old = sharedpreferences.getInt("qadr", 0);
				editor.putInt("qadr", old + index);
				editor.putInt("SumOfAll", oldSumofall + index);
				editor.commit();
				break;
			case 5:
				// My azkar Attbhee
				old = sharedpreferences.getInt("Azkari", 0);
				editor.putInt("Azkari", old + index);
				editor.putInt("SumOfAll", oldSumofall + index);
				editor.commit();

				break;
			
			case 6:

				old = sharedpreferences.getInt("c5", 0);
				editor.putInt("c5", old + index);
				editor.putInt("SumOfAll", oldSumofall + index);
				editor.commit();

				break;
			case 7:
				old = sharedpreferences.getInt("power", 0);
				editor.putInt("power", old + index);
				editor.putInt("SumOfAll", oldSumofall + index);
				editor.commit();

				break;

				
			case 11:// sobhan
				old = sharedpreferences.getInt("multiple_sobhan_st", 0);
				editor.putInt("multiple_sobhan_st", old + index);
				editor.putInt("SumOfAll", oldSumofall + index);

				
				editor.commit();
				break;
			case 12:// hamd
				old = sharedpreferences.getInt("multiple_hamd_st", 0);
				editor.putInt("multiple_hamd_st", old + index);
				editor.putInt("SumOfAll", oldSumofall + index);

				editor.commit();
				break;
			case 13:// tawhed
				old = sharedpreferences.getInt("multiple_taw7ed_st", 0);
				editor.putInt("multiple_taw7ed_st", old + index);
				editor.putInt("SumOfAll", oldSumofall + index);

				
				editor.commit();
				break;
			case 14:// akbar
				old = sharedpreferences.getInt("multiple_akbar_st", 0);
				editor.putInt("multiple_akbar_st", old + index);
				editor.putInt("SumOfAll", oldSumofall + index);

				editor.commit();
				break;
			case 15:// estghfar
				old = sharedpreferences.getInt("multiple_estgfhar_st", 0);
				editor.putInt("multiple_estgfhar_st", old + index);
				editor.putInt("SumOfAll", oldSumofall + index);

				editor.commit();
				break;
			case 16:// multiple
				old = sharedpreferences.getInt("multiple_all_st", 0);
				editor.putInt("multiple_all_st", old + index);
				editor.putInt("SumOfAll", oldSumofall + index);

				editor.commit();
				break;
			case 17:// estghfar shamel
				old = sharedpreferences.getInt("multiple_estgfar_shamel_st", 0);
				editor.putInt("multiple_estgfar_shamel_st", old + index);
				editor.putInt("SumOfAll", oldSumofall + index);

				editor.commit();
				break;
			case 18:// slla
				old = sharedpreferences.getInt("multiple_slla_st", 0);
				editor.putInt("multiple_slla_st", old + index);
				editor.putInt("SumOfAll", oldSumofall + index);

				editor.commit();
				break;
			}
			
			
			
			// Multiple modes also add to "multiple_all_sum". "SumOfAll" is written again with the
			// same oldSumofall + index, so it still rises only once: with 100 stored and 7 taps it
			// becomes 107, not 114.
			if (flag ==11 || flag ==12 || flag ==13 || flag ==14 || flag ==15 || flag ==16 || flag ==17 || flag ==18){
				int old = sharedpreferences.getInt("multiple_all_sum", 0);
				editor.putInt("multiple_all_sum", old + index);
				editor.putInt("SumOfAll", oldSumofall + index);
				editor.commit();
			}
			// Stored now, so a later save adds only new taps.
			index = 0;
			
			// The level is read before setLevel so the two can be compared. The dialog and toast
			// appear only when the returned level is higher.
			int oldlevel = mySys.getLevel();
			int level = mySys.setLevel();
			if (level>oldlevel) {
				String msg = "لقد أصبحت مرحلة  : " + level + "  مـبـارك  ";
				mySys.makeDialogMsg(msg);
				
				Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
			}

			
			
			
		} catch (Exception e) {
		}
		// Outside the try, so it also runs after a swallowed exception. Leaving the screen shows
		// the interstitial once if it has loaded.
		if (mInterstitialAd != null) {
			  mInterstitialAd.show(SllaActivity.this);
			  mInterstitialAd = null;
		}
	}
}
