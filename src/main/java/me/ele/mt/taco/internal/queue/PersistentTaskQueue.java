/*
 * Runs tasks and records them in SharedPreferences under each task's key, so they can be resumed
 * after a restart. The constructor starts a background load that decodes each stored entry, drops
 * entries it cannot decode, re-attaches the rest and reruns those not finished, and then opens
 * restoredLatch. enqueue attaches a task and schedules startTask, which waits for that latch,
 * skips the task if its key is already stored and it is not enforced, cancels tasks of the types
 * it lists, then stores and runs it. A task reports completion through finish, which either
 * rewrites its entry with the finished mark or removes the task.
 */
package me.ele.mt.taco.internal.queue;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;

import me.ele.common.BaseValueProvider;
import me.ele.mt.taco.internal.TacoChannel;
import me.ele.util.SharedPreferencesUtils;

/**
 * queue
 */
public class PersistentTaskQueue {

    // shared preferences
    private final SharedPreferences prefs;

    /**
     * Tasks known in memory, both restored and enqueued. Iterating a CopyOnWriteArraySet walks a
     * snapshot, so cancelTypes is not disturbed when tasks are added or removed during the loop.
     */
    private final CopyOnWriteArraySet<Task2> tasks = new CopyOnWriteArraySet<>();

    private final Serializer serializer;
    /**
     * Count of one, opened once when loading ends. startTask blocks on it so that new tasks see
     * the restored keys and tasks.
     */
    private final CountDownLatch restoredLatch = new CountDownLatch(1);
    private Executor executor = BaseValueProvider.io();

    public PersistentTaskQueue(Context context, Serializer serializer) {
        prefs = SharedPreferencesUtils.provideUnified(context, "taco_task_queue", Context.MODE_PRIVATE);
        // Wraps the caller's serializer so every stored value also carries the finished flag.
        this.serializer = new TaskSerializer(serializer);
        loadTasks();
    }

    /**
     * load
     */
    private void loadTasks() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Set<String> invalidKeys = new HashSet<>();
                // Loading ends even when an entry or a restored task throws, so startTask never
                // waits forever.
                try {
                    for (Map.Entry<String, ?> entry : savedEntries()) {
                        Task2 task = serializer.deserialize(entry.getKey(),
                                entry.getValue() == null ? null : entry.getValue().toString());
                        if (task == null) {
                            invalidKeys.add(entry.getKey());
                            continue;
                        }
                        task.attach(PersistentTaskQueue.this);
                        tasks.add(task);
                        // Finished tasks still join the set, so cancelTypes can later delete their
                        // stored entries, but they are not run again.
                        if (!task.finished) {
                            task.run();
                        }
                    }
                    removeKeys(invalidKeys);
                } finally {
                    try {
                        restoredLatch.countDown();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void removeKeys(Set<String> invalidKeys) {
        SharedPreferences.Editor editor = prefs.edit();
        for (String key : invalidKeys) {
            editor.remove(key);
        }
        // Committed even when the set is empty.
        editor.commit();
    }

    private Set<? extends Map.Entry<String, ?>> savedEntries() {
        return prefs.getAll().entrySet();
    }

    private boolean hasKey(String key) {
        return prefs.contains(key);
    }

    private void persist(String key, String value) {
        prefs.edit().putString(key, value).commit();
    }


    /**
     * enqueue
     *
     * @param task task to run
     * @return task
     */
    public Task2 enqueue(final Task2 task) {
        if (task == null) {
            throw new NullPointerException();
        }
        task.attach(this);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                startTask(task);
            }
        });
        return task;
    }

    private void startTask(Task2 task) {
        try {
            // If interrupted, the stack trace is printed and the task goes on without waiting for
            // the restore to end.
            restoredLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // A task whose key is already stored is skipped unless it is enforced. cancelTypes runs
        // before this task is saved and added to the set, so a task never cancels itself and
        // cancelling an old task with the same key does not delete this one's entry.
        if (task.isEnforced() || !hasKey(task.getKey())) {
            cancelTypes(task.getCancelTypes());
            saveTask(task);
            tasks.add(task);
            task.run();
        }
    }

    /**
     * save task
     *
     * @param task task
     */
    private void saveTask(Task2 task) {
        // Non-persistent tasks are never written, so hasKey stays false for them and a later task
        // with the same key is not skipped.
        if (task.isPersistent()) {
            persist(task.getKey(), serializer.serialize(task));
        }
    }

    private void cancelTypes(Set<Integer> cancelTypes) {
        List<Task2> cancelled = new ArrayList<>();
        // Every task in the set whose type is listed is cancelled, finished ones included, and its
        // stored entry is deleted. cancel on a finished task does not call onCancel.
        for (Task2 task : tasks) {
            if (cancelTypes.contains(task.getType())) {
                cancelled.add(task);
                task.cancel();
            }
        }
        removeTasks(cancelled);
    }

    /**
     * remove task
     *
     * @param removed tasks
     */
    private void removeTasks(List<Task2> removed) {
        // Keys are gathered into a set so that one commit removes them all and duplicate keys
        // collapse.
        Set<String> keys = new HashSet<>();
        for (Task2 task : removed) {
            tasks.remove(task);
            keys.add(task.getKey());
        }
        removeKeys(keys);
    }

    static class TaskSerializer implements Serializer {

        private Serializer delegate;

        public TaskSerializer(Serializer serializer) {
            this.delegate = serializer;
        }

        @Override
        public String serialize(Task2 task) {
            // The stored form is the delegate's output, a comma, then '1' or '0'. For example,
            // delegate output "abc" for a finished task becomes "abc,1".
            return delegate.serialize(task) + ',' + (task.finished ? '1' : '0');
        }

        @Override
        public Task2 deserialize(String key, String value) {
            if (value == null) {
                return null;
            }
            // The last comma must sit just before the final character. In "abc,1" (length 5) the
            // comma is at 3 = 5 - 2, so it is accepted; in "abc,10" the comma is at 3 but 6 - 2 =
            // 4, so it is rejected.
            int splashIndex = value.lastIndexOf(',');
            if (splashIndex != value.length() - 2) {
                return null;
            }
            Task2 task = delegate.deserialize(key, value.substring(0, splashIndex));
            if (task == null) {
                return null;
            }
            char c = value.charAt(value.length() - 1);
            if (c != '0' && c != '1') {
                return null;
            } else {
                task.finished = c == '1';
            }
            return task;
        }
    }

    /**
     * converts tasks to and from their stored form
     */
    public interface Serializer {
        String serialize(Task2 task);

        /**
         * Called with the stored key as the first argument. Returning null marks the entry
         * invalid, and the loader then deletes it.
         */
        Task2 deserialize(String type, String data);
    }

    /**
     * task
     */
    public abstract static class Task2 implements Runnable, TacoChannel.Cancellable2 {

        private int type;
        private String key;
        private Map<String, String> extras;
        /**
         * Volatile, so a change made on one thread, such as a task finishing, is seen by the
         * loader and executor threads.
         */
        private volatile boolean finished = false;
        private volatile boolean cancelled = false;
        private boolean enforced = false;
        private boolean persistent = true;
        private PersistentTaskQueue queue;

        /**
         * new task
         *
         * @param type   type of task
         * @param key    hash key
         * @param extras task properties
         */
        public Task2(int type, String key, Map<String, String> extras) {
            this.type = type;
            this.key = key;
            // Null extras become an empty immutable map, so getExtras never returns null.
            this.extras = extras == null ? Collections.<String, String>emptyMap() : extras;
        }

        public Map<String, String> getExtras() {
            return extras;
        }

        /**
         * execute even if task exists
         *
         * @param enforced whether to run even if a task with the same key is stored
         */
        public void setEnforced(boolean enforced) {
            this.enforced = enforced;
        }

        /**
         * save to queue
         *
         * @param persistent yes or no
         */
        public void setPersistent(boolean persistent) {
            this.persistent = persistent;
        }

        public boolean isPersistent() {
            return persistent;
        }

        public boolean isEnforced() {
            return enforced;
        }

        /**
         * @return types that this task cancels
         */
        public abstract Set<Integer> getCancelTypes();

        /**
         * @return type
         */
        public int getType() {
            return type;
        }

        public String getKey() {
            return key;
        }

        /**
         * hook
         */
        protected void onCancel() {

        }

        @Override
        public final synchronized void cancel() {
            // Only the first call has an effect. onCancel runs only if the task has not already
            // finished.
            if (!cancelled) {
                cancelled = true;
                if (!finished) {
                    onCancel();
                }
            }
        }

        public final void finish(boolean persist) {
            // queue is set by attach, which enqueue and the loader both call before the task runs.
            if (queue == null) {
                throw new IllegalStateException("need enqueue first");
            }
            // Calling finish after cancel, or a second time, does nothing. With persist true,
            // saveTask rewrites the entry with '1' when the task is persistent, so the next load
            // keeps the task but does not rerun it. With persist false, the task leaves the set
            // and its key is deleted.
            if (!cancelled && !finished) {
                finished = true;
                if (persist) {
                    queue.saveTask(this);
                } else {
                    queue.removeTasks(Collections.<Task2>singletonList(this));
                }
            }
        }

        void attach(PersistentTaskQueue queue) {
            // Package-private, so a task can be bound only by this queue.
            this.queue = queue;
        }

        @Override
        public String toString() {
            return "Task{" +
                    "type=" + type +
                    ", key='" + key + '\'' +
                    ", finish=" + finished +
                    ", cancel=" + cancelled +
                    ", enforce=" + enforced +
                    ", persistent=" + persistent +
                    ", queue=" + queue +
                    '}';
        }

        @Override
        public abstract void run();
    }

}
