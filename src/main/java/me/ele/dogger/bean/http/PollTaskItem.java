/*
 * A read-only task entry; DogeTask copies its three fields when a task is taken on.
 */
package me.ele.dogger.bean.http;

/**
 * A log task the server asks for: upload the log file of this type and date.
 */
public class PollTaskItem {

    private long taskId;
    private String fileType;
    private String fileDate;

    public long getTaskId() {
        return taskId;
    }

    public String getFileType() {
        return fileType;
    }

    public String getFileDate() {
        return fileDate;
    }
}
