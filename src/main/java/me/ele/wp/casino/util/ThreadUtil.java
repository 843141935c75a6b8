/*
 * Builds thread factories that name and flag the threads they create.
 */
package me.ele.wp.casino.util;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadUtil {

    /**
     * Threads named "name #1", "name #2", ...; daemon as asked.
     */
    public static ThreadFactory threadFactory(final String name, final boolean daemon) {
        return new ThreadFactory() {
            // Each factory has its own counter starting at zero, so its first thread is "#1". Two
            // factories given the same name both produce a "#1".
            private final AtomicInteger count = new AtomicInteger();

            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = new Thread(runnable, name + " #" + count.incrementAndGet());
                // Daemon threads do not keep the JVM alive once all other threads end.
                thread.setDaemon(daemon);
                return thread;
            }
        };
    }
}
