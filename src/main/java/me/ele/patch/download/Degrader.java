/*
 * Moves a partly downloaded file from external storage into the app's internal directory so the
 * download can continue there.
 */
package me.ele.patch.download;

import android.annotation.SuppressLint;
import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

class Degrader {

    private Cache cache;
    private Context context;

    public Degrader(Cache cache, Context context) {
        this.cache = cache;
        this.context = context;
    }

    @SuppressLint("SetWorldReadable")
    public boolean degrade(DownloadInfo info) throws IOException {
        if (Util.internal(context, info.originFile())) {
            return false;
        }

        File targetFile = new File(Util.getInternalDir(context), info.originFile().getName());
        targetFile.createNewFile();
        targetFile.setReadable(true, false);

        RandomAccessFile target = new RandomAccessFile(targetFile, "rws");
        File originFile = info.originFile();
        Util.closeQuietly(info.file());
        RandomAccessFile tempFile = new RandomAccessFile(info.originFile(), "r");

        // info is switched to the new file before copying, so it refers to the internal copy even
        // if the copy then throws.
        info.setFile(target);
        info.setOriginFile(targetFile);

        long totalBytes = cache.getTotalBytes();
        long storedBytes = cache.getStoredBytes();
        if (totalBytes > 0) {
            target.setLength(totalBytes);
        }

        byte[] buffer = new byte[4096];
        int remainder = (int) (storedBytes % buffer.length);
        long times = storedBytes / buffer.length;
        for (long i = times; i > 0; i--) {
            innerTransfer(tempFile, target, buffer.length, buffer);
        }

        if (remainder > 0) {
            innerTransfer(tempFile, target, remainder, buffer);
        }

        Util.closeQuietly(tempFile);
        if (originFile.exists()) {
            originFile.delete();
        }

        return true;
    }

    private void innerTransfer(RandomAccessFile temp, RandomAccessFile target, int size, byte[] buffer) throws IOException {
        // readFully throws EOFException if the source holds fewer bytes than requested.
        temp.readFully(buffer, 0, size);
        target.write(buffer, 0, size);
    }
}
