/*
 * Pairs the destination file with its open RandomAccessFile and a flag telling whether writing
 * continues an earlier partial file. open creates the handle itself, so a file that cannot be
 * opened in the given mode fails with IOException before any target exists. The setters swap the
 * file or handle later, while the resumed flag stays fixed.
 */
package me.ele.upgrademanager.download;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * The file a download writes into, opened for random access; resumed when it continues a
 * partial download of the same code.
 */
class DownloadTarget {
    private File file;
    private RandomAccessFile accessFile;
    private final boolean resumed;

    static DownloadTarget open(File file, String mode, boolean resumed) throws IOException {
        // The mode goes straight to RandomAccessFile, e.g. "rw" to create or extend the file.
        return new DownloadTarget(file, new RandomAccessFile(file, mode), resumed);
    }

    private DownloadTarget(File file, RandomAccessFile accessFile, boolean resumed) {
        this.file = file;
        this.accessFile = accessFile;
        this.resumed = resumed;
    }

    public boolean isResumed() {
        return resumed;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public RandomAccessFile getAccessFile() {
        return accessFile;
    }

    public void setAccessFile(RandomAccessFile accessFile) {
        this.accessFile = accessFile;
    }
}
