/*
 * Routes a click to one of two static handlers on AboutActivity, chosen by the mode fixed at
 * construction. The activity and the clicked view are passed through unchanged.
 */
package com.ixveria.estghfar.activies;

import android.view.View;

public final class AboutClickListener implements View.OnClickListener {
    public final AboutActivity activity;
    public final int mode;

    public AboutClickListener(AboutActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Mode 0 selects onTelegramClick; every other value, such as 1 or -1, falls to
        // onWebsiteClick.
        switch (mode) {
            case 0:
                AboutActivity.onTelegramClick(this.activity, view);
                break;
            default:
                AboutActivity.onWebsiteClick(this.activity, view);
                break;
        }
    }
}
