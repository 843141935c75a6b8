/*
 * A mutable bean filled through setters and serialized into the result report. Fields that are
 * never set keep their defaults: 0, false or null.
 */
package me.ele.dogger.bean.http;

/**
 * One entry of logResults in PATCH tasks/result: the task, and the uploaded object key or why it failed.
 */
public class LogResultDto {

    /**
     * The same id the server gave in PollTaskItem and that DogeTask keeps.
     */
    private long taskId;
    private String fileType;
    private String logTime;
    private boolean success;
    private String key;
    private String reason;

    public long getTaskId() {
        return taskId;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getLogTime() {
        return logTime;
    }

    public void setLogTime(String logTime) {
        this.logTime = logTime;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
