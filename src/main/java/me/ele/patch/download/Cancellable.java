/*
 * Lets callers poll or stop a running patch operation; NONE is returned when nothing runs.
 */
package me.ele.patch.download;

/**
 * Handle of a started patch check, download or report.
 */
public interface Cancellable {

    /**
     * Nothing was started (illegal arguments) or nothing runs any more.
     */
    Cancellable NONE = new Cancellable() {
        @Override
        public boolean isCancelled() {
            // Always true, so callers treat NONE as already finished.
            return true;
        }

        @Override
        public void cancel() {
        }
    };

    boolean isCancelled();

    void cancel();
}
