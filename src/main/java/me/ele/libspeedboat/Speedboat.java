/*
 * Holds the SDK's process-wide settings and constants as static fields, and routes monitor events
 * to reporting. The identity fields are plain mutable statics read at use time, for instance by
 * GlobalConfigFetcher when building its query. They therefore need to be filled in before such
 * code runs. track sends each event to APFAnswers when one has been set, then to the pluggable
 * tracker.
 */
package me.ele.libspeedboat;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import me.ele.libspeedboat.model.MonitorEvent;
import me.ele.wp.apfanswers.APFAnswers;

/**
 * Speedboat 的全局设置
 */

public class Speedboat {

    // 最大缓存 3M
    public static final long MAX_CACHE_SIZE = 3 * 1024 * 1024;

    public static final String KEY_LAST_CACHE_CLEAR_TIME = "lastCacheClearTime";

    // 最短更新间隔时间 2min
    public static final long MIN_UPDATE_INTERVAL = 2 * 60 * 1000L;
    // 资源清理时间
    public static final long CACHE_EXPIRE_MS = 60 * 60 * 24 * 7 * 1000L;
    // 每天一次的毫秒数
    public static final long ONE_DAY_MS = 60 * 60 * 24 * 1000L;

    protected static final String MODULE_NAME = "speedboat";

    public static final String ZIP_SUFFIX = ".zip";
    public static final String APP_TAG = "ELMWebOffline";
    public static final String DIR_UNZIP_PACKAGES = "unzip_packages";
    public static final String DIR_ZIP_PACKAGES = "zip_packages";
    public static final String DIR_PATCHS = "patchs";
    public static final String DIR_EXTRA_PACKAGES = "extra_packages";

    public static final String INDEX_FILE = "index.html";
    public static final String METHOD_GET = "get";
    public static final String PREFIX_HTTP = "http:";
    public static final String PREFIX_HTTPS = "https:";
    public static final String MIME_HTML = "text/html";
    public static final String MIME_JS = "application/x-javascript";
    public static final String MIME_CSS = "text/css";
    public static final String CDN_BASE_URL = "https://offline-package.cdn.example/";
    public static final String CDN_HOST = "app-offline-plugin.example";

    public static final String LOG_TAG = "web-offline";
    public static final String PREFS_NAME = "sp_offline";

    public static final String KEY_GLOBAL_CONFIG = "global_config";
    public static final String CONFIG_FILE = "config.json";
    public static final String DEPLOY_EVENT = "speedboat_offline_deploy";

    public static final String DIR_BASE = "base";

    private static APFAnswers answers;

    public static boolean enabled = true;

    // 是否为 debug 模式
    public static boolean debugEnabled;

    // 是否开启自动 track
    public static boolean trackingEnabled = true;

    /**
     * Defaults to the logging-only tracker. Replace it to forward events elsewhere, or set it to
     * null to keep only the APFAnswers path.
     */
    public static ITracker tracker = ITracker.LOGGING_TRACKER;

    // 应用版本号
    public static String appVersion;

    // 应用名称
    public static String appName;

    // 应用渠道
    public static String channel;

    // 平台名称
    public static String productName;

    // 系统版本
    public static String osName;

    // 远端配置 SDK 版本
    public static String sdkVersion;

    // 设备 ID
    public static String deviceId;

    // 设备 UUID
    public static String deviceUuid;

    // 应用当前所在的地理位置
    public static String region;

    // 强制更新
    public static boolean forceUpdate = false;

    // 离线是否开启
    public static boolean offlineEnabled = false;

    // 上次更新时间
    public static long lastUpdateTime;

    public static final Gson GSON = new GsonBuilder().create();

    /**
     * Until this is called, answers is null and track skips APFAnswers recording entirely.
     */
    protected static void setAnswers(APFAnswers answers) {
        Speedboat.answers = answers;
    }

    /**
     * A null event, or one with an empty event type, skips APFAnswers but still reaches the
     * tracker, so tracker implementations can be passed null.
     */
    public static void track(MonitorEvent event) {
        if (event != null) {
            String type = event.getEventType();
            if (!TextUtils.isEmpty(type) && answers != null) {
                answers.record(type, event);
            }
        }
        if (tracker != null) {
            tracker.track(event);
        }
    }
}
