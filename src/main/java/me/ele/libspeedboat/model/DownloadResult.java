/*
 * Mutable record of one package download's outcome: the package, success flag, message, start
 * time, response headers, retry count and repeat-check flag, all public and set directly, with
 * toString dumping every field for logs.
 */
package me.ele.libspeedboat.model;

import okhttp3.Headers;

public class DownloadResult {
    public PackageInfo info;

    public boolean success;

    public String message;

    public long startTime;

    public Headers headers;

    public int retryCount;

    /**
     * False unless a caller sets it, through the setter or directly.
     */
    public boolean repeatCheck = false;

    public DownloadResult() {
    }

    public DownloadResult(PackageInfo info, boolean success, String message) {
        this.info = info;
        this.success = success;
        this.message = message;
    }

    /**
     * Leaves info null, so PackageMonitorEvent's DownloadResult constructor adds no package or
     * error fields for such a result.
     */
    public DownloadResult(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    public boolean isRepeatCheck() {
        return repeatCheck;
    }

    public void setRepeatCheck(boolean repeatCheck) {
        this.repeatCheck = repeatCheck;
    }

    @Override
    public String toString() {
        return "DownloadResult{" +
                "downloadInfo=" + info +
                ", success=" + success +
                ", msg='" + message + '\'' +
                ", startTime=" + startTime +
                ", retryCount=" + retryCount +
                ", isRepeatCheck=" + repeatCheck +
                '}';
    }
}
