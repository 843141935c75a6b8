/*
 * Holds the Cancelable of a started download; only code in this package can create one.
 */
package me.ele.upgrademanager;

import me.ele.upgrademanager.download.Cancelable;

/**
 * Older handle of a started download.
 */
@Deprecated
public class DownloadTask {
    private final Cancelable cancelable;

    DownloadTask(Cancelable cancelable) {
        this.cancelable = cancelable;
    }
}
