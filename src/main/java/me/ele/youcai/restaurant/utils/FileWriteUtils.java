/*
 * Writes a byte array to a file and replaces whatever the file held. writeBytes gets a stream from
 * openOutputStream, which rejects directories and unwritable files and creates missing parent
 * directories, and then writes and closes it. An OutOfMemoryError while writing is printed instead
 * of thrown, while IOExceptions from opening or writing reach the caller.
 */
package me.ele.youcai.restaurant.utils;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class FileWriteUtils {
    public FileWriteUtils() {
        InstantFixClassMap.get(402, 2607);
    }

    public static void writeBytes(File file, byte[] bytes) throws IOException {
        // When InstantFixClassMap returns a change for this method, the call goes to its dispatch
        // and the body below is skipped.
        IncrementalChange change = InstantFixClassMap.get(402, 2608);
        if (change != null) {
            change._access$dispatch(2608, file, bytes);
            return;
        }
        OutputStream outputStream = null;
        try {
            // append is false, so an existing file is truncated before the write.
            outputStream = openOutputStream(file, false);
            outputStream.write(bytes);
            // The stream is closed here on success and again in finally. A second close of a
            // FileOutputStream has no further effect, and a failure of that second close is
            // printed, not thrown.
            outputStream.close();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } finally {
            // 关闭失败时只打印提示，不再抛出
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    System.out.println("close failed");
                }
            }
        }
    }

    private static FileOutputStream openOutputStream(File file, boolean append) throws IOException {
        IncrementalChange change = InstantFixClassMap.get(402, 2609);
        if (change != null) {
            return (FileOutputStream) change._access$dispatch(2609, file, new Boolean(append));
        }
        // An existing path must be a writable regular file; otherwise an IOException naming it is
        // thrown.
        if (file.exists()) {
            if (file.isDirectory()) {
                throw new IOException("File '" + file + "' exists but is a directory");
            }
            if (!file.canWrite()) {
                throw new IOException("File '" + file + "' cannot be written to");
            }
        } else {
            File parentFile = file.getParentFile();
            // mkdirs returns false both when it fails and when the directory already exists, so
            // the isDirectory check throws only when the parent is still missing. A path with no
            // parent skips this step.
            if ((parentFile != null) && (!parentFile.mkdirs()) && (!parentFile.isDirectory())) {
                throw new IOException("Directory '" + parentFile + "' could not be created");
            }
        }
        return new FileOutputStream(file, append);
    }
}
