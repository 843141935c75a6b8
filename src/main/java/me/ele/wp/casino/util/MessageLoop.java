/*
 * Turns the calling thread into an executor loop. Other threads post with execute, the loop thread
 * runs tasks in arrival order, and a task ends the loop by calling quit. Timeouts and interrupts
 * surface as IOExceptions.
 */
package me.ele.wp.casino.util;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Runs posted tasks on the thread that calls loop(), one at a time, until a task calls quit().
 * A task that comes after the loop ended is never run.
 */
public class MessageLoop implements Executor {

    private final BlockingQueue<Runnable> queue = new LinkedBlockingQueue<>();
    private volatile boolean quit = false;

    /**
     * Blocks until quit(). Each wait for the next task is bounded by timeoutMillis (0 waits
     * without bound); a wait that runs out throws SocketTimeoutException.
     */
    public void loop(int timeoutMillis) throws IOException {
        // quit is checked only between tasks. The task that calls quit finishes, and tasks still
        // queued are left unrun.
        while (!quit) {
            Runnable task;
            try {
                task = timeoutMillis > 0 ? queue.poll(timeoutMillis, TimeUnit.MILLISECONDS) : queue.take();
            } catch (InterruptedException e) {
                // Restores the interrupt flag before wrapping, so callers further up still see the
                // interrupt.
                Thread.currentThread().interrupt();
                throw new IOException(e);
            }
            if (task == null) {
                // A null poll means timeoutMillis passed with no task. With 5000, the loop gives
                // up after 5 s without a post, even if earlier tasks ran.
                throw new SocketTimeoutException("no result in " + timeoutMillis + " ms");
            }
            task.run();
        }
    }

    public void quit() {
        quit = true;
    }

    @Override
    public void execute(Runnable task) {
        // offer on this unbounded queue always succeeds.
        queue.offer(task);
    }
}
