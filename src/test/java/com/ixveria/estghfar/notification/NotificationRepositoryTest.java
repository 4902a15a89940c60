/*
 * Checks the notification repository against a fresh store in each test. The tests insert entities
 * built from message payloads, list published rows, count unread ones, mark rows read, delete
 * them, and purge expired rows through the cleanup worker. Each test writes through the
 * repository, calls Await.drain, and only then reads through the helpers below, which pass the
 * repository's observable sources to Await. The assertions need an empty store at the start of
 * every test, and setUp provides one before each test.
 */
package com.ixveria.estghfar.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.ixveria.estghfar.Await;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

@RunWith(RobolectricTestRunner.class)
public class NotificationRepositoryTest {

    private Context context;
    private NotificationRepository repo;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // A new store for each test; counts such as one listed row after one insert hold only if
        // no rows survive from an earlier test.
        repo = Await.emptyStore(context);
    }

    private NotificationEntity insert(String id, Map<String, String> data) {
        // The id goes through normalizeMessageId first, so a given id maps to the same row each
        // time and a second insert targets the existing row. The data map carries payload flags
        // such as published and expires_at.
        NotificationEntity e = NotificationRepository.buildFromPayload(
                NotificationRepository.normalizeMessageId(id), "title " + id, "body", null, null, null, data);
        repo.insert(e);
        return e;
    }

    private List<NotificationEntity> published() {
        return Await.value(repo.getPublishedNotifications(), l -> true);
    }

    private int unread(int expected) {
        // The predicate checks for the expected count, and each caller then asserts that the
        // returned value equals that same number.
        return Await.value(repo.getUnreadCount(), c -> c == expected);
    }

    private NotificationEntity byId(String id) {
        return Await.row(repo, id);
    }

    @Test
    public void insertedEntityIsListedAndCountedUnread() {
        NotificationEntity e = insert("m1", Collections.emptyMap());
        Await.drain(repo);

        List<NotificationEntity> list = published();
        assertEquals(1, list.size());
        assertEquals("title m1", list.get(0).getTitle());
        assertFalse(list.get(0).isRead());
        assertEquals(1, unread(1));
        assertEquals(e.getId(), byId("m1").getId());
    }

    @Test
    public void messageIdsAreStableAndMissingOnesUnique() {
        assertEquals("abc", NotificationRepository.normalizeMessageId("abc"));
        assertNotEquals(NotificationRepository.normalizeMessageId(null),
                NotificationRepository.normalizeMessageId(null));
    }

    @Test
    public void sameMessageTwiceStaysOneRowAndKeepsItsReadFlag() {
        insert("dup", Collections.emptyMap());
        // Marking the row read between the two inserts is what this test watches. The second
        // insert of dup must neither add a row nor reset the flag, so one row stays listed and the
        // unread count is zero.
        repo.markAsRead("dup");
        insert("dup", Collections.emptyMap());
        Await.drain(repo);

        assertEquals(1, published().size());
        assertTrue(byId("dup").isRead());
        assertEquals(0, unread(0));
    }

    @Test
    public void markReadAndDeleteChangeListAndCount() {
        insert("a", Collections.emptyMap());
        insert("b", Collections.emptyMap());
        insert("c", Collections.emptyMap());
        repo.markAsRead("a");
        Await.drain(repo);
        // Of a, b and c only a is read, so two rows are unread.
        assertEquals(2, unread(2));

        repo.delete("b");
        Await.drain(repo);
        // Deleting b, an unread row, leaves a and c listed and only c unread.
        assertEquals(2, published().size());
        assertEquals(1, unread(1));

        repo.markAllAsRead();
        Await.drain(repo);
        assertEquals(0, unread(0));

        repo.deleteAll();
        Await.drain(repo);
        assertTrue(published().isEmpty());
    }

    @Test
    public void unpublishedRowIsNeitherListedNorCounted() {
        // A payload flag of published set to 0 keeps the row out of both the list and the unread
        // count, even though the row is inserted.
        insert("hidden", Collections.singletonMap("published", "0"));
        Await.drain(repo);
        assertTrue(published().isEmpty());
        assertEquals(0, unread(0));
    }

    @Test
    public void expiredRowLeavesTheListAndCleanupRemovesIt() throws Exception {
        // One second in the past, so the row has already expired when it is inserted and drops out
        // of the list before any cleanup runs.
        long past = System.currentTimeMillis() - 1000;
        insert("old", Collections.singletonMap("expires_at", String.valueOf(past)));
        insert("new", Collections.emptyMap());
        Await.drain(repo);
        List<NotificationEntity> list = published();
        assertEquals(1, list.size());
        assertEquals("new", list.get(0).getId());

        // The work WorkManager runs daily off the main thread (its enqueueing is tested with the push
        // service).
        NotificationCleanupWorker cleanup = new NotificationCleanupWorker(context, new WorkerParameters(
                UUID.randomUUID(), Data.EMPTY, Collections.emptyList(), new WorkerParameters.RuntimeExtras(),
                1, Runnable::run, null, null, null, null));
        // doWork runs on its own thread and get blocks until it returns, so the checks below see
        // the cleanup's deletions. Only the expired row is removed.
        assertEquals(ListenableWorker.Result.success(),
                Executors.newSingleThreadExecutor().submit(cleanup::doWork).get());
        assertNull(byId("old"));
        assertEquals("new", byId("new").getId());
    }
}
