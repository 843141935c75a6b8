/*
 * Sets up the hybrid web stack through one static init call, in a fixed order: tracking, the UC
 * browser core, optional SSL settings, the Needle manager, WindVane parameters, URL interception,
 * the JS bridge with its named plugins, then monitoring. A remote config flag for network
 * degrading is applied once during init and again whenever the "me.ele.needle" config keys change.
 * Core lifecycle events (prepared, switched, not initialised) are logged and sent to the tracker,
 * tagged with whether isU4Core is true. Every member is static and the private constructor blocks
 * instances.
 */
package me.ele.noah;

import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;
import android.taobao.windvane.WindVaneSDK;
import android.taobao.windvane.config.UCHASettings;
import android.taobao.windvane.config.WVAppParams;
import android.taobao.windvane.extra.uc.WVCoreSettings;
import android.taobao.windvane.extra.uc.WVUCWebView;
import android.taobao.windvane.jsbridge.WVJsBridge;
import android.taobao.windvane.jsbridge.WVPluginManager;
import android.taobao.windvane.jsbridge.api.WVAPI;
import android.taobao.windvane.monitor.WVMonitor;
import android.taobao.windvane.urlintercept.WVURLInterceptService;
import android.taobao.windvane.urlintercept.WVURLIntercepterDefault;
import android.taobao.windvane.util.TaoLog;
import android.taobao.windvane.webview.CoreEventCallback;
import android.text.TextUtils;
import android.util.Log;

import com.taobao.uc.UCSoSettings;
import com.uc.webview.export.WebView;
import com.uc.webview.export.extension.InitCallback;
import com.uc.webview.export.extension.UCCore;

import java.util.HashMap;
import java.util.HashSet;

import me.ele.config.ConfigCore;
import me.ele.nebula.adapter.plugins.WVNebulaPlugin;
import me.ele.needle.NeedleManager;
import me.ele.needle.api.Constants;
import me.ele.needle.api.tracker.MonitorEvent;
import me.ele.needle.api.tracker.NeedleTrackType;
import me.ele.needle.api.tracker.Tracker;
import me.ele.needle.u4.Config;
import me.ele.noah.plugins.H5AudioPlayer;
import me.ele.noah.plugins.Scancode;
import me.ele.noah.plugins.TBDeviceInfo;
import me.ele.noah.plugins.WVNative;
import me.ele.noah.plugins.WVUIImagepreview;
import me.ele.noah.plugins.WebAppInterface;
import me.ele.noah.util.DeviceInfoHolder;
import me.ele.noah.util.SslConfig;

/**
 * noah初始化类
 */

public class NoahInitializer {
    private NoahInitializer() {

    }

    /**
     * 初始化内核
     *
     * @param context 上下文
     * @param config  noah 配置
     */
    public static void init(@NonNull Context context, @NonNull NoahConfig config) {

        // Tracker is initialised before the first tracker event is posted on the next line.
        Tracker.init(context);
        Constants.onTracker(new MonitorEvent(NeedleTrackType.TYPE_SDK_INIT));
        Log.d("Needle", "-->init");

        // 配置 UCCore
        configureUCCore(context, config);

        // Extras reach SslConfig only when the config is marked secure; otherwise they are ignored
        // here.
        if (config.isSecure()) {
            SslConfig.applyConfig(config.getExtras());
        }

        // Needle
        Config needleConfig = new Config.Builder()
                .appKey(config.getTtid())
                .appVersion(config.getChannel())
                .debugMode(config.isDebug())
                .create();
        // The cast expects the application context to be an Application; any other Context type
        // throws ClassCastException.
        NeedleManager.getInstance().setup((Application) context.getApplicationContext(), needleConfig);

        // Noah
        DeviceInfoHolder.setDeviceInfo(config.getListener());
        // Returns early, sending nothing to the core, unless both app tag and app name are
        // non-empty.
        notifyCoreEvent(context, config);

        // windvane
        WindVaneSDK.setEnvMode(config.getEnv());
        // The debug flag drives WindVane logging and the TaoLog switch together; setLogEnabled can
        // later change the TaoLog switch alone.
        WindVaneSDK.openLog(config.isDebug());
        TaoLog.setLogSwitcher(config.isDebug());
        TaoLog.setImpl(config.getLogger());

        WVAppParams wvAppParams = new WVAppParams();
        wvAppParams.imei = config.getAppKey();
        wvAppParams.imsi = config.getAppVersion();
        wvAppParams.appKey = config.getTtid();
        wvAppParams.ttid = config.getAppSecret();
        wvAppParams.appTag = config.getUuid();
        wvAppParams.appVersion = config.getChannel();
        wvAppParams.ucsdkappkeySec = config.getHosts();
        wvAppParams.ucHASettings = new UCHASettings();

        // Runs after its params are filled and before the bridge, API and plugins below are set
        // up.
        WindVaneSDK.init(context, wvAppParams);

        WVURLInterceptService.registerWVURLIntercepter(new WVURLIntercepterDefault());

        WVJsBridge.getInstance().init();
        WVAPI.setup();

        // The first argument is the name JavaScript uses through the bridge; the class is what
        // handles calls under that name.
        WVPluginManager.registerPlugin("WebAppInterface", WebAppInterface.class);
        WVPluginManager.registerPlugin("WVNative", WVNative.class);
        WVPluginManager.registerPlugin("TBDeviceInfo", TBDeviceInfo.class);
        WVPluginManager.registerPlugin("WVUIImagepreview", WVUIImagepreview.class);
        WVPluginManager.registerPlugin("H5AudioPlayer", H5AudioPlayer.class);
        WVPluginManager.registerPlugin("Scancode", Scancode.class);
        WVPluginManager.registerPlugin("WVNebulaAdapter", WVNebulaPlugin.class);

        WVMonitor.init();

        // applyDegradeAliNetwork
        applyDegradeAliNetwork();
        ConfigCore.registerListener("me.ele.needle", new ConfigCore.IntCallback() {
            @Override
            public void onKeysChanged(HashSet<String> diffSet) {
                applyDegradeAliNetwork();
            }

            @Override
            public void onStatus(int version) {
            }
        });

        // Both events are logged; only the switch event adds a "category" param, the current
        // isU4Core result as "true" or "false".
        WVCoreSettings.getInstance().setCoreEventCallback(new CoreEventCallback() {
            @Override
            public void onUCCorePrepared() {
                Log.d("Needle", "UCCore onUCCorePrepared, isU4Core: " + isU4Core());
                Constants.onTracker(new MonitorEvent(NeedleTrackType.TYPE_UC_CORE_PREPARE));
            }

            @Override
            public void onCoreSwitch() {
                Log.d("Needle", "UCCore onCoreSwitch, isU4Core: " + isU4Core());
                Constants.onTracker(new MonitorEvent(NeedleTrackType.TYPE_UC_CORE_SWITCH)
                        .addParams("category", String.valueOf(isU4Core())));
            }
        });
    }

    private static void applyDegradeAliNetwork() {
        // A missing key falls back to false, leaving degrading off.
        boolean degradeAliNetwork = ConfigCore.getValueOrDefault("me.ele.needle", "enable_degrade_alinetwork", false);
        WVUCWebView.setDegradeAliNetwork(degradeAliNetwork);
    }

    /**
     * 是否开启log记录
     *
     * @param enabled 开启
     */
    public static void setLogEnabled(boolean enabled) {
        // Changes only the TaoLog switch; WindVane's openLog keeps the value set during init.
        TaoLog.setLogSwitcher(enabled);
    }

    /**
     * 获取proxy管理
     *
     * @return ProviderManager
     */
    public static ProviderManager getApi() {
        return ProviderManagerImpl.getInstance();
    }

    /**
     * 向UCCore通知appid与app_secret
     * @param context 上下文
     * @param config  配置
     */
    private static void notifyCoreEvent(Context context, NoahConfig config) {
        // A null config or an empty tag or name skips the event entirely.
        if (config == null
                || TextUtils.isEmpty(config.getAppTag())
                || TextUtils.isEmpty(config.getAppName())) {
            return;
        }
        HashMap<String, Object> arg = new HashMap<>();
        // The application context is stored so the map holds no Activity reference.
        arg.put("context", context.getApplicationContext());
        arg.put("appid", config.getAppTag());
        arg.put("app_secret", config.getAppName());
        UCCore.notifyCoreEvent(13, arg);
    }

    private static void configureUCCore(@NonNull Context context, @NonNull NoahConfig config) {
        UCCore.setPrintLog(config.isDebug());
        // Separate release and debug core library sources are set for 64-bit and 32-bit builds,
        // plus a player package.
        UCSoSettings.getInstance()
                .setUCCoreRelease64("https://download.cdn.example/518736e0-61cc-11ea-83d8-bf7fb75ae2c3.so")
                .setUCCoreRelease32("https://download.cdn.example/43371f10-61cc-11ea-880b-17a30235721e.so")
                .setUCCoreDebug64("https://download.cdn.example/3175d550-61cc-11ea-9a8e-d9017bd98694.so")
                .setUCCoreDebug32("https://download.cdn.example/fcd738c0-61cb-11ea-880a-0b201706c59a.so")
                .setUCPlayerUrl("https://download.cdn.example/a0b2b260-629b-11ea-a61a-054db9186ae5.zip");
        // 监听UCCore未初始化的事件。
        UCCore.setInitCallback(new InitCallback() {
            @Override
            public void notInit() {
                Log.d("Needle", "UCCore notInit, isU4Core: " + isU4Core());
                Constants.onTracker(new MonitorEvent(NeedleTrackType.TYPE_UC_CORE_NOT_INIT)
                        .addParams("category", String.valueOf(isU4Core())));
            }
        });
    }

    private static boolean isU4Core() {
        // True only when the reported core type equals 3; any other type gives false.
        return WebView.getCoreType() == 3;
    }
}
