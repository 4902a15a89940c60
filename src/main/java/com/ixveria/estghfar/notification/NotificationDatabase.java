/*
 * Keeps one Room database per process, stored in the file "notifications.db" and holding
 * NotificationEntity rows. Callers reach it through getInstance and then take the DAO from
 * notificationDao.
 */
package com.ixveria.estghfar.notification;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

/**
 * The app's Room database of received notifications, one instance per process.
 */
@Database(entities = NotificationEntity.class, version = 1, exportSchema = false)
public abstract class NotificationDatabase extends RoomDatabase {

    /**
     * The field is volatile, so a thread that reads it outside the lock sees a fully built
     * database.
     */
    private static volatile NotificationDatabase instance;

    public abstract NotificationDao notificationDao();

    public static NotificationDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (NotificationDatabase.class) {
                if (instance == null) {
                    // The application context is used so that the instance outlives no activity it
                    // was called from.
                    instance = Room.databaseBuilder(context.getApplicationContext(),
                            NotificationDatabase.class, "notifications.db").build();
                }
            }
        }
        return instance;
    }
}
