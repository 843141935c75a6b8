/*
 * Helpers for storage size on the data partition, whole-file text reads, and file existence and
 * type checks. The size methods multiply a block count by the block size, both read from StatFs.
 * The checks treat a null file as absent instead of throwing.
 */
package me.ele.libspeedboat.util;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.io.FileInputStream;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

public class StorageUtils {

    /**
     * return bytes
     */
    public static long getAvailableStorage() {
        StatFs fileStats = new StatFs(Environment.getDataDirectory().getPath());
        // Widened to long before multiplying, so the product cannot overflow int; for example,
        // 1,000,000 blocks of 4096 bytes is 4,096,000,000, which is past int range.
        long blockSizeBytes = fileStats.getBlockSize();
        return fileStats.getAvailableBlocks() * blockSizeBytes;
    }

    /**
     * return bytes
     */
    public static long getTotalStorage() {
        StatFs fileStats = new StatFs(Environment.getDataDirectory().getPath());
        long blockSizeBytes = fileStats.getBlockSize();
        return fileStats.getBlockCount() * blockSizeBytes;
    }

    /**
     * 适用于小文件的读取
     */
    public static String readText(File file) {
        if (file == null || !file.exists()) {
            return null;
        }

        FileInputStream fis = null;
        FileChannel channel = null;
        try {
            fis = new FileInputStream(file);
            channel = fis.getChannel();
            // The buffer is sized to the whole channel, and that size is cast to int, so the file
            // must fit in one int-sized array.
            ByteBuffer byteBuffer = ByteBuffer.allocate((int) channel.size());
            channel.read(byteBuffer);
            // No charset is given, so the bytes are decoded with the platform default.
            return new String(byteBuffer.array());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (channel != null) {
                try {
                    channel.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Reached after any exception, so null means either missing or unreadable.
        return null;
    }

    public static boolean exists(File file) {
        return file != null && file.exists();
    }

    public static boolean isMissing(File file) {
        return file == null || !file.exists();
    }

    public static boolean isNonEmptyFile(File file) {
        return file != null && file.exists() && file.isFile() && file.length() > 0;
    }

    public static boolean isNonEmptyDirectory(File file) {
        if (file == null || !file.exists() || !file.isDirectory()) {
            return false;
        }
        // list() can return null on an I/O error, which is counted as empty.
        String[] children = file.list();
        return children != null && children.length > 0;
    }

    public static boolean isDirectory(File file) {
        return file != null && file.exists() && file.isDirectory();
    }
}
