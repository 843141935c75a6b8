/*
 * Carries either a progress percentage or the finished file, never both. The factories fill the
 * unused field with 0 or null, so readers must switch on messageType first, as DownloadManager's
 * subscriber does.
 */
package me.ele.patch.download;

import java.io.File;

class DownloadMessage {
    private int progress;
    private File file;
    private MessageType type;

    public static enum MessageType {
        PROGRESS, SUCCESS;
    }

    public static DownloadMessage success(File file) {
        return new DownloadMessage(MessageType.SUCCESS, 0, file);
    }

    public static DownloadMessage progress(int progress) {
        return new DownloadMessage(MessageType.PROGRESS, progress, null);
    }

    public DownloadMessage(MessageType type, int progress, File file) {
        this.type = type;
        this.progress = progress;
        this.file = file;
    }

    public MessageType messageType() {
        return type;
    }

    public int progress() {
        return progress;
    }

    public File file() {
        return file;
    }
}
