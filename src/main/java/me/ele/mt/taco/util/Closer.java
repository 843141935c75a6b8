/*
 * Two null-tolerant close helpers that differ only in what happens to an exception thrown by
 * close: printed to standard error or dropped.
 */
package me.ele.mt.taco.util;

import java.io.Closeable;

/**
 * Closes without letting a failure escape.
 */
public class Closer {

    /**
     * Closes, logging a failure.
     */
    public static void closeQuietly(Closeable closeable) {
        // A null closeable is a no-op, so callers can close in a finally block without first
        // checking whether the stream was opened.
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes, ignoring a failure.
     */
    public static void closeSilently(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception ignored) {
        }
    }
}
