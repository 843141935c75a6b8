/*
 * Static helpers that delete a path recursively and find the app's own root directory.
 */
package me.ele.photochooser.photo;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

/**
 * File helpers of the photo chooser.
 */
public final class FileUtils {

    private FileUtils() {
    }

    /**
     * Deletes the file, or the directory with everything in it. A missing path does nothing.
     */
    public static boolean delete(String path) {
        // A null or empty path returns false without touching the filesystem.
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        return delete(new File(path));
    }

    private static boolean delete(File file) {
        if (!file.exists()) {
            return false;
        }
        // Children are deleted depth first and their results are ignored; when listFiles returns
        // null, the directory delete below then fails if entries remain.
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        // The result reflects only this path's own delete.
        return file.delete();
    }

    /**
     * The app's own files directory on external storage, or in internal storage when there is no
     * external storage.
     */
    public static String getRootDirectory(Context context) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir.getAbsolutePath();
    }
}
