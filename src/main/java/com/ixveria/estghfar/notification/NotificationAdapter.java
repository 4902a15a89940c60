/*
 * Feeds a RecyclerView with notification rows. ListAdapter diffs each submitted list against the
 * previous one using DIFF_CALLBACK, onCreateViewHolder inflates a row, and onBindViewHolder passes
 * the entity at that position to ViewHolder.bind. bind sets the text, read styling, relative time,
 * link marker and thumbnail. Taps go through one optional OnItemClickListener, which is read at
 * click time, so it can be set or replaced after rows already exist.
 */
package com.ixveria.estghfar.notification;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.ixveria.estghfar.R;

public class NotificationAdapter extends ListAdapter<NotificationEntity, NotificationAdapter.ViewHolder> {

    // ── Interface ─────────────────────────────────────────────────────────────

    public interface OnItemClickListener {
        void onItemClick(NotificationEntity notification);
    }

    /**
     * Null until setOnItemClickListener is called; taps are ignored while it is null.
     */
    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    // ── DiffUtil ──────────────────────────────────────────────────────────────

    private static final DiffUtil.ItemCallback<NotificationEntity> DIFF_CALLBACK =
            new DiffUtil.ItemCallback<NotificationEntity>() {

                // Identity rests on the id alone, so an entity whose other fields change counts as
                // the same item and is rebound in place rather than removed and reinserted; ids
                // must be non-null, because equals is called on the old one.
                @Override
                public boolean areItemsTheSame(
                        @NonNull NotificationEntity old,
                        @NonNull NotificationEntity updated) {
                    return old.getId().equals(updated.getId());
                }

                @Override
                public boolean areContentsTheSame(
                        @NonNull NotificationEntity old,
                        @NonNull NotificationEntity updated) {
                    // Must cover every field bind() shows, or an edited row keeps its stale look.
                    return old.getId().equals(updated.getId())
                            && old.isRead() == updated.isRead()
                            && old.getReceivedAt() == updated.getReceivedAt()
                            && safeEquals(old.getTitle(), updated.getTitle())
                            && safeEquals(old.getBody(), updated.getBody())
                            && safeEquals(old.getLinkUrl(), updated.getLinkUrl())
                            && safeEquals(old.getImageUrl(), updated.getImageUrl());
                }

                // Null-tolerant comparison: two nulls are equal, and null against any string is
                // not.
                private boolean safeEquals(String a, String b) {
                    if (a == null) return b == null;
                    return a.equals(b);
                }
            };

    // ── Constructor ───────────────────────────────────────────────────────────

    public NotificationAdapter() {
        super(DIFF_CALLBACK);
    }

    // ── ViewHolder ────────────────────────────────────────────────────────────

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // lets the row XML's layout params apply.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_notification, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(getItem(position));
    }

    // ── ViewHolder class ──────────────────────────────────────────────────────

    public class ViewHolder extends RecyclerView.ViewHolder {

        private final View       accentStrip;
        private final TextView   title;
        private final TextView   body;
        private final TextView   time;
        private final LinearLayout linkRow;
        private final ImageView  thumbnail;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            accentStrip = itemView.findViewById(R.id.accent_strip);
            title       = itemView.findViewById(R.id.item_title);
            body        = itemView.findViewById(R.id.item_body);
            time        = itemView.findViewById(R.id.item_time);
            linkRow     = itemView.findViewById(R.id.link_indicator_row);
            thumbnail   = itemView.findViewById(R.id.item_thumbnail);

            // The click handler is attached once per holder rather than per bind and looks up the
            // item at click time; getAdapterPosition returns NO_POSITION while the row is being
            // removed or a layout is pending, and those taps are dropped.
            itemView.setOnClickListener(v -> {
                int pos = getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION && listener != null) {
                    listener.onItemClick(getItem(pos));
                }
            });
        }

        /**
         * Holders are recycled, so every view is set on both the shown and hidden paths; otherwise
         * a previous row's body, strip or thumbnail would carry over.
         */
        public void bind(NotificationEntity notification) {

            // ── Title ──────────────────────────────────────────────────────
            title.setText(notification.getTitle());

            // ── Body ───────────────────────────────────────────────────────
            String bodyText = notification.getBody();
            // A null or empty body hides the view, and GONE also removes the space it takes.
            if (bodyText != null && !bodyText.isEmpty()) {
                body.setVisibility(View.VISIBLE);
                body.setText(bodyText);
            } else {
                body.setVisibility(View.GONE);
            }

            // ── Unread accent strip + bold ─────────────────────────────────
            boolean isRead = notification.isRead();

            // Read rows get a transparent strip, so the accent colour marks only unread rows.
            accentStrip.setBackgroundColor(
                    ContextCompat.getColor(itemView.getContext(),
                            isRead ? android.R.color.transparent
                                    : R.color.colorNotifUnreadAccent));

            // Passing a null typeface with a style applies that style to the default font.
            title.setTypeface(null, isRead ? Typeface.NORMAL : Typeface.BOLD);

            title.setTextColor(
                    ContextCompat.getColor(itemView.getContext(),
                            isRead ? R.color.colorOnSurfaceSecondary
                                    : R.color.colorOnSurface));

            // ── Relative time ──────────────────────────────────────────────
            time.setText(ArabicTimeUtils.getRelativeTime(notification.getReceivedAt()));

            // ── Link indicator ─────────────────────────────────────────────
            boolean hasLink = notification.getLinkUrl() != null
                    && !notification.getLinkUrl().isEmpty();
            // Only the presence of a link is shown here; the URL itself is not displayed.
            linkRow.setVisibility(hasLink ? View.VISIBLE : View.GONE);

            // ── Thumbnail ──────────────────────────────────────────────────
            if (notification.getImageUrl() != null && !notification.getImageUrl().isEmpty()) {
                thumbnail.setVisibility(View.VISIBLE);
                // CenterCrop fills a square and CircleCrop then clips it round; the launcher icon
                // shows until the image arrives, and Glide cancels this view's earlier request
                // when a new one starts.
                Glide.with(itemView.getContext())
                        .load(notification.getImageUrl())
                        .transform(new CenterCrop(), new CircleCrop())
                        .placeholder(R.mipmap.ic_launcher)
                        .into(thumbnail);
            } else {
                thumbnail.setVisibility(View.GONE);
            }
        }
    }
}
