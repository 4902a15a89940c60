/*
 * Settings screen that loads a banner ad, shows stored vibration, rotation and dark-mode settings
 * in three toggles, and writes them back when changed. Vibration and rotation toggles get
 * SettingCheckedListener instances, and the static forwarders below pass their events on to
 * verb_click and rotate_click, which store the value through Sys. darkMode_click saves and applies
 * the theme through ThemeManager. The reset button asks for confirmation, calls Sys.resetAll and
 * ends the process when it reports success.
 */
package com.ixveria.estghfar.activies;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.ixveria.estghfar.MainActivity;
import com.ixveria.estghfar.R;
import com.ixveria.estghfar.helper.Sys;
import com.ixveria.estghfar.helper.ThemeManager;

import java.util.Calendar;

public class Setting_Noti extends Activity {

    private PendingIntent pendingIntent;
    private static TextView textView2;
    /**
     * Static initialisers run once when the class loads, so these hold the hour and minute of that
     * moment, not of each time the screen opens.
     */
    private static int timeHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    private static int timeMinute = Calendar.getInstance().get(Calendar.MINUTE);

    TextView textView1;
    ToggleButton verb,rotate_Toggle,darkMode;
    AlarmManager alarmManager;
    public Sys mySys;

    public static TextView getTextView2() {
        return textView2;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_setting);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // inilize AdView & sendRequst
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        mySys = new Sys(Setting_Noti.this);

        verb = findViewById(R.id.Setting_Verb);
        rotate_Toggle = findViewById(R.id.Setting_rotate);
        darkMode = findViewById(R.id.Setting_darkMode) ;
        Button resetBtn = findViewById(R.id.setting_resetBtn);

        // Toggles are set before their listeners are attached, so showing the stored values does
        // not fire a save or a vibration.
        verb.setChecked( mySys.getVarbiration());
        rotate_Toggle.setChecked(mySys.getRotationValue());
        // Only a saved MODE_DARK shows as checked; any other saved mode leaves the toggle off.
        darkMode.setChecked(ThemeManager.getSavedMode(this) == ThemeManager.MODE_DARK);
        verb.setOnCheckedChangeListener(new SettingCheckedListener(this, 0));
        rotate_Toggle.setOnCheckedChangeListener(new SettingCheckedListener(this, 1));

        resetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mySys.makeVarbiration();

                androidx.appcompat.app.AlertDialog.Builder alertDialog = new AlertDialog.Builder(Setting_Noti.this);
                AlertDialog.Builder builder1 = new AlertDialog.Builder(Setting_Noti.this);
                alertDialog.setTitle("Alert");
                // Not cancelable, so the dialog closes only through the yes or no button.
                builder1.setCancelable(false);
                builder1.setTitle(getResources().getString(R.string.setting_alerttitle));
                builder1.setMessage(getResources().getString(R.string.setting_alertSent));
                builder1.setPositiveButton(getResources().getString(R.string.setting_yes1),
                        new DialogInterface.OnClickListener()
                        {
                            public void onClick(DialogInterface dialog, int which) {

                                // On success the process is killed right after the toast, so the
                                // app restarts fresh on its next launch with the reset state.
                                if (mySys.resetAll())
                                {
                                    Toast.makeText(Setting_Noti.this,
                                            "Resel All " , Toast.LENGTH_LONG).show();

                                    android.os.Process.killProcess(android.os.Process.myPid());

                                    mySys.makeVarbiration();
                                }
                                else
                                    Toast.makeText(Setting_Noti.this,
                                            "Try Again later ,please " , Toast.LENGTH_LONG).show();

                            }
                        });

                builder1.setNegativeButton(
                        getResources().getString(R.string.setting_no),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                builder1.show();

            }
        });

    }

    public void PageBack(View view)
    {
        Intent backPage = new Intent(Setting_Noti.this, MainActivity.class);
        startActivity(backPage);

        mySys.makeVarbiration();
    }


    /**
     * Ignores checked and lets verb_click read the toggle's current state instead.
     */
    static void onVibrationChecked(Setting_Noti screen, CompoundButton button, boolean checked) {
        screen.verb_click(button);
    }

    static void onRotationChecked(Setting_Noti screen, CompoundButton button, boolean checked) {
        screen.rotate_click(button);
    }

    /**
     * Stores the toggle's state through Sys; turning it on also vibrates once as immediate
     * feedback, turning it off does not.
     */
    public void verb_click(View view)
    {
        if (verb.isChecked())
        {
            mySys.setVarbiration(true);
            mySys.makeVarbiration();
        }
        else
        {
            mySys.setVarbiration(false);
        }
    }

    /**
     * Same pattern as verb_click for the rotation setting, buzzing once when it is switched on.
     */
    public void rotate_click(View view)
    {
        if (rotate_Toggle.isChecked())
        {
            mySys.setRotationValue(true);
            mySys.makeVarbiration();

        }
        else
        {
            mySys.setRotationValue(false);
        }
    }

    public void darkMode_click(View view)
    {
        // Checked maps to MODE_DARK and unchecked to MODE_LIGHT, so saving from this toggle never
        // stores any other mode.
        ThemeManager.saveAndApply(this, darkMode.isChecked() ? ThemeManager.MODE_DARK : ThemeManager.MODE_LIGHT);
    }

}
