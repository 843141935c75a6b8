/*
 * Gives running work two equivalent method pairs, each default defined through the other. An
 * implementation must override at least one method of a pair, or the defaults call each other
 * until the stack overflows.
 */
package me.ele.upgrademanager.download;

/**
 * Handle of a running check, download or report. Older parts of the SDK speak of it as
 * isValid/cleanUp, newer ones as isCanceled/cancel; an implementation gives one pair and the
 * other pair follows from it.
 */
public interface Cancelable {

    /**
     * Nothing was started (e.g. illegal arguments): already canceled.
     */
    Cancelable NONE = new Cancelable() {
        // NONE overrides the isCanceled/cancel pair, so isValid yields false through the defaults.
        @Override
        public boolean isCanceled() {
            return true;
        }

        @Override
        public void cancel() {
        }
    };

    /**
     * No download is running.
     */
    Cancelable EMPTY = new Cancelable() {
        // EMPTY overrides the other pair, so isCanceled yields true through the defaults.
        @Override
        public boolean isValid() {
            return false;
        }

        @Override
        public void cleanUp() {
        }
    };

    default boolean isCanceled() {
        return !isValid();
    }

    default void cancel() {
        cleanUp();
    }

    default boolean isValid() {
        return !isCanceled();
    }

    default void cleanUp() {
        cancel();
    }
}
