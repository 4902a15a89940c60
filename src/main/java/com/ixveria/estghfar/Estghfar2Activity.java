/*
 * Runs a four-button counting screen: each tap on b1 to b4 adds one to that button's session
 * count, shows it, calls makeVarbiration and hands the count to Sys to set that button's star
 * image. Session counts live only in num1 to num4 until saveData adds them to the "e1" to "e4"
 * totals and to "SumOfAll" in the MyPrefs file, then zeroes them. saveData runs on each of the
 * three exits shown: the end button, PageBack and the back key. The end button copies the counts
 * into its Intent first, because saveData clears them. The flag field keeps the two hide/show
 * routes in step, and a banner ad and an interstitial ad are requested on creation.
 */
package com.ixveria.estghfar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.ixveria.estghfar.helper.Sys;

public class Estghfar2Activity extends Activity {
    Button b1,b2,b3,b4,end1,reset,hide_num;
    ImageView star1,star2,star3,star4;
    ImageView show_hide_Img;

    TextView n1,n2,n3,n4;
    public Sys mySys;
    /**
     * Per-session tap counts for the four buttons; they start at 0 in onCreate, rise by one per
     * tap and return to 0 after reset or saveData.
     */
    int num1,num2,num3,num4;
    /**
     * Holds the loaded interstitial, or null until a load succeeds or after one fails.
     */
    InterstitialAd mInterstitialAd;


    /**
     * Scratch space for saveData: slots 1 to 4 take the stored "e1" to "e4" totals and slot 5
     * takes "SumOfAll", each read just before its new value is written.
     */
    int []c= new int[6];
    SharedPreferences sharedpreferences;

    /**
     * Name of the private preferences file; the other counting screen uses the same name, so both
     * add to one shared "SumOfAll" total.
     */
    public static final String MyPREFERENCES = "MyPrefs" ;
    /**
     * 1 while the four counters are visible and 0 while hidden; the hide_num listener and
     * hide_Numbers2 both read and flip it, so either route toggles from the other's last state.
     */
    int flag;

    /**
     * Only calls super, so pausing stores nothing; counts reach storage only through saveData's
     * callers.
     */
    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super. onCreate (savedInstanceState);
        setContentView ( R.layout.activity_estghfar2 );
        setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);


        // Starts the ads SDK with a listener that does nothing; the banner and interstitial
        // requests below are issued at once rather than inside this callback.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Load an ad into the AdMob banner view.
        AdView mAdView=(AdView) findViewById(R.id.adView);
        // One request object serves both the banner load and the interstitial load.
        AdRequest adRequest= new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // The interstitial load is asynchronous; its outcome arrives later in one of the two
        // callbacks below.
        InterstitialAd.load(this,"ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        Log.i("TAG", "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.i("TAG", loadAdError.getMessage());
                        mInterstitialAd = null;
                    }
                });


        // Must be set before any saveData call, since saveData begins with
        // sharedpreferences.edit().
        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);

        //create object from Class Sys
        mySys =new Sys(this);

        // mySys is created just above and must exist before any listener fires, since taps,
        // saveData and the exits all call into it.
        mySys.animatIni();

        b1 = (Button) findViewById ( R.id.est2_button1 );
        b2 = (Button) findViewById ( R.id.est2_button2 );
        b3 = (Button) findViewById ( R.id.est2_button3 );
        b4 = (Button) findViewById ( R.id.est2_button4 );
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
        // Stars start hidden; set_esPicture on each tap and the reset button change them later.
        star1.setVisibility(View.INVISIBLE);
        star2.setVisibility(View.INVISIBLE);
        star3.setVisibility(View.INVISIBLE);
        star4.setVisibility(View.INVISIBLE);
        // Counters start visible, so the toggle state starts at 1.
        flag =1;
        hide_num = (Button) findViewById ( R.id.est_hide_numbers );
        // When flag is 1, hides all four counters and relabels the button with show_numbers;
        // otherwise shows them and relabels it with hide_numbers. Unlike hide_Numbers2, it shows
        // no toast and leaves show_hide_Img as it is.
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
                // Only the session counts and their stars are cleared. Totals already saved in
                // MyPrefs stay as they are.
                num1=num2=num3=num4=0;
                // The first counter gets "0" and the other three "0 ", replacing the blank text
                // set when the screen opened.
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

        // A fresh screen shows blank counters rather than 0; the first tap on a button replaces
        // its blank with " 1".
        num1=num2=num3=num4=0;
        n1.setText(" ");
        n2.setText(" ");
        n3.setText(" ");
        n4.setText(" ");

        // Each counter button follows the same steps: add one, call makeVarbiration, show the
        // count with a leading space (the third tap shows " 3"), then pass the star view and the
        // new count to set_esPicture.
        b1.setOnClickListener (new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                num1++ ;
                mySys.makeVarbiration ();
                n1.setText (" "+ num1 );
                mySys.set_esPicture (star1,num1);
            }} );

        // Same steps for the second counter, using num2, n2 and star2.
        b2.setOnClickListener (new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                num2++ ;
                mySys.makeVarbiration ();
                n2.setText (" "+ num2 );
                mySys.set_esPicture (star2,num2);
            }} );

        // Same steps for the third counter, using num3, n3 and star3.
        b3.setOnClickListener (new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                num3++ ;
                mySys.makeVarbiration ();
                n3.setText (" "+ num3 );
                mySys.set_esPicture (star3,num3);
            }} );

        // Same steps for the fourth counter, using num4, n4 and star4.
        b4.setOnClickListener (new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                num4++ ;
                mySys.makeVarbiration ();
                n4.setText (" "+ num4 );
                mySys.set_esPicture (star4,num4);
            }} );


        // Extras are filled before saveData because saveData zeroes num1 to num4; reversing the
        // order would send four zeros. Example: counts 5, 3, 0, 2 reach Sof2Avtivity under
        // "number11" to "number44" and are also added to the stored totals.
        end1.setOnClickListener (new View.OnClickListener() {
            public void onClick(View v){
                Intent s = new Intent (Estghfar2Activity.this,Sof2Avtivity.class );
                s.putExtra ("number11",num1 );
                s.putExtra ("number22",num2 );
                s.putExtra ("number33",num3 );
                s.putExtra ("number44",num4 );
                saveData ();
                mySys.makeVarbiration ();
                startActivity(s);
            }
        });
        // Runs last so that every view it styles has already been looked up.
        changeFont();

    }//end of onCreate


    /**
     * Loads two asset fonts: the body font for b1, b3, b4 and the four counters, and the title
     * font for b2 and the end, hide and reset buttons.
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
     * A public method taking a View, the form a layout onClick attribute requires; it saves the
     * counts before opening MainActivity, then calls makeVarbiration.
     */
    public void PageBack(View view) {
        saveData ();
        startActivity( new  Intent(this, MainActivity.class));
        mySys.makeVarbiration ();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back saves the session and opens MainActivity, the same two steps PageBack takes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            saveData ();
            startActivity( new  Intent(this, MainActivity.class));
        }
        // Back is marked as handled, so the default back action of finishing this activity never
        // runs; other keys reach the platform.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }//end of onKeyDown

    /**
     * Adds the session counts to the stored totals and clears them. Example: stored "e1" 40 and
     * num1 5 give 45; stored "SumOfAll" 100 with counts 5, 3, 0, 2 gives 110.
     */
    public void saveData(){
        // The editor comes from the field set in onCreate, before the field is fetched again on
        // the next line; both name the "MyPrefs" file, so the reads and writes meet in one place.
        SharedPreferences.Editor editor = sharedpreferences.edit();

        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        // An exception before commit leaves both the stored totals and the session counts
        // unchanged, since the writes take effect only on commit and the counts are zeroed after
        // it.
        try {
            c[1] = sharedpreferences.getInt ( "e1", 0 );
            editor.putInt ( "e1", c[1]+num1 );
            c[2] = sharedpreferences.getInt ( "e2", 0 );
            editor.putInt ( "e2",c[2]+num2 );
            c[3] = sharedpreferences.getInt ( "e3", 0 );
            editor.putInt ( "e3",  c[3]+num3 );
            c[4] = sharedpreferences.getInt ( "e4", 0 );
            editor.putInt ( "e4",  c[4]+num4 );
            c[5] = sharedpreferences.getInt ( "SumOfAll", 0 );
            editor.putInt ( "SumOfAll",  c[5]+num1+num2+num3+num4);
            // commit writes synchronously, so the totals are stored before the caller starts the
            // next activity.
            editor.commit ();
            // Zeroing here means a second saveData call with no new taps adds nothing, so the same
            // taps are never counted twice across exits.
            num1=num2=num3=num4=0;
            //-------analtics---------------------------------
            String total_Arrorateen  = getResources ().getString ( R.string.analtic_estghfar_title ) ;
            String title = getResources ().getString ( R.string.analtic_estghfar_sum ) ;
            // The level is read before and after setLevel; a higher result shows a toast naming
            // the new level. For example, 2 before and 3 after shows 3.
            int level_before= mySys.getLevel ();
            int level =mySys.setLevel ();

            if (level>level_before){
                Toast.makeText ( this, "لقد أصبحت مرحلة  : "+ level + "  مـبـارك  ", Toast.LENGTH_LONG ).show ();
            }
        }catch (Exception e){
        }

    }// end of savedData() function

    /**
     * Re-applies the star image for all four counters from the current counts, the same call a tap
     * makes for its own counter.
     */
    public void cal() {
        mySys.set_esPicture (star1,num1);
        mySys.set_esPicture (star2,num2);
        mySys.set_esPicture (star3,num3);
        mySys.set_esPicture (star4,num4);

    }

    /**
     * Performs the same flip as the hide_num listener, plus a long toast and a swap of
     * show_hide_Img: watch_42 after hiding and hide_icon_42 after showing.
     */
    public void hide_Numbers2(View view) {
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
