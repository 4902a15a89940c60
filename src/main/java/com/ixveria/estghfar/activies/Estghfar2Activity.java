/*
 * Counts taps on four buttons during one session, showing each count beside its button and handing
 * each new count with its star view to the Sys helper. The counts live in num1 to num4 until
 * saveData adds them to the stored totals e1 to e4 and SumOfAll and then zeroes them. The finish
 * button, the back key and PageBack all call saveData before starting another screen. Reset zeroes
 * only the session counts and leaves the stored totals as they are, and flag records whether the
 * counter texts are shown or hidden.
 */
package com.ixveria.estghfar.activies;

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

public class Estghfar2Activity extends BaseActivity {
    /**
     * Same file name as the constant in EstghfarActivity, so both screens add into one SumOfAll
     * key while keeping their per-button keys apart (e1 to e4 here, c1 to c4 there).
     */
    public static final String MyPREFERENCES = "MyPrefs";
    Button b1, b2, b3, b4, end1;
    TextView n1, n2, n3, n4;
    ImageView star1, star2, star3, star4;
    /**
     * Session tap counts, set to zero in onCreate, raised by one per tap, and zeroed again by
     * reset or by a saveData that reaches its commit.
     */
    int num1, num2, num3, num4;
    /**
     * Slots 1 to 5 hold the stored values that saveData reads before adding to them; slot 0 is not
     * touched in this class.
     */
    int[] c = new int[6];
    SharedPreferences sharedpreferences;
    Button reset, hide_num;
    ImageView show_hide_Img;
    int flag; // 1 while the counters are visible, 0 while hidden

    /**
     * Assigned only by the load callbacks in onCreate, so it is null until a load succeeds and
     * again after a failed one.
     */
    InterstitialAd mInterstitialAd;

    /**
     * Built in onCreate before any listener is set, since every tap, navigation and level step
     * calls through it.
     */
    public Sys mySys;

    /**
     * Must run after the findViewById calls in onCreate, because it sets fonts on those fields.
     * Three counting buttons and the counter texts get the regular face; the second button and the
     * control buttons get the medium one.
     */
    private void changeFont() {
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/montserrat_regular.otf");
        b1.setTypeface(typeface);
        b3.setTypeface(typeface);
        b4.setTypeface(typeface);
        n1.setTypeface(typeface);
        n2.setTypeface(typeface);
        n3.setTypeface(typeface);
        n4.setTypeface(typeface);

        /// font 2
        typeface = Typeface.createFromAsset(getAssets(), "fonts/montserrat_medium.otf");
        b2.setTypeface(typeface);
        end1.setTypeface(typeface);
        hide_num.setTypeface(typeface);
        reset.setTypeface(typeface);

    }

    /**
     * Saves before leaving, so the session reaches the stored totals; because saveData zeroes the
     * counts, a later save from this screen cannot add the same taps twice.
     */
    public void PageBack(View view) {
        saveData();
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        mySys.makeVarbiration();
    }

    /**
     * Sends each star view with its matching count to set_esPicture, the same call each tap
     * listener makes for its own counter.
     */
    public void cal() {
        mySys.set_esPicture(this.star1, this.num1);
        mySys.set_esPicture(this.star2, this.num2);
        mySys.set_esPicture(this.star3, this.num3);
        mySys.set_esPicture(this.star4, this.num4);
    }

    /**
     * Does the same toggle as the hide_num listener in onCreate and also shows a toast and swaps
     * the icon. Both read and write flag, so they stay in step whichever one runs: flag 1 hides
     * and sets 0, and flag 0 shows and sets 1.
     */
    public void hide_Numbers2(View view) {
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
        setContentView(R.layout.activity_estghfar2);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // The completion callback is empty, and the ad loads below do not wait for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Reuses the banner's request; the call returns at once, and one of the two callbacks sets
        // the field later.
        InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000", adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                // The mInterstitialAd reference will be null until
                // an ad is loaded.
                mInterstitialAd = interstitialAd;
                Log.i("TAG", "onAdLoaded");
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // Handle the error
                Log.i("TAG", loadAdError.getMessage());
                mInterstitialAd = null;
            }
        });

        // Preferences that hold the accumulated counters
        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        // Created here, ahead of every listener, because each listener and saveData call it.
        mySys = new Sys(this);
        mySys.animatIni();

        //Id
        b1 = findViewById(R.id.multiple_btn1);
        b2 = findViewById(R.id.multiple_btn2);
        b3 = findViewById(R.id.multiple_btn3);
        b4 = findViewById(R.id.multiple_btn4);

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
        // Stars start hidden to match the zero counts; reset hides them again.
        star1.setVisibility(View.INVISIBLE);
        star2.setVisibility(View.INVISIBLE);
        star3.setVisibility(View.INVISIBLE);
        star4.setVisibility(View.INVISIBLE);

        flag = 1; /// we initalized it to be = 1 because the numbers are visible
        hide_num = findViewById(R.id.est_hide_numbers);

        // Toggles the counters without a toast or an icon change, using the same flag as
        // hide_Numbers2.
        hide_num.setOnClickListener(new View.OnClickListener() {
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
                // Clears only the session counts, their texts and stars. Stored totals stay as
                // they are, so a later saveData adds nothing counted before the reset.
                num4 = num3 = num2 = num1 = 0;
                n1.setText(0 + "");// Set num 1 to 0
                n2.setText(0 + " "); // Set num 2 to 0
                n3.setText(0 + " "); // Set num 3 to 0
                n4.setText(0 + " ");// Set num 4 to 0
                star1.setVisibility(View.INVISIBLE);
                star2.setVisibility(View.INVISIBLE);
                star3.setVisibility(View.INVISIBLE);
                star4.setVisibility(View.INVISIBLE);

            }
        });

        // Counts start at zero but the texts start blank, so a counter shows a number only after
        // its first tap or a reset.
        num1 = num2 = num3 = num4 = 0;
        n1.setText(" ");
        n2.setText(" ");
        n3.setText(" ");
        n4.setText(" ");
        // Each tap raises the count, calls makeVarbiration, shows the count with a leading space
        // and passes it to set_esPicture; for example, a third tap shows " 3" and passes 3.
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

        // The extras are put before saveData because saveData zeroes num1 to num4; in the other
        // order Sof2Avtivity would receive four zeros.
        end1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Estghfar2Activity.this, Sof2Avtivity.class);
                intent.putExtra("number11", num1);
                intent.putExtra("number22", num2);
                intent.putExtra("number33", num3);
                intent.putExtra("number44", num4);
                saveData();
                mySys.makeVarbiration();
                startActivity(intent);
            }
        });
        changeFont();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back saves and opens MainActivity rather than only closing this screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            saveData();
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        }
        // Back is consumed; other keys reach the default handling.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    /*LifeCycle for our activity*/
    @Override
    public void onPause() {
        // Only calls super; pausing saves nothing, so counts reach the totals only through finish,
        // back or PageBack.
        super.onPause();
    }

    /**
     * Adds the current session counts onto the stored totals and clears them, so a second call in
     * the same session adds only taps made since. Example: stored e1 = 10 and SumOfAll = 40
     * with session counts 3, 0, 2, 1 gives e1 = 13 and SumOfAll = 46.
     */
    public void saveData() {
        // The editor comes from the earlier handle, and the fetch below uses the same file name.
        // The reads below run before commit, so they see the stored values and not the pending
        // puts.
        SharedPreferences.Editor editor = sharedpreferences.edit();
        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        try {
            c[1] = sharedpreferences.getInt("e1", 0);
            editor.putInt("e1", c[1] + num1);

            c[2] = sharedpreferences.getInt("e2", 0);
            editor.putInt("e2", c[2] + num2);

            c[3] = sharedpreferences.getInt("e3", 0);
            editor.putInt("e3", c[3] + num3);

            c[4] = sharedpreferences.getInt("e4", 0);
            editor.putInt("e4", c[4] + num4);
            c[5] = sharedpreferences.getInt("SumOfAll", 0);
            // Adds all four session counts, so SumOfAll grows by the same amount as e1 to e4
            // together, plus whatever other screens add under this key.
            editor.putInt("SumOfAll", c[5] + num1 + num2 + num3 + num4);
            editor.commit();
            // Zeroing comes after commit, so if an earlier step throws, the counts are kept and
            // the next save tries to add them again.
            num1 = num2 = num3 = num4 = 0;
            String type = getResources().getString(R.string.analtic_estghfar_title);
            String nameOfLog = getResources().getString(R.string.analtic_estghfar_sum);

            // The level is read before setLevel so the two can be compared; the toast appears only
            // when the new level is higher, for example 3 then 4.
            int pLevel = mySys.getLevel();
            int newlevel = mySys.setLevel();
            if (newlevel > pLevel) {
                Toast.makeText(Estghfar2Activity.this, "لقد أصبحت مرحلة  : " + newlevel + "  مـبـارك  ", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
        }
    }


}
