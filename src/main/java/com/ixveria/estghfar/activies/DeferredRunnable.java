/*
 * Runnable that holds a target and a list until it is run, then hands both to one of two static
 * callbacks chosen by kind.
 */
package com.ixveria.estghfar.activies;

import java.util.ArrayList;
import java.util.List;

/** Deferred list update for {@link NotificationInboxActivity}; {@code kind} picks the callback. */
public final class DeferredRunnable implements Runnable {

    public final int kind;
    public final Object target;
    public final List items;

    public DeferredRunnable(Object target, List items, int kind) {
        this.kind = kind;
        this.target = target;
        this.items = items;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // Kind 0 needs target to be a NotificationInboxActivity$1 and items an ArrayList;
                // otherwise these casts throw ClassCastException when the runnable is run.
                ArrayList injectedList = (ArrayList) items;
                NotificationInboxActivity$1.applySwipedItems((NotificationInboxActivity$1) target, injectedList);
                break;
            // Every kind other than 0, not only 1, ends up here.
            default:
                NotificationInboxActivity.updateNotifications((NotificationInboxActivity) target, items);
                break;
        }
    }
}
