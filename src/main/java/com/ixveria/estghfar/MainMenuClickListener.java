/*
 * Routes a tap on a home-screen button to its destination by switching on the action code fixed at
 * construction. Most branches start another screen of the app, sometimes with a "Form_Name",
 * "activity" or "type" extra, and call the activity's vibration helper. Other branches open an
 * external link, launch a share chooser, or hand over to MainActivity's azkar dialog. Codes
 * outside 0 to 19 match no case and have no effect.
 */
package com.ixveria.estghfar;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ixveria.estghfar.activies.AboutActivity;
import com.ixveria.estghfar.activies.AzkarActivity;
import com.ixveria.estghfar.activies.Estghfar2Activity;
import com.ixveria.estghfar.activies.EstghfarActivity;
import com.ixveria.estghfar.activies.FormActivity;
import com.ixveria.estghfar.activies.LevelsActivity;
import com.ixveria.estghfar.activies.MultipleActivity;
import com.ixveria.estghfar.activies.NotificationSettingActivity;
import com.ixveria.estghfar.activies.SllaActivity;
import com.ixveria.estghfar.activies.StatisticsActivity;

/**
 * One listener class serves many buttons of the home screen. The action picks the branch.
 */
public final class MainMenuClickListener implements View.OnClickListener {
    public final int action;
    /**
     * Used as the context for every Intent, as the source of the link and share-text resources,
     * and for the mySys vibration helper.
     */
    public final MainActivity activity;

    public MainMenuClickListener(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // There is no default branch, so an action outside 0–19 does nothing and does not vibrate
        // either.
        switch (action) {
            case 0: {
                Intent nextScreen = new Intent(activity, FormActivity.class);
                // The Form_Name values used in this switch are "Diffrent", "Prayers", "Positive"
                // and "Azkar_benifts". Changing a spelling here changes the exact string
                // FormActivity receives.
                nextScreen.putExtra("Form_Name", "Diffrent");
                activity.startActivity(nextScreen);
                // The order of vibration differs between branches. Here it comes after
                // startActivity, while cases 9, 11 and 15 vibrate before their action.
                activity.mySys.makeVarbiration();
                break;
            }
            case 1: {
                activity.startActivity(new Intent(activity, StatisticsActivity.class));
                activity.mySys.makeVarbiration();
                break;
            }
            // Cases 2 through 6 all open SllaActivity and differ only in the "activity" extra,
            // which is 7, 1, 2, 3 and 4 in that order. Case 2 therefore breaks the pattern the
            // other four follow.
            case 2: {
                Intent nextScreen = new Intent(activity, SllaActivity.class);
                nextScreen.putExtra("activity", 7);
                activity.startActivity(nextScreen);
                activity.mySys.makeVarbiration();
                break;
            }
            case 3: {
                Intent nextScreen = new Intent(activity, SllaActivity.class);
                nextScreen.putExtra("activity", 1);
                activity.startActivity(nextScreen);
                activity.mySys.makeVarbiration();
                break;
            }
            case 4: {
                Intent nextScreen = new Intent(activity, SllaActivity.class);
                nextScreen.putExtra("activity", 2);
                activity.startActivity(nextScreen);
                activity.mySys.makeVarbiration();
                break;
            }
            case 5: {
                Intent nextScreen = new Intent(activity, SllaActivity.class);
                nextScreen.putExtra("activity", 3);
                activity.startActivity(nextScreen);
                activity.mySys.makeVarbiration();
                break;
            }
            case 6: {
                Intent nextScreen = new Intent(activity, SllaActivity.class);
                nextScreen.putExtra("activity", 4);
                activity.startActivity(nextScreen);
                activity.mySys.makeVarbiration();
                break;
            }
            case 7: {
                Intent nextScreen = new Intent(activity, FormActivity.class);
                nextScreen.putExtra("Form_Name", "Prayers");
                activity.startActivity(nextScreen);
                activity.mySys.makeVarbiration();
                break;
            }
            case 8: {
                // The URL comes from a string resource and goes to whatever app handles
                // ACTION_VIEW for it. This is the only branch that does not call the vibration
                // helper.
                Uri uri = Uri.parse(activity.getResources().getString(R.string.face_group_link));
                activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                break;
            }
            case 9: {
                activity.mySys.makeVarbiration();
                activity.startActivity(new Intent(activity, AboutActivity.class));
                break;
            }
            case 10: {
                activity.startActivity(new Intent(activity, NotificationSettingActivity.class));
                activity.mySys.makeVarbiration();
                break;
            }
            case 11: {
                activity.mySys.makeVarbiration();
                Intent nextScreen = new Intent(activity, AzkarActivity.class);
                // Passes the literal 4 as "type" rather than one of the Sys constants that
                // AzkarDialogClickListener uses.
                nextScreen.putExtra("type", 4);
                activity.startActivity(nextScreen);
                break;
            }
            case 12: {
                activity.startActivity(new Intent(activity, LevelsActivity.class));
                activity.mySys.makeVarbiration();
                break;
            }
            case 13: {
                activity.startActivity(new Intent(activity, Estghfar2Activity.class));
                activity.mySys.makeVarbiration();
                break;
            }
            case 14: {
                Intent nextScreen = new Intent(activity, FormActivity.class);
                nextScreen.putExtra("Form_Name", "Positive");
                activity.startActivity(nextScreen);
                activity.mySys.makeVarbiration();
                break;
            }
            case 15: {
                activity.mySys.makeVarbiration();
                // This branch starts no activity itself, so the next screen depends on what
                // showAzkarDialog does.
                activity.showAzkarDialog();
                break;
            }
            case 16: {
                Intent nextScreen = new Intent(activity, FormActivity.class);
                nextScreen.putExtra("Form_Name", "Azkar_benifts");
                activity.startActivity(nextScreen);
                activity.mySys.makeVarbiration();
                break;
            }
            case 17: {
                String shareBody = activity.getResources().getString(R.string.sharemsg);
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                // The subject is a single space, and the chooser title below reuses the share
                // text. The same sharemsg string therefore appears both as the picker heading and
                // as the shared message.
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, " ");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                // createChooser makes the system picker appear on every tap instead of going
                // straight to a remembered default app.
                activity.startActivity(Intent.createChooser(sharingIntent, shareBody));
                activity.mySys.makeVarbiration();
                break;
            }
            case 18: {
                activity.startActivity(new Intent(activity, MultipleActivity.class));
                activity.mySys.makeVarbiration();
                break;
            }
            case 19: {
                activity.startActivity(new Intent(activity, EstghfarActivity.class));
                activity.mySys.makeVarbiration();
                break;
            }
        }
    }
}
