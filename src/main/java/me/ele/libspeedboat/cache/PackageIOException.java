/*
 * Checked IOException for a package record that could not be saved, either with a fixed message or
 * wrapping the underlying cause.
 */
package me.ele.libspeedboat.cache;

import java.io.IOException;

/**
 * A package record could not be written to the package database.
 */
public class PackageIOException extends IOException {
    public PackageIOException() {
        super("package record not saved");
    }

    /**
     * Keeps the cause, so the stack trace shows the original failure.
     */
    public PackageIOException(Throwable cause) {
        super(cause);
    }
}
