/*
 * Observer that forwards each LiveData value to a static callback for the held activity, with kind
 * deciding both the callback and how the activity and value are cast. Kinds 0 and 1 need a
 * NotificationInboxActivity; any other kind needs a MainActivity.
 */
package com.ixveria.estghfar.activies;

import androidx.lifecycle.Observer;

import com.ixveria.estghfar.MainActivity;

import java.util.List;

/** LiveData observer for {@link NotificationInboxActivity} and
 *  {@link com.ixveria.estghfar.MainActivity}; {@code kind} picks the callback. */
public final class LiveDataObserver implements Observer {

    public final BaseActivity activity;
    public final int kind;

    public LiveDataObserver(BaseActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            // Kind 0 expects the value to be a List.
            case 0:
                NotificationInboxActivity.onNotificationsChanged((NotificationInboxActivity) activity, (List) value);
                break;
            case 1:
                NotificationInboxActivity.onUnreadCountChanged((NotificationInboxActivity) activity, (Integer) value);
                break;
            // Every kind other than 0 and 1 lands here with an Integer value, so a mismatched
            // activity or value type throws ClassCastException.
            default:
                MainActivity.updateUnreadCount((MainActivity) activity, (Integer) value);
                break;
        }
    }
}
