/*
 * Adapts NotificationRepository.Callback to NotificationDetailActivity. It keeps the activity and
 * intent given at construction and hands both, with the loaded result, to the activity's static
 * onNotificationLoaded.
 */
package com.ixveria.estghfar.activies;

import android.content.Intent;

import com.ixveria.estghfar.notification.NotificationEntity;
import com.ixveria.estghfar.notification.NotificationRepository;

public final class NotificationLoadCallback implements NotificationRepository.Callback {
    public final NotificationDetailActivity activity;
    public final Intent intent;

    public NotificationLoadCallback(NotificationDetailActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override // com.ixveria.estghfar.notification.NotificationRepository.Callback
    public final void onResult(Object obj) {
        // The untyped result is cast to NotificationEntity; a null result passes through as null,
        // while any other type throws ClassCastException here.
        NotificationDetailActivity.onNotificationLoaded(this.intent, this.activity, (NotificationEntity) obj);
    }
}
