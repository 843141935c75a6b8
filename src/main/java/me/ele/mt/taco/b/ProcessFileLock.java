/*
 * Cross-process exclusive lock backed by a sibling file named after the target plus .lock. acquire
 * opens that file and polls FileChannel.tryLock. release unlocks, closes the channel and stream,
 * and deletes the file. isLockFile lets callers skip such files by name.
 */
package me.ele.mt.taco.b;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;

import me.ele.mt.taco.util.Closer;

public class ProcessFileLock {

    private static final String LOCK_SUFFIX = ".lock";
    private FileLock fileLock;
    private FileChannel lockChannel;
    private FileOutputStream lockStream;
    private File lockFile;

    public ProcessFileLock(File target) {
        // A target without a parent directory gives a lock file relative to the working directory.
        this.lockFile = new File(target.getParent(), target.getName() + LOCK_SUFFIX);
    }

    private synchronized final boolean timedTryLock() {
        if (lockChannel == null) {
            return false;
        }

        final int MAX_TRY_TIMES = 5;

        // Five attempts with a one-second sleep after each failure, so a lock held elsewhere fails
        // after about five seconds; exceptions from tryLock count as failed attempts.
        for (int i = 0; i < MAX_TRY_TIMES; i++) {
            int TRY_LOCK_INTERVAL = 1000;

            try {
                this.fileLock = lockChannel.tryLock();
            } catch (Throwable e) {
            }

            if (this.fileLock != null) {
                return true;
            } else {
                try {
                    Thread.sleep(TRY_LOCK_INTERVAL);
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                }
            }
        }

        return false;
    }

    public synchronized final boolean acquire() {
        try {
            lockStream = new FileOutputStream(this.lockFile);
            lockChannel = lockStream.getChannel();

            if (timedTryLock()) {
                try {
                    // If lock() throws, fileLock still holds the lock from tryLock, so acquire
                    // returns true either way.
                    this.fileLock = lockChannel.lock();
                    return this.fileLock != null;
                } catch (Throwable e) {
                    return this.fileLock != null;
                }
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Call release after acquire whatever it returned, since acquire leaves the stream open even
     * when locking fails.
     */
    public synchronized final void release() {
        if (fileLock != null) {
            try {
                fileLock.release();
            } catch (Throwable e) {
            }
        }

        Closer.closeQuietly(lockChannel);
        Closer.closeQuietly(lockStream);
        lockFile.delete();
    }

    public static boolean isLockFile(String filename) {
        return filename.endsWith(LOCK_SUFFIX);
    }
}
