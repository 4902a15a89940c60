/*
 * WorkManager job that deletes rows whose expiry time has passed, measured against the current
 * clock, through the shared NotificationDatabase instance.
 */
package com.ixveria.estghfar.notification;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

public class NotificationCleanupWorker extends Worker {

    public NotificationCleanupWorker(
            @NonNull Context context,
            @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        try {
            NotificationDatabase
                    .getInstance(getApplicationContext())
                    .notificationDao()
                    .deleteExpired(System.currentTimeMillis());
            return Result.success();
        } catch (Exception e) {
            // Any exception asks WorkManager to run the job again later instead of marking it
            // failed.
            return Result.retry();
        }
    }
}
