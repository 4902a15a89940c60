/*
 * A results screen that shows four counts from the extras number11 to number44 and their sum,
 * under a banner ad. Back opens Estghfar2Activity, the menu button and the back key open
 * MainActivity. A share button stays hidden unless ShareMe rolls 1 out of 0 to 3. ShareMe runs
 * once before the extras are read and once more when extras exist, and the later roll decides what
 * shows.
 */
package com.ixveria.estghfar;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Random;
import com.ixveria.estghfar.helper.Sys;

public class Sof2Avtivity extends Activity {
	
	
	TextView sum, t4, t3, t2, t1,title,note;
	Button back,menu1,share;
	 /**
	  * Bundle.getInt returns 0 for a missing key, so an absent count shows as 0 and adds nothing
	  * to the sum.
	  */
	 int n1,n2,n3,n4;

	Sys mySys;
	
	//****************************************************************************************************
	
	@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			
			setContentView(R.layout.activity_end2); 
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

			mySys = new Sys(this);

			MobileAds.initialize(Sof2Avtivity.this, new OnInitializationCompleteListener() {
				@Override
				public void onInitializationComplete(InitializationStatus initializationStatus) {
				}
			});

			AdView ad = (AdView)findViewById(R.id.adView);
			AdRequest request = new AdRequest.Builder().build();
			ad.loadAd(request);

			note = (TextView)findViewById(R.id.end_txt6);
           
			t1 = (TextView)findViewById(R.id.end_txt1);
            t2 =(TextView)findViewById(R.id.end_txt2);
            t3 = (TextView)findViewById(R.id.end_txt3);
            t4 =(TextView)findViewById(R.id.end_txt4);
            sum = (TextView)findViewById(R.id.end_txt5);
            title = (TextView)findViewById(R.id.end1_title);

            back = (Button)findViewById(R.id.end_backPageBtn);
            menu1 = (Button)findViewById(R.id.end_backBtn);
            share = (Button)findViewById(R.id.end_shareBtn);
           
            // Share starts hidden so that only a winning ShareMe roll reveals it.
            share.setVisibility(View.INVISIBLE);
           
            // When there are no extras this is the only roll. The null branch then replaces the
            // note with slle, but a won roll still leaves share visible.
            ShareMe();

            back.setOnClickListener( new View.OnClickListener(){

				@Override
				 public void onClick(View arg0) {

					// Opens Estghfar2Activity without finishing this screen, so it stays on the
					// back stack.
					Intent intent = new Intent(Sof2Avtivity.this,Estghfar2Activity.class);
					mySys.makeVarbiration();
					startActivity(intent);

					}
			 });
			
			//-------------------------------------------- to menu-------------------------------------------------
			menu1.setOnClickListener( new View.OnClickListener(){

				@Override
				 public void onClick(View arg0) {

					 startActivity(new Intent(Sof2Avtivity.this,  MainActivity.class));
					 mySys.makeVarbiration();
					}
			 });
			 
			 //------------------------------------------- share intent-----------------------------------------------------
			share.setOnClickListener( new View.OnClickListener(){

							@Override
							 public void onClick(View arg0) {
								
								 // sharemsg is both the shared text and the chooser title; the
								 // subject is a single space.
								 String kid = getResources().getString(R.string.sharemsg);
	 						
								Intent sendIntent = new Intent(android.content.Intent.ACTION_SEND);
			 					sendIntent.setType("text/plain");
			 					
			 					 sendIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, " ");
			 					 // sharemsg is both the message text and the chooser title.
			 					 sendIntent.putExtra(android.content.Intent.EXTRA_TEXT, kid);
			 					 startActivity(Intent.createChooser(sendIntent,kid));
			 					 mySys.makeVarbiration();
								}
			 });
			
				   	    Bundle extras = getIntent().getExtras(); 
				   	    if(extras == null) {
				   	    	  note.setText(getResources().getString(R.string.slle));
				   	    	   }
				   	    else {
				   			 
				   	    	// ShareMe already ran earlier in onCreate and runs again here. The
				   	    	// second run sets both the share button and the note.
				   	    	ShareMe();
				   		 	
				   	    		// Each count is read from its own key; the sum below is taken from
				   	    		// these four fields.
				   	    		n1= extras.getInt("number11");
				   				n2 = extras.getInt("number22");
				   				n3 = extras.getInt("number33");
								n4 = extras.getInt("number44");
							
	   			 		String sen = getResources().getString(R.string.lab1)+"  : "+n1;
	   				   		t1.setText(sen+" ");
	   				   		
	   				   		String sen1 = getResources().getString(R.string.lab2)+"  : "+n2;
	   			 				   		t2.setText(sen1+" ");
	   			 				   		
	   			 		String sen2 = getResources().getString(R.string.lab3)+"   : "+n3;
	   	    					t3.setText(sen2+" ");
	   	    					
	   	    				String sen3 =getResources().getString(R.string.lab4)+"   :"+n4;
	  	    		   	     t4.setText(sen3+" ");
	  
			 
	  	    		   	  // Plain int addition. Example: 10, 20, 5 and 0 give 35.
	  	    		   	  int all =  n1+n2+n3+n4;
	  	    		   	String sen4 =getResources().getString(R.string.end_cal)+"  "+all;
	  	    		   sum.setText(sen4+" ");
				   }
				// Fonts are applied after all texts are set: the body font for the counts and
				// note, the title font for the title and buttons.
				changeFont();
	}
	//****************************************************************************************************


	private void changeFont() {

		Typeface font = Typeface.createFromAsset(getAssets(),
				"fonts/arab_nskh.ttf");

		t1.setTypeface(font);
		t2.setTypeface(font);
		t3.setTypeface(font);
		t4.setTypeface(font);
		sum.setTypeface(font);
		note.setTypeface(font);


		font = Typeface.createFromAsset(getAssets(),
				"fonts/arabic_titles.ttf");

		title.setTypeface(font);
		back.setTypeface(font);
		menu1.setTypeface(font);
		share.setTypeface(font);

	}


	public void ShareMe(){
		// Each call vibrates, so an onCreate with extras vibrates twice.
		mySys.makeVarbiration();
		Random r = new Random();
		
		try{
			// nextInt(4) gives 0 to 3; only 1 reveals share and sets end_txt_hades, any other value
			// hides share again.
			int i =r.nextInt(4);
            // The chance is 1 in 4, and each call decides again whether share is visible and which
            // note shows. If anything throws, the error text replaces the note.
            if(i==1){
            	 share.setVisibility(View.VISIBLE);
       		 	note.setText(getResources().getString(R.string.end_txt_hades));
            }else{
            	   share.setVisibility(View.INVISIBLE);
            	   note.setText(getResources().getString(R.string.slle));
            }
            	  
           	}catch(Exception e){
           		note.setText(getResources().getString(R.string.slle_error));
                 }
	}
	
	//****************************************************************************************************
	
			@Override
			public boolean onKeyDown(int keyCode, KeyEvent event) {
				 // No save happens here. Back only opens MainActivity.
				 if(keyCode == KeyEvent.KEYCODE_BACK){

          			 startActivity(new Intent(this, MainActivity.class));
			 }
				 // Back opens MainActivity and is consumed; other keys reach the platform.
				 return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
			}
			//****************************************************************************************************
			@Override
			protected void onPause() {
				super.onPause();
			}

			//****************************************************************************************************
}
