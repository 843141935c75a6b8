/*
 * Pairs the open RandomAccessFile a download writes to with the File it was opened on, plus a flag
 * saying whether that file already holds part of a download to resume. create rejects a null file
 * or an empty mode with IllegalArgumentException before opening. The setters let the pair be moved
 * to another location while part stays unchanged.
 */
package me.ele.patch.download;

import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

class DownloadInfo {
    private boolean part;
    /**
     * 源文件
     */
    private File originFile;
    /**
     * Closed by DownloadFactory after every attempt, so a DownloadInfo is good for one attempt
     * only.
     */
    private RandomAccessFile file;

    public static DownloadInfo create(File file, String mode, boolean part) throws IOException {
        if (file == null || TextUtils.isEmpty(mode)) {
            throw new IllegalArgumentException();
        }
        return new DownloadInfo(new RandomAccessFile(file, mode), file, part);
    }

    public DownloadInfo(RandomAccessFile file,
                        File originFile, boolean part) {
        this.file = file;
        this.originFile = originFile;
        this.part = part;
    }

    public RandomAccessFile file() {
        return file;
    }

    public File originFile() {
        return originFile;
    }

    public boolean part() {
        return part;
    }

    public void setFile(RandomAccessFile file) {
        this.file = file;
    }

    public void setOriginFile(File originFile) {
        this.originFile = originFile;
    }

    @Override
    public String toString() {
        return "DownloadInfo{" +
                "part=" + part +
                ", originFile=" + originFile +
                ", file=" + file +
                '}';
    }
}
