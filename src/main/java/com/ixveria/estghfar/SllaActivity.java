/*
 * A tap counter screen whose mode (1 to 7) comes from the "activity" extra. onCreate sets the
 * button and info labels for that mode, loads a banner ad and one interstitial ad, and wires the
 * tap and share buttons. Each tap raises index and shows it in the counter view; modes 3 and 6
 * also replace the button text from a string array. saveData runs from PageBack and the back key:
 * it adds index to a per-mode total and to SumOfAll in "MyPrefs", resets index, and announces a
 * level rise reported by Sys. The interstitial is shown from share or saveData once it has loaded.
 */
package com.ixveria.estghfar;

import android.app.Activity;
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

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.Random;
import com.ixveria.estghfar.helper.Sys;

public class SllaActivity extends Activity {

	Bundle extras;
	TextView number,info_plus;
	Button click,share;
	ImageView star1;
	/**
	 * 1 while the counter is visible and 0 while hidden; hide_Number flips it.
	 */
	int h_n;
	String[] sent;
	/**
	 * flag holds the mode copied from the extra. It stays 0 when there are no extras or the value
	 * is outside 1 to 7, and then saveData matches no case and stores nothing. index counts taps
	 * since the last save. c is the next position in sent for mode 3.
	 */
	int flag,index,c;
	Typeface font_ch_style;
	/**
	 * Only one load is made, in onCreate, and the field is nulled after each show, so at most one
	 * interstitial appears per creation of this screen.
	 */
	InterstitialAd mInterstitialAd;
	Sys mySys;
	ImageView show_hide_Img;

	 /**
	  * Every read and write of the counters uses this one preferences file.
	  */
	 public static final String MyPREFERENCES = "MyPrefs";
	 SharedPreferences sharedpreferences;

	/*
	 *  flag =1 .... younis
	 *  flag= 2 .. Profet slla
	 *  flag = 3 ... names
	 *  flag = 4 ... qadr
	 *  flag = 5 ... my Zeker
	 *  flag = 6 ... random sentences
	 *  flag = 7 ... power
	 * */

	@Override
	protected void onCreate(Bundle savedInstanceState) {

			super.onCreate(savedInstanceState);

			setContentView(R.layout.avtivity_defrent);

			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);

			mySys = new Sys(this);
			mySys.animatIni();


			//initiation
			click = (Button)findViewById(R.id.def_refreshBtn);
			number = (TextView)findViewById(R.id.def_number);
			info_plus = (TextView)findViewById(R.id.def_info_plus);
			share = (Button)findViewById(R.id.def_shareBtn);
			star1 = (ImageView)findViewById(R.id.sym_img);

			show_hide_Img= (ImageView)findViewById(R.id.show_hide_numberImg);
			star1.setVisibility(View.INVISIBLE);

			// Starting at 1 means the first hide_Number call hides the counter.
			h_n = 1;

			
			// The completion callback is empty and the ad loads below are issued at once, without
			// waiting for it.
			MobileAds.initialize(SllaActivity.this, new OnInitializationCompleteListener() {
				@Override
				public void onInitializationComplete(InitializationStatus initializationStatus) {
				}
			});

			AdView ad = (AdView)findViewById(R.id.adView);
			AdRequest request = new AdRequest.Builder().build();
			ad.loadAd(request);

			// The interstitial reuses the banner's AdRequest; until onAdLoaded runs, share and
			// saveData skip showing it.
			InterstitialAd.load(this,getString(R.string.full_ad_unit_id), request, new InterstitialAdLoadCallback() {
				@Override
				public void onAdLoaded(InterstitialAd interstitialAd) {
					// The mInterstitialAd reference will be null until
					// an ad is loaded.
					mInterstitialAd = interstitialAd;
					Log.i("TAG", "onAdLoaded");
				}

				@Override
				public void onAdFailedToLoad(LoadAdError loadAdError) {
					// Handle the error
					Log.i("TAG", loadAdError.getMessage());
					mInterstitialAd = null;
				}
			});

			index = 0;


			//retrive data
			extras = getIntent().getExtras();
			// With no extras no labels or font are set and flag stays 0, so taps still count on
			// screen but nothing is saved.
			if(extras==null)
				Toast.makeText(this,getResources().getString(R.string.slle_error), Toast.LENGTH_LONG).show();
			else{

           		click.setHint(getResources().getString(R.string.main_names_hint));
            //****************************************************************************************************
           			switch(extras.getInt("activity")){

           			case 1:
           				flag = 1;
           				click.setText(getResources().getString(R.string.younis_est));
           				info_plus.setText(getResources().getString(R.string.younis_info1));
            	        break;

           			case 2:
           				flag = 2;
           				click.setText(getResources().getString(R.string.slli));
           				info_plus.setText(getResources().getString(R.string.slla_info));
           				break;

           			case 3:
           				flag = 3;
           				// Mode 3 starts at the first name; the button text changes only on the
           				// first tap.
           				c =0;
           				sent = getResources().getStringArray(R.array.Names_Of_Allah);
           				click.setTextSize(24);
           				click.setText(getResources().getString(R.string.main_names));
           				info_plus.setText(getResources().getString(R.string.names_info));
           				break;

       				case 4:
       					flag = 4;
       					click.setText(getResources().getString(R.string.qadr_str));
           				info_plus.setText(getResources().getString(R.string.qadr_info));
           				break;


           			case 5:
           				flag = 5;
           				String Zeker = extras.getString("Zeker");
           				// WRAP_CONTENT height lets the button grow to fit a user-supplied Zeker of
           				// any length.
           				ViewGroup.LayoutParams params = click.getLayoutParams();
           				params.height = ViewGroup.LayoutParams.WRAP_CONTENT;

           				click.setLayoutParams(params);
           				click.setText(Zeker);
           				info_plus.setText(getResources().getString(R.string.personal_myZeker));
           				break;

           			// Mode 6 sets no button text here, so the layout's text shows until the first
           			// tap picks a random sentence.
           			case 6:
           				flag = 6;
           				info_plus.setText(getResources().getString(R.string.defrent_main_btn));
           				sent = getResources().getStringArray(R.array.end_Es_Array);
           				break;

           			case 7:
           				flag = 7;
           				click.setText(getResources().getString(R.string.power_sen));
 	           			info_plus.setText(getResources().getString(R.string.main_power));
           				break;
           			}

    	           //------------------------------- font changing------------------------------------------
          			font_ch_style = Typeface.createFromAsset(getAssets(),"fonts/arab_nskh.ttf");
           			click.setTypeface(font_ch_style);
           		}

        //------------------------------- get Esgfhar number------------------------------------------

		click.setOnClickListener( new View.OnClickListener(){

				@Override
					 public void onClick(View arg0) {
					mySys.makeVarbiration();
					        index++;
					        mySys.set_esPicture(star1,index);
	       			 	    // Mode 3 shows sent[c] and then advances c, wrapping at 99 whatever
	       			 	    // the array length is; any exception is swallowed. Example: c = 98
	       			 	    // shows sent[98], c becomes 99 and resets to 0, so the next tap shows
	       			 	    // sent[0].
	       			 	    if(flag == 3){
	       			 	    	 try{
	       			 	    		click.setText(sent[c]);
	       			 			c++;
	       			 			if(c==99)
	       			 				c = 0;
	       			 			}catch(Exception e){}

	       			 	    	}

		       			 	  Random r = new Random();

		       			 	  // Mode 6 picks any index from 0 to sent.length - 1 on each tap, so
		       			 	  // repeats are possible. An empty array makes nextInt throw, and the
		       			 	  // catch writes the error text. Vibration and set_esPicture run a
		       			 	  // second time for this mode.
		       			 	  if(flag == 6){
		       			 		  try {
		       			 			  mySys.makeVarbiration();

		       			              int pick = r.nextInt(sent.length);
		       			              click.setText(sent[pick]);
		       			              mySys.set_esPicture(star1, index);
		       				  } catch (Exception e) {
		       					  number.setText(getResources().getString(R.string.slle_error));
		       				  	}
                          }

		       			 // Runs for every mode after the mode-specific work, so it replaces any
		       			 // error text written just above with the tap count.
		       			 number.setText(String.valueOf(index));

			}
         });

				  //-------------------------------------- share intent----------------------------------------------
		share.setOnClickListener( new View.OnClickListener(){
							@Override
							 public void onClick(View arg0) {


								// The interstitial, if loaded, is shown before the chooser opens,
								// and the reference is dropped so saveData will not show it again.
								if (mInterstitialAd != null) {
									mInterstitialAd.show(SllaActivity.this);
									mInterstitialAd = null;
								}
								 String kid = getResources().getString(R.string.sharemsg1);

								Intent sendIntent = new Intent(android.content.Intent.ACTION_SEND);
								sendIntent.setType("text/plain");

								 sendIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, " ");
								 // The shared text is the current button text followed by
								 // sharemsg1; the button text is also the chooser title.
								 sendIntent.putExtra(android.content.Intent.EXTRA_TEXT, click.getText().toString()+"   \n"+kid);

								 startActivity(Intent.createChooser(sendIntent,click.getText().toString()));
		}						});

	 					}

	//****************************************************************************************************

	public void PageBack(View v){

		// Saving comes first so the taps are stored before MainActivity starts. This activity is
		// not finished here.
		saveData();
		mySys.makeVarbiration();

		Intent i = new Intent(this,MainActivity.class);
		startActivity(i);

	 }

	//****************************************************************************************************

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
			 // The back key saves and opens MainActivity, the same as PageBack but without
			 // vibration.
			 if(keyCode == KeyEvent.KEYCODE_BACK){
      			  Intent myintent = new Intent(this, MainActivity.class);
      			  saveData();
      			  startActivity(myintent);
			 }
			 // Back is consumed here; other keys reach the platform.
			 return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
		}

			//****************************************************************************************************
			@Override
			protected void onStop() {
				super.onStop();

			}

	//****************************************************************************************************

	public void saveData(){
		try{

			SharedPreferences.Editor editor = sharedpreferences.edit();
			// The preferences are fetched again after the editor is made; both use the same name
			// and so refer to the same store.
			sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
			// The running total is read once and each case writes tValue + index. Example: younis
			// 10, SumOfAll 50, index 5 gives younis 15 and SumOfAll 55.
			int tValue = sharedpreferences.getInt("SumOfAll", 0);

			// Keys by mode: 1 younis, 2 nabi, 3 names, 4 qadr, 5 Azkari, 6 c5, 7 power. commit
			// writes synchronously before the level check below.
			switch (flag) {
			case 1:
				//saved data
		 		editor.putInt("younis", sharedpreferences.getInt("younis", 0)+index);
		 		//sum
		 		editor.putInt("SumOfAll", tValue+index);
		 		editor.commit();
		 		break;
		 		
			case 2:
				//saved data
		 		editor.putInt("nabi", sharedpreferences.getInt("nabi", 0)+index);
		 		//sum
		 		editor.putInt("SumOfAll", tValue+index);
		 		editor.commit();
		 		break;
		 		

			case 3:
				//saved data
		 		editor.putInt("names", sharedpreferences.getInt("names", 0)+index);
		 		//sum
		 		editor.putInt("SumOfAll",tValue+index);
		 		editor.commit();
		 		break;
		 		
			case 4:
				//saved data
		 		editor.putInt("qadr", sharedpreferences.getInt("qadr", 0)+index);
		 	 	//sum
		 		editor.putInt("SumOfAll", tValue+index);
		 		editor.commit();
		 		break;
		 		
			case 5:
				//saved data
		 		editor.putInt("Azkari", sharedpreferences.getInt("Azkari", 0)+index);
		 		//sum
		 		editor.putInt("SumOfAll", tValue+index);
		 		editor.commit();
		 		break;

				case 6:
						//saved data
						editor.putInt("c5", sharedpreferences.getInt("c5", 0)+index);
						//sum
						editor.putInt("SumOfAll", tValue+index);
						editor.commit();
						break;

				case 7:
						//saved data
						editor.putInt("power", sharedpreferences.getInt("power", 0)+index);
						//sum
						editor.putInt("SumOfAll", tValue+index);
						editor.commit();
						break;
			}
			// Stored now, so a later save adds only new taps.
			index = 0;
    			// The level is read before and after setLevel; the dialog and toast appear only
    			// when the returned level is higher. Any exception in this block is swallowed, and
    			// then index may not be reset.
    			int old = mySys.getLevel();
    			int newL = mySys.setLevel();

    			if(newL>old){

    	    		//---dialog level-------
    				String m1 = "لقد أصبحت مرحلة  : "+newL+"  مــبــارك  ";
    	    		mySys.makeDialogMsg(m1);
    	    		  
    	    		Toast.makeText(this, m1 , Toast.LENGTH_LONG).show();;
    	    	}
		}catch(Exception e){}

		// Runs after the save block whether or not it threw, and only if an interstitial finished
		// loading and has not been shown yet.
		if (mInterstitialAd != null) {
			mInterstitialAd.show(this);
			mInterstitialAd = null;
		}
	 }

	//****************************************************************************************************

		public void info_helpClick(View v){

			// Shows the fixed help text for this screen through the dialog helper below.
			String msg = getResources().getString(R.string.slla_help_info);
			makeDialogMsg(msg);
		  }

	//****************************************************************************************************

	public void makeDialogMsg(String msg){

		// A cancelable dialog titled with the app name; its OK listener is empty, so the button
		// only closes it.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
	     builder.setTitle(getResources().getString(R.string.app_name));
	     builder.setCancelable(true);
	     builder.setMessage(msg);

	     builder.setIcon(R.mipmap.ic_launcher);
	     builder.setPositiveButton(getResources().getString(R.string.tamam), new DialogInterface.OnClickListener() {
	         public void onClick(DialogInterface dialog, int id) {

	         }
	     });
	      builder.show();
	}
	//****************************************************************************************************

	public void hide_Number(View v){
		// INVISIBLE keeps the counter's layout space, so the screen does not shift. The icon is
		// swapped to show the action the next tap will take.
		if(h_n ==1){
		h_n = 0; // currently show number
		number.setVisibility(View.INVISIBLE);
		Toast.makeText(this, " لقد تم اخفاء العداد", Toast.LENGTH_LONG).show();
		show_hide_Img.setImageResource(R.drawable.watch_42);
		}
		else{
			h_n = 1;
			number.setVisibility(View.VISIBLE);
			Toast.makeText(this, " لقد تم إظهار العداد "	, Toast.LENGTH_LONG).show();
			show_hide_Img.setImageResource(R.drawable.hide_icon_42);
		}
	 }
	//****************************************************************************************************

}
