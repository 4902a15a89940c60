/*
 * An immutable Room row for the "notifications" table. Room builds it through the constructor,
 * whose parameters match the final fields, and reads it back through the getters.
 * NotificationRepository.buildFromPayload creates new rows as unread, stamped with the current
 * time.
 */
package com.ixveria.estghfar.notification;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One stored push notification. published = 0 hides the row; expires_at = 0 means it never expires.
 */
@Entity(tableName = "notifications")
public class NotificationEntity {

    /**
     * The primary key. Because the repository inserts with insert-or-ignore, a second payload with
     * the same id leaves the first row and its read flag in place.
     */
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "id")
    private final String id;

    /**
     * These fields carry no ColumnInfo, so Room names their columns after the fields themselves.
     */
    private final String title;
    private final String body;

    @ColumnInfo(name = "image_url")
    private final String imageUrl;

    @ColumnInfo(name = "link_url")
    private final String linkUrl;

    @ColumnInfo(name = "link_type")
    private final String linkType;

    /**
     * The field is called read, but its column is is_read; the getter isRead is how Room and
     * callers reach it.
     */
    @ColumnInfo(name = "is_read")
    private final boolean read;

    /**
     * This is an int, not a boolean. buildFromPayload stores whatever number the "published" data
     * parses to and uses 1 when that value is missing or not a number.
     */
    @ColumnInfo(name = "published")
    private final int published;

    /**
     * Epoch milliseconds taken from System.currentTimeMillis when the row is built.
     */
    @ColumnInfo(name = "received_at")
    private final long receivedAt;

    /**
     * Epoch milliseconds. getPublishedNotifications passes the current time to the query, so this
     * value is checked against "now" at each call.
     */
    @ColumnInfo(name = "expires_at")
    private final long expiresAt;

    /**
     * There are no setters, so Room must create rows through this constructor. Each parameter name
     * has to stay equal to its field name.
     */
    public NotificationEntity(@NonNull String id, String title, String body, String imageUrl,
                              String linkUrl, String linkType, boolean read, int published,
                              long receivedAt, long expiresAt) {
        this.id = id;
        this.title = title;
        this.body = body;
        this.imageUrl = imageUrl;
        this.linkUrl = linkUrl;
        this.linkType = linkType;
        this.read = read;
        this.published = published;
        this.receivedAt = receivedAt;
        this.expiresAt = expiresAt;
    }

    @NonNull
    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getLinkType() {
        return linkType;
    }

    public boolean isRead() {
        return read;
    }

    public int getPublished() {
        return published;
    }

    public long getReceivedAt() {
        return receivedAt;
    }

    public long getExpiresAt() {
        return expiresAt;
    }
}
