/*
 * Static permission and storage checks that DeviceIdHelper uses before touching system settings or
 * external storage. Below Android M, hasPermissions and canWriteSettings both return true, so on
 * those releases the storage checks depend only on whether external storage is mounted.
 */
package me.ele.android.device;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

public class PermissionUtils {
    final static String TAG = "me.ele.android.a.c";

    /**
     * Throws even when reached through reflection, so no instance can exist.
     */
    private PermissionUtils() {
        throw new AssertionError("no instance");
    }

    /**
     * Throws NullPointerException with the given message when reference is null.
     */
    static void checkNotNull(Object reference, String errorMessage) {
        if (reference == null) {
            throw new NullPointerException(errorMessage);
        }
    }

    /**
     * 是否使用android 6.0版本，即系统存在动态权限机制
     */
    public static boolean isMarshmallowOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * 是否能写入系统设置
     */
    public static boolean canWriteSettings(Context context) {
        checkNotNull(context, "context is null");
        boolean canWrite = true;
        if (isMarshmallowOrLater()) {
            canWrite = Settings.System.canWrite(context);
        }
        // Logged at error level on every call, whatever the result.
        Log.e(TAG, "canWrite = " + canWrite);
        return canWrite;
    }

    /**
     * 是否能写入外部存储
     * android 6.0前，仅检查外部存储是否已挂载
     * android 6.0后，还需要已授予WRITE_EXTERNAL_STORAGE权限
     */
    public static boolean isExternalStorageWritable(Context context) {
        boolean permissions = hasPermissions(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String state = Environment.getExternalStorageState();
        return permissions && Environment.MEDIA_MOUNTED.equals(state);
    }

    /**
     * 是否能读取外部存储
     */
    public static boolean isExternalStorageReadable(Context context) {
        // Above API 16, reads need READ_EXTERNAL_STORAGE; on API 16 and below,
        // WRITE_EXTERNAL_STORAGE is checked instead.
        boolean permissions = hasPermissions(context, Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN ?
            Manifest.permission.READ_EXTERNAL_STORAGE :
            Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String state = Environment.getExternalStorageState();
        return permissions && Environment.MEDIA_MOUNTED.equals(state);
    }

    public static boolean hasPermissions(Context context, String... permissions) {
        if (isMarshmallowOrLater()) {
            // The null-context check runs only from M onward; below M a null context still returns
            // true.
            checkNotNull(context, "context is null");
            boolean hasPermissions = true;
            // Every permission is checked and each denial is logged; empty names are skipped, and
            // an empty list yields true.
            for (String permission : permissions) {
                if (!TextUtils.isEmpty(permission)) {
                    int permissionState = context.checkPermission(permission, android.os.Process.myPid(),
                        android.os.Process.myUid());
                    if (permissionState != PackageManager.PERMISSION_GRANTED) {
                        Log.e(TAG, "permission " + permission + " denied");
                        hasPermissions = false;
                    }
                }
            }
            return hasPermissions;
        }
        return true;
    }
}
