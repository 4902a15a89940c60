package com.ixveria.estghfar.notification;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * The one entry to the notification store for screens and services. Writes and lookups run in
 * order on a single background thread, so a row inserted and then marked read ends read.
 */
public class NotificationRepository {

    public interface Callback<T> {
        void onResult(T result);
    }

    /**
     * Unique name of the daily work that removes expired rows.
     */
    public static final String CLEANUP_WORK = "notification_cleanup";

    private static volatile NotificationRepository instance;

    private final NotificationDao dao;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private NotificationRepository(Context context) {
        dao = NotificationDatabase.getInstance(context).notificationDao();
        // KEEP leaves an already scheduled cleanup as it is, so each start adds no second one.
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(CLEANUP_WORK,
                ExistingPeriodicWorkPolicy.KEEP,
                new PeriodicWorkRequest.Builder(NotificationCleanupWorker.class, 1, TimeUnit.DAYS).build());
    }

    public static NotificationRepository getInstance(Context context) {
        if (instance == null) {
            synchronized (NotificationRepository.class) {
                if (instance == null) {
                    instance = new NotificationRepository(context);
                }
            }
        }
        return instance;
    }

    /**
     * The message id as the row's key; a missing id gets a fresh unique one.
     */
    public static String normalizeMessageId(String messageId) {
        return (messageId == null || messageId.isEmpty()) ? UUID.randomUUID().toString() : messageId;
    }

    /**
     * A new unread row received now. It is published and never expires unless the data carries
     * "published" (0 or 1) or "expires_at" (epoch milliseconds).
     */
    public static NotificationEntity buildFromPayload(String id, String title, String body,
                                                      String imageUrl, String linkUrl,
                                                      String linkType, Map<String, String> data) {
        int published = (int) parseLong(data == null ? null : data.get("published"), 1);
        long expiresAt = parseLong(data == null ? null : data.get("expires_at"), 0);
        return new NotificationEntity(id, title, body, imageUrl, linkUrl, linkType, false,
                published, System.currentTimeMillis(), expiresAt);
    }

    private static long parseLong(String value, long fallback) {
        try {
            return value == null ? fallback : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /**
     * Keeps an existing row with the same id, and its read flag.
     */
    public void insert(NotificationEntity entity) {
        executor.execute(() -> dao.insertOrIgnore(entity));
    }

    public LiveData<List<NotificationEntity>> getPublishedNotifications() {
        return dao.getPublishedNotifications(System.currentTimeMillis());
    }

    public LiveData<Integer> getUnreadCount() {
        return dao.getUnreadCount();
    }

    public void markAsRead(String id) {
        executor.execute(() -> dao.markAsRead(id));
    }

    public void markAllAsRead() {
        executor.execute(dao::markAllAsRead);
    }

    public void delete(String id) {
        executor.execute(() -> dao.delete(id));
    }

    public void deleteAll() {
        executor.execute(dao::deleteAll);
    }

    /**
     * Passes the row, or null when there is none, to the callback on the store's thread.
     */
    public void getByIdAsync(String id, Callback<NotificationEntity> callback) {
        executor.execute(() -> callback.onResult(dao.getById(id)));
    }
}
