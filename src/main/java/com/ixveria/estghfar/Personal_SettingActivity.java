/*
 * Menu screen whose three buttons each start another activity, with all four texts set to the
 * asset title font. The add button opens PersonalActivity with "Personal_setting" set to "add",
 * which makes that screen hide everything but its add button. The settings button opens the same
 * activity with no extras, so it starts in browsing mode with the first stored entry shown.
 * Show-all starts AzkarActivity with the same "type" value 2 that PersonalActivity's own show-all
 * button sends.
 */
package com.ixveria.estghfar;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class Personal_SettingActivity extends Activity {


    Button addButton,showAllButton,settingButton;
    TextView titleTxt;

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_main);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        initViews();

    }

     private void initViews() {

        addButton = findViewById(R.id.personal_setting_add) ;
        showAllButton = findViewById(R.id.personal_setting_showAll) ;
        settingButton = findViewById(R.id.personal_setting_setting) ;
        titleTxt = findViewById(R.id.personal_title);

        changeFont();

    }

    /**
     * Called from initViews after the views are found, because setTypeface on an unassigned field
     * would throw.
     */
    private void changeFont() {
        Typeface font_ch_style = Typeface.createFromAsset(getAssets(), "fonts/arabic_titles.ttf");

        addButton.setTypeface(font_ch_style);
        showAllButton.setTypeface(font_ch_style);
        settingButton.setTypeface(font_ch_style);
        titleTxt.setTypeface(font_ch_style);
    }


    public void personal_add1(View view)
    {
          Intent intent=new Intent(Personal_SettingActivity.this,PersonalActivity.class);
          intent.putExtra("Personal_setting","add");
          startActivity(intent);
    }

    public void personal_showall(View view)
    {
        Intent intent = new Intent(Personal_SettingActivity.this, AzkarActivity.class);
        intent.putExtra("type", 2);
        startActivity(intent);
    }

    /**
     * No extras are added, so PersonalActivity skips its mode switch and leaves all its buttons as
     * laid out.
     */
    public void personal_setting1(View view)
    {
        Intent intent=new Intent(Personal_SettingActivity.this,PersonalActivity.class);
        startActivity(intent);
    }
}
