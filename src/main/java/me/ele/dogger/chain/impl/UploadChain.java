/*
 * Uploads the log file of a started task to OSS and records the outcome on the task. It runs only
 * once OssConfigChain has cached a bucket. process then checks the upload gate, finds the file,
 * enforces the size limit, builds an object key and calls DogeService.uploadFile. That call blocks
 * the calling thread for both signing and transfer. Success or a definite failure is written back
 * through DogeTaskHelper, which sets the status ReportChain later reports. Transient conditions
 * return early and leave the task started, so a later pass retries it.
 */
package me.ele.dogger.chain.impl;

import android.content.Context;
import android.support.annotation.NonNull;

import java.io.File;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import me.ele.dogger.Doge;
import me.ele.dogger.bean.local.DogeTask;
import me.ele.dogger.chain.TaskChain;
import me.ele.dogger.network.DogeService;
import me.ele.dogger.provider.ExtraFileProvider;
import me.ele.dogger.state.DogeManager;
import me.ele.dogger.util.DogeLog;
import me.ele.dogger.util.DogeTaskHelper;
import me.ele.trojan.LogFiles;
import me.ele.trojan.check.UploadCheck;
import me.ele.trojan.net.NetworkUtils;

/**
 * Uploads the log file of a started DogeTask.
 */
public class UploadChain implements TaskChain {

    private ExtraFileProvider fileProvider;
    private DogeService service;
    private Context context;
    private DogeManager taskStore;

    public UploadChain(ExtraFileProvider fileProvider, DogeService service) {
        this.context = Doge.getContext();
        taskStore = DogeManager.getInstance();
        this.fileProvider = fileProvider;
        this.service = service;
    }

    @Override
    public boolean shouldSkip(@NonNull DogeTask dogeTask) {
        // The gating matches OssConfigChain except that a bucket must already be present, because
        // uploadFile reads it without a null check.
        return !taskStore.hasTask(dogeTask.getTaskId()) ||
                !dogeTask.isUploadStarted() ||
                taskStore.getOssBucket() == null;
    }

    /**
     * Upload file to aliyun.
     * <p>
     * Here is a synchronous function, make sure it will not be called in the UI thread.
     *
     * @param dogeTask will be processed
     */
    @Override
    public void process(@NonNull DogeTask dogeTask) {
        if (shouldSkip(dogeTask)) {
            return;
        }
        try {
            DogeLog.debug("UploadChain-->upload,taskId:" + dogeTask.getTaskId() + ",fileType:" +
                    dogeTask.getFileType() + ",fileDate:" + dogeTask.getFileDate());
            // interrupt when uploading is not allowed now
            if (!UploadCheck.isAllowed(context)) {
                DogeLog.error("UploadChain-->upload,taskId:" + dogeTask.getTaskId() +
                        ",interrupt");
                // Returning without marking the task keeps it in the started state, so it is
                // retried once uploads are allowed again.
                return;
            }
            // find log file in local
            File logFile = findLogFile(dogeTask);
            // findLogFile can return a provider file without checking it, so existence and being a
            // regular file are verified here.
            if (logFile == null || !logFile.exists() || !logFile.isFile()) {
                DogeTaskHelper.markFailed(dogeTask, "log file not exist in local");
                return;
            }
            long fileSize = logFile.length();
            // An oversized file is marked failed, with its size as the reason, rather than being
            // left for a retry.
            if (fileSize > taskStore.getLimitFileSize()) {
                DogeTaskHelper.markFailed(dogeTask, "log file size:" + fileSize);
                return;
            }
            // The key joins soleId, the current millis and the file name with dashes. For example,
            // soleId "abc", time 1000 and file "a.log" give "abc-1000-a.log".
            String objectKey = taskStore.getSoleId() + "-" + System.currentTimeMillis() + "-" +
                    logFile.getName();
            String fileObjectKey = service.uploadFile(context, dogeTask, objectKey, logFile);
            DogeTaskHelper.markSuccess(dogeTask, fileObjectKey);
        } catch (Exception e) {
            // Only the cause is inspected, not e itself. With no network, or an
            // UnknownHostException cause, the task is left untouched for a retry. A
            // SocketTimeoutException cause also returns quietly. Every other exception marks the
            // task failed with its message.
            e.printStackTrace();
            // if upload failed because of not have network, will retry next time
            if (NetworkUtils.isNetworkAvailable(context) && !(e.getCause() instanceof UnknownHostException)) {
                // handle requests timeout
                if (e.getCause() instanceof SocketTimeoutException) {
                    return;
                }
                DogeTaskHelper.markFailed(dogeTask, e.getMessage());
            }
        }
    }

    /**
     * Prefers the library's own log file for the task's type and date. It falls back to the
     * optional ExtraFileProvider only when that file is absent, and returns null when there is no
     * provider.
     */
    private File findLogFile(@NonNull DogeTask dogeTask) {
        File logFile = LogFiles.find(dogeTask.getFileType(), dogeTask.getFileDate());
        if (logFile != null && logFile.exists()) {
            return logFile;
        }
        if (fileProvider == null) {
            return null;
        }
        return fileProvider.findFile(dogeTask.getFileType(), dogeTask.getFileDate());
    }
}
