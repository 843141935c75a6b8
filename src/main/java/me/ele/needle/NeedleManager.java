/*
 * Process-wide singleton that holds the Application, a web resource interceptor and two static
 * mode flags, and manages a needle folder inside the app cache directory. setup must run before
 * getCachePath, clearCache or getCacheSize, which all build the folder path from the stored
 * Application and throw without it. The default interceptor returns null, so no request is
 * intercepted until setReourceIntercepor replaces it.
 */
package me.ele.needle;

import android.app.Application;
import android.support.annotation.NonNull;

import com.uc.webview.export.WebResourceRequest;
import com.uc.webview.export.WebResourceResponse;
import com.uc.webview.export.WebView;

import java.io.File;
import java.io.IOException;

import me.ele.needle.api.tracker.Tracker;
import me.ele.needle.api.utils.L;
import me.ele.needle.u4.Config;

public class NeedleManager {
    private final static String CACHE_DIR = "needle";//缓存目录，统一放置在App的Cache目录清理缓存使用，以便使用私有cache统一清除
    private static final NeedleManager ourInstance = new NeedleManager();
    private static final String TAG = "NeedleManager";
    private NeedleWebViewClient.WebResourceInterceptor resourceInterceptor = new NeedleWebViewClient.WebResourceInterceptor() {

        @Override
        public WebResourceResponse shouldInterceptResource(WebView view, WebResourceRequest request) {
            return null;
        }
    };
    private Application mApplication;

    /**
     * Static flags shared by all callers and off by default; this class only stores them.
     */
    private static boolean accelerateMode = false;

    private static boolean blankCheckerMode = false;

    private NeedleManager() {
    }

    public static NeedleManager getInstance() {
        return ourInstance;
    }

    public static boolean isAccelerateMode() {
        return accelerateMode;
    }

    public static void setAccelerateMode(boolean accelerateMode) {
        NeedleManager.accelerateMode = accelerateMode;
    }

    public static boolean isBlankCheckerMode() {
        return blankCheckerMode;
    }

    public static void setBlankCheckerMode(boolean blankCheckerMode) {
        NeedleManager.blankCheckerMode = blankCheckerMode;
    }

    public void setReourceIntercepor(NeedleWebViewClient.WebResourceInterceptor interceptor) {
        this.resourceInterceptor = interceptor;
    }

    public NeedleWebViewClient.WebResourceInterceptor getResourceInterceptor() {
        return this.resourceInterceptor;
    }

    public void setup(Application app) {
        this.mApplication = app;
    }

    /**
     * Stores the application, then initialises Tracker; config is not read here.
     */
    public void setup(@NonNull Application application, @NonNull Config config) {
        setup(application);
        initLog(application, config);
    }

    private void initLog(@NonNull Application application, @NonNull Config config) {
        Tracker.init(application);
    }

    public String getCachePath() {
        if (mApplication == null) {
            throw new IllegalArgumentException("you must call init fist");
        }
        // Creates the folder, such as <cacheDir>/needle, if it is missing. mkdir creates no parent
        // folders and its result is not checked.
        String cacheDir = mApplication.getCacheDir().getAbsolutePath() + File.separator + CACHE_DIR;
        File file1 = new File(cacheDir);
        if (!file1.exists()) {
            file1.mkdir();
        }
        return cacheDir;
    }

    public void clearCache() {
        File cacheFile = new File(getCachePath());
        if (cacheFile.exists()) {
            // Deletes the folder with rm -r in a separate process. exec returns without waiting,
            // so the success log means the process started, not that deletion finished.
            String command = "rm -r " + cacheFile;
            Runtime runtime = Runtime.getRuntime();
            try {
                runtime.exec(command);
                L.d("cache clear","clear cache succeed");
            } catch (IOException e) {
                e.printStackTrace();
                L.d("cache clear","clear cache failed");
            }
        }
    }

    /**
     * 获取缓存大小
     */
    public long getCacheSize() {
        // Sums the lengths of the folder's direct entries only; files inside subfolders are not
        // counted, and getCachePath recreates the folder first.
        File cacheFile = new File(getCachePath());
        long cacheSize = 0;

        if (cacheFile.exists() && cacheFile.isDirectory() && cacheFile.list() != null) {
            for (File file : cacheFile.listFiles()) {
                if (file != null) {
                    cacheSize += file.length();
                }
            }
        }
        return cacheSize;
    }
}
