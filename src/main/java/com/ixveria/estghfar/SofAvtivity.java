/*
 * A results screen that shows four counts from the extras number1 to number4 and their total, with
 * a banner ad. The back button opens EstghfarActivity; the menu button and the back key open
 * MainActivity. ShareMe reveals the share button with a 1 in 4 chance. It runs once early in
 * onCreate and again when extras are present, and the last roll sets the button and the note.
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

public class SofAvtivity extends Activity {


    TextView sum, t4, t3, t2, t1,title,note;
    Button back,menu1,share;
    /**
     * The four counts from the extras; a missing key reads as 0.
     */
    int n1,n2,n3,n4;
    Sys mySys;

    //****************************************************************************************************

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_end);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        mySys = new Sys(this);

        MobileAds.initialize(SofAvtivity.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        AdView ad = (AdView)findViewById(R.id.adView);
        AdRequest request = new AdRequest.Builder().build();
        ad.loadAd(request);

        note = (TextView)findViewById(R.id.end_txt6);

        t1=(TextView)findViewById(R.id.end_txt1);
        t2=(TextView)findViewById(R.id.end_txt2);
        t3=(TextView)findViewById(R.id.end_txt3);
        t4=(TextView)findViewById(R.id.end_txt4);
        sum=(TextView)findViewById(R.id.end_txt5);
        title=(TextView)findViewById(R.id.end1_title);

        back=(Button)findViewById(R.id.end_backPageBtn);
        menu1=(Button)findViewById(R.id.end_backBtn);
        share=(Button)findViewById(R.id.end_shareBtn);

        // Hidden first, so share becomes visible only through a winning ShareMe roll.
        share.setVisibility(View.INVISIBLE);

        // First roll. With no extras the note is then set to slle, but if this roll won the share
        // button stays visible.
        ShareMe();

        back.setOnClickListener( new View.OnClickListener(){

            @Override
            public void onClick(View arg0) {

                // Opens EstghfarActivity and leaves this screen on the back stack.
                Intent intent = new Intent(SofAvtivity.this,EstghfarActivity.class);
                mySys.makeVarbiration();
                startActivity(intent);
            }
        });

        //-------------------------------------------- to menu-------------------------------------------------
        menu1.setOnClickListener( new View.OnClickListener(){

            @Override
            public void onClick(View arg0) {

                startActivity(new Intent(SofAvtivity.this,  MainActivity.class));
                mySys.makeVarbiration();
            }
        });



        //------------------------------------------- share intent-----------------------------------------------------
        share.setOnClickListener( new View.OnClickListener(){

            @Override
            public void onClick(View arg0) {

                String kid = getResources().getString(R.string.sharemsg);

                Intent sendIntent = new Intent(android.content.Intent.ACTION_SEND);
                sendIntent.setType("text/plain");

                sendIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, " ");
                // sharemsg is both the shared text and the chooser title; the subject is a single
                // space.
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

            // ShareMe already ran earlier in onCreate and runs again here. The second roll sets
            // both the share button and the note.
            ShareMe();

            // The keys are number1 to number4, with no doubled digits.
            n1= extras.getInt("number1");
            n2= extras.getInt("number2");
            n3= extras.getInt("number3");
            n4= extras.getInt("number4");

            // Each line is a label string, two spaces and the count, with a trailing space. These
            // labels have no colon.
            String sen = getResources().getString(R.string.sen1)+"  "+n1;
            t1.setText(sen+" ");

            String sen1 = getResources().getString(R.string.sen2)+"  "+n2;
            t2.setText(sen1+" ");

            String sen2 = getResources().getString(R.string.sen3)+"  "+n3;
            t3.setText(sen2+" ");

            String sen3 = getResources().getString(R.string.sen4)+"  "+n4;
            t4.setText(sen3+" ");

            // The total is the int sum of the four fields. Example: 3, 0, 12 and 5 give 20.
            int all = n1 + n2 + n3 + n4;
            String sen4 = getResources().getString(R.string.end_cal)+"  " + all;
            sum.setText(sen4+" ");
        }

        // changeFont runs last, after every text is in place.
        changeFont();
    }

    //****************************************************************************************************


    private void changeFont() {

        // The body font covers the four counts, the sum and the note; the second font covers the
        // title and the three buttons.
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
        // Vibrates on every call, so it fires twice when extras exist.
        mySys.makeVarbiration();
        Random r = new Random();

        try{
            // nextInt(4) gives 0 to 3; only 1 shows the share button and end_txt_hades, any other
            // value hides the button again.
            int i =r.nextInt(4);
            // A roll of 1 of 0 to 3 shows share with end_txt_hades; any other value hides share
            // and shows slle. If anything throws, slle_error is shown.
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
        // No state is saved; back only starts MainActivity on top of this screen.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            startActivity(new Intent(this, MainActivity.class));
        }
        // Back starts MainActivity and is consumed; other keys reach the platform.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }
}
