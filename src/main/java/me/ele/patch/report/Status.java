/*
 * Labels run from 1 for REQUESTED to 5 for INSTALLED, so a later step always has a larger label.
 */
package me.ele.patch.report;

/**
 * Patch steps reported to the server, in the order they happen; label() is the number sent as
 * "stat".
 */
public enum Status {
    REQUESTED(1),
    DOWNLOAD(2),
    DOWNLOADED(3),
    INSTALL(4),
    INSTALLED(5);

    private final int label;

    Status(int label) {
        this.label = label;
    }

    public int label() {
        return label;
    }
}
