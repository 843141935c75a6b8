/*
 * Keeps one process-wide instance that holds the upload settings copied from a DogeConfig and the
 * list of pending upload tasks. init must run first. It opens PrefsStore, points ServerUrls at the
 * chosen environment, reloads the task list last saved under KEY_TASK_LIST and copies the config
 * values into fields. The task methods lock the instance, and each one that changes the list
 * writes the whole list back to preferences as JSON, so it survives a restart. syncTasks
 * reconciles the list with tasks from a poll, and updateTask records upload results on the stored
 * task objects.
 */
package me.ele.dogger.state;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import me.ele.dogger.Doge;
import me.ele.dogger.DogeConfig;
import me.ele.dogger.bean.http.OssBucketItem;
import me.ele.dogger.bean.http.PollTaskItem;
import me.ele.dogger.bean.local.DogeTask;
import me.ele.dogger.network.ServerUrls;
import me.ele.dogger.provider.UploadCallback;

/**
 * Doge 管理
 */
public class DogeManager {

    /**
     * Preferences key under which the task list is stored as a JSON array of DogeTask.
     */
    private static final String KEY_TASK_LIST = "doge_task_list";
    private volatile static DogeManager instance;
    /**
     * Pending tasks in arrival order; the task methods guard it with the instance lock and mirror
     * it to preferences after each change.
     */
    private final List<DogeTask> tasks = new LinkedList<>();
    private String soleId;
    private String appPackage;
    private long checkPollPeriod;
    private long limitFileSize;
    private int limitRetryCount;
    private long retryDelayMillis;
    private UploadCallback httpTracker;
    /**
     * These switches stay true until init copies the config values over them.
     */
    private boolean needUserOperateLog = true;
    private boolean needPerformanceLog = true;
    private boolean needNetworkLog = true;
    private boolean needNetTypeLog = true;
    private boolean needCrashLog = true;
    // 分配的 OSS bucket
    private OssBucketItem ossBucket = null;

    private DogeManager() {
    }

    /**
     * Creates the instance on the first call; the method itself is synchronized, so the inner
     * check and block run with the class lock already held.
     */
    public static synchronized DogeManager getInstance() {
        if (instance == null) {
            synchronized (DogeManager.class) {
                if (instance == null) {
                    instance = new DogeManager();
                }
            }
        }
        return instance;
    }

    public void init(DogeConfig config) {
        // Preferences must be open before the task list is read below and before any later task
        // call saves it.
        PrefsStore.initPreferences(config.getContext());

        // 初始化环境变量和白名单
        ServerUrls.switchEnv(config.isDogeHostDebug());
        ServerUrls.addUrls(config.getWhiteList());

        // The anonymous TypeToken subclass keeps the generic element type, so the JSON is read
        // back as DogeTask objects rather than untyped maps.
        Type typeOfT = new TypeToken<List<DogeTask>>() {

        }.getType();
        List<DogeTask> tasks = PrefsStore.getList(KEY_TASK_LIST, typeOfT);
        // A missing, unreadable or empty stored list leaves the in-memory list untouched instead
        // of clearing it.
        if (tasks != null && tasks.size() > 0) {
            this.tasks.clear();
            this.tasks.addAll(tasks);
        }
        this.soleId = config.getSoleId();
        this.checkPollPeriod = config.getCheckPollPeriod();
        this.limitFileSize = config.getLimitFileSize();
        this.limitRetryCount = config.getLimitRetryCount();
        this.retryDelayMillis = config.getRetryDelayMillis();
        this.httpTracker = config.getIDogeHttpTracker();
        this.needUserOperateLog = config.isNeedUserOperateLog();
        this.needPerformanceLog = config.isNeedPerformanceLog();
        this.needNetworkLog = config.isNeedNetworkLog();
        this.needNetTypeLog = config.isNeedNetTypeLog();
        this.needCrashLog = config.isNeedCrashLog();
    }

    public void setAppPackage(String appPackage) {
        this.appPackage = appPackage;
    }

    /**
     * Falls back to the package name of Doge's context when none was set or the set value is
     * empty, and caches that answer.
     */
    public String getAppPackage() {
        if (TextUtils.isEmpty(appPackage)) {
            appPackage = Doge.getContext().getPackageName();
        }
        return this.appPackage;
    }

    public void setSoleId(String soleId) {
        this.soleId = soleId;
    }

    public String getSoleId() {
        return this.soleId;
    }

    public long getCheckPollPeriod() {
        return checkPollPeriod;
    }

    public long getLimitFileSize() {
        return limitFileSize;
    }

    public int getLimitRetryCount() {
        return limitRetryCount;
    }

    public long getRetryDelayMillis() {
        return retryDelayMillis;
    }
    public UploadCallback getHttpTracker() {
        return httpTracker;
    }
    public boolean isNeedUserOperateLog() {
        return needUserOperateLog;
    }

    public boolean isNeedPerformanceLog() {
        return needPerformanceLog;
    }

    public boolean isNeedNetworkLog() {
        return needNetworkLog;
    }

    public boolean isNeedNetTypeLog() {
        return needNetTypeLog;
    }

    public boolean isNeedCrashLog() {
        return needCrashLog;
    }

    /**
     * Keeps only a non-null bucket whose isEmpty() is false; anything else clears the field, so
     * getOssBucket gives null rather than an empty bucket.
     */
    public synchronized void setOssBucket(OssBucketItem ossBucket) {
        if (ossBucket != null && !ossBucket.isEmpty()) {
            this.ossBucket = ossBucket;
        } else {
            this.ossBucket = null;
        }
    }

    public synchronized OssBucketItem getOssBucket() {
        return this.ossBucket;
    }

    public synchronized boolean isTaskListEmpty() {
        return tasks.size() == 0;
    }

    /**
     * Writes the whole list, not a delta; callers hold the lock, so the JSON matches the list at
     * that moment.
     */
    private synchronized void saveTasks() {
        PrefsStore.putList(KEY_TASK_LIST, tasks);
    }

    /**
     * Removes only the first task with this id, and saves only when one was found.
     */
    public synchronized void removeTask(long taskId) {
        if (isTaskListEmpty()) {
            return;
        }
        for (int i = 0; i < tasks.size(); i++) {
            DogeTask task = tasks.get(i);
            if (taskId == task.getTaskId()) {
                tasks.remove(i);
                saveTasks();
                break;
            }
        }
    }

    /**
     * Skips the preferences write when the list is already empty.
     */
    public synchronized void clearTasks() {
        if (isTaskListEmpty()) {
            return;
        }
        tasks.clear();
        saveTasks();
    }

    public synchronized List<DogeTask> getTasks() {
        // Read-only snapshot of the list, so later changes to the list are not visible through it.
        return Collections.unmodifiableList(new ArrayList<>(tasks));
    }

    /**
     * Linear scan by task id; false for an empty list.
     */
    public synchronized boolean hasTask(long taskId) {
        if (isTaskListEmpty()) {
            return false;
        }
        boolean hasTask = false;
        for (int i = 0; i < tasks.size(); i++) {
            DogeTask task = tasks.get(i);
            if (taskId == task.getTaskId()) {
                hasTask = true;
                break;
            }
        }
        return hasTask;
    }

    /**
     * Reconciles with a poll result. Local tasks whose id is still polled are kept as they are,
     * with their upload state; new ids are appended as new DogeTask objects; ids missing from the
     * poll are dropped. For example, local ids [1, 2] and polled [2, 3] give [2, 3]. A null or
     * empty poll clears the list.
     */
    public synchronized void syncTasks(List<PollTaskItem> tasks) {
        if (tasks == null || tasks.size() == 0) {
            clearTasks();
            return;
        }
        Set<Long> taskIdSet = new HashSet<>();
        // Read once before the loop; when the list starts empty, each polled item is appended
        // without the hasTask lookup.
        boolean isTaskListEmpty = isTaskListEmpty();
        for (PollTaskItem item : tasks) {
            // Null entries are skipped and add no id, so a poll that holds only nulls empties the
            // list below.
            if (item == null) {
                continue;
            }
            taskIdSet.add(item.getTaskId());
            if (isTaskListEmpty || !hasTask(item.getTaskId())) {
                DogeTask task = new DogeTask(item);
                this.tasks.add(task);
            }
        }
        if (taskIdSet.size() == 0) {
            this.tasks.clear();
        } else {
            // Walks backwards so that removing index i doesn't shift the entries still to be
            // checked.
            for (int i = this.tasks.size() - 1; i >= 0; i--) {
                DogeTask item = this.tasks.get(i);
                if (!taskIdSet.contains(item.getTaskId())) {
                    this.tasks.remove(i);
                }
            }
        }
        saveTasks();
    }

    /**
     * Copies upload status, file object key and fail reason from the given task onto the stored
     * task with the same id, saves, and returns the stored object; its other fields stay as they
     * were. Returns null and saves nothing when no stored task has that id.
     */
    public synchronized DogeTask updateTask(@NonNull DogeTask task) {
        for (int i = 0; i < tasks.size(); i++) {
            DogeTask dogeTask = tasks.get(i);
            if (dogeTask != null && task.getTaskId() == dogeTask.getTaskId()) {
                dogeTask.setUploadStatus(task.getUploadStatus());
                dogeTask.setFileObjectKey(task.getFileObjectKey());
                dogeTask.setFailReason(task.getFailReason());
                saveTasks();
                return dogeTask;
            }
        }
        return null;
    }
}
