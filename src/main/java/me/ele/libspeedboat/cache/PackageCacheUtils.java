/*
 * Maps a package record, made of a plugin id and a version, to its files on disk and clears files
 * that no record accounts for. Both names are built from the key "<pluginId>_<version>": the zip
 * lives under the Speedboat.appVersion directory as "<key>.zip", and the unpacked package lives
 * under Speedboat.appName as "<key>". clearFileCache reads every record from PackageDatabase,
 * keeps only entries that match a record, and reports each deletion to Speedboat.track.
 * clearFileCacheImmediate also stores the clean time in "sp_offline", which CleanScheduler reads
 * to decide when to clean next. resolvePagePath turns a request path into the file name to look up
 * inside a package.
 */
package me.ele.libspeedboat.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import me.ele.libspeedboat.FileHelper;
import me.ele.libspeedboat.ITracker;
import me.ele.libspeedboat.Speedboat;
import me.ele.libspeedboat.SpeedboatLog;
import me.ele.libspeedboat.model.PackageInfo;
import me.ele.libspeedboat.model.PackageMonitorEvent;

import rx.Observable;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class PackageCacheUtils {
    /**
     * Builds the zip path. For example, plugin "home" at version "3" gives
     * "<Speedboat.appVersion>/home_3.zip".
     */
    public static File getPackageZipFile(PackageInfo info) {
        return new File(Speedboat.appVersion, getPackageZipName(info));
    }

    public static String getPackageZipName(PackageInfo info) {
        return getPackageKey(info) + ".zip";
    }

    /**
     * The key joins the id and the version with an underscore, so "home" and "3" give "home_3".
     * The same key names both the zip and the unpacked directory.
     */
    public static String getPackageKey(PackageInfo info) {
        return info.pluginId + "_" + info.version;
    }

    /**
     * Throws when either value is null or empty, so every record built here has a usable key.
     */
    public static PackageInfo createPackageInfo(String pluginId, String version) {
        // check params
        if (TextUtils.isEmpty(pluginId) || TextUtils.isEmpty(version)) {
            throw new IllegalArgumentException("params can not be empty");
        }
        PackageInfo info = new PackageInfo();
        info.pluginId = pluginId;
        info.version = version;
        return info;
    }

    /**
     * Runs synchronously on the caller's thread and touches the file system. In this document it
     * is called from clearFileCacheImmediate, which the Rx io thread and CacheJobService's handler
     * thread use.
     */
    public static void clearFileCache(@NonNull Context context) {
        SpeedboatLog.debug("web-offline", "clearFileCache");
        List<PackageInfo> allPackages = PackageDatabase.getInstance(context).getAllPackages();
        // The map is keyed by zip name and is null when there are no records. That is why both
        // loops below check for an empty list first; calling containsKey on the null map would
        // throw.
        HashMap<String, PackageInfo> map = buildPackageMap(allPackages);
        // 清理zip包文件
        File appVersionDir = new File(Speedboat.appVersion);
        if (appVersionDir != null && appVersionDir.exists() && appVersionDir.isDirectory()) {
            File[] zipFiles = appVersionDir.listFiles();
            if (zipFiles != null && zipFiles.length > 0) {
                // When the database has no records at all, every entry in the zip directory is
                // deleted.
                if (allPackages == null || allPackages.size() == 0) {
                    for (int i = 0; i < zipFiles.length; i++) {
                        File zipFile = zipFiles[i];
                        FileHelper.deleteFile(zipFile);
                        trackCleanEvent(zipFile, ITracker.TrackType.TYPE_CLEAN_PKG_SUC);
                    }
                } else {
                    // 逐个遍历zip文件
                    for (int i = 0; i < zipFiles.length; i++) {
                        File zipFile = zipFiles[i];
                        // The name must match a recorded zip name exactly. With a record for
                        // home_3, "home_3.zip" is kept, while "home_2.zip" and any other entry are
                        // passed to FileHelper.deleteFile.
                        if (!map.containsKey(zipFile.getName())) {
                            // zip文件数据库中不存在，删除该文件
                            FileHelper.deleteFile(zipFile);
                            trackCleanEvent(zipFile, ITracker.TrackType.TYPE_CLEAN_PKG_SUC);
                        }
                    }
                }
            }
        }
        // 清理解压后的离线包文件
        File appNameDir = new File(Speedboat.appName);
        if (appNameDir != null && appNameDir.exists() && appNameDir.isDirectory()) {
            File[] files = appNameDir.listFiles();
            if (files != null && files.length > 0) {
                if (allPackages == null || allPackages.size() == 0) {
                    for (int i = 0; i < files.length; i++) {
                        File file = files[i];
                        FileHelper.deleteFile(file);
                        trackCleanEvent(file, ITracker.TrackType.TYPE_CLEAN_UNZIP_PKG_SUC);
                    }
                } else {
                    // 逐个遍历解压后的文件
                    for (int i = 0; i < files.length; i++) {
                        File file = files[i];
                        // Appends ".zip" so that an unpacked directory name lines up with the map
                        // keys. The directory "home_3" is checked as "home_3.zip".
                        if (!map.containsKey(file.getName() + ".zip")) {
                            // 数据库中不存在对应的zip包，删除该文件
                            FileHelper.deleteFile(file);
                            trackCleanEvent(file, ITracker.TrackType.TYPE_CLEAN_UNZIP_PKG_SUC);
                        }
                    }
                }
            }
        }

        //额外数据的清理
        ExtraResourceCache.cleanExtraFiles();
    }

    /**
     * Sizes the map to the list with load factor 1, so it never needs to grow while it is filled.
     * If two records share a zip name, the later one replaces the earlier. An empty or null list
     * gives null, not an empty map.
     */
    private static HashMap<String, PackageInfo> buildPackageMap(List<PackageInfo> list) {
        HashMap<String, PackageInfo> map = null;
        if (list != null && list.size() != 0) {
            map = new HashMap<>(list.size(), 1);
            for (PackageInfo info : list) {
                map.put(getPackageZipName(info), info);
            }
        }
        return map;
    }

    /**
     * The timestamp is written only after clearFileCache returns. If the clean throws,
     * "lastCacheClearTime" keeps its old value, and checkCleanInterval will try again.
     */
    public static void clearFileCacheImmediate(Context context) {
        SpeedboatLog.debug("web-offline", "clearFileCacheImmediate");
        clearFileCache(context);
        SharedPreferences sp = context.getSharedPreferences("sp_offline", Context.MODE_PRIVATE);
        sp.edit().putLong("lastCacheClearTime", System.currentTimeMillis()).apply();
    }

    /**
     * Runs clearFileCacheImmediate on the Rx io scheduler; a failing clean is logged, not thrown.
     */
    public static void clearFileCacheInBackground(final Context context) {
        Observable.fromCallable(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                clearFileCacheImmediate(context);
                return null;
            }
        }).subscribeOn(Schedulers.io()).subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }

    /**
     * The unpacked directory for a package, for example "<Speedboat.appName>/home_3".
     */
    public static File getPackageDir(PackageInfo info) {
        return new File(Speedboat.appName, getPackageKey(info));
    }

    /**
     * Returns null when info is null, the name is empty, or the package directory is missing. It
     * does not check that the file itself exists.
     */
    public static File getPackageFile(PackageInfo info, String fileName) {
        if (info == null || TextUtils.isEmpty(fileName)) {
            return null;
        }
        File dir = getPackageDir(info);
        File file = null;
        if (dir != null && dir.exists()) {
            file = new File(dir, fileName);
        }
        return file;
    }

    /**
     * The deleted entry's name, such as "home_2.zip", is placed in pluginId unparsed, because no
     * record exists to describe it.
     */
    private static void trackCleanEvent(File file, ITracker.TrackType type) {
        if (file != null) {
            PackageInfo info = new PackageInfo();
            info.pluginId = file.getName();
            PackageMonitorEvent event = new PackageMonitorEvent(type, info);
            Speedboat.track(event);
        }
    }

    /**
     * Examples: "" and "/" give "index.html", and "a/" gives "a/index.html". "a/b" with no
     * extension from FileHelper.getFileExtension gives "index.html", not "a/b/index.html".
     * "a/b.js" is returned unchanged.
     */
    protected static String resolvePagePath(String path) {
        // 对于域名路径的格式有以下要求
        // "" --> "index.html"
        // "/" --> "index.html"
        // "xxx/" --> "xxx/index.html" 需要加上"index.html"
        if (TextUtils.isEmpty(path)) {
            return "index.html";
        }
        if ("/".equals(path)) {
            return "index.html";
        }
        if (path.endsWith("/")) {
            return path + "index.html";
        }
        String ext = FileHelper.getFileExtension(path);
        if (TextUtils.isEmpty(ext)) {
            // 无后缀的路径返回index.html
            return "index.html";
        }

        return path;
    }

}
