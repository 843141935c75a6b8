/*
 * Process-wide entry point. It lazily creates one instance with double-checked locking on a
 * volatile field, holding one DownloadManager built from the application context. Only the context
 * given on the first call is used; later calls return the existing instance. download hands out a
 * Builder whose build calls back into dispatchDownload, and the remaining methods forward to the
 * manager.
 */
package me.ele.patch.download;

import android.content.Context;

import java.io.File;

import okhttp3.OkHttpClient;

public final class Shallow {
    private static volatile Shallow instance = null;

    public static Shallow with(Context context) {
        if (instance == null) {
            synchronized (Shallow.class) {
                if (instance == null) {
                    instance = new Shallow(context);
                }
            }
        }
        return instance;
    }

    private DownloadManager manager;

    private Shallow(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context == null");
        }
        // The singleton keeps the application context, not the caller's Activity or Service.
        context = context.getApplicationContext();
        this.manager = new DownloadManager(context);
    }

    public DownloadRequest.Builder download(final String url,
                                            final OkHttpClient client) {
        return new DownloadRequest.Builder(this).url(url).client(client);
    }

    public void clear() {
        manager.clearCache();
    }

    public File getDownloadedFile(){
        return manager.getDownloadedFile();
    }

    public String getVarifyCode(){
        return manager.getVarifyCode();
    }

    public boolean isDownloading(){
        return manager.isDownloading();
    }

    Cancellable dispatchDownload(DownloadRequest request) {
        return manager.handleDownload(request);
    }
}
