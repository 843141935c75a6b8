/*
 * Sets up the logging system and forwards log calls to TrojanLogger. initMain stores the context
 * and, only in the main process, runs initSync on the TaskExecutor. initSync fills TrojanConfig,
 * starts TrojanLogger, initializes DogeManager and DogeController, and registers poll tasks, a
 * receiver and crash handling as the flags allow. It then runs one upload check and, ten seconds
 * later, subscribes to Taco messages. Poll timers, Taco messages and startCheckPollTask all lead
 * to DogeController.checkPollTask, while other processes call initNotMain and destroy unregisters
 * the poll tasks.
 */
package me.ele.dogger;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import me.ele.dogger.controller.DogeController;
import me.ele.dogger.receiver.DogeReceiver;
import me.ele.dogger.state.DogeManager;
import me.ele.dogger.state.DogeProcessUtils;
import me.ele.dogger.util.CrashHandler;
import me.ele.dogger.util.DogeLog;
import me.ele.dogger.util.LifecycleLogger;
import me.ele.dogger.util.PerfLogger;
import me.ele.mt.taco.Subscriber;
import me.ele.mt.taco.Taco;
import me.ele.poll.lib.PollManager;
import me.ele.poll.lib.PollTask;
import me.ele.trojan.TrojanLogger;
import me.ele.trojan.config.TrojanConfig;
import me.ele.trojan.executor.TaskExecutor;

public class Doge
{
    /**
     * Set by either init method before its process check, so getContext works in every process
     * that called one.
     */
    private static Context sContext;

    /**
     * Kept so that a later initPollCallback or destroy can unregister exactly the tasks registered
     * earlier.
     */
    private static PollTask performancePollCallback;
    private static PollTask checkUploadPollCallback;

    public Doge()
    {
    }

    /**
     * 初始化日志系统,正式进程调用
     */
    public static void initMain(final DogeConfig config)
    {
        // Checked in the calling thread, so a bad config throws at once rather than inside the
        // background task.
        if (null == config || null == config.getContext())
        {
            throw new IllegalArgumentException("Doge initMain illegal parameter");
        }

        sContext = config.getContext();

        //非正式进程,返回
        if (!DogeProcessUtils.isMainProcess())
        {
            return;
        }

        // Initialization runs on the TaskExecutor, so initMain returns before logging is ready.
        TaskExecutor.getInstance().execute(new Runnable()
        {
            @Override
            public void run()
            {
                initSync(config);
            }
        });
    }

    /**
     * 初始化日志系统,不需要初始化相关模块,其他进程调用
     */
    public static void initNotMain(Context context)
    {
        if (null == context)
        {
            throw new IllegalArgumentException("Doge initNotMain illegal parameter");
        }

        sContext = context;

        //正式进程,返回
        if (DogeProcessUtils.isMainProcess())
        {
            return;
        }

        // Reached only in non-main processes; in the main process initNotMain just records the
        // context.
        TrojanLogger.initOtherProcess(context);
    }

    /**
     * Listens only for the actions DogeManager enables; initSync calls this only when at least one
     * of the two flags is on, so the filter is never empty.
     */
    private static void registerReceiver(final Context context)
    {
        if (null == context)
        {
            throw new IllegalArgumentException("TrojanManager have not initMain");
        }

        //注册网络切换和电池变化
        DogeReceiver trojanReceiver = new DogeReceiver();
        IntentFilter intentFilter = new IntentFilter();
        if (DogeManager.getInstance().isNeedPerformanceLog())
        {
            intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        }

        if (DogeManager.getInstance().isNeedNetTypeLog())
        {
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        }

        context.registerReceiver(trojanReceiver, intentFilter);
    }

    private static void initPollCallback(final DogeConfig config)
    {
        if (config.isNeedPerformanceLog())
        {
            // The previous performance task is unregistered first, so calling initMain again
            // replaces it with a task using the new period instead of adding a second one.
            PollManager.getInstance().unregister(performancePollCallback);

            performancePollCallback = new PollTask("dogger-performance",
                    config.getMemoryPollPeriod())
            {
                @Override
                public void execute() {
                    // The memory and thread logging is moved onto the TaskExecutor instead of
                    // running inside the poll callback.
                    TaskExecutor.getInstance().execute(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            PerfLogger.logMemory();
                            PerfLogger.logThreads();
                        }
                    });
                }

                @Override
                protected boolean isValid() {
                    return true;
                }
            };

            PollManager.getInstance().register(performancePollCallback);
        }

        // The upload-check task is created only once and survives re-initialization; destroy nulls
        // it so the next init builds it again. Its period comes from DogeManager, which initSync
        // initializes before calling this.
        if (null == checkUploadPollCallback)
        {
            checkUploadPollCallback = new PollTask("dogger-check-upload",
                    DogeManager.getInstance().getCheckPollPeriod())
            {
                @Override
                public void execute()
                {
                    startCheckPollTask();
                }

                @Override
                protected boolean isValid()
                {
                    return true;
                }
            };

            PollManager.getInstance().register(checkUploadPollCallback);
        }
    }

    private static void checkPollTaskSync()
    {
        DogeController.getInstance().checkPollTask();
    }

    private static void initTaco()
    {
        try
        {
            // Does nothing when Taco is disabled; any Throwable raised while subscribing is logged
            // rather than propagated.
            if(!Taco.isEnabled())
            {
                return;
            }

            Set<String> topics = new HashSet<>();
            topics.add("dogger");

            Taco.getInstance().getMessages().subscribe(topics, new Subscriber.ResultListener() {
                @Override
                public void onResult(@NonNull String topic, @NonNull byte[] data)
                {
                    try
                    {
                        DogeLog.debug("initTaco-->onMessage,topic:" + topic);

                        // The message bytes are ignored; any message on the topic just triggers an
                        // upload check.
                        startCheckPollTask();
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();

                        DogeLog.error("initTaco-->onMessage,e:" + topic);
                    }
                }
            });
        }
        catch (Throwable e)
        {
            DogeLog.error("initTaco-->e:" + e);
        }
    }

    private static void initSync(DogeConfig config)
    {
        TrojanConfig.getInstance().setEnableLog(config.enableLog());

        TrojanConfig.getInstance().setDisableMmap(!config.enableMmap());

        TrojanConfig.getInstance().setDeviceId(config.getDeviceId());

        TrojanConfig.getInstance().setSoleId(config.getSoleId());

        TrojanConfig.getInstance().setLogVersion(config.getLogVersion());

        TrojanLogger.initMainProcess(config.getContext());

        // DogeManager is initialized before any of its isNeed flags or its poll period are read
        // below.
        DogeManager.getInstance().init(config);

        DogeController.getInstance().init(config);

        // Poll registration reads the performance flag from config directly, whereas the receiver
        // below uses DogeManager's flag.
        initPollCallback(config);

        if (DogeManager.getInstance().isNeedUserOperateLog())
        {
            LifecycleLogger.register(config.getContext());
        }

        //监听性能和切换网络
        if (DogeManager.getInstance().isNeedPerformanceLog()
                || DogeManager.getInstance().isNeedNetTypeLog())
        {
            registerReceiver(config.getContext());
        }

        //捕获异常
        if (DogeManager.getInstance().isNeedCrashLog())
        {
            CrashHandler.install();
        }

        //检查轮询任务,直接执行,不用runnable
        checkPollTaskSync();

        //延迟注册taco,10秒
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs on the main thread through the main Looper, unlike the rest of initSync,
                // which runs on the TaskExecutor.
                initTaco();
            }
        }, 10 * 1000);
    }

    /**
     * Throws until initMain or initNotMain has stored a context. Callers always get the
     * application context, even if an Activity was passed in.
     */
    public static Context getContext()
    {
        if (null == sContext)
        {
            throw new IllegalArgumentException("Doge have not initMain");
        }

        return sContext.getApplicationContext();
    }

    /**
     * Callable from any thread: in the main process it queues checkPollTask on the TaskExecutor,
     * and elsewhere it does nothing.
     */
    public static void startCheckPollTask()
    {
        //非正式进程,返回
        if (!DogeProcessUtils.isMainProcess())
        {
            return;
        }

        TaskExecutor.getInstance().execute(new Runnable()
        {
            @Override
            public void run()
            {
                checkPollTaskSync();
            }
        });
    }

    /**
     * Main process only; the new id goes to both TrojanLogger and DogeManager.
     */
    public static void refreshSoleId(String soleId)
    {
        //非正式进程,返回
        if (!DogeProcessUtils.isMainProcess())
        {
            return;
        }

        TrojanLogger.refreshSoleId(soleId);

        DogeManager.getInstance().setSoleId(soleId);
    }

    /**
     * 创建上传任务
     */
    public static void createUploadTask(long taskId)
    {
        //非正式进程,返回
        if (!DogeProcessUtils.isMainProcess())
        {
            return;
        }

        // Passes an empty extRatioString; the overload it calls repeats the process check.
        createUploadTask(taskId, "");
    }

    /**
     * 创建上传任务
     */
    public static void createUploadTask(long taskId, String extRatioString)
    {
        //非正式进程,返回
        if (!DogeProcessUtils.isMainProcess())
        {
            return;
        }

        DogeController.getInstance().createUploadTask(taskId, extRatioString);
    }

    /**
     * After unregistering, the fields are nulled so that a later initMain registers fresh poll
     * tasks.
     */
    public static void destroy()
    {
        //非正式进程,返回
        if (!DogeProcessUtils.isMainProcess())
        {
            return;
        }

        PollManager.getInstance().unregister(performancePollCallback);
        PollManager.getInstance().unregister(checkUploadPollCallback);

        performancePollCallback = null;
        checkUploadPollCallback = null;

        TrojanLogger.destroy();
    }

    /**
     * The log methods skip the process check and go straight to TrojanLogger, which initMain or
     * initNotMain set up.
     */
    public static void log(boolean sync, String u, String tag, String... args)
    {
        TrojanLogger.log(sync, u, tag, args);
    }

    public static void log(boolean sync, String u, String tag, List<String> args)
    {
        TrojanLogger.log(sync, u, tag, args);
    }

    public static void log(boolean sync, String u, String tag, Object... args)
    {
        TrojanLogger.log(sync, u, tag, args);
    }
}
