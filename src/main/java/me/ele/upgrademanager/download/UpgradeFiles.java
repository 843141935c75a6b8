/*
 * Chooses and opens the local file that an upgrade download is written to, preferring a
 * per-install directory on external storage and falling back to the app's cache directory.
 * openUpgradeFile builds the file name from the source address, checks whether external storage is
 * writable, and places the target in getExternalDir or getCacheDir. getExternalDir takes its
 * folder name from getShallowDirName, which keeps one random name in the SharedPreferences
 * returned by getPrefs.
 */
package me.ele.upgrademanager.download;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.support.v4.content.ContextCompat;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.util.UUID;

class UpgradeFiles {
    private static final String SHALLOW_DIR_NAME_KEY = "shallow_dir_name";
    /**
     * Process-wide copy of the persisted directory name, filled on first use by getShallowDirName.
     */
    private static String cachedDirName;

    public static boolean isInCacheDir(Context context, File file) {
        // True only when the file sits directly in the cache directory, not in a subdirectory of
        // it.
        return file.getParent() != null && file.getParentFile().equals(getCacheDir(context));
    }

    /**
     * @param context    context
     * @param origin     源地址，取最后一段作为文件名
     * @param allowCache 是否可以使用内部存储空间
     * @return DownloadTarget
     * @throws IOException 如果文件 Open 失败，先尝试外部存储，失败后再尝试内部存储，如果外部存储和内部存储都失败，则抛出异常
     */
    @SuppressLint("SetWorldReadable")
    public static DownloadTarget openUpgradeFile(Context context, String origin, boolean allowCache) throws IOException {
        // With no '/', lastIndexOf gives -1 and the whole string is kept. For example,
        // "a/b/app.apk" yields "imf_upgrade_app.apk", while a trailing '/' leaves an empty
        // segment, so a random UUID is used as the name.
        int index = origin.lastIndexOf('/');
        String lastUrlPathSegment = origin.substring(index + 1);
        String name = "imf_upgrade_" + (lastUrlPathSegment.length() == 0 ? UUID.randomUUID().toString() : lastUrlPathSegment);
        File dir;
        boolean allowInternal;
        // External storage is used whenever it is writable, and allowCache matters only when it is
        // not; with neither available the call fails at once.
        if (isExternalWritable(context)) {
            dir = getExternalDir(context);
            allowInternal = false;
        } else {
            if (allowCache) {
                dir = getCacheDir(context);
                allowInternal = true;
            } else {
                throw new IOException("can't use external and internal storage");
            }
        }

        File target = null;
        try {
            target = new File(dir, name);
            // Files in the internal cache are created up front and made readable by all users, not
            // only the owner.
            if (allowInternal) {
                target.createNewFile();
                target.setReadable(true, false);
            }
            return DownloadTarget.open(target, "rws", false);
        } catch (IOException ioException) {
            // If opening on external storage failed and the cache is allowed, the open is retried
            // once in the cache directory. A failure that was already internal, or one where the
            // cache is not allowed, rethrows the original exception.
            if (allowInternal || !allowCache) {
                throw ioException;
            } else {
                dir = getCacheDir(context);
                target = new File(dir, name);
                target.createNewFile();
                target.setReadable(true, false);
                return DownloadTarget.open(target, "rws", false);
            }
        }
    }

    public static File getCacheDir(Context context) {
        return context.getCacheDir();
    }

    public static File getExternalDir(Context context) {
        // When getExternalFilesDir returns null, the directory is built instead under the external
        // storage root, inside a folder named after the package.
        File dir = context.getExternalFilesDir(getShallowDirName(context));

        if (dir == null) {
            File root = new File(Environment.getExternalStorageDirectory(), context.getPackageName());
            dir = new File(root, getShallowDirName(context));
        }

        // A plain file occupying the path is deleted so that mkdirs can create the directory
        // there.
        if (dir.exists() && !dir.isDirectory()) {
            dir.delete();
        }
        dir.mkdirs();
        return dir;
    }

    /*
     * Random directory name, created once and kept in the preferences
     * */
    private static synchronized String getShallowDirName(Context context) {
        // The method is synchronized, so concurrent first calls generate and store only one name.
        if (cachedDirName == null) {
            SharedPreferences prefs = getPrefs(context);
            cachedDirName = prefs.getString(SHALLOW_DIR_NAME_KEY, null);

            if (cachedDirName == null) {
                cachedDirName = UUID.randomUUID().toString() + "_upgrade_manager";
                // apply writes asynchronously; the static field already holds the name, so later
                // calls in this process do not wait for the write.
                prefs.edit().putString(SHALLOW_DIR_NAME_KEY, cachedDirName).apply();
            }
        }
        return cachedDirName;
    }

    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_upgrade_manager", Context.MODE_PRIVATE);
    }

    public static boolean isExternalWritable(Context context) {
        // A result of 0 is PackageManager.PERMISSION_GRANTED; storage must also be in the mounted
        // state.
        return ContextCompat.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE") == 0 && Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                // Only an IOException from close is swallowed; any other exception still
                // propagates.
                closeable.close();
            } catch (IOException e) {
                // ignore
            }
        }
    }
}
