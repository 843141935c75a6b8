package me.ele.dogger.util;

import android.support.annotation.NonNull;

import me.ele.dogger.bean.local.DogeTask;
import me.ele.dogger.state.DogeManager;

public class DogeTaskHelper {

    /**
     * Uploaded log file successfully, update DogeTask status
     *
     * @param dogeTask      DogeTask has been uploaded successfully
     * @param logObjectPath the object key of the uploaded file
     */
    public static void markSuccess(@NonNull DogeTask dogeTask, String logObjectPath) {
        DogeLog.error("DogeTaskHelper-->updateTaskWhenSuccess,taskId:" + dogeTask.getTaskId() +
                ",fileType:" + dogeTask.getFileType() + ",fileDate:" + dogeTask.getFileDate() +
                ",fileObjectKey:" + logObjectPath);
        // 1: upload succeeded
        dogeTask.setUploadStatus(1);
        // A successful task carries the object key and no reason, so the report has one or the
        // other.
        dogeTask.setFileObjectKey(logObjectPath);
        dogeTask.setFailReason(null);
        DogeManager.getInstance().updateTask(dogeTask);
    }

    /**
     * Upload log file failed, update DogeTask status
     *
     * @param dogeTask     DogeTask has been uploaded and failed
     * @param errorMessage fail reason
     */
    public static void markFailed(@NonNull DogeTask dogeTask, String errorMessage) {
        DogeLog.error("DogeTaskHelper-->updateTaskWhenFail, taskId:" + dogeTask.getTaskId() +
                ", failReason:" + errorMessage);
        // 2: upload failed
        dogeTask.setUploadStatus(2);
        // The key is cleared so a failed report never carries a key from an earlier success.
        dogeTask.setFileObjectKey(null);
        dogeTask.setFailReason(errorMessage);
        // Persisting the status is what makes ReportChain pick the task up next.
        DogeManager.getInstance().updateTask(dogeTask);
    }
}
