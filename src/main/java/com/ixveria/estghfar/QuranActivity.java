/*
 * Full-screen screen that shows one sura passed in the intent extras: its name, its text in a
 * separate Quran font, and a basmala header that is hidden for some sura numbers. With no extras
 * it only shows an error toast and leaves the views empty.
 */
package com.ixveria.estghfar;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

public class QuranActivity extends Activity {

    TextView sora_name,sora_bsmla,sora,sora_end;

    Bundle extras;

    Typeface font_ch_style;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quran);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        initViews();

        extras = getIntent().getExtras(); // get the bundle of data
        if(extras == null) {

            Toast.makeText(QuranActivity.this,getResources().getString(R.string.slle_error)
                    ,Toast.LENGTH_LONG).show();
        } else {
            try {

                // A missing key gives null from getString, which leaves the view empty, and getInt
                // gives 0, which keeps the basmala header visible.
                sora_name.setText(extras.getString("sora_name"));
                sora.setText(extras.getString("sora"));

                int sora_numb = extras.getInt("sora_number");

                // For sora numbers 1 and 9 the separate basmala view is removed from the layout
                // with GONE.
                if (sora_numb == 9 || sora_numb == 1)
                    sora_bsmla.setVisibility(View.GONE);

            }catch (Exception e){}
        }
    }

    private void initViews() {

        sora_name = findViewById(R.id.quran_sora_name);
        sora_bsmla = findViewById(R.id.quran_basmla);
        sora = findViewById(R.id.quran_sora);
        sora_end = findViewById(R.id.quran_end_sora);

        font_ch_style = Typeface.createFromAsset(getAssets(), "fonts/arabic_titles.ttf");
        sora_bsmla.setTypeface(font_ch_style);
        sora_end.setTypeface(font_ch_style);


        // Reassigning the variable does not affect the two views set above, since each holds its
        // own reference to the first typeface.
        font_ch_style = Typeface.createFromAsset(getAssets(), "fonts/font_quran.otf");
        sora.setTypeface(font_ch_style);

    }

}
