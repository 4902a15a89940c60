package com.ixveria.estghfar;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.ixveria.estghfar.activies.AzkarActivity;

/**
 * Each branch dismisses the dialog before it vibrates and starts AzkarActivity, so the dialog is
 * already closed when the user comes back.
 */
public final class AzkarDialogClickListener implements View.OnClickListener {
    public final int action;
    public final MainActivity activity;
    public final AlertDialog dialog;

    public AzkarDialogClickListener(MainActivity activity, AlertDialog dialog, int action) {
        this.action = action;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Action 0 sends type 5 and action 1 sends type 6; every other action falls through to
        // type 7.
        switch (action) {
            case 0: {
                dialog.dismiss();
                activity.mySys.makeVarbiration();
                Intent nextScreen = new Intent(activity, AzkarActivity.class);
                nextScreen.putExtra("type", 5);
                activity.startActivity(nextScreen);
                break;
            }
            case 1: {
                dialog.dismiss();
                activity.mySys.makeVarbiration();
                Intent nextScreen = new Intent(activity, AzkarActivity.class);
                nextScreen.putExtra("type", 6);
                activity.startActivity(nextScreen);
                break;
            }
            default: {
                dialog.dismiss();
                activity.mySys.makeVarbiration();
                Intent nextScreen = new Intent(activity, AzkarActivity.class);
                nextScreen.putExtra("type", 7);
                activity.startActivity(nextScreen);
                break;
            }
        }
    }
}
