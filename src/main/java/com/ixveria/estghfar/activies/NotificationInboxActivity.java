/*
 * Lists published notifications in a RecyclerView and shows an empty-state view in its place when
 * the list is empty. Two LiveData streams from the repository drive the screen: the published list
 * feeds the adapter, and the unread count feeds the toolbar subtitle. The toolbar menu marks all
 * notifications read or, after confirmation, deletes them all. Tapping an item opens
 * NotificationDetailActivity by id. Swiping an item deletes it through SwipeToDeleteCallback,
 * which works directly on the package-private recyclerView, emptyState, adapter and repo fields.
 */
package com.ixveria.estghfar.activies;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.ixveria.estghfar.R;
import com.ixveria.estghfar.notification.NotificationAdapter;
import com.ixveria.estghfar.notification.NotificationEntity;
import com.ixveria.estghfar.notification.NotificationRepository;

import java.util.ArrayList;
import java.util.List;

public class NotificationInboxActivity extends BaseActivity {

    /**
     * These are package-private so SwipeToDeleteCallback can update the list, the empty state and
     * the repository directly.
     */
    RecyclerView recyclerView;
    View emptyState;
    NotificationAdapter adapter;
    NotificationRepository repo;
    private MaterialToolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_inbox);

        repo = NotificationRepository.getInstance(this);

        // ── Toolbar ──
        toolbar = findViewById(R.id.toolbar_inbox);
        toolbar.setNavigationOnClickListener(v -> onInboxBackClick(v));
        toolbar.setOnMenuItemClickListener(this::onMenuItemClick);

        // ── Views ──
        emptyState = findViewById(R.id.empty_state);
        recyclerView = findViewById(R.id.recycler_notifications);

        // ── RecyclerView ──
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NotificationAdapter();
        // A tap passes the tapped entity to onNotificationClick.
        adapter.setOnItemClickListener(this::onNotificationClick);
        recyclerView.setAdapter(adapter);

        // ── Swipe-to-delete ──
        setupSwipeToDelete();

        // ── Observe data ──
        repo.getPublishedNotifications().observe(this, this::onPublishedListChanged);
        // Both observers are tied to this activity's lifecycle, so updates arrive only while it is
        // at least started and stop when it is destroyed.
        repo.getUnreadCount().observe(this, this::onUnreadCountChanged);
    }

    private void onInboxBackClick(View ignoredView) {
        finish();
    }

    /**
     * A fresh copy is submitted, so the adapter never holds the repository's own list object; null
     * is passed through as null.
     */
    private void onPublishedListChanged(List<NotificationEntity> list) {
        // Update the empty state once the adapter has committed the new list
        adapter.submitList(list != null ? new ArrayList<>(list) : null,
                () -> onListUpdated(list));
    }

    /**
     * This runs from the commit callback, so the toggle matches what the adapter shows; a null
     * list counts as empty.
     */
    private void onListUpdated(List<NotificationEntity> list) {
        boolean empty = list == null || list.isEmpty();
        emptyState.setVisibility(empty ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    private void onUnreadCountChanged(Integer count) {
        if (count != null && count > 0) {
            // inbox_unread_count is a format string that receives the count, for example 3. A null
            // or zero count clears the subtitle.
            toolbar.setSubtitle(String.format(getString(R.string.inbox_unread_count), count));
        } else {
            toolbar.setSubtitle(null);
        }
    }

    /**
     * Returns true for the two handled items so the toolbar treats them as consumed, and false for
     * any other id.
     */
    private boolean onMenuItemClick(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_mark_all_read) {
            repo.markAllAsRead();
            return true;
        } else if (id == R.id.action_delete_all) {
            new MaterialAlertDialogBuilder(this)
                    .setTitle(getString(R.string.inbox_delete_all))
                    .setMessage(getString(R.string.inbox_delete_all_confirm))
                    .setPositiveButton(getString(R.string.yes), (dialog, which) -> {
                        // The screen is emptied at once, before the repository delete, so it does
                        // not wait for the observer to report the change.
                        adapter.submitList(null);
                        emptyState.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                        repo.deleteAll();
                    })
                    .setNegativeButton(getString(R.string.no), null)
                    .show();
            return true;
        }
        return false;
    }

    private void onNotificationClick(NotificationEntity n) {
        // The notification is marked read here and again by the detail screen's handleIntent,
        // which receives only the id.
        repo.markAsRead(n.getId());
        Intent intent = new Intent(this, NotificationDetailActivity.class);
        // Let the detail activity fetch the full entity from DB
        intent.putExtra("notification_entity_id", n.getId());
        startActivity(intent);
    }

    private void setupSwipeToDelete() {
        // With drag directions set to 0, only horizontal swipes in either direction are enabled,
        // and onMove in the callback returns false as well.
        ItemTouchHelper.SimpleCallback callback = new SwipeToDeleteCallback(this, 0,
                ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);

        new ItemTouchHelper(callback).attachToRecyclerView(recyclerView);
    }
}
