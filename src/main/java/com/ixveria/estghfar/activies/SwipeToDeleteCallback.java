/*
 * Turns a left or right swipe on an inbox row into a delete, painting a rounded delete-colored
 * background with a white trash icon under the moving row. onSwiped removes the row from a copy of
 * the adapter's current list and submits that copy. Once the adapter commits it, the inbox's empty
 * state is refreshed, and the repository is asked to delete the entity. It works directly on the
 * owning NotificationInboxActivity's adapter, repo, emptyState and recyclerView fields.
 */
package com.ixveria.estghfar.activies;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.ixveria.estghfar.R;
import com.ixveria.estghfar.notification.NotificationEntity;

import java.util.ArrayList;
import java.util.List;

class SwipeToDeleteCallback extends ItemTouchHelper.SimpleCallback {

    final NotificationInboxActivity activity;
    /**
     * The color is resolved once in the constructor and applied to the reused bgPaint on every
     * draw frame.
     */
    private final int deleteColor;
    private final Paint bgPaint;

    public SwipeToDeleteCallback(
        final NotificationInboxActivity activity,
        int dragDirs,
        int swipeDirs
    ) {
        super(dragDirs, swipeDirs);
        this.bgPaint = new Paint();
        this.activity = activity;
        deleteColor = ContextCompat.getColor(activity, R.color.colorNotifSwipeDelete);
    }

    @Override
    public boolean onMove(
        @NonNull RecyclerView rv,
        @NonNull RecyclerView.ViewHolder vh,
        @NonNull RecyclerView.ViewHolder target
    ) {
        // Reordering is not supported; returning false reports that no move happened.
        return false;
    }

    @Override
    public void onSwiped(
        @NonNull RecyclerView.ViewHolder viewHolder,
        int direction
    ) {
        int pos = viewHolder.getAdapterPosition();
        // NO_POSITION means the holder no longer has an adapter position, for example after removal
        // during an animation.
        if (pos == RecyclerView.NO_POSITION) return;
        // The entity is read before the list copy changes, so its id is still available for the
        // repository delete below.
        NotificationEntity entity = activity.adapter
            .getCurrentList()
            .get(pos);

        // The row is removed from a copy of the current list, not from the adapter's own list. For
        // example, removing position 2 from five items submits a four-item list.
        ArrayList<NotificationEntity> newList =
            new ArrayList<>(activity.adapter.getCurrentList());
        newList.remove(pos);

        activity.adapter.submitList(
            newList,
            () -> updateEmptyState(newList)
        );

        // The local list changes first so the row disappears at once; the repository delete
        // follows without waiting for the adapter commit.
        activity.repo.delete(entity.getId());
    }

    /**
     * This mirrors the inbox's own empty-state toggle. The list is never null here because it is
     * the copy built in onSwiped.
     */
    private void updateEmptyState(List<NotificationEntity> list) {
        boolean empty = list.isEmpty();
        activity.emptyState.setVisibility(empty ? View.VISIBLE : View.GONE);
        activity.recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onChildDraw(
        @NonNull Canvas c,
        @NonNull RecyclerView rv,
        @NonNull RecyclerView.ViewHolder vh,
        float dX,
        float dY,
        int actionState,
        boolean isActive
    ) {
        // Painting only during a swipe with a nonzero offset leaves idle and dragged rows
        // untouched.
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE && dX != 0) {
            View itemView = vh.itemView;
            bgPaint.setColor(deleteColor);
            float radius =
                itemView
                    .getResources()
                    .getDimension(R.dimen.card_corner_radius_default);
            // A positive dX means the row moves right, so the background fills from the left edge
            // to left + dX; with left 0 and dX 120 it spans 0 to 120. A negative dX fills from
            // right + dX to the right edge.
            if (dX > 0) {
                c.drawRoundRect(
                    itemView.getLeft(),
                    itemView.getTop(),
                    itemView.getLeft() + dX,
                    itemView.getBottom(),
                    radius,
                    radius,
                    bgPaint
                );
            } else {
                c.drawRoundRect(
                    itemView.getRight() + dX,
                    itemView.getTop(),
                    itemView.getRight(),
                    itemView.getBottom(),
                    radius,
                    radius,
                    bgPaint
                );
            }
            // Draw trash icon
            Drawable trash = ContextCompat.getDrawable(
                rv.getContext(),
                R.drawable.ic_delete_24
            );
            if (trash != null) {
                // mutate gives this drawable its own state, so the white tint does not carry over
                // to other uses of the same resource.
                trash = trash.mutate();
                trash.setTint(Color.WHITE);
                // The same margin centers the icon vertically and insets it from the revealed
                // edge. A 100 px row with a 24 px icon gives 38 px, so the icon spans top+38 to
                // top+62.
                int margin =
                    (itemView.getHeight() - trash.getIntrinsicHeight()) / 2;
                int iconTop = itemView.getTop() + margin;
                int iconBottom = iconTop + trash.getIntrinsicHeight();
                if (dX > 0) {
                    // Swiping right → trash on the left revealed edge
                    int iconLeft = itemView.getLeft() + margin;
                    int iconRight = iconLeft + trash.getIntrinsicWidth();
                    trash.setBounds(iconLeft, iconTop, iconRight, iconBottom);
                } else {
                    // Swiping left → trash on the right revealed edge
                    int iconRight = itemView.getRight() - margin;
                    int iconLeft = iconRight - trash.getIntrinsicWidth();
                    trash.setBounds(iconLeft, iconTop, iconRight, iconBottom);
                }
                trash.draw(c);
            }
        }
        // The default implementation applies the dX and dY translation to the row; without this
        // call the row would not follow the finger.
        super.onChildDraw(c, rv, vh, dX, dY, actionState, isActive);
    }
}
