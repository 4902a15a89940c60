/*
 * Shows a summary screen with four counts received as intent extras and their total, plus an ad
 * banner and two navigation buttons. onCreate binds the views, wires the buttons and fills the
 * texts, and only then applies fonts, because changeFont dereferences every bound view. Without
 * extras only the note text is set, and the count views keep their layout text.
 */
package com.ixveria.estghfar.activies;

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
import com.ixveria.estghfar.MainActivity;
import com.ixveria.estghfar.R;
import com.ixveria.estghfar.helper.Sys;

public class SofAvtivity extends BaseActivity {


    TextView t1, t2, t3, t4, sum, title;
    Button back , menu1;
    TextView note;
    /**
     * Counts read from the extras number1 to number4; they stay 0 when the activity starts without
     * extras.
     */
    int n1, n2, n3, n4;
    Sys mySys;

    // Methods
     private void changeFont(){
        // The same local is reused: first the regular face for the body texts, then the medium
        // face for the title and both buttons.
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/montserrat_regular.otf");
        t1.setTypeface(font);
        t2.setTypeface(font);
        t3.setTypeface(font);
        t4.setTypeface(font);
        sum.setTypeface(font);
        note.setTypeface(font);
         font = Typeface.createFromAsset(getAssets(), "fonts/montserrat_medium.otf");
        title.setTypeface(font);
        back.setTypeface(font);
        menu1.setTypeface(font);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_end);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
         // Created before the listeners below, whose click handlers call makeVarbiration on it.
         mySys = new Sys(this);

        // Init Google Ads:
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        AdView g_adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        g_adView.loadAd(adRequest);

        // binding xml widgets
        note = (TextView) findViewById(R.id.end_txt6);
        t1 = (TextView) findViewById(R.id.end_txt1);
        t2 = (TextView) findViewById(R.id.end_txt2);
        t3 = (TextView) findViewById(R.id.end_txt3);
        t4 = (TextView) findViewById(R.id.end_txt4);
        sum = (TextView) findViewById(R.id.end_txt5);
        title = (TextView) findViewById(R.id.end1_title);
        back = (Button) findViewById(R.id.end_backPageBtn);
        menu1 = (Button) findViewById(R.id.end_backBtn);

        // onClickListener
        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Back opens EstghfarActivity and menu1 opens MainActivity; neither handler calls
                // finish.
                Intent i = new Intent(SofAvtivity.this, EstghfarActivity.class);
                mySys.makeVarbiration();
                startActivity(i);
            }
        });
        menu1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(SofAvtivity.this, MainActivity.class));
                mySys.makeVarbiration();

            }
        });
        // getExtras returns null when the intent carries no extras at all; in that case only the
        // note text is set.
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            note.setText(getResources().getString(R.string.slle));
        } else {
            // getInt returns 0 for a missing key, so an intent carrying only some of the four
            // extras shows 0 for the rest.
            n1 = extras.getInt("number1");
            n2 = extras.getInt("number2");
            n3 = extras.getInt("number3");
            n4 = extras.getInt("number4");

            // Each line is the label, two spaces, the count and a trailing space; for n1 = 33 the
            // text ends in "  33 ".
            String txt = getResources().getString(R.string.sen1) + "  " + n1;
            t1.setText(txt + " ");
            txt = getResources().getString(R.string.sen2) + "  " + n2;
            t2.setText(txt + " ");
            txt = getResources().getString(R.string.sen3) + "  " + n3;
            t3.setText(txt + " ");
            txt = getResources().getString(R.string.sen4) + "  " + n4;
            t4.setText(txt + " ");
            // The total is computed here, not read from storage: counts 33, 33, 34 and 0 give 100.
            // Very large counts would overflow int and wrap to a negative total.
            int result = n1 + n2 + n3 + n4;
            txt = getResources().getString(R.string.end_cal) + "  " + result;
            sum.setText(txt + " ");
        }
        // Must follow the findViewById calls above, since it calls setTypeface on each bound view.
        changeFont();
    }

    // The back key returns to the MainActivity and is consumed; other keys reach the platform
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            startActivity(new Intent(SofAvtivity.this, MainActivity.class));
        }
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

}
