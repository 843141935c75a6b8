/*
 * Combines several Cancellable handles into one that cancels them all and reports cancelled only
 * when every one of them is.
 */
package me.ele.patch.download;

import java.util.ArrayList;
import java.util.List;

public class Cancellables {

    /**
     * Null arguments are dropped; if none remain, Cancellable.NONE is returned instead of an empty
     * composite.
     */
    public static Cancellable composite(Cancellable one, Cancellable... more) {
        List<Cancellable> cancellables = shrink(one, more);
        if (cancellables.size() == 0) {
            return Cancellable.NONE;
        }

        return new CompositeCancellable(cancellables);
    }

    private static List<Cancellable> shrink(Cancellable one, Cancellable[] more) {
        List<Cancellable> result = new ArrayList<>();

        if (one != null) {
            result.add(one);
        }

        for (Cancellable c : more) {
            if (c != null) {
                result.add(c);
            }
        }

        return result;
    }

    static class CompositeCancellable implements Cancellable {

        private List<Cancellable> cancellables;

        public CompositeCancellable(List<Cancellable> cancellables) {
            this.cancellables = cancellables;
        }

        @Override
        public boolean isCancelled() {
            // Starts from true and ANDs in each child, so one uncancelled child makes the result
            // false; every child is queried, with no early exit.
            boolean cancelled = true;
            for (Cancellable cancellable : cancellables) {
                cancelled &= cancellable.isCancelled();
            }

            return cancelled;
        }

        @Override
        public void cancel() {
            for (Cancellable cancellable : cancellables) {
                cancellable.cancel();
            }
        }
    }
}
