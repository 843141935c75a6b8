/*
 * Moves a partially downloaded file into the app cache directory and points the DownloadTarget at
 * the new copy; DownloadFlow uses it when a write fails. Only the stored byte count recorded in
 * DownloadCache is copied. The output stays open, positioned right after those bytes, ready for
 * further writes.
 */
package me.ele.upgrademanager.download;

import android.annotation.SuppressLint;
import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

class FileCopier {

    private DownloadCache cache;
    private Context context;

    public FileCopier(DownloadCache cache, Context context) {
        this.cache = cache;
        this.context = context;
    }

    @SuppressLint("SetWorldReadable")
    public boolean copyTo(DownloadTarget target) throws IOException {

        // Already in the cache directory, so there is nothing to move; false tells the caller not
        // to retry.
        if (UpgradeFiles.isInCacheDir(context, target.getFile())) {
            // already in cache
            return false;
        }

        File dstFile = new File(UpgradeFiles.getCacheDir(context), target.getFile().getName());
        dstFile.createNewFile();
        dstFile.setReadable(true, false);

        // prepare
        RandomAccessFile out = new RandomAccessFile(dstFile, "rws");
        File srcFile = target.getFile();

        UpgradeFiles.closeQuietly(target.getAccessFile());
        RandomAccessFile in = new RandomAccessFile(target.getFile(), "r");

        // The target is switched to the new file before copying starts, so it points there even if
        // the copy fails.
        target.setAccessFile(out);
        target.setFile(dstFile);

        long totalBytes = cache.getTotalBytes();
        long storedBytes = cache.getStoredBytes();
        if (totalBytes > 0) {
            out.setLength(totalBytes);
        }

        // start copying
        byte[] buffer = new byte[4096];

        // Copies the stored bytes in 4096-byte chunks plus a remainder; for example, 10000 bytes
        // give two full chunks (8192) and 1808.
        int mod = (int) (storedBytes % buffer.length);
        long div = storedBytes / buffer.length;
        while (div > 0) {
            copyChunk(in, out, buffer.length, buffer);
            div--;
        }
        if (mod > 0) {
            copyChunk(in, out, mod, buffer);
        }

        UpgradeFiles.closeQuietly(in);
        if (srcFile.exists()) {
            srcFile.delete();
        }
        return true;
    }

    private void copyChunk(RandomAccessFile in, RandomAccessFile out, int count, byte[] buffer) throws IOException {
        in.readFully(buffer, 0, count);
        out.write(buffer, 0, count);
    }
}
