/*
 * Wraps one DownloadManager in a lazily built, process-wide facade. download() begins a builder
 * that receives this instance, and start is package-private, so requests are launched from this
 * package only. The other methods read or drop the manager's recorded download, and all state
 * lives in that manager.
 */
package me.ele.upgrademanager.download;

import android.content.Context;

import java.io.File;

import okhttp3.OkHttpClient;

/**
 * Public entry of the download module: one process-wide {@link DownloadManager}, requests are
 * built with {@link DownloadRequest.Builder}.
 */
public final class DownloadManager2 {
    /**
     * Volatile, so the unsynchronized first check sees a fully constructed instance.
     */
    private static volatile DownloadManager2 instance;

    private final DownloadManager manager;

    public static DownloadManager2 getInstance(Context context) {
        if (instance == null) {
            synchronized (DownloadManager2.class) {
                if (instance == null) {
                    // Only the application context is kept, so the singleton never pins an
                    // activity.
                    instance = new DownloadManager2(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private DownloadManager2(Context context) {
        this.manager = new DownloadManager(context);
    }

    public DownloadRequest.Builder download(String url, OkHttpClient client) {
        return new DownloadRequest.Builder(this).setUrl(url).setClient(client);
    }

    /**
     * Package-private entry through which a built request reaches the manager.
     */
    Cancelable start(DownloadRequest request) {
        return manager.start(request);
    }

    /**
     * Drops the downloaded (or partial) file and its record.
     */
    public void cancel() {
        manager.cancel();
    }

    /**
     * The code (md5) of the recorded download.
     */
    public String getMd5() {
        return manager.getCode();
    }

    public File getDownloadedFile() {
        return manager.getFile();
    }

    public boolean isDownloading() {
        return manager.isActive();
    }
}
