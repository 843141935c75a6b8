/*
 * Holds a polled task's id, type and date together with its own upload progress. The status starts
 * at UPLOAD_STARTED, and setters record the outcome and either the object key or the failure
 * reason. isEmpty filters out entries without a usable id.
 */
package me.ele.dogger.bean.local;

import me.ele.dogger.bean.http.PollTaskItem;

/**
 * A polled log task as kept on the device (stored as JSON by DogeManager), with its upload state:
 * 0 started (waiting for its upload), 1 uploaded, 2 failed.
 */
public class DogeTask {

    public static final int UPLOAD_STARTED = 0;
    public static final int UPLOAD_SUCCEED = 1;
    public static final int UPLOAD_FAILED = 2;

    private long taskId;
    private String fileType;
    private String fileDate;
    private int uploadStatus = UPLOAD_STARTED;
    private String fileObjectKey;
    private String failReason;

    /**
     * No-argument form for rebuilding a task from its stored JSON.
     */
    public DogeTask() {
    }

    /**
     * Copies the server's fields only; the status stays UPLOAD_STARTED and the key and reason stay
     * null.
     */
    public DogeTask(PollTaskItem item) {
        this.taskId = item.getTaskId();
        this.fileType = item.getFileType();
        this.fileDate = item.getFileDate();
    }

    public long getTaskId() {
        return taskId;
    }

    public String getFileType() {
        return fileType;
    }

    public String getFileDate() {
        return fileDate;
    }

    public int getUploadStatus() {
        return uploadStatus;
    }

    public void setUploadStatus(int uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    public String getFileObjectKey() {
        return fileObjectKey;
    }

    public void setFileObjectKey(String fileObjectKey) {
        this.fileObjectKey = fileObjectKey;
    }

    public String getFailReason() {
        return failReason;
    }

    public void setFailReason(String failReason) {
        this.failReason = failReason;
    }

    /**
     * A task without an id (e.g. an empty entry of the server's list) is not run.
     */
    public boolean isEmpty() {
        // An id of 0, which is also the value when the field was never filled, or any negative id
        // counts as empty.
        return taskId <= 0;
    }

    /**
     * Each status check compares exactly, so a value outside 0..2 given to setUploadStatus makes
     * all three checks false.
     */
    public boolean isUploadStarted() {
        return uploadStatus == UPLOAD_STARTED;
    }

    public boolean isUploadSucceed() {
        return uploadStatus == UPLOAD_SUCCEED;
    }

    public boolean isUploadFailed() {
        return uploadStatus == UPLOAD_FAILED;
    }
}
