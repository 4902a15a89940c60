/*
 * Dispatches clicks to three instance handlers of NotificationDetailActivity by a mode fixed at
 * construction, passing the clicked view along.
 */
package com.ixveria.estghfar.activies;

import android.view.View;

public final class NotificationDetailClickListener implements View.OnClickListener {
    public final NotificationDetailActivity activity;
    public final int mode;

    public NotificationDetailClickListener(NotificationDetailActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // 0 is back, 1 is share, and every other value, including negatives, is treated as the
        // link click.
        switch (mode) {
            case 0:
                this.activity.onBackClick(view);
                break;
            case 1:
                this.activity.onShareClick(view);
                break;
            default:
                this.activity.onLinkClick(view);
                break;
        }
    }
}
