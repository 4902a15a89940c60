/*
 * Drives the inbox and detail activities under Robolectric over a store filled through the
 * repository, checking what the screens show and what they write back. The inbox tests share three
 * rows with distinct receive times, one already read and one with a link, and they wait for the
 * list to lay these out before acting. The screens observe the store and its writes finish off the
 * main thread. So each check either drains the repository with Await.drain or loops through until,
 * which keeps the main looper moving until the view reflects the change.
 */
package com.ixveria.estghfar.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.ixveria.estghfar.Await;
import com.ixveria.estghfar.R;
import com.ixveria.estghfar.activies.NotificationDetailActivity;
import com.ixveria.estghfar.activies.NotificationInboxActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The inbox and detail screens over the notification store. */
@RunWith(RobolectricTestRunner.class)
public class NotificationScreensTest {

    private Context context;
    private NotificationRepository repo;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Each test starts from an empty store, so the inbox shows exactly the rows that test
        // writes.
        repo = Await.emptyStore(context);
    }

    private void store(String id, long receivedAt, boolean read, String linkUrl) {
        // Builds the entity directly rather than from a payload, so the receive time and read flag
        // can be set for the ordering and unread tests. The remaining arguments are fixed.
        repo.insert(new NotificationEntity(id, "Title " + id, "Body " + id, null, linkUrl, null,
                read, 1, receivedAt, 0));
    }

    private NotificationEntity byId(String id) {
        return Await.row(repo, id);
    }

    /** Runs the main looper until the screen shows what the store's writes lead to. */
    private static void until(BooleanSupplier shown) {
        // Gives up after thirty seconds of wall time; the final assertion then fails instead of
        // the loop hanging.
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end && !shown.getAsBoolean()) {
            // Each pass advances the paused main looper by 50 ms so that posted UI updates and
            // observer callbacks run. It then sleeps 10 ms of real time so background store work
            // can finish.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as a test failure rather than being swallowed.
                throw new AssertionError(e);
            }
        }
        assertTrue(shown.getAsBoolean());
    }

    private NotificationInboxActivity inbox() {
        // Receive times of 1000, 2000 and 3000 fix the expected newest-first order: new, mid, old.
        // mid is stored read, which leaves two rows unread.
        store("old", 1_000L, false, null);
        store("mid", 2_000L, true, null);
        store("new", 3_000L, false, "https://example.org/n");
        // Draining before the activity starts means its first query already has all three rows to
        // show.
        Await.drain(repo);
        NotificationInboxActivity inbox = Robolectric.buildActivity(NotificationInboxActivity.class).setup().get();
        RecyclerView list = inbox.findViewById(R.id.recycler_notifications);
        // Rows appear asynchronously after setup. Waiting for three laid-out children makes
        // findViewHolderForAdapterPosition usable for positions 0 to 2 in the tests.
        until(() -> list.getChildCount() == 3);
        return inbox;
    }

    private static String title(RecyclerView list, int position) {
        // This works only for positions that have a bound view holder, which the three-row fixture
        // provides once inbox returns.
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) row.findViewById(R.id.item_title)).getText().toString();
    }

    private static CharSequence subtitle(NotificationInboxActivity inbox) {
        // The unread count is shown as the toolbar subtitle. The mark-all test shows that it
        // becomes null once nothing is unread.
        return ((MaterialToolbar) inbox.findViewById(R.id.toolbar_inbox)).getSubtitle();
    }

    @Test
    public void inboxListsNewestFirstWithUnreadCountAndRowOpensDetail() {
        NotificationInboxActivity inbox = inbox();
        RecyclerView list = inbox.findViewById(R.id.recycler_notifications);
        assertEquals("Title new", title(list, 0));
        assertEquals("Title mid", title(list, 1));
        assertEquals("Title old", title(list, 2));
        assertEquals(View.GONE, inbox.findViewById(R.id.empty_state).getVisibility());
        // old and new are unread, so the subtitle is the count format filled with 2.
        String two = String.format(inbox.getString(R.string.inbox_unread_count), 2);
        until(() -> two.equals(String.valueOf(subtitle(inbox))));

        // Position 2 is old, the oldest row. Tapping it starts the detail screen with its id and
        // also marks the row read, which drops the subtitle count to 1.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent detail = shadowOf(inbox).getNextStartedActivity();
        assertEquals(NotificationDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("old", detail.getStringExtra("notification_entity_id"));
        assertTrue(byId("old").isRead());
        String one = String.format(inbox.getString(R.string.inbox_unread_count), 1);
        until(() -> one.equals(String.valueOf(subtitle(inbox))));
    }

    @Test
    public void markAllReadClearsCountAndDeleteAllWaitsForYes() {
        NotificationInboxActivity inbox = inbox();
        MaterialToolbar toolbar = inbox.findViewById(R.id.toolbar_inbox);
        RecyclerView list = inbox.findViewById(R.id.recycler_notifications);
        // Waiting for a subtitle first makes the later wait for null meaningful; otherwise it
        // could pass before the count was ever shown.
        until(() -> subtitle(inbox) != null);

        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.action_mark_all_read, 0));
        // With no unread rows left, the subtitle is cleared rather than showing zero.
        until(() -> subtitle(inbox) == null);
        assertTrue(byId("new").isRead());

        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.action_delete_all, 0));
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button must leave the store and the adapter untouched, so all three rows
        // are still there.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Await.drain(repo);
        assertNotNull(byId("old"));
        assertEquals(3, list.getAdapter().getItemCount());

        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.action_delete_all, 0));
        ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // Only the positive answer deletes the rows, after which the empty-state view replaces the
        // hidden list.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Await.drain(repo);
        assertNull(byId("old"));
        assertNull(byId("new"));
        until(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, inbox.findViewById(R.id.empty_state).getVisibility());
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void swipeDeletesTheRow() {
        NotificationInboxActivity inbox = inbox();
        RecyclerView list = inbox.findViewById(R.id.recycler_notifications);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        // The gesture runs along the vertical middle of the top row, which holds new.
        float y = row.getTop() + row.getHeight() / 2f;
        // The gesture starts one tenth in from the left edge and moves right by a further tenth
        // per step. Eight moves end at nine tenths of the width: an 80 percent swipe over 100 ms,
        // which the list takes as a swipe.
        float x = list.getWidth() / 10f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 8; step++) {
            list.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 10, MotionEvent.ACTION_MOVE,
                    x + step * list.getWidth() / 10f, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP,
                x + 8 * list.getWidth() / 10f, y, 0));

        // The adapter drops to two rows before the store is drained and checked, and mid, the next
        // newest, moves to the top.
        until(() -> list.getAdapter().getItemCount() == 2);
        Await.drain(repo);
        assertNull(byId("new"));
        assertNotNull(byId("mid"));
        assertEquals("Title mid", title(list, 0));
    }

    @Test
    public void detailByIdShowsTheRowMarksItReadAndOpensAndSharesTheLink() {
        // A fixed receive time, compared against the app's own full-date formatting rather than a
        // literal string.
        long at = 1_600_000_000_000L;
        store("d1", at, false, "https://example.org/d1");
        Await.drain(repo);
        Intent open = new Intent(context, NotificationDetailActivity.class)
                .putExtra("notification_entity_id", "d1");
        NotificationDetailActivity detail =
                Robolectric.buildActivity(NotificationDetailActivity.class, open).setup().get();
        // Draining after setup lets the detail screen's mark-as-read write land before byId checks
        // the flag.
        Await.drain(repo);

        assertEquals("Title d1", ((TextView) detail.findViewById(R.id.detail_title)).getText().toString());
        assertEquals("Body d1", ((TextView) detail.findViewById(R.id.detail_body)).getText().toString());
        assertEquals(ArabicTimeUtils.formatFullDate(at),
                ((TextView) detail.findViewById(R.id.detail_time)).getText().toString());
        // With no image, the hero container stays hidden and the plain header bar shows instead;
        // the fallback test checks the reverse.
        assertEquals(View.GONE, detail.findViewById(R.id.hero_container).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.detail_header_bar).getVisibility());
        assertTrue(byId("d1").isRead());

        View link = detail.findViewById(R.id.detail_link_btn);
        assertEquals(View.VISIBLE, link.getVisibility());
        link.performClick();
        Intent browser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://example.org/d1", browser.getDataString());

        detail.findViewById(R.id.detail_share_fab).performClick();
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        // The shared text is the title, a blank line, the body and a newline, followed by content
        // that includes the link and ends with the app's sharelink string.
        assertTrue(text, text.startsWith("Title d1\n\nBody d1\n"));
        assertTrue(text, text.contains("https://example.org/d1"));
        assertTrue(text, text.endsWith(detail.getString(R.string.sharelink)));
    }

    @Test
    public void detailFallsBackToExtrasWithImageAndClosesWithNothingToShow() {
        // The id matches no stored row, so the screen has to fall back to the title, body and
        // image URL carried as extras.
        Intent open = new Intent(context, NotificationDetailActivity.class)
                .putExtra("notification_entity_id", "gone")
                .putExtra("notification_title", "T")
                .putExtra("notification_body", "B")
                .putExtra("notification_image_url", "file:///no/such/image.png");
        NotificationDetailActivity detail =
                Robolectric.buildActivity(NotificationDetailActivity.class, open).setup().get();
        Await.drain(repo);

        assertEquals("T", ((TextView) detail.findViewById(R.id.detail_title)).getText().toString());
        assertEquals("B", ((TextView) detail.findViewById(R.id.detail_body)).getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.hero_container).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.detail_header_bar).getVisibility());
        // A Glide target tag on the image view shows that a load was requested for the URL. The
        // file does not exist, so only the request is checked, not a loaded image.
        assertNotNull(detail.findViewById(R.id.detail_image)
                .getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag));
        // There is no link extra, so the link button stays hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.detail_link_btn).getVisibility());

        // An intent with neither a known id nor any extras leaves nothing to show, and the
        // activity finishes during setup.
        NotificationDetailActivity empty = Robolectric.buildActivity(NotificationDetailActivity.class,
                new Intent(context, NotificationDetailActivity.class)).setup().get();
        assertTrue(empty.isFinishing());
    }
}
