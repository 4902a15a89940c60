/*
 * Handles a tap on one of the azkar dialog's choices. It closes the dialog, triggers the
 * activity's mySys vibration helper, and opens AzkarActivity with a "type" extra chosen by the
 * action code. The owning MainActivity, the dialog and the code are fixed at construction, so each
 * choice needs its own instance carrying a different code.
 */
package com.ixveria.estghfar;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.ixveria.estghfar.activies.AzkarActivity;
import com.ixveria.estghfar.helper.Sys;

public final class AzkarDialogClickListener implements View.OnClickListener {
    public final int action;
    /**
     * Serves as the context for the Intent and supplies the mySys helper, so it must be non-null
     * by the time onClick runs.
     */
    public final MainActivity activity;
    public final AlertDialog dialog;

    public AzkarDialogClickListener(MainActivity activity, AlertDialog dialog, int action) {
        this.action = action;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Action 0 sends the morning type and action 1 the evening type; every other action
        // falls through to the sleeping type.
        switch (action) {
            case 0: {
                // The dialog is dismissed before the next screen starts, so it is no longer
                // showing when the user comes back.
                dialog.dismiss();
                activity.mySys.makeVarbiration();
                Intent nextScreen = new Intent(activity, AzkarActivity.class);
                // The type values come from Sys constants, unlike home-screen action 11, which
                // passes a literal.
                nextScreen.putExtra("type", Sys.AZKAR_MORNING_TYPE);
                activity.startActivity(nextScreen);
                break;
            }
            case 1: {
                dialog.dismiss();
                activity.mySys.makeVarbiration();
                Intent nextScreen = new Intent(activity, AzkarActivity.class);
                nextScreen.putExtra("type", Sys.AZKAR_EVENING_TYPE);
                activity.startActivity(nextScreen);
                break;
            }
            default: {
                dialog.dismiss();
                activity.mySys.makeVarbiration();
                Intent nextScreen = new Intent(activity, AzkarActivity.class);
                nextScreen.putExtra("type", Sys.AZKAR_SLEEPING_TYPE);
                activity.startActivity(nextScreen);
                break;
            }
        }
    }
}
