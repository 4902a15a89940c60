/*
 * Shows one text at a time from one of two lists kept by Sys, chosen by the "type1" intent extra,
 * and lets the user step back and forth, share the shown text and return to MainActivity. onCreate
 * loads a banner and one interstitial ad, reads the extra into flag and takes the first entry of
 * the chosen list. backSenten and nextSenten then ask Sys for the neighbouring entry and count
 * each step in index. On leaving the Do3a2 list, saveData_prayer adds that count to two totals in
 * the "MyPrefs" preferences and lets Sys recompute the level.
 */
package com.ixveria.estghfar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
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
import com.ixveria.estghfar.activies.InfoBundle;
import com.ixveria.estghfar.helper.Sys;

public class Info_est_Activity extends Activity {
    int temp;
    Vibrator vibrator;
    Bundle extras;

    /**
     * Which list is shown: 0 for sentences, 1 for Do3a2. It is set only in onCreate and stays 0
     * when the intent has no extras.
     */
    int flag;
    Button share;
    /**
     * Steps taken since the last save. Both directions add one, and saveData_prayer adds the count
     * to the totals and resets it to 0.
     */
    int index;
    InfoBundle info;
    TextView number;
    TextView text, topLabel;
    public Sys mySys;
    /**
     * Loaded once in onCreate and set to null after it is shown, so this activity shows at most
     * one interstitial, on whichever of sharing or saving comes first.
     */
    private InterstitialAd mInterstitialAd;
    SharedPreferences sharedpreferences;
    public static final String MyPREFERENCES = "MyPrefs";
    SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        setRequestedOrientation(
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mySys = new Sys(this);
        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        editor = sharedpreferences.edit();
        index = 0;
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // The load is asynchronous: until onAdLoaded runs, mInterstitialAd stays null, and the
        // share and save paths skip the ad.
        InterstitialAd.load(this, getString(R.string.full_ad_unit_id), adRequest,
                new InterstitialAdLoadCallback() {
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
        topLabel = (TextView) findViewById(R.id.info_mainSen);

        number = (TextView) findViewById(R.id.info_numberLabel);
        share = (Button) findViewById(R.id.info_shareBtn);
        text = (TextView) findViewById(R.id.info_sen);
        info = new InfoBundle();

        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        extras = getIntent().getExtras();

        // Without extras no list is chosen, flag keeps 0, and the views below show whatever a
        // freshly built InfoBundle returns.
        if (extras == null)
            Toast.makeText(this, getResources().getString(R.string.slle_error), Toast.LENGTH_LONG).show();
        else {
            // A missing "type1" key reads as 0 and selects the sentence list; any non-zero value
            // selects Do3a2.
            if (extras.getInt("type1") == 0) {
                flag = 0;
                info = mySys.giveMeFirstSentence();
                topLabel.setText(getResources().getString(R.string.info_main_sen));
            } else {
                flag = 1;
                info = mySys.giveMeFirstDo3a2();
                topLabel.setText(getResources().getString(R.string.main_Prayer));
            }
        }

        number.setText(" " + info.getNumber());
        text.setText(info.getSentence());
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mInterstitialAd != null) {
                    mInterstitialAd.show(Info_est_Activity.this);
                    mInterstitialAd = null;
                }
                Resources resources = getResources();
                String temp = resources.getString(R.string.sharemsg1);
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                String some = " ";
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, some);
                // The shared text is the shown entry, three spaces, then the sharemsg1 string; the
                // chooser's title is the entry alone.
                sendIntent.putExtra(Intent.EXTRA_TEXT, text.getText().toString() + "   " + temp);
                startActivity(Intent.createChooser(sendIntent, text.getText().toString()));

            }
        });
    }

    /**
     * The on-screen back control and the back key save counts only for the Do3a2 list (flag 1).
     */
    public void PageBack(View v) {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        mySys.makeVarbiration();
        if (flag == 1)
            saveData_prayer();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here; other keys reach the platform.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            Intent intent = new Intent(this, MainActivity.class);
            if (flag == 1)
                saveData_prayer();
            startActivity(intent);
        }
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    public void backSenten(View v) {
        mySys.makeVarbiration();
        // Going back also adds one, so index counts steps taken, not net position: three steps
        // forward and one back give 4.
        index++;
        if (flag == 0)
            info = mySys.giveMeBackSentence();
        else
            info = mySys.giveMeBackDo3a2();

        text.setText(info.getSentence());
        number.setText(" " + info.getNumber());
    }

    /**
     * Mirrors backSenten with the following entry from Sys; each call vibrates, counts one step
     * and refreshes both views.
     */
    public void nextSenten(View v) {
        mySys.makeVarbiration();
        index++;
        if (flag == 0)
            info = mySys.giveMeNextSentence();
        else
            info = mySys.giveMeNextDo3a2();
        text.setText(info.getSentence());
        number.setText(" " + info.getNumber());
    }

    /**
     * Adds index to both "prayer_num" and "SumOfAll", then clears it. The level is read before
     * setLevel and compared after it, and the toast appears only when the level went up.
     */
    public void saveData_prayer() {
        try {
            int prayerNum = sharedpreferences.getInt("prayer_num", 0);
            int sum_prayer = sharedpreferences.getInt("SumOfAll", 0);
            editor.putInt("prayer_num", prayerNum + index);
            editor.putInt("SumOfAll", sum_prayer + index);
            editor.commit();
            // Reset right after the commit, so a second save with no new steps adds 0.
            index = 0;
            // Example: if getLevel returns 3 and setLevel returns 4, the toast shows 4; if both
            // return 3, nothing is shown.
            int temp = mySys.getLevel();
            int newT = mySys.setLevel();
            if (newT > temp) {
                // The toast text is a fixed message with the new level number placed inside it.
                Toast.makeText(this, "\u0644\u0642\u062f \u0623\u0635\u0628\u062d\u062a \u0645\u0631\u062d\u0644\u0629  : " + newT + "  \u0645\u0640\u0628\u0640\u0627\u0631\u0643  ", Toast.LENGTH_LONG).show();
            }
        }catch (Exception e){}
        // Any exception in the block above is dropped without a message, and this ad step still
        // runs.
        if (mInterstitialAd != null) {
            mInterstitialAd.show(Info_est_Activity.this);
            mInterstitialAd = null;
        }


    }
}
