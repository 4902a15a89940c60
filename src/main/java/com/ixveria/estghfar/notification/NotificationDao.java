/*
 * Room queries over the notifications table: live feeds for the list and the unread count,
 * inserts, lookups, read-flag updates and deletions; expires_at 0 means the row never expires, and
 * published 1 marks rows meant to be listed.
 */
package com.ixveria.estghfar.notification;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface NotificationDao {

    /**
     * nowMillis is bound once per call, so the returned LiveData keeps that cutoff, and rows
     * expiring afterwards stay listed until the query is made again; results are capped at 500,
     * newest first.
     */
    @Query("SELECT * FROM notifications WHERE published = 1 AND (expires_at = 0 OR expires_at > :nowMillis) ORDER BY received_at DESC LIMIT 500")
    LiveData<List<NotificationEntity>> getPublishedNotifications(long nowMillis);

    @Query("SELECT * FROM notifications ORDER BY received_at DESC")
    LiveData<List<NotificationEntity>> getAllNotifications();

    /**
     * Counts unread published rows without an expiry filter, so rows past their expiry still count
     * until deleted.
     */
    @Query("SELECT COUNT(*) FROM notifications WHERE is_read = 0 AND published = 1")
    LiveData<Integer> getUnreadCount();

    /**
     * IGNORE keeps the stored row, including its is_read flag, when a row with the same key
     * exists, whereas REPLACE below overwrites it.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertOrIgnore(NotificationEntity notification);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertOrReplace(NotificationEntity notification);

    @Query("SELECT EXISTS(SELECT 1 FROM notifications WHERE id = :id)")
    boolean exists(String id);

    @Query("SELECT * FROM notifications WHERE id = :id LIMIT 1")
    NotificationEntity getById(String id);

    @Query("UPDATE notifications SET is_read = 1")
    void markAllAsRead();

    @Query("UPDATE notifications SET is_read = 1 WHERE id = :id")
    void markAsRead(String id);

    @Query("DELETE FROM notifications WHERE id = :id")
    void delete(String id);

    @Query("DELETE FROM notifications")
    void deleteAll();

    /**
     * Rows with expires_at 0 are never removed by this delete.
     */
    @Query("DELETE FROM notifications WHERE expires_at > 0 AND expires_at <= :nowMillis")
    void deleteExpired(long nowMillis);
}
