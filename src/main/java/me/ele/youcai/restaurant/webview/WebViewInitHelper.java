/*
 * Sets up the embedded web container and its offline resource packages. initWebView registers core
 * download locations, initializes Noah with a config built here, applies the stored
 * accelerate-mode choice, registers plugins and the file authority, and logs core events.
 * initOfflinePackage runs unless a stored setting turns it off; it initializes
 * OfflinePackageManager, then installs a resource interceptor, then starts a package update. The
 * static offlineEnabled flag, changed by setOfflineEnabled, is checked by the interceptor on each
 * request.
 */
package me.ele.youcai.restaurant.webview;

import android.taobao.windvane.extra.uc.WVCoreSettings;
import android.taobao.windvane.file.WVFileUtils;
import android.taobao.windvane.webview.CoreEventCallback;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.taobao.uc.UCSoSettings;
import com.uc.webview.export.WebResourceRequest;
import com.uc.webview.export.WebResourceResponse;
import com.uc.webview.export.WebView;

import java.util.concurrent.TimeUnit;

import me.ele.foundation.Application;
import me.ele.foundation.Device;
import me.ele.libspeedboat.OfflinePackageManager;
import me.ele.libspeedboat.Stopwatch;
import me.ele.libspeedboat.model.ResResult;
import me.ele.needle.NeedleManager;
import me.ele.needle.NeedleWebViewClient;
import me.ele.noah.NoahConfig;
import me.ele.noah.NoahInitializer;
import me.ele.youcai.restaurant.base.AppSettings;
import me.ele.youcai.restaurant.base.BaseApplication;
import me.ele.youcai.restaurant.base.PluginRegistry;

import okhttp3.OkHttpClient;

public class WebViewInitHelper {

    public static final String TAG = "WebViewInitHelper";

    /**
     * Read on every intercepted request, so a change through setOfflineEnabled applies to later
     * requests without registering the interceptor again.
     */
    public static boolean offlineEnabled = true;

    public static boolean isU4Core() {
        return isU4CoreType();
    }

    public static boolean isOfflineEnabled() {
        return offlineEnabled;
    }

    public static void setOfflineEnabled(boolean enabled) {
        String text = "离线包功能: " + (enabled ? "开" : "关");
        // Toast needs a thread with a Looper, so setOfflineEnabled should be called from the main
        // thread.
        Toast.makeText(Application.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
        offlineEnabled = enabled;
    }

    public static void registerResourceInterceptor() {
        NeedleManager.getInstance().setReourceIntercepor(new NeedleWebViewClient.WebResourceInterceptor() {
            @Override
            public WebResourceResponse shouldInterceptResource(WebView view,
                    WebResourceRequest request) {
                // Returning null from the interceptor leaves the request to the normal network
                // load, both when offline mode is off and on every miss.
                if (!isOfflineModeOn()) {
                    return null;
                }
                Log.d("web-offline", "shouldInterceptRequest thread_id: " + Thread.currentThread().getId() + " ,name: " + Thread.currentThread().getName());
                if (request != null) {
                    Stopwatch stopwatch = Stopwatch.start();
                    String url = request.getUrl().toString();
                    Log.d("web-offline", "shouldInterceptRequest new: " + url);
                    if (!TextUtils.isEmpty(url)) {
                        ResResult resResponse = OfflinePackageManager.getInstance().fetchResource(url, request.getMethod());
                        // A hit needs both a result and a stream. The response always declares
                        // utf-8, whatever the resource's content type, and copies the package's
                        // headers.
                        if (null != resResponse && null != resResponse.getStream()) {
                            WebResourceResponse response = new WebResourceResponse(resResponse.getContentType(), "utf-8",
                                    resResponse.getStream());
                            response.setResponseHeaders(resResponse.getHeaders());
                            long cost = stopwatch.getElapsed();
                            String msg = "resResponse 命中 " + "cost: " + cost + " url: " + url;
                            // Hits that cost more than 5 stopwatch units are logged as warnings,
                            // and faster ones as debug.
                            if (cost > 5) {
                                Log.w("web-offline", msg);
                            } else {
                                Log.d("web-offline", msg);
                            }
                            return response;
                        }
                    }
                    // Reached for an empty URL or when the package returns no result or no stream;
                    // the miss is logged at error level with its cost.
                    long cost = stopwatch.getElapsed();
                    String msg = "resResponse 未命中 " + "cost: " + cost + " url: " + url;
                    Log.e("web-offline", msg);
                }
                return null;
            }
        });
    }


    /**
     * Returns the same flag as isOfflineEnabled.
     */
    public static boolean isOfflineModeOn() {
        return offlineEnabled;
    }

    /**
     * 初始化 UC 内核下载地址、Noah 和 WebView 相关配置
     */

    public static void initWebView() {
        UCSoSettings.getInstance()
                .setUCCoreRelease64("https://files.example/518736e0-61cc-11ea-83d8-bf7fb75ae2c3.so")
                .setUCCoreRelease32("https://files.example/43371f10-61cc-11ea-880b-17a30235721e.so")
                .setUCCoreDebug64("https://files.example/3175d550-61cc-11ea-9a8e-d9017bd98694.so")
                .setUCCoreDebug32("https://files.example/fcd738c0-61cb-11ea-880a-0b201706c59a.so");

        // The Noah config uses the device id as ttid and sets setSecure(false). It is passed to
        // NoahInitializer together with the application context.
        NoahConfig noahConfig = new NoahConfig.Builder()
                .setOnlineUrl("Z7LOxLzTH7ZZmcGgwRar6zgIVh1bl+RLKeQfMEKvfkw9BkHijbIkqc4Kg9g5QgX7FMw65yC4HJwkAqZfvcK4tw==")
                .setDailyUrl("bTU6OU48c41rX/PHskmQPduGx6KmQDBmMuBYSwYB4058mF9MRIayhjkfy0FeNZ1BXsmuYeIJF0m6HNYECENBbw==")
                .setTtid(AppSettings.deviceId)
                .setUuid("APP_NAME_PLACEHOLDER")
                .setChannel("3.0.7")
                .setSecure(false)
                .build();
        NoahInitializer.init(BaseApplication.instance.getApplicationContext(), noahConfig);

        // The stored needle_accelerate_mode value, true when unset, goes straight to
        // NeedleManager.
        boolean enable = AppSettings.getBoolean("me.ele.youcai.restaurant", "needle_accelerate_mode", true);
        if (enable) {
            NeedleManager.setAccelerateMode(true);
        } else {
            NeedleManager.setAccelerateMode(false);
        }
        PluginRegistry.registerPlugins();
        WVFileUtils.setAuthority("me.ele.youcai.restaurant.fileProvider");
        WVCoreSettings.getInstance().setCoreEventCallback(new CoreEventCallback() {
            @Override
            public void onCoreSwitch() {
                Log.d(TAG, "UCCore onCoreSwitch, isU4Core: " + isU4Core());
            }

            @Override
            public void onUCCorePrepared() {
                Log.d(TAG, "UCCore onUCCorePrepared, isU4Core: " + isU4Core());
            }
        });
    }

    // core type 3 is the UC U4 core
    private static boolean isU4CoreType() {
        return WebView.getCoreType() == 3;
    }

    public static void initOfflinePackage() {
        // With web_offline_enable set to false nothing below runs, so no interceptor is registered
        // and offlineEnabled has no effect.
        if (!AppSettings.getBoolean("web_offline_enable", true)) {
            return;
        }
        // The manager gets its own client with 30 * 1000 ms, that is 30 second, connect and read
        // timeouts.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30 * 1000, TimeUnit.MILLISECONDS)
                .readTimeout(30 * 1000, TimeUnit.MILLISECONDS)
                .build();

        OfflinePackageManager.Builder builder = new OfflinePackageManager.Builder()
                .setAppId("APP_KEY_PLACEHOLDER")
                .setAppKey(AppSettings.deviceId)
                .setAppVersion("3.0.7")
                .setChannel(Device.getAppUUID())
                .setHttpClient(okHttpClient)
                .setDebug(false)
                .setContext(BaseApplication.instance.getApplicationContext());
        // The manager is initialized before the interceptor is registered and before
        // updatePackage, since both use this same instance.
        OfflinePackageManager.getInstance()
                .init(builder);

        registerResourceInterceptor();

        startSpeedboat();
    }

    public static void startSpeedboat() {
        // Asks the manager for a package update; it relies on initOfflinePackage having already
        // run init.
        OfflinePackageManager.getInstance().updatePackage();
    }
}
