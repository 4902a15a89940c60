/*
 * Shows a static title and body chosen by the "Form_Free_Text" extra. about_app shows the about
 * text followed by the version string, and another_list shows the title and text at one index of
 * two parallel string arrays. hgdra binds both views and sets the title font before the extra is
 * read.
 */
package com.ixveria.estghfar;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

public class FreeTextActivity extends Activity {
    String form_id;
    Bundle extras;
    TextView title , txt  ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_info);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        hgdra();

        extras = getIntent().getExtras();
        String app_version = getResources().getString(R.string.App_Verosin) ;
        // With no extras only an error toast appears, and both views keep their layout text.
        if (extras == null) {
            Toast.makeText(FreeTextActivity.this, getResources().getString(R.string.slle_error), Toast.LENGTH_LONG).show();
        } else {
            form_id = extras.getString("Form_Free_Text");
            switch (form_id) {
                case "about_app":
                    title.setText(getResources().getString(R.string.form_about_title1));
                    txt.setText(getResources().getString(R.string.form_about_txt1)+  app_version);
                    break;
                case "another_list":
                    String [] titles , txts;
                    titles = getResources().getStringArray(R.array.another_list_titles);
                    txts = getResources().getStringArray(R.array.another_list_txt);
                    // Bundle.getInt yields 0 when the key is missing, so the first entry shows;
                    // the index must be in range for both arrays, which are read in parallel.
                    int possion = extras.getInt("another_positon");
                    title.setText(titles[possion]);
                    txt.setText(txts[possion]);
                    break;



            }

        }

    }

    private void hgdra() {
        title  = (TextView) findViewById(R.id.about_info_title) ;
        txt  =(TextView) findViewById(R.id.about_info_text) ;
        Typeface Typeface_Title= Typeface.createFromAsset(getAssets(), "fonts/regular_1.ttf");
        title.setTypeface(Typeface_Title);
    }

}
