/*
 * Storage helpers for downloads. createDownloadInfo names the file after the URL's last path
 * segment and picks external storage when permission and mount state allow, falling back to an
 * internal directory only when useInternal is set. The directory name is random, generated once,
 * saved in SharedPreferences and cached in a static field, so it stays stable across launches and
 * both locations share it.
 */
package me.ele.patch.download;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.v4.content.ContextCompat;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.util.UUID;

class Util {
    private static final String KEY_DIRNAME = "shallow_dir_name";

    private static String dirName;

    /**
     * A file counts as internal only when its direct parent is the internal download directory. A
     * bare name with no parent is never internal.
     */
    public static boolean internal(Context context, File file) {
        return file.getParent() != null &&
                file.getParentFile().equals(getInternalDir(context));
    }

    @SuppressLint("SetWorldReadable")
    public static DownloadInfo createDownloadInfo(Context context, String url, boolean useInternal) throws IOException {
        // For example, ".../p/a.apk" gives "a.apk". A URL ending in '/' gives an empty name and
        // gets a random UUID instead.
        String fileName = url.substring(url.lastIndexOf('/') + 1);
        if (fileName.length() == 0) {
            fileName = UUID.randomUUID().toString();
        }
        File dir;
        boolean internalStorage = false;
        if (Util.canWriteToSdcard(context)) {
            dir = getExternalDir(context);
        } else if (useInternal) {
            dir = getInternalDir(context);
            internalStorage = true;
        } else {
            throw new IOException("can't use external and internal storage");
        }

        try {
            File file = new File(dir, fileName);
            // Internal files are created up front and made readable by all users, since they sit
            // in a private app directory.
            if (internalStorage) {
                file.createNewFile();
                file.setReadable(true, false);
            }
            // "rws" opens for read and write and syncs content and metadata on every write. The
            // result is always a fresh download, with part false.
            return DownloadInfo.create(file, "rws", false);
        } catch (IOException e) {
            // External storage failed to open; retry once in the internal directory if that is
            // allowed, otherwise rethrow.
            if (!internalStorage && useInternal) {
                File dir2 = getInternalDir(context);
                File file = new File(dir2, fileName);
                file.createNewFile();
                file.setReadable(true, false);
                return DownloadInfo.create(file, "rws", false);
            } else {
                throw e;
            }
        }
    }

    @SuppressLint("WorldReadableFiles")
    public static File getInternalDir(Context context) {
        return context.getDir(getDirName(context), Context.MODE_PRIVATE);
    }

    public static File getExternalDir(Context context) {
        File dataDir = context.getExternalFilesDir(getDirName(context));
        // getExternalFilesDir returns null when external storage is unavailable, so the path is
        // built by hand under the storage root and package name.
        if (dataDir == null) {
            File extStore = new File((Environment.getExternalStorageDirectory()), context.getPackageName());
            dataDir = new File(extStore, getDirName(context));
        }
        // Deletes a plain file at that path so mkdirs can create the directory.
        if (dataDir.exists() && !dataDir.isDirectory()) {
            dataDir.delete();
        }
        dataDir.mkdirs();
        return dataDir;
    }

    /**
     * Synchronized so concurrent first calls cannot generate and store two different names.
     */
    private synchronized static String getDirName(Context context) {
        if (dirName == null) {
            SharedPreferences sp = Util.getSp(context);
            dirName = sp.getString(KEY_DIRNAME, null);
            if (dirName == null) {
                dirName = UUID.randomUUID().toString() + "_anduril_patch";
                sp.edit().putString(KEY_DIRNAME, dirName).apply();
            }
        }
        return dirName;
    }

    public static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_anduril_patch", Context.MODE_PRIVATE);
    }

    public static boolean canWriteToSdcard(Context context) {
        // Requires both the runtime write permission and mounted storage; either one alone is not
        // enough.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException ignore) {
            // ignored
        }
    }
}
