/*
 * Runs the logging pipeline around a native log writer. init loads config, prepares the cache
 * directory and gets a writer handle. record turns each allowed event into a JSON string and
 * appends it through writeLog on a four-thread pool. uploadData takes a batch of stored text,
 * wraps it with ApmEvent, posts it with HttpUploader and reports success or failure to native
 * code. nativeLogWriter is the shared state: 0 means not set up.
 */
package me.ele.wp.apfanswers.internal;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import me.ele.foundation.Foundation;

public class ApmLogger {
    /**
     * Created only when background upload is off; its listener drives setPause.
     */
    private BackgroundUtil backgroundUtil = null;
    private LifecycleListener lifecycleListener;
    /**
     * Native writer handle. It stays 0 until initMmap succeeds, and init returns early once it is
     * non-zero.
     */
    private long nativeLogWriter = 0L;
    private ExecutorService fixedThreadPool;
    private OnErrorListener onErrorListener;

    private ApmLogger() {
        fixedThreadPool = Executors.newFixedThreadPool(4);
        lifecycleListener = new LifecycleListener();
    }

    static {
        // Like every native call below: without the library the writer stays 0 and records drop.
        try {
            System.loadLibrary("apm");
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
    }

    private static class ApmManagerHolder {
        private static final ApmLogger INSTANCE = new ApmLogger();
    }

    public static ApmLogger getInstance() {
        return ApmManagerHolder.INSTANCE;
    }

    /**
     * Read only inside init, so it must be set before init to change behaviour.
     */
    public static void setBackgroundUpload(boolean enable) {
        ApmConfig.backgroundUpload = enable;
    }

    public static void setUserId(String userId) {
        ApmEvent.setUser_id(userId);
    }

    /**
     * Sets both the Java flag, read by ApmConfig.load, record and HttpUploader, and the native
     * debug switch.
     */
    public static void setDebugEnable(boolean enable) {
        ApmConfig.debug = enable;
        try {
            nativeDebugEnable(enable);
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
    }

    public static void setThrowError(boolean isThrow) {
        ApmConfig.throwError = isThrow;
    }

    public static void setUploadInterval(int time) {
        try {
            nativeUploadInterval(time);
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
    }

    /**
     * Config is loaded before Foundation.init and the enable check, so a sampled-out process
     * returns before any directory, meta or writer is set up, and its later record calls return at
     * their enable check. ApmEvent.init reads device and app values from the foundation package
     * after Foundation.init has run.
     */
    public void init(final Application application, String processName) {
        if (nativeLogWriter != 0) return;
        ApmConfig.load(application);
        Foundation.init(application);
        if (!ApmConfig.enable) return;
        lifecycleListener.beforeCreate(application);
        // The same directory is used by every process, with the process name passed separately to
        // initMmap as its filename argument.
        String path = application.getCacheDir().toString()+"/apfanswers";
        File directory = new File(path);
        if (!directory.exists()) {
            directory.mkdir();
        }
        ApmEvent.init(application);
        try {
            // A link failure is tried once more; if it fails again, the error is printed and the
            // handle stays 0.
            nativeLogWriter = initMmap(path, processName);
        } catch (UnsatisfiedLinkError e) {
            try {
                nativeLogWriter = initMmap(path, processName);
            } catch (UnsatisfiedLinkError e2) {
                e2.printStackTrace();
            }
        }
        try {
            initUpload(nativeLogWriter);
        } catch (UnsatisfiedLinkError e) {
            try {
                initUpload(nativeLogWriter);
            } catch (UnsatisfiedLinkError e2) {
                e2.printStackTrace();
            }
        }
        lifecycleListener.onCreate(application);
        // Only when background upload is disabled: foreground maps to setPause(false) and
        // background to setPause(true).
        if (!ApmConfig.backgroundUpload) {
            backgroundUtil = new BackgroundUtil();
            backgroundUtil.registerForegroundChanged(application, new BackgroundUtil.ForegroundChangeListener() {
                @Override
                public void onForeground(boolean status) {
                    setPause(!status);
                }
            });
        }
    }

    /**
     * The type and enable checks run on the caller's thread and the write runs on the pool. With
     * four workers, entries may reach the native log in a different order from the calls.
     */
    public void record(final String sdkID, final String sdkVersion, final String type, final HashMap<String, Object> params) {
        if (!ApmConfig.enable) return;
        if (!validEvents(type)) {
            Log.e("APFAnswers", "only predefined event is allowed!!!");
            return;
        }
        fixedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                // The writer is still 0 if record runs before init; in debug with throwError, this
                // throws on the worker thread, not in the caller.
                if (nativeLogWriter == 0 || !ApmConfig.enable) {
                    if(ApmConfig.debug && ApmConfig.throwError){
                        throw new RuntimeException("call init before record");
                    }
                    ALog.debug("APFLog disable");
                    return;
                }
                String content = ApmEvent.gCacheEvent(sdkID, sdkVersion, type, params);
                try {
                    // Each entry ends with a comma, and ApmEvent.gUploadEvent later turns the last
                    // comma of a batch into ].
                    writeLog(nativeLogWriter, content + ",");
                } catch (UnsatisfiedLinkError e) {
                    try {
                        writeLog(nativeLogWriter, content + ",");
                    } catch (UnsatisfiedLinkError e2) {
                        e2.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Accepts exactly eight event types and rejects null or empty; record logs an error for any
     * other type and drops the event.
     */
    private boolean validEvents(String type) {
        if (TextUtils.isEmpty(type)) return false;
        switch (type) {
            case "launch":
            case "page":
            case "network":
            case "model_map_error":
            case "web_image":
            case "timing":
            case "count":
            case "trace":
                return true;
            default:
                return false;
        }
    }

    public String getData() {
        return getCurrent(nativeLogWriter);
    }

    /**
     * Forwards to the listener set by setOnErrorListener; if none is set, the result is ignored.
     */
    public void onResult(int errorCode, String message) {
        if (onErrorListener != null) {
            onErrorListener.onError(errorCode, message);
        }
    }

    /**
     * isBuffer, length and seq go back unchanged to the native success or failure callback. Null
     * data ends the task with no callback, while empty data or a batch ApmEvent cannot wrap is
     * reported as failed with state 1.
     */
    public void uploadData(final boolean isBuffer, final String data, final int length, final int seq) {
        if (!ApmConfig.enable) return;
        fixedThreadPool.execute(new Runnable() {
            @Override
            public void run() {

                if (data == null) {
                    return;
                }
                char[] log = data.toCharArray();
                if (log == null || log.length == 0) {
                    try {
                        onUploadFailed(isBuffer, 1, seq);
                    } catch (UnsatisfiedLinkError e) {
                        try {
                            onUploadFailed(isBuffer, 1, seq);
                        } catch (UnsatisfiedLinkError e2) {
                            e2.printStackTrace();
                        }
                    }
                    return;
                }

                String content = ApmEvent.gUploadEvent(log);
                if (content == null) {
                    ALog.debug("content 为 null");
                    try {
                        onUploadFailed(isBuffer, 1, seq);
                    } catch (UnsatisfiedLinkError e) {
                        try {
                            onUploadFailed(isBuffer, 1, seq);
                        } catch (UnsatisfiedLinkError e2) {
                            e2.printStackTrace();
                        }
                    }
                    return;
                }

                // The callback runs on the HTTP client's thread, so the native success or failure
                // call happens there rather than on the pool.
                HttpUploader.upload(content, new HttpUploader.HttpCallBack() {
                    @Override
                    public void onSuccess(boolean success) {
                        if (success) {
                            try {
                                onUploadSuccess(nativeLogWriter, isBuffer, length, seq);
                            } catch (UnsatisfiedLinkError e2) {
                                try {
                                    onUploadSuccess(nativeLogWriter, isBuffer, length, seq);
                                } catch (UnsatisfiedLinkError e3) {
                                    e3.printStackTrace();
                                }
                            }
                        } else {
                            try {
                                onUploadFailed(isBuffer, 1, seq);
                            } catch (UnsatisfiedLinkError e2) {
                                try {
                                    onUploadFailed(isBuffer, 1, seq);
                                } catch (UnsatisfiedLinkError e3) {
                                    e3.printStackTrace();
                                }
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Recorded as a count event with an empty sdk id and version, which ApmEvent then leaves out;
     * a null or empty message becomes an empty value.
     */
    public void recordInternalError(String error) {
        ALog.debug("internalError" + error);
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", "apfanswers_error");
        params.put("value", TextUtils.isEmpty(error) ? "" : error);
        record("", "", "count", params);
    }

    public native void initUpload(long logWriter);

    /**
     * Every call site in this class passes state 1.
     */
    private native void onUploadFailed(boolean isBuffer, int state, int seq);

    public native void onUploadSuccess(long logWriter, boolean isBuffer, int length, int seq);

    public native void writeLog(long logWriter, String log);

    public native long initMmap(String path, String filename);

    public native String getCurrent(long logWriter);

    public static native void nativeDebugEnable(boolean enable);

    public static native void setPause(boolean pause);

    public static native void nativeUploadInterval(int interval);


    public void setOnErrorListener(OnErrorListener onErrorListener) {
        this.onErrorListener = onErrorListener;
    }

    public interface OnErrorListener {
        void onError(int errorCode, String message);
    }

}
