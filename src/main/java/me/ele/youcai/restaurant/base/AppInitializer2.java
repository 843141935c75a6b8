/*
 * Runs application startup for a BaseApplication through a lazily created singleton. init()
 * performs a fixed sequence of SDK setups on the calling thread, and initConfig registers an
 * InitCallback with ConfigCore. When ConfigCore reports status, that callback runs the
 * remote-switch-gated setups (flow clean, the Cockroach crash handler, polling, Doge). It then
 * posts a DelayedInitTask to the main thread for Taco and applies further switches to prewarming,
 * Paganini, the image downloader and the webview cookie blacklist. The static run* and
 * getApplication helpers are how the inner callback reaches the outer instance's private methods
 * and application.
 */
package me.ele.youcai.restaurant.base;

import android.app.Application;
import android.text.TextUtils;

import com.taobao.monitor.adapter.SimpleApmInitiator;
import com.taobao.monitor.impl.logger.Logger;
import com.taobao.wireless.security.sdk.SecurityGuardManager;
import com.uc.webview.export.extension.UCSettings;
import com.ut.device.UTDevice;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;

import me.ele.config.ConfigCore;
import me.ele.config.ConfigLogger;
import me.ele.config.util.ThreadUtils;
import me.ele.deadpool.Deadpool;
import me.ele.deadpool.DeadpoolConfig;
import me.ele.dogger.Doge;
import me.ele.dogger.DogeConfig;
import me.ele.foundation.Device;
import me.ele.foundation.EnvManager;
import me.ele.instantfix.InstantFix;
import me.ele.paganini.Paganini;
import me.ele.paganini.PaganiniConfig;
import me.ele.poll.lib.PollManager;
import me.ele.wp.apfanswers.APFAnswers;
import me.ele.wp.casino.CasinoClient;
import me.ele.wp.casino.PrewarmManager;
import me.ele.wp.common.commonutils.SharedPreferencesUtil;
import me.ele.wp.common.commonutils.eventbus.EventBusUtils;
import me.ele.wp.common.commonutils.image.OkHttpImageDownloader;
import me.ele.wp.watercube.httpdns.HttpDnsServiceWrapper;
import me.ele.youcai.flowclean.FlowCleanManager;
import me.ele.youcai.flowclean.MiddleTierManager;
import me.ele.youcai.restaurant.bu.user.login.LoginActivity;
import me.ele.youcai.restaurant.component.stub.UnusedComponent;
import me.ele.youcai.restaurant.component.taco.TacoInitializer;
import me.ele.youcai.restaurant.utils.ActivityStack;
import me.ele.youcai.restaurant.utils.AnalyticsUtil;
import me.ele.youcai.restaurant.utils.AnalyticsUtils;
import me.ele.youcai.restaurant.utils.HostUtil;
import me.ele.youcai.restaurant.utils.TrackingUtils;
import me.ele.youcai.restaurant.utils.cockroach.CockroachBaseHandler;
import me.ele.youcai.restaurant.utils.cockroach.CockroachInstaller;
import me.ele.youcai.restaurant.webview.WebViewInitHelper;
import me.ele.youcai.restaurant.weex.WeexHelper;

public class AppInitializer2 {

    /**
     * Volatile is required for the double-checked locking below, so another thread never sees a
     * partly constructed instance.
     */
    public static volatile AppInitializer2 instance;
    public BaseApplication application;

    /**
     * The application argument is used only by the call that creates the instance; later calls
     * return the existing singleton and ignore it.
     */
    public static AppInitializer2 getInstance(BaseApplication application) {
        if (instance == null) {
            synchronized (AppInitializer2.class) {
                if (instance == null) {
                    instance = new AppInitializer2(application);
                }
            }
        }
        return instance;
    }

    /**
     * Steps run in this order on the calling thread. Only InstantFix (and config setup inside
     * initConfig) catch and print their exceptions; an exception from any other step leaves init()
     * and skips every later step.
     */
    public void init() {
        CasinoClient.init();
        APFAnswers.init(application);
        SecurityGuardManager.getInitializer().initialize(application);
        try {
            // Catching here lets startup continue with config, Weex and the remaining steps even
            // if InstantFix fails.
            InstantFix.init(application, false, AppSettings.deviceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This only registers InitCallback; flow clean, Cockroach, poll, Doge and Taco are started
        // later from that callback, not from init().
        initConfig();
        WeexHelper.init(application);
        WeexHelper.patchWeex("home");
        AnalyticsUtils.init(application);
        initApm(application);
        AppSettings.getInstance().refresh();
        EnvManager.setEnv(EnvManager.Env.PRODUCTION);
        // A user id is reported only when both the session and its login info exist; otherwise
        // none is set.
        if (BaseApplication.userSession != null && BaseApplication.userSession.getLoginInfo() != null) {
            APFAnswers.setUserId(BaseApplication.userSession.getLoginInfo().getUserId());
        }
        WebViewInitHelper.initWebView();
        WebViewInitHelper.initOfflinePackage();
        initDeadpool();
        initHttpDns();
    }

    private void initHttpDns() {
        HttpDnsServiceWrapper.setDebugEnabled(false);
    }

    private AppInitializer2(BaseApplication application) {
        this.application = application;
    }

    /**
     * Non-static inner class, so it can reach the outer instance's application and private init
     * methods through AppInitializer2.this.
     */
    class InitCallback implements ConfigCore.IntCallback {
        @Override
        public void onKeysChanged(HashSet<String> keys) {
            runFlowClean(AppInitializer2.this);
        }

        @Override
        public void onStatus(int finish) {
            runFlowClean(AppInitializer2.this);
            runCockroach(AppInitializer2.this);
            runPoll(AppInitializer2.this);
            runDogger(AppInitializer2.this);
            // Taco setup is deferred to the main thread: DelayedInitTask.run calls runTaco, which
            // calls initTaco.
            ThreadUtils.postToMain(new DelayedInitTask(this));

            application.registerNetworkReceiver();

            // Both prewarm hosts are added only when useCasinoPrewarm is true; if the key is
            // absent, the default false skips them.
            if (AppSettings.getBoolean("useCasinoPrewarm", false)) {
                PrewarmManager.getInstance().addPrewarmURL(HostUtil.INSTANCE.getHost(HostUtil.DomainType.STARGATE));
                PrewarmManager.getInstance().addPrewarmURL(HostUtil.INSTANCE.getHost(HostUtil.DomainType.YCAPI));
            }
            if (AppSettings.getBoolean("usePaganini", false)) {
                PaganiniConfig.setEnv(0);
                // The logged-in user's id is passed when available; otherwise an empty string is
                // used as the user id.
                if (BaseApplication.userSession != null && BaseApplication.userSession.getLoginInfo() != null) {
                    Paganini.getInstance(getApplication(AppInitializer2.this)).initialize(AppSettings.deviceId, BaseApplication.userSession.getLoginInfo().getUserId());
                } else {
                    Paganini.getInstance(getApplication(AppInitializer2.this)).initialize(AppSettings.deviceId, "");
                }
            }
            // OkHttpImageDownloader 设置
            OkHttpImageDownloader.casinoFlag = AppSettings.getBoolean("useCasino");
            OkHttpImageDownloader.useOkHttp = AppSettings.getBoolean("useOkHttpImageDownloader");

            // Stores true when abCasino is 1 or absent (default 1). For example, a value of 0
            // stores false.
            SharedPreferencesUtil.putBoolean("abCasino", AppSettings.getInt("abCasino", 1) == 1);

            String cookiesBlackList = AppSettings.getString("cookiesBlackList", "");
            // An empty or absent blacklist leaves the global webview setting untouched, so any
            // previous value stays.
            if (!TextUtils.isEmpty(cookiesBlackList)) {
                UCSettings.setGlobalStringValue("CookiesBlacklistForJs", cookiesBlackList);
            }
        }

        /**
         * Entry point for DelayedInitTask, running on the main thread.
         */
        public final void runTaco() {
            AppInitializer2.runTaco(AppInitializer2.this);
        }
    }

    /**
     * Static bridges taking the outer instance explicitly. The callback, DelayedInitTask path and
     * helpers call the private init methods through them.
     */
    public static void runFlowClean(AppInitializer2 outer) {
        outer.initFlowClean();
    }

    public static void runCockroach(AppInitializer2 outer) {
        outer.initCockroach();
    }

    public static void runPoll(AppInitializer2 outer) {
        outer.initPoll();
    }

    public static void runDogger(AppInitializer2 outer) {
        outer.initDogger();
    }

    public static BaseApplication getApplication(AppInitializer2 outer) {
        return outer.application;
    }

    public static void runTaco(AppInitializer2 outer) {
        outer.initTaco();
    }

    /**
     * Failures are printed and swallowed, so init() continues with Weex and the later steps either
     * way.
     */
    private void initConfig() {
        try {
            ConfigCore.init(new ConfigCore.InitBuilder(application)
                    .withAppKey(AppSettings.deviceId)
                    .withVersion("3.0.7")
                    .withProcess("me.ele.youcai.restaurant")
                    .withEnv("prod")
                    .withDebug(false)
                    .withIntCallback(new InitCallback()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initFlowClean() {
        // Flow clean is set up only when flow_clean_switch in the app namespace equals 1. The
        // default of 0 keeps it off.
        if (AppSettings.getInt("me.ele.youcai.restaurant", "flow_clean_switch", 0) == 1) {
            FlowCleanManager.getInstance().init(
                    MiddleTierManager.MiddleTierEnv.OPEN_MIDDLETIER_ENV_ONLINE,
                    application,
                    new FlowCleanManager.FlowCleanListener() {
                        @Override
                        public void onLoginRequired() {
                            // Login opens on top of whatever activity is at the top of the stack.
                            LoginActivity.start(ActivityStack.getActivityStack().peek());
                        }

                        @Override
                        public void onFlowCleanStart() {
                            // Broadcasts an UnusedComponent event on the event bus each time flow
                            // clean starts.
                            EventBusUtils.post(new UnusedComponent());
                        }
                    });
        }
    }

    private void initDeadpool() {
        // LinkedHashMap keeps insertion order for the extra data handed to Deadpool.
        Map<String, Object> extraData = new LinkedHashMap<>();
        extraData.put("gps", TrackingUtils.getGpsLocation(application));
        Deadpool.getInstance(application).initialize(AppSettings.deviceId, extraData);
        DeadpoolConfig.setEnv(0);
    }

    private void initPoll() {
        // A use_poll value of 0, or a missing key, disables polling; any other value enables it.
        if (AppSettings.getInt("me.ele.youcai.restaurant", "use_poll", 0) == 0)
            return;
        try {
            PollManager.initialize(application);
            // 60 * 1000L evaluates to 60000. The L suffix makes the multiplication long
            // arithmetic.
            PollManager.getInstance().startPolling(60 * 1000L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initDogger() {
        // Same gate as polling: use_dogger of 0 or absent returns early, and any other value
        // starts Doge.
        if (AppSettings.getInt("me.ele.youcai.restaurant", "use_dogger", 0) == 0)
            return;
        try {
            Doge.initMain(new DogeConfig.Builder(application)
                    .withDogeHostDebug(false)
                    .withSoleId(BaseApplication.userSession != null && BaseApplication.userSession.getLoginInfo() != null ? BaseApplication.userSession.getLoginInfo().getUserId() : "")
                    .withDeviceId(Device.getAppUUID())
                    .withEnableLog(false)
                    .withNeedUserOperateLog(true)
                    .withNeedPerformanceLog(true)
                    .withNeedNetworkLog(true)
                    .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initCockroach() {
        // The crash handler is installed only when cockroach_switch is true; the default is false.
        if (AppSettings.getBoolean("me.ele.youcai.restaurant", "cockroach_switch", false)) {
            try {
                // CrashHandlerCallback receives the crash events reported after installation.
                CockroachInstaller.install(application, new CrashHandlerCallback(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The open-URL handler is registered before init, and this order is kept. Note that init takes
     * AppSettings.userSession, not BaseApplication.userSession.
     */
    private void initTaco() {
        TacoInitializer.getInstance().registerOpenUrlHandler(application);
        TacoInitializer.getInstance().init(application, AppSettings.userSession);
    }

    /**
     * Builds a string-keyed config map for SimpleApmInitiator. ttid, channel and appPatch are
     * passed as empty strings, and the device id comes from UTDevice.
     */
    private static void initApm(Application application) {
        Map<String, Object> soConfig = new HashMap<>();
        soConfig.put("deviceId", UTDevice.getUtdid(application));
        soConfig.put("onlineAppKey", AppSettings.deviceId);
        soConfig.put("appVersion", "3.0.7");
        soConfig.put("appBuild", 95);
        soConfig.put("process", "me.ele.youcai.restaurant");
        soConfig.put("ttid", "");
        soConfig.put("channel", "");
        soConfig.put("appPatch", "");
        new SimpleApmInitiator().init(application, soConfig);
        Logger.setDebug(false);
    }

    /**
     * Cockroach callback that logs each caught exception through ConfigLogger. It also counts it
     * under "CockroachException" in AnalyticsUtil, with a details map built by the nested classes.
     */
    private class CrashHandlerCallback extends CockroachBaseHandler {

        final AppInitializer2 outer;

        public CrashHandlerCallback(AppInitializer2 outer) {
            this.outer = outer;
        }

        @Override
        public void onUncaughtException(Thread thread, Throwable throwable) {
            // Arrays.toString flattens the stack frames into one string for the log message.
            ConfigLogger.debug("CockroachException onUncaughtExceptionHappened", "thread: " + thread + ", throwable: " + throwable + "\nstacktrace: " + Arrays.toString(throwable.getStackTrace()));
            AnalyticsUtil.recordCount("CockroachException", null, new UncaughtExceptionInfo(thread, throwable));
        }

        @Override
        public void onBandageException(Throwable throwable) {
            ConfigLogger.debug("CockroachException onBandageExceptionHappened", "throwable: " + throwable + "\nstacktrace: " + Arrays.toString(throwable.getStackTrace()));
            AnalyticsUtil.recordCount("CockroachException", null, new BandageExceptionInfo(throwable));
        }

        @Override
        public void onRecovered() {
        }

        /**
         * HashMap subclass passed as recordCount's attributes. It holds the thread, the throwable
         * and the raw StackTraceElement array under three keys.
         */
        private class UncaughtExceptionInfo extends HashMap<String, Object> {
            final Thread thread;
            final Throwable throwable;

            public UncaughtExceptionInfo(Thread thread, Throwable throwable) {
                this.thread = thread;
                this.throwable = throwable;
                put("thread", this.thread);
                put("throwable", this.throwable);
                put("stacktrace", this.throwable.getStackTrace());
            }
        }

        /**
         * Same as UncaughtExceptionInfo but without a thread entry: only throwable and stacktrace
         * are stored.
         */
        private class BandageExceptionInfo extends HashMap<String, Object> {
            final Throwable throwable;

            public BandageExceptionInfo(Throwable throwable) {
                this.throwable = throwable;
                put("throwable", this.throwable);
                put("stacktrace", this.throwable.getStackTrace());
            }
        }
    }
}
