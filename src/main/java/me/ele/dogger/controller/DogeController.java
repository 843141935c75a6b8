/*
 * Drives task uploading through a lazily created singleton. init builds a DogeService from the
 * config and wraps it in three TaskChain stages. checkPollTask fetches poll tasks from the
 * service, stores them through DogeManager and then submits each stored task to a fixed thread
 * pool, where OssConfigChain, UploadChain and ReportChain run in that order on one pool thread. A
 * synchronized set of task ids keeps a task from being submitted again while it is still queued or
 * running. createUploadTask sends a remark for a task id on the same pool.
 */
package me.ele.dogger.controller;

import android.content.Context;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import me.ele.dogger.Doge;
import me.ele.dogger.DogeConfig;
import me.ele.dogger.bean.http.PollTaskItem;
import me.ele.dogger.bean.local.DogeTask;
import me.ele.dogger.chain.TaskChain;
import me.ele.dogger.chain.impl.OssConfigChain;
import me.ele.dogger.network.ApiCallback;
import me.ele.dogger.network.DogeService;
import me.ele.dogger.state.DogeManager;
import me.ele.dogger.util.DogeLog;
import me.ele.trojan.net.NetworkUtils;

import static me.ele.dogger.constant.DogeConstants.THREAD_POOL_SIZE;

public class DogeController {

    /**
     * volatile lets the double-checked creation in getInstance hand a fully built instance to
     * other threads.
     */
    private static volatile DogeController instance;

    private boolean enableUpload = true;
    private DogeService uploader;
    private Context context;
    private DogeManager taskStore;

    private TaskChain httpUploadTask;
    private TaskChain extraFileUploadTask;
    private TaskChain shardUploadTask;

    private ExecutorService uploadExecutor;
    /**
     * Holds the ids of tasks handed to the pool and not yet finished; it is a synchronized set
     * because pool threads remove ids while the polling thread adds them.
     */
    private Set<Long> runningTaskIds;

    private DogeController() {
        // The context is captured once, at the first getInstance call.
        this.context = Doge.getContext();
        this.taskStore = DogeManager.getInstance();
        this.uploadExecutor = Executors.newFixedThreadPool(THREAD_POOL_SIZE);
        this.runningTaskIds = Collections.synchronizedSet(new HashSet<Long>());
    }

    public static DogeController getInstance() {
        if (instance == null) {
            synchronized (DogeController.class) {
                if (instance == null) {
                    instance = new DogeController();
                }
            }
        }

        return instance;
    }

    /**
     * Must run before checkPollTask, which uses uploader without a null check. Each call replaces
     * the service and all three chains, and enableUpload false makes both checkPollTask and
     * createUploadTask return early.
     */
    public void init(DogeConfig config) {
        this.enableUpload = config.enableUpload();
        this.uploader = new DogeService(config.getIShardHeaderProvider());
        this.httpUploadTask = new OssConfigChain(uploader);
        this.extraFileUploadTask = new me.ele.dogger.chain.impl.UploadChain(config.getIExtraFileProvider(), uploader);
        this.shardUploadTask = new me.ele.dogger.chain.impl.ReportChain(uploader);
    }

    /**
     * 1、获取可执行任务列表
     * 2、检测任务列表是否为空
     * 3、是否同一任务
     * 4、任务未进行，进入线程池
     */
    public synchronized void checkPollTask() {
        if (NetworkUtils.isNetworkAvailable(context) == false || enableUpload == false) {
            DogeLog.error("DogeController-->checkPollTaskSync,enableUpload:" + enableUpload);
            return;
        }

        DogeLog.debug("DogeController-->checkPollTaskSync,onStart");
        // Both outcomes call enquiryUpload, so tasks already stored are still uploaded when the
        // fetch fails; on success the stored list is synced first.
        uploader.fetchPollTasks(new ApiCallback<List<PollTaskItem>>() {

            @Override
            public void onSuccess(List<PollTaskItem> list) {
                DogeLog.debug("DogeController-->checkPollTaskSync,onSuccess");
                taskStore.syncTasks(list);
                enquiryUpload();
            }

            @Override
            public void onFail(Throwable throwable) {
                DogeLog.error("DogeController-->checkPollTaskSync,onFail:" + throwable.getMessage());
                enquiryUpload();
            }
        });
    }

    private boolean isRunning(long taskId) {
        return runningTaskIds.contains(taskId);
    }

    private void markRunning(long taskId) {
        runningTaskIds.add(taskId);
    }

    private void markFinished(long taskId) {
        runningTaskIds.remove(taskId);
    }

    private void enquiryUpload() {
        if (taskStore.isTaskListEmpty()) {
            DogeLog.error("DogeController-->enquiryUploadIfNeed,interrupt");
            return;
        }

        List<DogeTask> taskList = taskStore.getTasks();
        DogeLog.debug("DogeController-->enquiryUploadIfNeed,runningTaskNum:" + runningTaskIds.size());
        for (int i = 0; i < taskList.size(); i++) {
            final DogeTask task = taskList.get(i);
            if (task == null || task.isEmpty()) {
                continue;
            }

            if (isRunning(task.getTaskId())) {
                DogeLog.error("DogeController-->enquiryUploadIfNeed,running:" + task.getTaskId());
                continue;
            }

            // The id is marked before submission, so a task still waiting in the pool queue is
            // skipped by the next enquiry instead of being queued twice.
            markRunning(task.getTaskId());

            uploadExecutor.execute(new Runnable() {

                @Override
                public void run() {
                    try {
                        String info = "taskId:" + task.getTaskId() + ",fileDate:" + task.getFileDate() + ",fileType:" + task.getFileType();
                        DogeLog.debug("DogeController-->enquiryUploadIfNeed,onStart," + info);
                        // The chains run one after another for the same task; an exception in one
                        // skips the chains after it and is only printed.
                        if (httpUploadTask != null) {
                            httpUploadTask.process(task);
                        }

                        if (extraFileUploadTask != null) {
                            extraFileUploadTask.process(task);
                        }

                        if (shardUploadTask != null) {
                            shardUploadTask.process(task);
                        }

                        DogeLog.debug("DogeController-->enquiryUploadIfNeed,onEnd," + info);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // Runs even when a chain throws, so a failed task can be submitted again
                        // by a later poll.
                        markFinished(task.getTaskId());
                    }
                }
            });

        }
    }

    public void createUploadTask(final long taskId, final String remark) {
        // Returns silently when init has not run yet.
        if (uploader == null) {
            return;
        }

        if (NetworkUtils.isNetworkAvailable(context) == false || enableUpload == false) {
            DogeLog.error("DogeController-->createUploadTask,enableUpload:" + enableUpload);
            return;
        }

        // reportRemark runs on the upload pool, so this method returns before the remark is sent.
        uploadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                uploader.reportRemark(taskId, remark);
            }
        });
    }

}
