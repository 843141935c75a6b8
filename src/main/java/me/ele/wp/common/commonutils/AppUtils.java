/*
 * Static helpers for an Android app that read package metadata (version code, version name,
 * manifest meta-data), check process and foreground state through ActivityManager, keep launch
 * timestamps in shared preferences, start system intents for uninstall, sharing and the app
 * market, and read fields of the app's BuildConfig by reflection. init must run before
 * getUserAgent, because that method reads the stored application context instead of taking one.
 * recordLaunchTimes writes the preference keys that getAppStartTime, getAppInstallTime and
 * getAppVersionStartTime read back, and -1 from those getters means no value has been recorded
 * yet. The debug flag is computed once and cached, while the other BuildConfig readers use
 * reflection on every call.
 */
package me.ele.wp.common.commonutils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import java.lang.reflect.Field;
import java.util.List;

import me.ele.foundation.Device;

public class AppUtils {

    // SP KEY
    public static final String KEY_APP_START_TIME = "SP_KEY_APPSTARTTIME";
    /**
     * Written only by the first recordLaunchTimes call, when no install time is stored yet.
     */
    public static final String KEY_APP_INSTALL_TIME = "SP_KEY_APPINSTALLTIME";
    /**
     * Reset together with KEY_APP_VERSION_CODE whenever the stored version code differs from the
     * installed one.
     */
    public static final String KEY_APP_VERSION_START_TIME = "SP_KEY_APPVERSIONSTARTTIME";
    public static final String KEY_APP_VERSION_CODE = "SP_KEY_APPVERSIONCODE";

    private AppUtils() {
    }

    /**
     * Set by init to the application context, so this static field does not hold on to a caller's
     * Activity. Only getUserAgent reads it.
     */
    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * Builds space-separated parts from the package name, the version code, a fixed platform tag
     * and the app UUID from Device. A non-empty city is appended directly after the UUID. For
     * example, package a.b, version 12 and city X give ".../a.b AppVersion/12 Platform/ANDROID
     * ID/<uuid>X".
     */
    public static String getUserAgent(String city) {
        StringBuilder sb = new StringBuilder();
        sb.append("YouCaiApp/").append(appContext.getPackageName()).append(" ").append("AppVersion/").append
                (getVersionCode(appContext)).append(" Platform/ANDROID").append(" ID/" + Device.getAppUUID());
        if (StringUtils2.isNotEmpty(city)) {
            sb.append(city);
        }
        return sb.toString();
    }

    /**
     * Reads versionName of the app's own package and returns 0.0.0 only when the package manager
     * cannot find that package.
     */
    public static String getVersionName(Context context) {
        String versionName = "0.0.0";
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * The GET_META_DATA flag is needed for ApplicationInfo.metaData to be filled in. Returns null
     * when the package lookup throws.
     */
    public static Bundle getMetaData(Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            ApplicationInfo ai = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return ai.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Catches any exception, not only NameNotFoundException, and then reports 1, so a failed
     * lookup looks the same as a real version code of 1.
     */
    public static int getVersionCode(Context context) {
        PackageManager pm = context.getPackageManager();
        int versionCode;
        try {
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionCode = pi.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
            versionCode = 1;
        }
        return versionCode;
    }

    /**
     * Requests at most one running task and loads the class of that task's top activity by name.
     * Returns null when Class.forName fails. Because the cast is unchecked, the loaded class is
     * not verified to extend Activity. As a synchronized static method it shares the AppUtils
     * class lock with isAppInBackground and isAppForeground.
     */
    public synchronized static Class<? extends Activity> getTopActivityClass(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(1);
        String topActivityClassName = runningTaskInfos.get(0).topActivity.getClassName();
        Class<? extends Activity> clazz = null;
        try {
            clazz = (Class<? extends Activity>) Class.forName(topActivityClassName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return clazz;
    }

    // ---------
    // 是否处于后台
    // ---------
    public synchronized static boolean isAppInBackground(Context context) {
        // Returns false when the activity manager or the process list is null, or when no process
        // matches. An unknown state is therefore reported as foreground, not background.
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        if (activityManager == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> runningProcesses = activityManager.getRunningAppProcesses();
        if (runningProcesses == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : runningProcesses) {
            // Matches on the package name, so only the process that has that name is checked and
            // not secondary processes of the app.
            if (process.processName.equals(context.getPackageName())) {
                // The app counts as in the background when its importance is neither foreground
                // nor visible. For example, a process that is only running a service is treated as
                // in the background.
                boolean inBg = process.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND &&
                        process.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE;
                // A locked screen also counts as background, even when the process importance is
                // foreground.
                boolean isLockScreen = km.inKeyguardRestrictedInputMode();
                return inBg || isLockScreen;
            }
        }
        return false;
    }

    public synchronized static boolean isAppForeground(Context context) {
        // A plain negation, so the fallbacks above carry over: a null manager or a missing process
        // reads as foreground.
        return !isAppInBackground(context);
    }

    /**
     * 记录启动相关时间
     *
     * @param context
     */
    public static void recordLaunchTimes(Context context) {
        // One timestamp is used for every key written in this call, so on the first launch the
        // start, install and version-start times are equal.
        long launchTime = System.currentTimeMillis();
        SharedPreferencesUtil.putLong(KEY_APP_START_TIME, launchTime);
        // -1 is the getLongOr default and means no install time has been stored. The first call
        // sets it, and later calls leave it alone.
        if (getAppInstallTime(context) == -1) {
            SharedPreferencesUtil.putLong(KEY_APP_INSTALL_TIME, launchTime);
        }
        // The version start time is reset when it is absent or when the installed code differs
        // from the stored one. For example, stored 12 and installed 13 triggers a reset, and so
        // does a downgrade. The new code is stored so that the next launch on 13 keeps the earlier
        // time.
        if (getAppVersionStartTime(context) == -1 ||
                getVersionCode(context) != SharedPreferencesUtil.getIntOr(KEY_APP_VERSION_CODE, -1)) {
            SharedPreferencesUtil.putLong(KEY_APP_VERSION_START_TIME, launchTime);
            SharedPreferencesUtil.putInt(KEY_APP_VERSION_CODE, getVersionCode(context));
        }
    }

    /**
     * 获取本次启动的启动时间
     *
     * @param context
     * @return
     */
    public static long getAppStartTime(Context context) {
        // Returns -1 until recordLaunchTimes has run at least once.
        return SharedPreferencesUtil.getLongOr(KEY_APP_START_TIME, -1);
    }

    /**
     * 获取安装的时间
     *
     * @param context
     * @return
     */
    public static long getAppInstallTime(Context context) {
        return SharedPreferencesUtil.getLongOr(KEY_APP_INSTALL_TIME, -1);
    }

    /**
     * 获取当前版本的启动时间
     *
     * @param context
     * @return
     */
    public static long getAppVersionStartTime(Context context) {
        return SharedPreferencesUtil.getLongOr(KEY_APP_VERSION_START_TIME, -1);
    }

    /**
     * Builds a package: URI for the given package and starts the system delete action for it.
     * Exceptions from startActivity reach the caller, unlike in shareText and openInMarket.
     */
    public static void uninstallApp(Context context, String packageName) {
        Uri packageURI = Uri.parse("package:" + packageName);
        Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, packageURI);
        context.startActivity(uninstallIntent);
    }

    /**
     * Wraps a text/plain SEND intent in a chooser titled shareTitle, with title as the subject
     * extra and content as the text extra. Any exception, such as a missing handler, is caught and
     * only printed.
     */
    public static void shareText(Context ctx, String shareTitle, String title, String content) {
        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, title);
            shareIntent.putExtra(Intent.EXTRA_TEXT, content);
            ctx.startActivity(Intent.createChooser(shareIntent, shareTitle));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 跳转到Play Store 上
    public static void openInMarket(Context context) {
        try {
            // Opens the market details page for this app's own package. NEW_TASK allows the start
            // from a non-Activity context. Failures, for example when no store app is installed,
            // are printed and swallowed.
            Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Matches entries by this process's pid instead of by name, so it also identifies secondary
     * processes. Returns null when the manager or the list is null or when no entry matches.
     */
    public static String getCurrentProcessName(Context context) {
        ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
        if (am == null) {
            return null;
        }
        List<ActivityManager.RunningAppProcessInfo> processInfoList = am.getRunningAppProcesses();
        if (processInfoList != null) {
            for (ActivityManager.RunningAppProcessInfo info : processInfoList) {
                if (info.pid == android.os.Process.myPid()) {
                    return info.processName;
                }
            }
        }
        return null;
    }

    /**
     * Boxed so that null means not yet computed. After the first isDebug call it keeps the cached
     * result, which is false if reflection failed.
     */
    private static Boolean debugFlag;
    public static boolean isDebug() {
        if (debugFlag == null) {
            try {
                // Gets the package name from ActivityThread.currentPackageName by reflection,
                // loads <package>.BuildConfig and reads its static DEBUG field. Any Throwable,
                // including a missing class or field, caches false for the rest of the process.
                Field field = Class.forName((String) Class.forName("android.app.ActivityThread").getMethod("currentPackageName").invoke(null, new Object[0]) + ".BuildConfig").getField("DEBUG");
                field.setAccessible(true);
                debugFlag = field.getBoolean(null);
            } catch (Throwable e) {
                debugFlag = false;
            }
        }
        return debugFlag;
    }

    /**
     * Uses the same reflective lookup as isDebug, reading BUILD_TYPE, but the result is not
     * cached. Any failure returns the empty string.
     */
    public static String getBuildType() {
        String buildType = "";
        try {
            Field field = Class.forName((String) Class.forName("android.app.ActivityThread").getMethod("currentPackageName").invoke(null, new Object[0]) + ".BuildConfig").getField("BUILD_TYPE");
            field.setAccessible(true);
            buildType = (String) field.get(null);
        } catch (Throwable e) {
        }
        return buildType;
    }

    /**
     * Reads BUILD_TIME reflectively on each call. A missing field, or a field value that is not a
     * String, ends in the catch and returns the empty string.
     */
    public static String getBuildTime() {
        String buildTime = "";
        try {
            Field field = Class.forName((String) Class.forName("android.app.ActivityThread").getMethod("currentPackageName").invoke(null, new Object[0]) + ".BuildConfig").getField("BUILD_TIME");
            field.setAccessible(true);
            buildTime = (String) field.get(null);
        } catch (Throwable e) {
        }
        return buildTime;
    }

    /**
     * Reads COMMIT_HASH reflectively on each call and returns the empty string on any failure.
     */
    public static String getCommitHash() {
        String commitHash = "";
        try {
            Field field = Class.forName((String) Class.forName("android.app.ActivityThread").getMethod("currentPackageName").invoke(null, new Object[0]) + ".BuildConfig").getField("COMMIT_HASH");
            field.setAccessible(true);
            commitHash = (String) field.get(null);
        } catch (Throwable e) {
        }
        return commitHash;
    }

    /**
     * A process-wide flag that defaults to true. setEnabled and isEnabled only store and return
     * it, so what the flag means is decided by callers.
     */
    private static boolean enabled = true;
    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean enabled) {
        AppUtils.enabled = enabled;
    }
}
