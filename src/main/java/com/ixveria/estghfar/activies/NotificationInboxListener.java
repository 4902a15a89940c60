/*
 * Single object that serves as both the notification list's item-click listener and the toolbar's
 * menu-click listener, forwarding each event unchanged to static methods of the held
 * NotificationInboxActivity.
 */
package com.ixveria.estghfar.activies;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.ixveria.estghfar.notification.NotificationAdapter;
import com.ixveria.estghfar.notification.NotificationEntity;

/** Forwards notification item clicks and toolbar menu clicks to {@link NotificationInboxActivity}. */
public final class NotificationInboxListener implements NotificationAdapter.OnItemClickListener,
        Toolbar.OnMenuItemClickListener {

    public final NotificationInboxActivity activity;

    public NotificationInboxListener(NotificationInboxActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(NotificationEntity notification) {
        NotificationInboxActivity.onNotificationClicked(activity, notification);
    }

    /**
     * The activity's boolean is returned as is; under the Toolbar contract, true marks the click
     * as handled.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return NotificationInboxActivity.onToolbarMenuItemClick(activity, item);
    }
}
