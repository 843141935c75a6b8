/*
 * Singleton around one daemon thread named trojan-executor; execute drops null tasks and queues
 * the rest without limit.
 */
package me.ele.trojan.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * The logger's one background thread: log writes and Doge's set-up run on it in the order they
 * were handed in.
 */
public class TaskExecutor {

    private static final TaskExecutor INSTANCE = new TaskExecutor();

    private final ExecutorService executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "trojan-executor");
            // A daemon thread never keeps the process alive, so tasks still queued may be lost
            // when it ends.
            thread.setDaemon(true);
            return thread;
        }
    });

    private TaskExecutor() {
    }

    public static TaskExecutor getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable runnable) {
        // A null task is ignored instead of reaching the executor, which would throw.
        if (runnable != null) {
            executor.execute(runnable);
        }
    }
}
