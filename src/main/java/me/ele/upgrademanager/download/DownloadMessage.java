/*
 * Carries one event of the download stream: a progress percentage, or success with its file. Only
 * the static factories build it, so a SUCCESS message always has progress 100 and a PROGRESS
 * message always has a null file.
 */
package me.ele.upgrademanager.download;

import java.io.File;

class DownloadMessage {

    enum Type {
        PROGRESS, SUCCESS
    }

    private final Type type;
    private final int progress;
    private final File file;

    static DownloadMessage success(File file) {
        return new DownloadMessage(Type.SUCCESS, 100, file);
    }

    static DownloadMessage progress(int progress) {
        return new DownloadMessage(Type.PROGRESS, progress, null);
    }

    private DownloadMessage(Type type, int progress, File file) {
        this.type = type;
        this.progress = progress;
        this.file = file;
    }

    public Type getType() {
        return type;
    }

    public int getProgress() {
        return progress;
    }

    public File getFile() {
        return file;
    }
}
