/*
 * Runs a four-counter tap session and keeps the running counts in num1 to num4 until saveData adds
 * them to the stored keys c1 to c4 and SumOfAll, then zeroes them. Each tap shows the new count
 * and passes it with its star view to the Sys helper. Finish, the back key and PageBack each save
 * before starting another screen. Reset zeroes only the session, and flag tracks whether the
 * counter texts are shown.
 */
package com.ixveria.estghfar.activies;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.ixveria.estghfar.MainActivity;
import com.ixveria.estghfar.R;
import com.ixveria.estghfar.helper.Sys;

public class EstghfarActivity extends BaseActivity {
    /**
     * Same file name as Estghfar2Activity uses, so SumOfAll here and there is one shared total,
     * while this screen's per-button totals sit under c1 to c4.
     */
    public static final String MyPREFERENCES = "MyPrefs";
    private InterstitialAd mInterstitialAd;
    Button b1, b2, b3, b4, end1;
    TextView n1, n2, n3, n4;
    ImageView star1, star2, star3, star4;
    /**
     * Live session counts that start at zero. A tap adds one, and reset or a completed saveData
     * puts them back to zero.
     */
    int num1, num2, num3, num4;

    /**
     * saveData stores the values it reads in slots 1 to 5; slot 0 stays unused in this class.
     */
    int[] c = new int[6];
    SharedPreferences sharedpreferences;
    Button reset, hide_num;
    ImageView show_hide_Img;
    int flag; // 1 while the counters are visible, 0 while hidden

    public Sys mySys;

    /**
     * Reads the views found in onCreate, so it is called only after those lookups.
     */
    private void changeFont() {

        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/arab_nskh.ttf");
        b1.setTypeface(typeface);
        b3.setTypeface(typeface);
        b4.setTypeface(typeface);
        n1.setTypeface(typeface);
        n2.setTypeface(typeface);
        n3.setTypeface(typeface);
        n4.setTypeface(typeface);

        /// font 2
        typeface = Typeface.createFromAsset(getAssets(), "fonts/arabic_titles.ttf");
        b2.setTypeface(typeface);
        end1.setTypeface(typeface);
        hide_num.setTypeface(typeface);
        reset.setTypeface(typeface);

    }

    /**
     * Saving first makes the session part of the totals and clears it, so leaving twice cannot
     * count the same taps twice.
     */
    public void PageBack(View view) {
        saveData();
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        mySys.makeVarbiration();
    }

    /**
     * Runs the same star update as the tap listeners, for all four counters at once.
     */
    public void cal() {
        mySys.set_esPicture(this.star1, this.num1);
        mySys.set_esPicture(this.star2, this.num2);
        mySys.set_esPicture(this.star3, this.num3);
        mySys.set_esPicture(this.star4, this.num4);
    }

    /**
     * Shares flag with the hide_num listener: flag 1 hides the four texts and sets 0, and flag 0
     * shows them and sets 1. Unlike that listener, it also shows a toast and swaps show_hide_Img.
     */
    public void hide_Numbers(View view) {
        if (flag == 1) {
            hide_num.setText(getResources().getString(R.string.show_numbers));
            n1.setVisibility(View.INVISIBLE); // Hide the counter text views.
            n2.setVisibility(View.INVISIBLE);
            n3.setVisibility(View.INVISIBLE);
            n4.setVisibility(View.INVISIBLE);
            flag = 0;


            Toast.makeText(this, " لقد تم اخفاء العدادات", Toast.LENGTH_LONG).show();

            show_hide_Img.setImageResource(R.drawable.show_ic_1);
        } else {
            hide_num.setText(getResources().getString(R.string.hide_numbers));
            n1.setVisibility(View.VISIBLE); // Show the counter text views.
            n2.setVisibility(View.VISIBLE);
            n3.setVisibility(View.VISIBLE);
            n4.setVisibility(View.VISIBLE);

            flag = 1;


            Toast.makeText(this, " لقد تم إظهار العدادات ", Toast.LENGTH_LONG).show();

            show_hide_Img.setImageResource(R.drawable.hide_ic_1);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_estghfar1);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Nothing waits on this callback; the banner load below starts right away.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Preferences that hold the accumulated counters
        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);

        // Must exist before any listener or saveData runs, since they all call it.
        mySys = new Sys(this);

        mySys.animatIni();

        //Id
        b1 = findViewById(R.id.est_img1);
        b2 = findViewById(R.id.est_img2);
        b3 = findViewById(R.id.est_img3);
        b4 = findViewById(R.id.est_img4);

        n1 = findViewById(R.id.est_num1);
        n2 = findViewById(R.id.est_num2);
        n3 = findViewById(R.id.est_num3);
        n4 = findViewById(R.id.est_num4);

        end1 = findViewById(R.id.est_end);
        reset = findViewById(R.id.est_reset);

        star1 = findViewById(R.id.est_Star1);
        star2 = findViewById(R.id.est_Star2);
        star3 = findViewById(R.id.est_Star3);
        star4 = findViewById(R.id.est_Star4);

        show_hide_Img = (ImageView) findViewById(R.id.show_hide_numberImg);
        // Hidden at start because every count is zero; reset hides them again.
        star1.setVisibility(View.INVISIBLE);
        star2.setVisibility(View.INVISIBLE);
        star3.setVisibility(View.INVISIBLE);
        star4.setVisibility(View.INVISIBLE);

        flag = 1; /// we initalized it to be = 1 because the numbers are visible
        hide_num = findViewById(R.id.est_hide_numbers);

        hide_num.setOnClickListener(new View.OnClickListener() {
            // This annotation only informs lint and does not check the platform version at run
            // time.
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onClick(View v) {
                if (flag == 1) {
                    hide_num.setText(getResources().getString(R.string.show_numbers));
                    n1.setVisibility(View.INVISIBLE); // Hide the counter text views.
                    n2.setVisibility(View.INVISIBLE);
                    n3.setVisibility(View.INVISIBLE);
                    n4.setVisibility(View.INVISIBLE);

                    flag = 0;
                } else {
                    hide_num.setText(getResources().getString(R.string.hide_numbers));
                    n1.setVisibility(View.VISIBLE); // Show the counter text views.
                    n2.setVisibility(View.VISIBLE);
                    n3.setVisibility(View.VISIBLE);
                    n4.setVisibility(View.VISIBLE);

                    flag = 1;
                }

            }
        });
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets only the session counts, texts and stars. Stored totals are left
                // unchanged.
                num4 = num3 = num2 = num1 = 0;
                n1.setText(0 + ""); // Set num 1 to 0
                n2.setText(0 + " ");   // Set num 2 to 0
                n3.setText(0 + " ");   // Set num 3 to 0
                n4.setText(0 + " ");   // Set num 4 to 0
                star1.setVisibility(View.INVISIBLE);
                star2.setVisibility(View.INVISIBLE);
                star3.setVisibility(View.INVISIBLE);
                star4.setVisibility(View.INVISIBLE);

            }
        });

        // Texts start blank instead of "0" until the first tap or a reset.
        num1 = num2 = num3 = num4 = 0;
        n1.setText(" ");
        n2.setText(" ");
        n3.setText(" ");
        n4.setText(" ");
        // A tap raises num1, calls makeVarbiration, shows the count with a leading space and
        // passes the new value to set_esPicture; a fifth tap shows " 5" and passes 5.
        b1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                num1++;
                mySys.makeVarbiration();
                n1.setText(" " + num1);
                mySys.set_esPicture(star1, num1);


            }
        });

        b2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                num2++;
                mySys.makeVarbiration();
                n2.setText(" " + num2);
                mySys.set_esPicture(star2, num2);

            }
        });

        b3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                num3++;
                mySys.makeVarbiration();
                n3.setText(" " + num3);
                mySys.set_esPicture(star3, num3);


            }
        });

        b4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                num4++;
                mySys.makeVarbiration();
                n4.setText(" " + num4);
                mySys.set_esPicture(star4, num4);


            }
        });

        // The extras are put before saveData, which zeroes the counts; SofAvtivity reads them
        // under number1 to number4.
        end1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(EstghfarActivity.this, SofAvtivity.class);
                intent.putExtra("number1", num1);
                intent.putExtra("number2", num2);
                intent.putExtra("number3", num3);
                intent.putExtra("number4", num4);
                saveData();
                mySys.makeVarbiration();

                startActivity(intent);

            }
        });


        changeFont();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back saves and starts MainActivity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            saveData();
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        }
        // Back is consumed; other keys reach the platform.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    /*LifeCycle for our activity*/
    @Override
    public void onPause() {
        // Nothing is saved here, so only finish, back and PageBack add the session to the totals.
        super.onPause();
    }

    /**
     * Adds the session counts to the stored totals, then clears them, so a further call adds only
     * taps made since. Example: c2 stored as 7 with num2 = 5 becomes 12. SumOfAll 20 with counts
     * 1, 5, 0, 2 becomes 28.
     */
    public void saveData() {
        // The editor comes from the handle fetched in onCreate, and the fetch below uses the same
        // file name. Each read happens before commit, so it returns the stored value, not a
        // pending put.
        SharedPreferences.Editor editor = sharedpreferences.edit();
        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        try {
            c[1] = sharedpreferences.getInt("c1", 0);
            editor.putInt("c1", c[1] + num1);

            c[2] = sharedpreferences.getInt("c2", 0);
            editor.putInt("c2", c[2] + num2);

            c[3] = sharedpreferences.getInt("c3", 0);
            editor.putInt("c3", c[3] + num3);

            c[4] = sharedpreferences.getInt("c4", 0);
            editor.putInt("c4", c[4] + num4);

            c[5] = sharedpreferences.getInt("SumOfAll", 0);
            // Adds the sum of all four session counts, so the shared total rises exactly as much
            // as c1 to c4 together.
            editor.putInt("SumOfAll", c[5] + num1 + num2 + num3 + num4);

            editor.commit();
            // This runs only after commit, so if an earlier step throws, the counts stay and are
            // added on the next save.
            num1 = num2 = num3 = num4 = 0;
            String name = getResources().getString(R.string.analtic_tasbe7_title);

            // The level is read before setLevel runs, so a rise is detected; 2 before and 3 after
            // shows the toast, while an equal level shows nothing.
            int pLevel = mySys.getLevel();
            int newlevel = mySys.setLevel();
            if (newlevel > pLevel) {
                Toast.makeText(EstghfarActivity.this, "لقد أصبحت مرحلة  : " + newlevel + "  مـبـارك  ", Toast.LENGTH_LONG).show();
            }

        } catch (Exception e) {
        }
    }


}
