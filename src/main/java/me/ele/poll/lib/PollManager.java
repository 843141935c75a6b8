package me.ele.poll.lib;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.socks.library.KLog;

import me.ele.poll.lib.alarm.AlarmScheduler;
import me.ele.poll.lib.constants.PollConstants;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * A general-purpose client polling service.
 *
 */
public class PollManager {
    /**
     * Double-checked locking; volatile makes the constructed instance visible to other threads.
     */
    private static volatile PollManager instance;

    /**
     * Must be set by initialize() before the first getInstance(). The constructor registers the
     * resume callback only when this is an Application, so a manager created earlier never
     * restarts on resume.
     */
    private static Context appContext;

    /** 任务信息列表 */
    private final List<PollTask> tasks = new LinkedList<>();

    /** 当前轮询间隔，且这个值可能和 {@code requestedInterval} 不相等 */
    private long pollInterval = PollConstants.DEFAULT_POLL_INTERVAL;

    /** 注册 {@link AlarmScheduler} 时，所携带的轮询间隔参数 */
    private long alarmInterval = PollConstants.DEFAULT_ALARM_INTERVAL;

    /**
     * 所有 {@link PollTask} 请求过的最小轮询间隔，不小于默认的最小轮询间隔。
     */
    private long requestedInterval = Long.MAX_VALUE;

    private boolean started = false;

    private long lastCheckTime;
    private long lastPollTime;

    private final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

        @Override public void onActivityStarted(Activity activity) {}

        @Override
        public void onActivityResumed(Activity activity) {
            PollManager.getInstance().restartIfNeeded();
        }

        @Override public void onActivityPaused(Activity activity) {}

        @Override public void onActivityStopped(Activity activity) {}

        @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

        @Override public void onActivityDestroyed(Activity activity) {}
    };

    private ScheduledThreadPoolExecutor scheduler;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == PollConstants.HANDLER_WHAT_POLL) {
                // Drops any duplicate queued poll so that only one message stays pending.
                removeMessages(PollConstants.HANDLER_WHAT_POLL);
                dispatchPoll();
                sendEmptyMessageDelayed(PollConstants.HANDLER_WHAT_POLL, getPollInterval());
            }
        }
    };

    /** Private constructor. */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private PollManager() {
        if (appContext instanceof Application) {
            ((Application) appContext).registerActivityLifecycleCallbacks(lifecycleCallbacks);
        }
    }

    /**
     * Initializes the PollManager. Must be called prior to using getInstance().
     */
    public static void initialize(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context can not be null");
        }
        // Later calls are ignored, even with a different context.
        if (appContext != null) {
            return;
        }

        appContext = context.getApplicationContext();
        AlarmScheduler.getInstance().initialize(appContext);
    }

    /**
     * Returns the PollManager singleton instance.
     */
    public static PollManager getInstance() {
        if (instance == null) {
            synchronized (PollManager.class) {
                if (instance == null) {
                    instance = new PollManager();
                }
            }
        }
        return instance;
    }

    // ---------------------------------- Public API ----------------------------------- //

    public void setAlarmInterval(long alarmInterval) {
        // Clamped to at least 60000 ms. It takes effect on the next startPolling().
        this.alarmInterval = Math.max(PollConstants.DEFAULT_ALARM_INTERVAL, alarmInterval);
    }

    /**
     * <p>Lowers {@link #requestedInterval} to <code>newPollInterval</code> (never below the
     * default poll interval) and restarts polling if the resulting poll interval differs
     * from the current one.</p>
     * <p/>
     * <p>Called by {@link PollTask#setInterval(long)}.</p>
     *
     * @param newPollInterval the new poll interval to use
     */
    protected final synchronized void adjustPollIntervalIfNeeded(long newPollInterval) {
        // 先起步使用期望最小的，然后再和默认最小的进行比较
        requestedInterval = Math.min(requestedInterval, newPollInterval);
        // requestedInterval only ever decreases, and unregistering a task never raises it.
        // Example: tasks at 30000 and 5000 give max(10000, 5000) = 10000.
        requestedInterval = Math.max(PollConstants.DEFAULT_POLL_INTERVAL, requestedInterval);

        // Polling starts or restarts only when the clamped value differs. A first task at or below
        // 10000 ms therefore leaves a stopped manager stopped.
        if (pollInterval != requestedInterval) {
            pollInterval = requestedInterval;

            // 若被重置，需要重启任务
            KLog.e(PollConstants.TAG, "PollManager-->adjustPollIntervalIfNeed,pollInterval:" + pollInterval);
            stopPolling();
            startPolling(getPollInterval());
        }
    }

    /**
     * <p>Register a task with the poll manager.</p>
     *
     * @param pollTask the task to register
     */
    public final synchronized void register(PollTask pollTask) {
        if (pollTask == null || tasks.contains(pollTask)) {
            return;
        }

        tasks.add(pollTask);
        adjustPollIntervalIfNeeded(pollTask.getInterval());
        // Paused tasks run once immediately on registration.
        pollTask.runIfReady();
    }

    /**
     * <p>Registers multiple tasks with the poll manager.</p>
     *
     * @param pollTasks the tasks to register
     */
    public final synchronized void registerAll(PollTask... pollTasks) {
        if (pollTasks == null || pollTasks.length == 0) {
            return;
        }
        for (int i = 0; i < pollTasks.length; i++) {
            register(pollTasks[i]);
        }
    }

    /**
     * <p>Unregister a task from the poll manager.</p>
     *
     * @param pollTask the task to unregister
     */
    public final synchronized void unregister(PollTask pollTask) {
        if (pollTask == null) {
            return;
        }
        tasks.remove(pollTask);
    }

    /** <p>Dispatches a poll.</p> */
    protected final synchronized void dispatchPoll() {
        lastCheckTime = SystemClock.elapsedRealtime();
        // Two drivers, the executor and the handler loop, both call this. The gate keeps them from
        // running tasks twice within one interval. After start, lastPollTime is 0, so the first
        // call passes.
        if (lastCheckTime - lastPollTime < getPollInterval()) {
            return;
        }
        lastPollTime = lastCheckTime;

        for (int i = 0; i < tasks.size(); i++) {
            tasks.get(i).runIfDue();
        }
    }

    /** <p>Removes invalid tasks from the poll manager.</p> */
    public final synchronized void removeInvalidTasks() {
        // Iterates backwards so that removal by index does not skip elements.
        for (int i = tasks.size() - 1; i >= 0; i--) {
            if (!tasks.get(i).isValid()) {
                tasks.remove(i);
            }
        }
    }

    /**
     * Get Current poll manager intervalMillis.
     *
     * @return Current poll interval
     */
    public final long getPollInterval() {
        // Writes the clamp back; values at or below 10000 ms always become 10000.
        if (pollInterval <= PollConstants.DEFAULT_POLL_INTERVAL) {
            pollInterval = PollConstants.DEFAULT_POLL_INTERVAL;
        }
        return pollInterval;
    }

    /**
     * <p>Checks if the last poll check happened within the current poll interval.</p>
     *
     * @return true if no check happened yet or the last check is within the poll interval, false otherwise
     */
    public final synchronized boolean isWithinInterval() {
        // lastCheckTime is 0 until the first dispatch after a start, which counts as within the
        // interval.
        return lastCheckTime == 0 ||
                (SystemClock.elapsedRealtime() - lastCheckTime) <= getPollInterval();
    }

    /**
     * Starts polling at the specified interval.
     */
    public final synchronized void startPolling(final long interval) {
        // A running manager ignores a new interval, so callers stop first to change timing.
        if (started) {
            //already started
            return;
        }

        pollInterval = Math.max(PollConstants.DEFAULT_POLL_INTERVAL, interval);
        alarmInterval = Math.max(PollConstants.DEFAULT_ALARM_INTERVAL, alarmInterval);

        // Resetting both times lets the first dispatch pass the gate.
        lastCheckTime = 0;
        lastPollTime = 0;

        //start alarm task
        AlarmScheduler.getInstance().startRepeating(alarmInterval);

        //start poll thread
        scheduler = new ScheduledThreadPoolExecutor(1);
        // Queued and periodic runs are not continued once the executor shuts down.
        scheduler.setExecuteExistingDelayedTasksAfterShutdownPolicy(false);
        scheduler.setContinueExistingPeriodicTasksAfterShutdownPolicy(false);
        scheduler.scheduleAtFixedRate(new Runnable() {
            @Override public void run() {
                // Dispatch the poll on the main thread.
                handler.post(new Runnable() {
                    @Override public void run() {
                        dispatchPoll();
                    }
                });
            }
        }, pollInterval, pollInterval, TimeUnit.MILLISECONDS);
        handler.removeMessages(PollConstants.HANDLER_WHAT_POLL);
        handler.sendEmptyMessageDelayed(PollConstants.HANDLER_WHAT_POLL, pollInterval);//设置主线程轮询
        started = true;
    }

    public final synchronized void stopPolling() {
        //stop alarm task
        AlarmScheduler.getInstance().cancel();

        //stop poll thread
        if (scheduler != null) {
            scheduler.shutdownNow();
            scheduler = null;
        }
        // Clears both the runnables posted by the executor and the poll message.
        handler.removeCallbacksAndMessages(null);

        started = false;
        lastCheckTime = 0;
        lastPollTime = 0;
    }

    /**
     * Restarts the poll manager if it is started but the last poll check is older than the poll interval.
     */
    public final synchronized void restartIfNeeded() {
        // elapsedRealtime counts deep sleep while Handler delays do not, so after sleep the last
        // check can be older than the interval.
        if (!isWithinInterval() && started) {
            KLog.e(PollConstants.TAG, "PollManager-->restartIfNeed,restart");
            stopPolling();
            startPolling(getPollInterval());
        }
    }

    /** <p>Destroys this poll manager by stopping polling, unregistering callbacks and dropping the instance.</p> */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public void destroy() {
        stopPolling();

        if (appContext instanceof Application) {
            ((Application) appContext).unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        }

        // appContext is kept, so the next getInstance() registers the callbacks again. Registered
        // tasks are lost with this instance.
        instance = null;
    }
}
