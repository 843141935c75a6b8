/*
 * These Robolectric tests cover PersistentTaskQueue, backed by the taco_task_queue shared
 * preferences. Each test gives the queue a Serializer and enqueues Task2 subclasses whose run
 * bodies count down latches. One seeds a stored entry whose restored task throws, then checks that
 * a new task still runs; the other runs a task, enqueues an enforced repeat with the same key that
 * cancels type 1, and then checks the stored entry for that key.
 */
package me.ele.mt.taco.internal.queue;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The push client's queue of calls to its server, kept across starts. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PersistentTaskQueueTest {

    /**
     * A task that cancels no other types.
     */
    private static PersistentTaskQueue.Task2 task(String key, Runnable body) {
        return task(key, Collections.emptySet(), body);
    }

    /** A call of type 1 that cancels the stored calls of the given types. */
    private static PersistentTaskQueue.Task2 task(String key, Set<Integer> cancels, Runnable body) {
        // Every test task has type 1, so a cancel set containing 1 matches any task built here.
        return new PersistentTaskQueue.Task2(1, key, null) {
            @Override
            public Set<Integer> getCancelTypes() {
                return cancels;
            }

            @Override
            public void run() {
                body.run();
            }
        };
    }

    @Test
    public void newTasksRunWhenARestoredTaskFails() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // a call stored unfinished by the last start; running it again fails
        context.getSharedPreferences("taco_task_queue", Context.MODE_PRIVATE).edit()
                .putString("restored", "{},1,0").commit();
        PersistentTaskQueue queue = new PersistentTaskQueue(context, new PersistentTaskQueue.Serializer() {
            @Override
            public String serialize(PersistentTaskQueue.Task2 task) {
                return "{},1";
            }

            @Override
            public PersistentTaskQueue.Task2 deserialize(String key, String data) {
                // Every restored entry becomes a task whose run throws.
                return task(key, () -> {
                    throw new IllegalStateException("server call failed");
                });
            }
        });

        CountDownLatch ran = new CountDownLatch(1);
        queue.enqueue(task("new", ran::countDown));
        // The latch waits at most five seconds for the new task to run.
        assertTrue("a new call waits forever behind the failed restore", ran.await(5, TimeUnit.SECONDS));
    }

    @Test
    public void anEnforcedRepeatKeepsItsStoredEntry() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PersistentTaskQueue queue = new PersistentTaskQueue(context, new PersistentTaskQueue.Serializer() {
            @Override
            public String serialize(PersistentTaskQueue.Task2 task) {
                return "{}";
            }

            @Override
            public PersistentTaskQueue.Task2 deserialize(String key, String data) {
                return null;
            }
        });
        CountDownLatch first = new CountDownLatch(1);
        queue.enqueue(task("sign-up", first::countDown));
        // Waits for the first sign-up to run before the repeat is enqueued, so the two are never
        // pending together.
        assertTrue(first.await(5, TimeUnit.SECONDS));

        // the same call again, enforced, cancelling the earlier one of its type (as a repeated sign-up does)
        CountDownLatch again = new CountDownLatch(1);
        PersistentTaskQueue.Task2 repeat = task("sign-up", Collections.singleton(1), again::countDown);
        // The repeat is enforced and cancels type 1, with the same key as the finished call.
        repeat.setEnforced(true);
        queue.enqueue(repeat);
        assertTrue(again.await(5, TimeUnit.SECONDS));
        // Reads the preference file directly, after the repeat has run.
        assertTrue("the repeated call is no longer stored",
                context.getSharedPreferences("taco_task_queue", Context.MODE_PRIVATE).contains("sign-up"));
    }
}
