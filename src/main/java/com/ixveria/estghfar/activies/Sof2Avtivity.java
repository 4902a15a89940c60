/*
 * Shows four counts passed in the starting intent under "number11" to "number44", each with its
 * label, plus their sum. onCreate loads a banner ad, binds the views, wires two buttons and
 * applies fonts last. One button opens Estghfar2Activity and the other MainActivity, and both
 * vibrate through Sys. The screen is locked to portrait.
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

public class Sof2Avtivity extends BaseActivity {
    TextView sum, title, note;
    Button back, menu1;
    TextView t1, t2, t3, t4;
    Sys mySys;
    int n1, n2, n3, n4;

    /**
     * Must run after the views are bound in onCreate, because it sets a font on every one of them.
     * Body text uses the regular weight; the title and buttons use medium.
     */
    private void changeFont() {
        Typeface font = Typeface.createFromAsset(getAssets(),
                "fonts/montserrat_regular.otf");
        t1.setTypeface(font);
        t2.setTypeface(font);
        t3.setTypeface(font);
        t4.setTypeface(font);
        sum.setTypeface(font);
        note.setTypeface(font);
        font = Typeface.createFromAsset(getAssets(),
                "fonts/montserrat_medium.otf");

        title.setTypeface(font);
        back.setTypeface(font);
        menu1.setTypeface(font);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_end2);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        mySys = new Sys(this);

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


        note = (TextView) findViewById(R.id.end_txt6);
        t1 = (TextView) findViewById(R.id.end_txt1);
        t2 = (TextView) findViewById(R.id.end_txt2);
        t3 = (TextView) findViewById(R.id.end_txt3);
        t4 = (TextView) findViewById(R.id.end_txt4);
        sum = (TextView) findViewById(R.id.end_txt5);
        title = (TextView) findViewById(R.id.end1_title);
        back = (Button) findViewById(R.id.end_backPageBtn);
        menu1 = (Button) findViewById(R.id.end_backBtn);

        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Sof2Avtivity.this,
                        Estghfar2Activity.class);

                // Vibrates before starting, whereas the menu button vibrates after. Neither button
                // finishes this activity.
                Sof2Avtivity.this.mySys.makeVarbiration();

                Sof2Avtivity.this.startActivity(intent);
            }
        });
        menu1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Sof2Avtivity.this.startActivity(new Intent(Sof2Avtivity.this,
                        MainActivity.class));

                Sof2Avtivity.this.mySys.makeVarbiration();
            }

        });

        // Without extras only the note shows an error string, and t1–t4 keep their layout text.
        // With extras, a missing key reads as 0.
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            note.setText(getResources().getString(R.string.slle));
        } else {
            n1 = extras.getInt("number11");
            n2 = extras.getInt("number22");
            n3 = extras.getInt("number33");
            n4 = extras.getInt("number44");

            String txt = getResources().getString(R.string.lab1) + "  : "
                    + n1;
            t1.setText(txt + " ");
            txt = getResources().getString(R.string.lab2) + "  : " + n2;

            t2.setText(txt + " ");
            txt = getResources().getString(R.string.lab3) + "   : " + n3;

            t3.setText(txt + " ");
            txt = getResources().getString(R.string.lab4) + "   :" + n4;
            t4.setText(txt + " ");

            // Example: counts 3, 5, 0 and 2 give a total of 10.
            int result = n1 + n2 + n3 + n4;
            txt = getResources().getString(R.string.end_cal) + "  "
                    + result;

            sum.setText(txt + " ");
        }
        changeFont();
    }

    /**
     * Back opens MainActivity and is consumed; any other key reaches the platform.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            startActivity(new Intent(this, MainActivity.class));
        }
        // The || short-circuits: Back returns true without calling super, and other keys return
        // whatever super.onKeyDown decides.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

}
