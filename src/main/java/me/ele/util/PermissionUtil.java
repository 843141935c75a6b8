package me.ele.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

public class PermissionUtil {
    static final String TAG = PermissionUtil.class.getName();

    /**
     * Throws even when the constructor is called through reflection.
     */
    private PermissionUtil() {
        throw new AssertionError("no instance");
    }

    static void notNull(final Object obj, final String message) {
        if (obj == null) {
            throw new NullPointerException(message);
        }
    }

    /**
     * 当前api是否在Android 6.0以上
     */
    public static boolean isAboveAndroid60() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * android 6.0及以上版本，拥有android.permission.WRITE_SETTINGS则可以写settings;
     * @param context non-null context
     * @return 6.0以下一定是true,6.0及以上判断是否有android.permission.WRITE_SETTINGS权限
     */
    public static boolean canWriteSetting(Context context) {
        notNull(context, "context is null");
        boolean canWrite = true;
        // Below Android M there is no runtime check, so the result stays true.
        if (isAboveAndroid60()){
            canWrite = Settings.System.canWrite(context);
        }
        // Logged at error level on every call.
        Log.e(TAG,"canWrite = "+ canWrite);
        return canWrite;
    }

    /**
     * 是否可以写入SD卡.
     *
     * @param ctx Context
     * @return true- SDCard 可写.
     */
    public static boolean canWriteToSdcard(Context ctx) {
        return PermissionUtil.checkPermission(ctx, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean canReadFromSdcard(Context ctx) {
        // READ_EXTERNAL_STORAGE is checked only above JELLY_BEAN. Older levels check the write
        // permission.
        final String perm = Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN
                ? android.Manifest.permission.READ_EXTERNAL_STORAGE
                : android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

        return PermissionUtil.checkPermission(ctx, perm) &&
                Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * On Android M or later, checks each non-empty permission with
     * {@link Context#checkPermission} for the current process; empty entries are skipped.
     * Below Android M it always returns true.
     *
     * @param ctx         Context
     * @param permissions the permissions to check, like {@link android.Manifest.permission#WRITE_EXTERNAL_STORAGE}
     * @return false if one of the checked permissions is denied, otherwise true
     */
    public static boolean checkPermission(Context ctx, String... permissions) {
        boolean result = true;

        // Below Android M nothing is checked, not even a null context, and true is returned.
        if (isAboveAndroid60()) {

            PermissionUtil.notNull(ctx, "context is null");

            for (String permission : permissions) {
                // Null or empty entries are skipped. If every entry is empty, or none are given,
                // the result is true.
                if (TextUtils.isEmpty(permission)) continue;

                int perm = ctx.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid());
                // Keeps looping after a denial so every denied permission gets logged.
                if (perm != PackageManager.PERMISSION_GRANTED) {
                    result = false;
                    Log.e(TAG,"permission " + permission + " denied");
                }

            }

        }

        return result;
    }
}
