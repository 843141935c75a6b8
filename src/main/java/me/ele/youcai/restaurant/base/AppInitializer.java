/*
 * Runs app startup setup through alpha Projects, whose task names TaskFactory turns into Task
 * subclasses. startEarlyProject and startCoreProject first store the Application in a static
 * field, and every task's run and every setup helper reads that field. startCoreProject works in
 * two stages: its finish listener starts a second project for config, Weex and UT/APM. The private
 * setup helpers each wire one SDK and are reached through the public init wrappers. Three of them
 * (flow clean, Dogger, cockroach) do nothing unless a switch stored in AppSettings enables them.
 */
package me.ele.youcai.restaurant.base;

import android.app.Application;
import android.taobao.windvane.extra.uc.WVUCWebView;
import android.util.Log;

import com.alibaba.analytics.AnalyticsMgr;
import com.alibaba.android.alpha.ITaskCreator;
import com.alibaba.android.alpha.OnProjectExecuteListener;
import com.alibaba.android.alpha.Project;
import com.alibaba.android.alpha.Task;
import com.alibaba.wireless.security.open.SecException;
import com.alibaba.wireless.security.open.SecurityGuardManager;
import com.orhanobut.hawk.Hawk;
import com.taobao.monitor.adapter.SimpleApmInitiator;
import com.taobao.monitor.impl.logger.Logger;
import com.ut.device.UTDevice;

import java.util.HashMap;
import java.util.LinkedHashMap;

import me.ele.config.ConfigCore;
import me.ele.deadpool.Deadpool;
import me.ele.deadpool.DeadpoolConfig;
import me.ele.dogger.Doge;
import me.ele.dogger.DogeConfig;
import me.ele.foundation.Device;
import me.ele.foundation.EnvManager;
import me.ele.omniknight.ComponentInjector;
import me.ele.paganini.Paganini;
import me.ele.paganini.PaganiniConfig;
import me.ele.poll.lib.PollManager;
import me.ele.router.Router;
import me.ele.wp.apfanswers.internal.ApmLogger;
import me.ele.wp.common.commonutils.AppUtils;
import me.ele.wp.common.commonutils.ToastUtils;
import me.ele.wp.common.commonutils.eventbus.EventBusUtils;
import me.ele.wp.common.commonutils.image.ImageLoaderUtil;
import me.ele.wp.watercube.httpdns.HttpDnsServiceWrapper;
import me.ele.youcai.flowclean.FlowCleanManager;
import me.ele.youcai.flowclean.MiddleTierManager;
import me.ele.youcai.restaurant.bu.user.UserSession;
import me.ele.youcai.restaurant.bu.user.login.LoginActivity;
import me.ele.youcai.restaurant.component.stub.UnusedComponent;
import me.ele.youcai.restaurant.component.taco.TacoInitializer;
import me.ele.youcai.restaurant.utils.ActivityStack;
import me.ele.youcai.restaurant.utils.AnalyticsUtils;
import me.ele.youcai.restaurant.utils.AppEnv;
import me.ele.youcai.restaurant.utils.TrackingUtils;
import me.ele.youcai.restaurant.utils.cockroach.CockroachInstaller;
import me.ele.youcai.restaurant.weex.WeexHelper;

/**
 * 本类辅助应用启动过程中的初始化工作。
 */
public class AppInitializer {
    /**
     * Used as the Log tag for Dogger's success message. The task-name constants below are the keys
     * TaskFactory.createTask switches on, so a name added to a Project without a matching case
     * there yields a null task.
     */
    public static final String STARTUP_TAG = "StartUpConfig";
    //尽可能早的执行
    public static final String TASK_MUST_FIRST = "TaskMustFirst";
    //公共工具类
    public static final String TASK_COMMON_UTILS = "TaskCommonUtils";
    //图片加载
    public static final String TASK_IMAGE_LOADER = "TaskImageLoader";
    //ut和apm
    public static final String TASK_UT_APM = "TaskUT&APM";
    //config配置
    public static final String TASK_CRYSTAL = "TaskCrystal";
    //weex
    public static final String TASK_WEEX = "TaskWeex";
    //web容器
    public static final String TASK_WEB_CONTAINER = "TaskWebContainer";
    //死人池
    public static final String TASK_DEAD_POOL = "TaskDeadPool";
    //埋点初始化
    public static final String TASK_ANALYTICS_MGR_INIT = "TaskAnalyticsMgrInit";
    //sgmu_comp初始化
    public static final String TASK_SGMU_COMP = "TaskSGMUComp";
    //APM Logger初始化
    public static final String TASK_APM_LOGGER_INIT = "TaskApmLoggerInit";
    public static final String TASK_APF_GET_NAME = "TaskAPFGetName";

    /**
     * Shared by all tasks and setup helpers, and set in this class only by startEarlyProject and
     * startCoreProject, so it stays null until one of them has run.
     */
    public static Application application;

    public static Application getApplication() {
        return application;
    }

    public static void initDogger(final UserSession userSession) {
        setupDogger(userSession);
    }

    /**
     * Reached at startup from MustFirstTask.run, which is created for TASK_COMMON_UTILS.
     */
    public static void initCoreServices() {
        initBaseServices();
    }

    public static void initTaco(final UserSession userSession) {
        setupTaco(userSession);
    }

    public static void initConfig() {
        setupConfig();
    }

    public static void initFlowClean() {
        setupFlowClean();
    }

    public static void initCockroach() {
        setupCockroach();
    }

    /**
     * Schedules six tasks. Three of them (web container, Deadpool, APM logger) only force class
     * loading, one initializes AnalyticsMgr and one requests the UMID component.
     */
    public static void startEarlyProject(Application application) {
        AppInitializer.application = application;
        Project.Builder build = new Project.Builder().withTaskCreator(new TaskFactory());
        build.add(TASK_APF_GET_NAME);
        build.add(TASK_ANALYTICS_MGR_INIT);
        build.add(TASK_SGMU_COMP);
        build.add(TASK_APM_LOGGER_INIT);
        build.add(TASK_WEB_CONTAINER);
        build.add(TASK_DEAD_POOL);
        build.create().start();
    }

    public static void startCoreProject(Application application) {
        AppInitializer.application = application;
        Project.Builder build = new Project.Builder().withTaskCreator(new TaskFactory());
        // TASK_MUST_FIRST makes a StorageTask (Hawk and Router) and TASK_COMMON_UTILS makes a
        // MustFirstTask (core services and environment); the mapping is set by TaskFactory, not by
        // the names.
        build.add(TASK_MUST_FIRST);
        build.add(TASK_COMMON_UTILS);
        build.setOnProjectExecuteListener(new OnProjectExecuteListener() {
            @Override
            public void onProjectStart() {

            }

            @Override
            public void onTaskFinish(String taskName) {

            }

            @Override
            public void onProjectFinish() {
                // Second stage: config, Weex and UT/APM are only scheduled once the first project
                // reports it has finished, so they start after Hawk, the component injector,
                // ToastUtils, AppUtils and AppEnv have been set up.
                Project.Builder build = new Project.Builder().withTaskCreator(new TaskFactory());
                build.add(TASK_CRYSTAL);
                build.add(TASK_WEEX);
                build.add(TASK_UT_APM);
                build.create().start();
            }
        });
        build.create().start();
    }

    /**
     * Does not assign application, so a start method that sets it must already have run, or
     * ImageLoaderUtil.init receives null. The caller's listener is attached to this one-task
     * project.
     */
    public static void startImageLoaderProject(OnProjectExecuteListener onProjectExecuteListener) {
        Project.Builder build = new Project.Builder().withTaskCreator(new TaskFactory());
        build.add(TASK_IMAGE_LOADER);
        build.setOnProjectExecuteListener(onProjectExecuteListener);
        build.create().start();
    }

    /**
     * Paganini gets the logged-in user id when BaseApplication.userSession and its login info both
     * exist, and null otherwise; Deadpool also receives the GPS location as a global argument.
     */
    private static void initDeadpool() {
        final LinkedHashMap globalArgs = new LinkedHashMap<>();
        globalArgs.put("gps", TrackingUtils.getGpsLocation(application));
        Deadpool.getInstance(application).initialize(AppSettings.deviceId, globalArgs);
        DeadpoolConfig.setEnv(0);
        PaganiniConfig.setEnv(0);
        if (BaseApplication.userSession != null && BaseApplication.userSession.getLoginInfo() != null) {
            Paganini.getInstance(application).initialize(AppSettings.deviceId, BaseApplication.userSession.getLoginInfo().getUserId());
        } else {
            Paganini.getInstance(application).initialize(AppSettings.deviceId, null);
        }
    }

    private static void initBaseServices() {
        //初始化omniknight框架
        ComponentInjector.inject(application);
        //初始化ToastUtil
        ToastUtils.init(application);
        //初始化AppUtils
        AppUtils.init(application);
    }

    /**
     * Builds the map passed to SimpleApmInitiator. The device id comes from UTDevice's utdid,
     * onlineAppKey reuses AppSettings.deviceId, and ttid, channel and appPatch are empty strings.
     * The monitor Logger's debug output is switched off after init.
     */
    public static void initApm(final Application application) {
        String deviceId = UTDevice.getUtdid(application);
        HashMap<String, Object> initConfig = new HashMap<>();
        initConfig.put("deviceId", deviceId);

        initConfig.put("onlineAppKey", AppSettings.deviceId);
        initConfig.put("appVersion", "3.0.7");
        initConfig.put("appBuild", 95);
        initConfig.put("process", "me.ele.youcai.restaurant");
        initConfig.put("ttid", "");
        //渠道
        initConfig.put("channel", "");
        initConfig.put("appPatch", "");

        SimpleApmInitiator apmInitiator = new SimpleApmInitiator();
        apmInitiator.init(application, initConfig);

        Logger.setDebug(false);
    }

    /**
     * If building or calling init throws, the error is only printed. ConfigInitCallback is then never
     * registered from here, so its follow-up setup does not run through this path.
     */
    private static void setupConfig() {
        try {
            final ConfigCore.InitBuilder builder = new ConfigCore.InitBuilder(application).withAppKey(AppSettings.deviceId)
                    .withVersion("3.0.7").withProcess("me.ele.youcai.restaurant")
                    .withEnv("prod").withDebug(false)
                    .withIntCallback(new ConfigInitCallback());
            ConfigCore.init(builder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void setupFlowClean() {
        // Flow clean starts only when the stored flow_clean_switch equals exactly 1; the default
        // 0, or any other value, leaves it off.
        if (AppSettings.getInt("me.ele.youcai.restaurant", "flow_clean_switch", 0) == 1) {
            FlowCleanManager.getInstance().init(MiddleTierManager.MiddleTierEnv.OPEN_MIDDLETIER_ENV_ONLINE,
                    application, new FlowCleanManager.FlowCleanListener() {
                        @Override
                        public void onFlowCleanStart() {
                            EventBusUtils.post(new UnusedComponent());
                        }

                        @Override
                        public void onLoginRequired() {
                            // Opens login from whatever ActivityStack.peek returns.
                            LoginActivity.start(ActivityStack.getActivityStack().peek());
                        }
                    });
        }
    }

    private static void setupDogger(final UserSession userSession) {
        // The stored use_dogger defaults to 0, which returns early, so Dogger stays off unless a
        // nonzero value is stored.
        if (AppSettings.getInt("me.ele.youcai.restaurant", "use_dogger", 0) == 0) {
            return;
        }
        try {
            PollManager.initialize(application);
            // PollManager.initialize must come before getInstance; the interval value passed is 60
            // * 1000 = 60000.
            PollManager.getInstance().startPolling(60 * 1000);
            final DogeConfig config = new DogeConfig.Builder(application).withDogeHostDebug(false)
                    .withSoleId(userSession != null && userSession.getLoginInfo() != null ? userSession.getLoginInfo().getUserId() : "")
                    .withDeviceId(Device.getAppUUID())
                    .withEnableLog(false)
                    .withNeedUserOperateLog(true)
                    .withNeedPerformanceLog(true)
                    .withNeedNetworkLog(true).build();
            Doge.initMain(config);
            Log.d(STARTUP_TAG, "Dogger init success");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void setupCockroach() {
        // Installs the crash guard only when cockroach_switch is stored as true (default false);
        // an install exception is printed and not rethrown.
        if (AppSettings.getBoolean("me.ele.youcai.restaurant",
                "cockroach_switch", false)) {
            try {
                CockroachInstaller.install(application, new CockroachHandler());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private static void setupTaco(final UserSession userSession) {
        // Registers the open-URL handler before calling init; both calls use the shared
        // application and the same TacoInitializer instance.
        TacoInitializer.getInstance().registerOpenUrlHandler(application);
        TacoInitializer.getInstance().init(application, userSession);
    }

    public static class TaskFactory implements ITaskCreator {

        /**
         * The private constructor means only code inside AppInitializer creates factories, one per
         * Project built.
         */
        private TaskFactory() {
        }

        @Override
        public Task createTask(String taskName) {
            // Each call returns a new Task for a known name; an unknown name falls through the
            // switch and returns null.
            switch (taskName) {
                case TASK_MUST_FIRST:
                    return new StorageTask(taskName);
                case TASK_COMMON_UTILS:
                    return new MustFirstTask(taskName);
                case TASK_IMAGE_LOADER:
                    return new ImageLoaderTask(taskName);
                case TASK_UT_APM:
                    return new UtApmTask(taskName);
                case TASK_CRYSTAL:
                    return new CrystalTask(taskName);
                case TASK_WEEX:
                    return new WeexTask(taskName);
                case TASK_WEB_CONTAINER:
                    return new WebContainerTask(taskName);
                case TASK_DEAD_POOL:
                    return new DeadpoolTask(taskName);
                case TASK_ANALYTICS_MGR_INIT:
                    return new AnalyticsTask(taskName);
                case TASK_SGMU_COMP:
                    return new UmidTask(taskName);
                case TASK_APM_LOGGER_INIT:
                    return new ApmLoggerTask(taskName);
                case TASK_APF_GET_NAME:
                    return new ApfGetNameTask(taskName);
            }
            return null;
        }
    }

    public static class MustFirstTask extends Task {
        public MustFirstTask(String taskName) {
            // Passes true as the second Task argument, as StorageTask and UtApmTask do; every
            // other task uses the one-argument constructor.
            super(taskName, true);
        }

        @Override
        public void run() {
            initCoreServices();
            // Fixes the environment to production and turns off HttpDNS debug before AppEnv.init
            // runs.
            EnvManager.setEnv(me.ele.foundation.EnvManager.Env.PRODUCTION);
            HttpDnsServiceWrapper.setDebugEnabled(false);
            AppEnv.getInstance().init(application);
        }
    }

    public static class DeadpoolTask extends Task {

        public DeadpoolTask(String taskName) {
            super(taskName);
        }

        @Override
        public void run() {
            try {
                // Class.forName with initialize set to true runs Deadpool's static initializers
                // now; any exception is ignored.
                Class.forName(Deadpool.class.getName(), true, application.getClassLoader());
            } catch (Exception e) {
            }
        }
    }

    public static class UtApmTask extends Task {
        public UtApmTask(String taskName) {
            super(taskName, true);
        }

        @Override
        public void run() {
            // AnalyticsUtils.init runs before initApm within the same task.
            AnalyticsUtils.init(application);
            initApm(application);
        }
    }

    public static class StorageTask extends Task {
        public StorageTask(String taskName) {
            super(taskName, true);
        }

        @Override
        public void run() {
            //Hawk初始化
            Hawk.init(application);
            // Hands Router back the Gson instance that Router.getGson returns.
            Router.setGson(Router.getGson());
        }
    }

    public static class CrystalTask extends Task {
        public CrystalTask(String taskName) {
            super(taskName);
        }

        @Override
        public void run() {
            // Runs config init, whose callback ConfigInitCallback sets up flow clean, cockroach, Dogger
            // and Taco.
            AppInitializer.initConfig();
        }
    }

    public static class WeexTask extends Task {
        public WeexTask(String taskName) {
            super(taskName);
        }

        @Override
        public void run() {
            WeexHelper.init(application);
            // Patches Weex with the "home" key only after WeexHelper.init has run on the
            // application.
            WeexHelper.patchWeex("home");
        }
    }

    public static class WebContainerTask extends Task {
        public WebContainerTask(String taskName) {
            super(taskName);
        }

        @Override
        public void run() {
            try {
                // Forces WVUCWebView's class to load and initialize early; failures are ignored.
                Class.forName(WVUCWebView.class.getName(), true, application.getClassLoader());
            } catch (Exception e) {
            }
        }
    }

    public static class ImageLoaderTask extends Task {
        public ImageLoaderTask(String taskName) {
            super(taskName);
        }

        @Override
        public void run() {
            ImageLoaderUtil.init(application);
        }
    }

    public static class AnalyticsTask extends Task {
        public AnalyticsTask(String taskName) {
            super(taskName);
        }

        @Override
        public void run() {
            AnalyticsMgr.init(application);
        }
    }

    public static class UmidTask extends Task {

        public UmidTask(String taskName) {
            super(taskName);
        }

        @Override
        public void run() {
            try {

                // Only requests the UMID component and discards the result; a SecException is
                // printed.
                SecurityGuardManager.getInstance(application).getUMIDComp();
            } catch (SecException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ApmLoggerTask extends Task {
        public ApmLoggerTask(String taskName) {
            super(taskName);
        }

        @Override
        public void run() {
            try {
                // Forces ApmLogger's class to load and initialize early; failures are ignored.
                Class.forName(ApmLogger.class.getName(), true, application.getClassLoader());
            } catch (Exception e) {
            }
        }
    }

    public static class ApfGetNameTask extends Task {
        public ApfGetNameTask(String taskName) {
            super(taskName);
        }

        @Override
        public void run() {
        }
    }
}
