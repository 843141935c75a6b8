/*
 * Exposes native routines that take old, new and patch file paths and return an int status; the
 * static block loads their library when the class is initialised. diffFiles and patchFiles check
 * their File arguments first and count any non-negative status as success.
 */
package me.ele.wp.android.libbsdiff;

import android.text.TextUtils;

import java.io.File;

public class BSDiffUtils {
    public static native int executeBZ2Command(String command);

    public static native int diff(String oldPath, String newPath, String patchPath);

    public static native int patch(String oldPath, String newPath, String patchPath);

    public static boolean diffFiles(File oldFile, File newFile, File patchFile) {
        // Old and new must exist; patchFile needs only a non-empty path.
        return isExistingFile(oldFile) && isExistingFile(newFile) && patchFile != null && !TextUtils.isEmpty(patchFile.getAbsolutePath()) && diff(oldFile.getAbsolutePath(), newFile.getAbsolutePath(), patchFile.getAbsolutePath()) >= 0;
    }

    public static boolean patchFiles(File oldFile, File newFile, File patchFile) {
        return isExistingFile(oldFile) && isExistingFile(patchFile) && newFile != null && !TextUtils.isEmpty(newFile.getAbsolutePath()) && patch(oldFile.getAbsolutePath(), newFile.getAbsolutePath(), patchFile.getAbsolutePath()) >= 0;
    }

    public static boolean isExistingFile(File file) {
        return file != null && file.exists();
    }

    static {
        System.loadLibrary("bsdiff");
    }
}
