/*
 * Displays one title and body chosen by the "Form_Free_Text" extra: either the about text with the
 * version string appended, or one entry from two parallel resource arrays picked by the
 * "another_positon" index. The share button sends whatever the body currently shows.
 */
package com.ixveria.estghfar.activies;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ixveria.estghfar.R;

public class FreeTextActivity extends AppCompatActivity {

    String form_id;
    Bundle extras;
    TextView title, txt;

    private void initTextViews() {
        title = (TextView) findViewById(R.id.about_info_title);
        txt = (TextView) findViewById(R.id.about_info_text);
    }

    /**
     * Starts AzkarActivity with a "type" extra of 3 rather than finishing this activity.
     */
    public void PageBack(View v) {
        Intent resultIntent = new Intent(this, AzkarActivity.class);
        resultIntent.putExtra("type", 3);
        startActivity(resultIntent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_info);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Must follow setContentView, so the fonts below have views to style.
        initTextViews();

        Typeface font_ch_style = Typeface.createFromAsset(getAssets(), "fonts/montserrat_regular.otf");
        title.setTypeface(font_ch_style);
        font_ch_style = Typeface.createFromAsset(getAssets(), "fonts/amiri_regular.ttf");
        txt.setTypeface(font_ch_style);
        extras = getIntent().getExtras();

        String versin = getResources().getString(R.string.App_Verosin);

        if (extras == null)
            Toast.makeText(this, getResources().getString(R.string.slle_error), Toast.LENGTH_LONG).show();
        else {

            form_id = extras.getString("Form_Free_Text");
            // A null form_id throws NullPointerException in this switch, and an unknown id leaves
            // both views with their layout text.
            switch (form_id) {
                case "about_app":
                    title.setText(getResources().getString(R.string.form_about_title1));
                    txt.setText(getResources().getString(R.string.form_about_txt1) + versin);
                    break;
                case "another_list":
                    String[] items_title = getResources().getStringArray(R.array.another_list_titles);
                    String[] items_text = getResources().getStringArray(R.array.another_list_txt);

                    // getInt returns 0 when the key is missing, which shows the first entry. Both
                    // arrays must line up by index: index 2 pairs the third title with the third
                    // text.
                    int choice = extras.getInt("another_positon");
                    title.setText(items_title[choice]);
                    txt.setText(items_text[choice]);

                    break;

            }
        }
    }

    /**
     * Reads the body text at click time, followed by R.string.sharemsg1.
     */
    public void share_content(View v) {
        String sharemsg = getResources().getString(R.string.sharemsg1);
        String sharetxt = txt.getText().toString();
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, " ");
        shareIntent.putExtra(Intent.EXTRA_TEXT, sharetxt + "   \n" + sharemsg);
        startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.app_name_1)));

    }
}
