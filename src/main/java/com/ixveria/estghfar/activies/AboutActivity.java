/*
 * Shows the about screen, whose buttons open other screens of the app or external links. init
 * binds six buttons from activity_about and gives all of them one font loaded from assets. The
 * telegram and website buttons get AboutClickListener instances with codes 0 and 1. The static
 * onTelegramClick and onWebsiteClick give code outside the class a way into the private open
 * methods. The other public methods that take a View have the signature that layout onClick
 * handlers require, and each link resolves its address from a string resource and fires an
 * ACTION_VIEW intent.
 */
package com.ixveria.estghfar.activies;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.ixveria.estghfar.R;
import com.ixveria.estghfar.Send_2UsActivity;

public class AboutActivity extends BaseActivity {

    Button send2us  , website , telegram , about , facebook , instgram;

    public static void onTelegramClick(AboutActivity self, View view) {
        self.openTelegram(view);
    }

    public static void onWebsiteClick(AboutActivity self, View view) {
        self.openWebsite(view);
    }

    private void init()
    {
        // findViewById returns null for an id that activity_about lacks, and the setTypeface calls
        // below would then throw a NullPointerException.
        about = findViewById(R.id.about_Btn);
        send2us = findViewById(R.id.about_Send2us);
        website = findViewById(R.id.about_Btn_website);
        telegram = findViewById(R.id.about_Btn_telegram);
        facebook = findViewById(R.id.about_facebook_page);
        instgram = findViewById(R.id.about_instigram_page);

        // Typeface.createFromAsset throws if the font file is missing from assets/fonts. The font
        // is loaded once and shared by all six buttons.
        Typeface baloTBFont =  Typeface.createFromAsset(getAssets(), "fonts/montserrat_regular.otf");
        about.setTypeface(baloTBFont);
        send2us.setTypeface(baloTBFont);
        website.setTypeface(baloTBFont);
        telegram.setTypeface(baloTBFont);
        facebook.setTypeface(baloTBFont);
        instgram.setTypeface(baloTBFont);

    }

    /**
     * finish closes this screen and returns to the activity below it in the back stack.
     */
    public void PageBack(View view)
    {
        finish();
    }


    private void onClicklistenerBtns() {
    }

    private void openTelegram(View view)
    {
        // The resource string is parsed as is. If no installed app can handle the resulting URI,
        // startActivity throws ActivityNotFoundException, and the same holds for every link button
        // here.
        Uri uri = Uri.parse(getResources().getString(R.string.telegram_link));
        Intent intent = new Intent(Intent.ACTION_VIEW , uri);
        startActivity(intent);
    }

    private void openWebsite(View view)
    {
        Uri uri = Uri.parse(getResources().getString(R.string.website_link));
        Intent intent = new Intent(Intent.ACTION_VIEW , uri);
        startActivity(intent);
    }

    public void about_send2us_Click(View view) {
        // Unlike the link buttons, this is an explicit intent that stays inside the app.
        Intent intent = new Intent(AboutActivity.this, Send_2UsActivity.class);
        startActivity(intent);
    }

    public void about_page_Click(View view) {
        Uri uri = Uri.parse(getResources().getString(R.string.face_page_link));
        Intent intent = new Intent(Intent.ACTION_VIEW , uri);
        startActivity(intent);
    }

    public void about_group_Click(View view) {
        // Uses the same face_group_link resource as home-screen action 8, so editing that string
        // changes both destinations.
        Uri uri = Uri.parse(getResources().getString(R.string.face_group_link));
        Intent intent = new Intent(Intent.ACTION_VIEW , uri);
        startActivity(intent);
    }

    public void about_instigram_Click(View view) {
        Uri uri = Uri.parse(getResources().getString(R.string.face_insigram_link));
        Intent intent = new Intent(Intent.ACTION_VIEW , uri);
        startActivity(intent);
    }

    public void about_aboutAppClick(View view) {
        Intent intent = new Intent(AboutActivity.this, FreeTextActivity.class);
        // Hands FreeTextActivity a key string rather than a URL, so the link-resolution failure
        // described above does not apply here.
        intent.putExtra("Form_Free_Text", "about_app");
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Leaves the orientation to the system, so this screen follows the device's rotation
        // settings.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

        // init has to run after setContentView, or findViewById finds no buttons. It must also run
        // before the listener calls below, which dereference telegram and website.
        init();

        // telegram Page Button Click
        telegram.setOnClickListener(new AboutClickListener(this, 0));

        // Website page Button Click
        website.setOnClickListener(new AboutClickListener(this, 1));
    }
}
