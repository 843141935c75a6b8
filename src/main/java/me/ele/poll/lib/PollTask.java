package me.ele.poll.lib;

import android.os.SystemClock;

/**
 * 轮询任务抽象类，用于轮询到时时所需要执行的子任务
 *
 */
public abstract class PollTask {
    /**
     * Each task keeps its own timing. The manager's poll only gives the task a chance to check
     * whether it is due.
     */
    private String tag;
    private long interval;
    private boolean enabled = true;
    private boolean paused = false;
    private long lastRunTime = 0;

    /**
     * 构造方法
     *
     * @param tag      为该任务指定tag,其具有唯一性,子类自己定义保证,相同的tag代表同一个任务
     * @param interval 设置时间间隔,每隔指定的时间,执行一次该任务
     */
    public PollTask(String tag, long interval) {
        this.tag = tag;
        this.interval = interval;
        // Seeding with the current time makes the first execute() come one interval after
        // construction, not at the first poll.
        this.lastRunTime = SystemClock.elapsedRealtime();
    }

    /**
     * Returns the poll interval of this task.
     *
     * @return the poll interval in milliseconds
     */
    public long getInterval() {
        return interval;
    }

    /**
     * <p>Sets the pollInterval for this task to use.</p>
     * <p/>
     * <p>The poll manager is notified of the new poll interval so it can
     * be restarted with the adjusted timing. This is only done if the
     * new poll interval is different from the current setting.</p>
     *
     * @param interval the new poll interval in milliseconds
     */
    public void setInterval(long interval) {
        // The manager is told before the field changes. The manager only ever lowers its own
        // interval, so raising a task's interval never slows the poll.
        if (this.interval != interval) {
            PollManager.getInstance().adjustPollIntervalIfNeeded(interval);
            this.interval = interval;
        }
    }

    /**
     * <p>Executes the task body.</p>
     * <p/>
     * <p>Called on the main thread by the poll manager.</p>
     */
    public abstract void execute();

    /**
     * <p>Determines if the task is in a valid state.</p>
     * <p/>
     * <p>Invalid tasks are removed by {@link PollManager#removeInvalidTasks()}.</p>
     *
     * @return true if the task is valid
     */
    protected boolean isValid() {
        // The base returns false, so removeInvalidTasks drops every task whose subclass does not
        // override this.
        return false;
    }

    /**
     * <p>Executes the task body only if the task is enabled and currently due based on the defined
     * interval.</p>
     */
    protected final void runIfDue() {
        if (!isEnabled()) {
            return;
        }
        long now = SystemClock.elapsedRealtime();
        setInterval(getInterval());
        // Tasks are checked only on poll ticks, so spacing rounds up to the poll. Example: with a
        // 25000 ms interval and a 10000 ms poll, the task runs about every 30000 ms.
        if (lastRunTime > 0 && now - lastRunTime >= interval) {
            lastRunTime = now;
            execute();
        } else if (lastRunTime <= 0) {
            lastRunTime = now;
        }
    }

    /**
     * <p>Executes the task body immediately if the task is flagged as paused and is enabled.</p>
     */
    protected final void runIfReady() {
        // Runs only while the paused flag is true. It leaves lastRunTime unchanged, so the due
        // schedule is not shifted.
        if (isPaused() && isEnabled()) {
            execute();
        }
    }

    /**
     * <p>Enables or disables the task.</p>
     * <p/>
     * <p>Disabled tasks are skipped when the poll manager dispatches a poll.</p>
     *
     * @param enabled {@code true} to enable the task, {@code false} to disable
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * <p>Checks if the task is currently enabled.</p>
     *
     * @return {@code true} if the task is enabled
     */
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * <p>Checks if the task is currently paused.</p>
     *
     * @return {@code true} if the task is paused
     */
    public boolean isPaused() {
        return paused;
    }

    /**
     * <p>Sets the paused state of the task.</p>
     *
     * @param paused {@code true} to pause the task
     */
    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    /**
     * Get Unique tag for the task.
     *
     * @return Tag of this task
     */
    public final String getTag() {
        return tag;
    }

    /**
     * <p>Sets the pollInterval of this task.</p>
     *
     * @param interval the new poll interval to assign
     * @deprecated Use {@link #setInterval(long)} instead.
     */
    @Deprecated
    public final void setIntervalLegacy(long interval) {
        setInterval(interval);
    }

    /**
     * <p>Returns the pollInterval of this task cast to an int.</p>
     *
     * @return the poll interval currently assigned, cast to an int.
     * @deprecated Use {@link #getInterval()} instead.
     */
    @Deprecated
    public final int getIntervalAsInt() {
        // Values above 2147483647 ms (about 24.8 days) wrap when cast.
        return (int) interval;
    }
}
