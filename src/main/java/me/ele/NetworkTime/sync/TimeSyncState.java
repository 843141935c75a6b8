/*
 * Plain mutable holder for time-sync results: an offset, a cached time and a synced flag. A new
 * instance starts at 0, 0 and false, and each setter changes one value without any checks.
 */
package me.ele.NetworkTime.sync;

public class TimeSyncState {
    private long cachedOffset;
    private long cachedTime;
    private boolean synced;

    public TimeSyncState() {
        this.cachedOffset = 0L;
        this.cachedTime = 0L;
        this.synced = false;
    }

    public long getCachedOffset() {
        return this.cachedOffset;
    }

    public void setCachedOffset(long cachedOffset) {
        this.cachedOffset = cachedOffset;
    }

    public long getCachedTime() {
        return this.cachedTime;
    }

    public void setCachedTime(long cachedTime) {
        this.cachedTime = cachedTime;
    }

    public boolean isSynced() {
        return this.synced;
    }

    public void setSynced(boolean synced) {
        this.synced = synced;
    }
}
