/*
 * Keeps a running total per name in one static map for the life of the process; nothing resets it.
 */
package me.ele.gandalf;

import java.util.HashMap;
import java.util.Map;

/**
 * Counts what the tracker did in this process (events tracked, written, uploaded, sync requests).
 */
final class GandalfCounter {

    private static final Map<String, Long> COUNTS = new HashMap<>();

    private GandalfCounter() {
    }

    static void increaseTrackerCount(String name) {
        increaseTrackerCount(name, 1);
    }

    /**
     * Synchronized so concurrent read-then-put steps lose no counts. A new name starts at 0, so a
     * delta of 3 gives 3.
     */
    static synchronized void increaseTrackerCount(String name, int delta) {
        Long current = COUNTS.get(name);
        COUNTS.put(name, (current == null ? 0L : current) + delta);
    }
}
