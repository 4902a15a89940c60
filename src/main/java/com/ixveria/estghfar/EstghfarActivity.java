/*
 * Runs the first four-button counting screen: each tap adds one to that button's session count,
 * shows it, calls makeVarbiration and passes the count to Sys for that button's star. The counts
 * are kept in num1 to num4 until saveData adds them to the "c1" to "c4" totals and to "SumOfAll"
 * in MyPrefs, then zeroes them. "SumOfAll" is the same key the second screen adds to, so it holds
 * the taps from both screens. The end button, PageBack and the back key each call saveData; the
 * end button first copies the counts into its Intent for SofAvtivity. Only a banner ad is loaded.
 */
package com.ixveria.estghfar;

import android.app.Activity;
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
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.Random;
import com.ixveria.estghfar.helper.Sys;

public class EstghfarActivity extends Activity {
    Button b1,b2,b3,b4,end1,reset,hide_num;
    ImageView star1,star2,star3,star4;
    ImageView show_hide_Img;
    TextView n1,n2,n3,n4;
    public Sys mySys;
    /**
     * Session tap counts, zero at start, after reset and after each saveData.
     */
    int num1,num2,num3,num4;
    private InterstitialAd mInterstitialAd;

    /**
     * saveData reads the stored "c1" to "c4" totals into slots 1 to 4 and "SumOfAll" into slot 5,
     * just before writing each sum.
     */
    int []c= new int[6];
    SharedPreferences sharedpreferences;

    /**
     * Same file name as the second screen, so "SumOfAll" is shared by both.
     */
    public static final String MyPREFERENCES = "MyPrefs" ;
    /**
     * 1 means the counters are shown and 0 means hidden; the listener on hide_num and hide_Numbers
     * both flip it, so the two routes stay in step.
     */
    int flag;

    /**
     * Nothing is saved on pause; only saveData's callers store the counts.
     */
    @Override
    protected void onPause() {
        super.onPause();

    }
    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super. onCreate (savedInstanceState);
        setContentView ( R.layout.activity_estghfar1 );
        setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);


        // The empty completion listener means the banner request below does not wait for the SDK
        // to finish starting.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        AdView mAdView=(AdView) findViewById(R.id.adView);
        AdRequest adRequest= new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // Set before any saveData call, which begins by calling edit() on this field.
        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        //create object from Class Sys
        mySys =new Sys(this);

        // mySys is created just above; every tap, saveData and PageBack use it, so it must exist
        // before the listeners are set.
        mySys.animatIni();

        b1 = (Button) findViewById ( R.id.est_img1 );
        b2 = (Button) findViewById ( R.id.est_img2 );
        b3 = (Button) findViewById ( R.id.est_img3 );
        b4 = (Button) findViewById ( R.id.est_img4 );
        n1 = (TextView) findViewById ( R.id.est_num1 );
        n2 = (TextView) findViewById ( R.id.est_num2 );
        n3 = (TextView) findViewById ( R.id.est_num3 );
        n4 = (TextView) findViewById ( R.id.est_num4 );
        end1 = (Button) findViewById ( R.id.est_end );
        reset= (Button) findViewById ( R.id.est_reset );
        star1 = (ImageView) findViewById ( R.id.est_Star1 );
        star2 = (ImageView) findViewById ( R.id.est_Star2 );
        star3 = (ImageView) findViewById ( R.id.est_Star3 );
        star4 = (ImageView) findViewById ( R.id.est_Star4 );
        show_hide_Img=(ImageView) findViewById ( R.id.show_hide_numberImg);
        star1.setVisibility(View.INVISIBLE);
        star2.setVisibility(View.INVISIBLE);
        star3.setVisibility(View.INVISIBLE);
        star4.setVisibility(View.INVISIBLE);
        // Counters begin visible, matching flag 1.
        flag =1;
        hide_num = (Button) findViewById ( R.id.est_hide_numbers );
        // Flips the four counters between visible and hidden and swaps the button text; it shows
        // no toast and leaves the image, unlike hide_Numbers.
        hide_num.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v) {
                if (flag ==1) {
                    hide_num.setText(getResources ().getString ( R.string.show_numbers ));
                    n1.setVisibility(View.INVISIBLE);
                    n2.setVisibility(View.INVISIBLE);
                    n3.setVisibility(View.INVISIBLE);
                    n4.setVisibility(View.INVISIBLE);
                    flag =0;
                }else{
                    hide_num.setText(getResources ().getString ( R.string.hide_numbers ));
                    n1.setVisibility(View.VISIBLE);
                    n2.setVisibility(View.VISIBLE);
                    n3.setVisibility(View.VISIBLE);
                    n4.setVisibility(View.VISIBLE);
                    flag =1;
                }
            }
        }  );

        reset.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v) {
                // Clears only this session and its stars; totals already stored in MyPrefs stay
                // unchanged.
                num1=num2=num3=num4=0;
                // The first counter gets "0" and the rest get "0 ", replacing the blank start
                // text.
                n1.setText("0");
                n2.setText("0 ");
                n3.setText("0 ");
                n4.setText("0 ");
                star1.setVisibility(View.INVISIBLE);
                star2.setVisibility(View.INVISIBLE);
                star3.setVisibility(View.INVISIBLE);
                star4.setVisibility(View.INVISIBLE);
            }
        }  );

        // Counters start blank; the first tap on a button shows " 1".
        num1=num2=num3=num4=0;
        n1.setText(" ");
        n2.setText(" ");
        n3.setText(" ");
        n4.setText(" ");

        // Tap steps shared by all four buttons: increment, makeVarbiration, show the count after a
        // space (4 taps show " 4"), then set_esPicture on the matching star.
        b1.setOnClickListener (new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                num1++ ;
                mySys.makeVarbiration ();
                n1.setText (" "+ num1 );
                mySys.set_esPicture (star1,num1);
            }} );

        // Same as above for num2, n2 and star2.
        b2.setOnClickListener (new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                num2++ ;
                mySys.makeVarbiration ();
                n2.setText (" "+ num2 );
                mySys.set_esPicture (star2,num2);
            }} );

        // Same as above for num3, n3 and star3.
        b3.setOnClickListener (new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                num3++ ;
                mySys.makeVarbiration ();
                n3.setText (" "+ num3 );
                mySys.set_esPicture (star3,num3);
            }} );

        // Same as above for num4, n4 and star4.
        b4.setOnClickListener (new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                num4++ ;
                mySys.makeVarbiration ();
                n4.setText (" "+ num4 );
                mySys.set_esPicture (star4,num4);
            }} );


        // The counts go into the Intent as "number1" to "number4" before saveData zeroes them, so
        // SofAvtivity receives this session's taps; for example, 1, 4, 0, 0 arrive as sent.
        end1.setOnClickListener (new View.OnClickListener() {
            public void onClick(View v){
                Intent s = new Intent (EstghfarActivity.this,SofAvtivity.class );
                s.putExtra ("number1",num1 );
                s.putExtra ("number2",num2 );
                s.putExtra ("number3",num3 );
                s.putExtra ("number4",num4 );
                saveData ();
                mySys.makeVarbiration ();
                Random rn = new Random();

                startActivity(s);
            }
        });
        // Applied once every view has been found.
        changeFont();

    }//end of onCreate


    /**
     * The body font goes to b1, b3, b4 and the counters; the title font goes to b2 and the end,
     * hide and reset buttons.
     */
    private void changeFont(){

        Typeface typeface = Typeface.createFromAsset ( getAssets (), "fonts/arab_nskh.ttf" );

        b1.setTypeface ( typeface );
        b3.setTypeface ( typeface );
        b4.setTypeface ( typeface );
        n1.setTypeface ( typeface );
        n2.setTypeface ( typeface );
        n3.setTypeface ( typeface );
        n4.setTypeface ( typeface );

        typeface = Typeface.createFromAsset ( getAssets (), "fonts/arabic_titles.ttf" );
        b2.setTypeface ( typeface );
        end1.setTypeface ( typeface );
        hide_num.setTypeface ( typeface );
        reset.setTypeface ( typeface );

    }

    /**
     * Takes a View so a layout onClick attribute can call it; it saves before opening
     * MainActivity.
     */
    public void PageBack(View view) {
        saveData ();
        startActivity( new  Intent(this, MainActivity.class));
        mySys.makeVarbiration ();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back saves the session first, so no taps are lost when MainActivity opens.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            saveData ();
            startActivity( new  Intent(this, MainActivity.class));
        }
        // Back is reported as handled, so it never falls through to the default finish; other keys
        // reach the platform.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }//end of onKeyDown

    /**
     * Adds session counts to stored totals and clears them. Example: stored "c2" 12 and num2 4
     * give 16; stored "SumOfAll" 50 with counts 1, 4, 0, 0 gives 55.
     */
    public void saveData(){
        // The editor is taken from the onCreate field before the field is fetched again; both
        // point to "MyPrefs".
        SharedPreferences.Editor editor = sharedpreferences.edit();

        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        // If anything throws before commit, nothing is stored and the counts stay as they were;
        // the zeroing happens only after commit.
        try {

            c[1] = sharedpreferences.getInt ( "c1", 0 );
            editor.putInt ( "c1", c[1]+num1 );
            c[2] = sharedpreferences.getInt ( "c2", 0 );
            editor.putInt ( "c2",c[2]+num2 );
            c[3] = sharedpreferences.getInt ( "c3", 0 );
            editor.putInt ( "c3",  c[3]+num3 );
            c[4] = sharedpreferences.getInt ( "c4", 0 );
            editor.putInt ( "c4",  c[4]+num4 );
            c[5] = sharedpreferences.getInt ( "SumOfAll", 0 );
            editor.putInt ( "SumOfAll",  c[5]+num1+num2+num3+num4);
            // A synchronous write, done before the caller starts the next screen.
            editor.commit ();
            // Because the counts are cleared here, repeated saveData calls without new taps add 0.
            num1=num2=num3=num4=0;
            //-------analtics---------------------------------
            String total_Arrorateen  = getResources ().getString ( R.string.analtic_tasbe7_title ) ;
            // Compares the level before and after setLevel; only a rise, such as 1 to 2, shows the
            // toast with the new level.
            int level_before= mySys.getLevel ();
            int level =mySys.setLevel ();

            if (level>level_before){
                Toast.makeText ( this, "لقد أصبحت مرحلة  : "+ level + "  مـبـارك  ", Toast.LENGTH_LONG ).show ();
            }
        }catch (Exception e){
        }

    }// end of savedData() function

    /**
     * Sets all four star images from the current counts in one pass.
     */
    public void cal() {
        mySys.set_esPicture (star1,num1);
        mySys.set_esPicture (star2,num2);
        mySys.set_esPicture (star3,num3);
        mySys.set_esPicture (star4,num4);
    }


    /**
     * Same toggle as the hide_num listener, plus a long toast and an image swap: watch_42 once
     * hidden and hide_icon_42 once shown.
     */
    public void hide_Numbers(View view) {

        if (flag ==1) {
            hide_num.setText(getResources ().getString ( R.string.show_numbers ));
            n1.setVisibility(View.INVISIBLE);
            n2.setVisibility(View.INVISIBLE);
            n3.setVisibility(View.INVISIBLE);
            n4.setVisibility(View.INVISIBLE);
            flag =0;
            Toast.makeText ( this," لقد تم اخفاء العدادات", Toast.LENGTH_LONG ).show ();
            show_hide_Img.setImageResource(R.drawable.watch_42);

        }else{
            hide_num.setText(getResources ().getString ( R.string.hide_numbers ));
            n1.setVisibility(View.VISIBLE);
            n2.setVisibility(View.VISIBLE);
            n3.setVisibility(View.VISIBLE);
            n4.setVisibility(View.VISIBLE);
            flag =1;
            Toast.makeText ( this," لقد تم إظهار العدادات ", Toast.LENGTH_LONG ).show ();
            show_hide_Img.setImageResource(R.drawable.hide_icon_42);
        }
    }
}
