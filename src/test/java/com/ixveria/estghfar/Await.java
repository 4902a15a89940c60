package com.ixveria.estghfar;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import android.content.Context;

import androidx.lifecycle.LiveData;

import com.ixveria.estghfar.notification.NotificationEntity;
import com.ixveria.estghfar.notification.NotificationRepository;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;

/** Waits for the app's background work while running the main looper, as a device would. */
public final class Await {

    private Await() {
    }

    /** Observes the data until its value passes the test (or 30 s pass) and returns the last value. */
    public static <T> T value(LiveData<T> data, Predicate<T> until) {
        data.observeForever(v -> { });
        long end = System.currentTimeMillis() + 30000;
        T value = null;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            value = data.getValue();
            if (value != null && until.test(value)) break;
            sleep();
        }
        return value;
    }

    /** Returns once every write queued on the repository so far has run. */
    public static void drain(NotificationRepository repo) {
        CountDownLatch done = new CountDownLatch(1);
        repo.getByIdAsync("", e -> done.countDown());
        try {
            done.await(30, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the host and returns the app's notification store, emptied. */
    public static NotificationRepository emptyStore(Context context) {
        Host.start(context);
        NotificationRepository repo = NotificationRepository.getInstance(context);
        repo.deleteAll();
        drain(repo);
        return repo;
    }

    /** The stored row with this id once the writes queued so far have run, or null. */
    public static NotificationEntity row(NotificationRepository repo, String id) {
        AtomicReference<NotificationEntity> found = new AtomicReference<>();
        repo.getByIdAsync(id, found::set);
        drain(repo);
        return found.get();
    }

    static void sleep() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
