package me.ele.libspeedboat.cache;

import android.util.LruCache;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.Map;

import me.ele.libspeedboat.FileHelper;
import me.ele.libspeedboat.ITracker;
import me.ele.libspeedboat.Speedboat;
import me.ele.libspeedboat.SpeedboatLog;
import me.ele.libspeedboat.download.PackageRepository;
import me.ele.libspeedboat.model.DownloadResult;
import me.ele.libspeedboat.model.MonitorEvent;
import me.ele.libspeedboat.model.PackageMonitorEvent;
import me.ele.libspeedboat.model.ResRequest;
import me.ele.libspeedboat.model.ResResult;
import me.ele.libspeedboat.util.TextUtil;

import rx.functions.Action1;

/**
 * 服务端未下发 js css 以及扩展离线化资源缓存
 */

public class ExtraResourceCache {

    private static final int MAX_FILES = 100;
    private static final int MAX_CACHE_SIZE = 30;
    private static final String DELETED_SUFFIX = "@@SPEEDBOAT_DELETED";

    private final PackageRepository downloader;

    private static LruCache<String, Boolean> lruCache = new LruCache<>(MAX_CACHE_SIZE);

    protected ExtraResourceCache(PackageRepository downloader) {
        this.downloader = downloader;
        File dir = new File(Speedboat.deviceId);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    public static synchronized void cleanExtraFiles() {
        if (!Speedboat.offlineEnabled)
            return;
        File dir = new File(Speedboat.deviceId);
        if (dir == null || !dir.exists()) {
            return;
        }
        String[] filelist = dir.list();
        if (filelist == null || filelist.length <= MAX_FILES) {
            return;
        }

        Map<String, Boolean> lruMap = lruCache.snapshot();
        if (lruMap != null && !lruMap.isEmpty())
            deleteUnusedFiles(lruMap);

        MonitorEvent event = new PackageMonitorEvent(ITracker.TrackType.TYPE_CLEAN_EXTRA_URL_RES);
        event.addParam("url", String.valueOf(filelist.length));
        event.addParam("data", String.valueOf(lruMap.size()));
        Speedboat.track(event);
    }

    private static void deleteUnusedFiles(Map<String, Boolean> lruMap) {

        SpeedboatLog.debug("web-offline", "extra clear snapshot: " + lruMap.keySet());
        File dir = new File(Speedboat.deviceId);

        // fileName => fileName@@SPEEDBOAT_DELETED

        String[] filelist = dir.list();
        for (String fileName : filelist) {
            if (TextUtil.isNotEmpty(fileName) && !lruMap.containsKey(fileName)) {
                File resourceFile = new File(dir, fileName);
                File deletedFile = new File(dir, fileName + DELETED_SUFFIX);
                boolean result = resourceFile.renameTo(deletedFile);
                if (!result)
                    FileHelper.deleteFile(deletedFile);
            }
        }

        // delete all files marked with the deleted suffix
        String[] filelist2 = dir.list();
        for (String fileName : filelist2) {
            if (TextUtil.isNotEmpty(fileName) && fileName.endsWith(DELETED_SUFFIX)) {
                FileHelper.deleteFile(new File(dir, fileName));
            }
        }
    }

    /**
     * 查询本地缓存
     */
    protected ResResult findResponse(final ResRequest request) {
        if (!Speedboat.offlineEnabled)
            return null;

        // 只能是基础包中请求
        if (request == null || !request.isValid() || TextUtil.isEmpty(request.url)) {
            return null;
        }
        if (request.pkgInfo == null || !"base".equals(request.pkgInfo.pluginId)) {
            return null;
        }
        String fileName = transformUrl(request.url);
        if (TextUtil.isEmpty(fileName))
            return null;

        File resourceFile = new File(Speedboat.deviceId, fileName);

        if (resourceFile != null && resourceFile.exists() && resourceFile.length() > 0) {
            BufferedInputStream inputStream = null;
            try {
                inputStream = new BufferedInputStream(new FileInputStream(resourceFile));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (inputStream != null) {
                ResResult result = new ResResult(request.pkgInfo, request.urlPath);
                result.stream = inputStream;
                String url = fileName;
                recordUsage(url);
                SpeedboatLog.debug("web-offline", "extra findResponse suc: " + request.url);
                MonitorEvent event = new PackageMonitorEvent(ITracker.TrackType.TYPE_EXTRA_URL_RES_HIT);
                event.addParam("url", request.url);
                Speedboat.track(event);
                return result;
            }
        }

        prefetchResource(request.url);
        return null;
    }

    private void prefetchResource(String url) {
        String contentType = FileHelper.getMimeType(url);
        if (TextUtil.isEmpty(contentType))
            return;

        if ("application/x-javascript".equals(contentType) || "text/css".equals(contentType)) {
            // cache resource
            downloadResource(url, new File(Speedboat.deviceId, transformUrl(url)));
        }
    }

    private void downloadResource(final String url, File saveFile) {
        if (saveFile != null && saveFile.exists() && saveFile.length() > 0) {
           return;
        }

        downloader.downloadFile(url, saveFile).subscribe(new Action1<DownloadResult>() {
            @Override
            public void call(DownloadResult downloadResult) {
                SpeedboatLog.debug("web-offline", "extra downloadUrlResource url: " + url + " result: " + downloadResult);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                SpeedboatLog.error("web-offline", throwable != null ? throwable.toString() : "error");
            }
        });
    }

    private String transformUrl(String url) {
        String packagePagePath = PackageCacheUtils.resolvePagePath(FileHelper.getPagePath(url));
        if (TextUtil.isEmpty(packagePagePath)) {
            return null;
        }
        String fileName = packagePagePath.replace("/", "_");
        SpeedboatLog.debug("web-offline", "extra transformUrl: " + fileName);
        return fileName;
    }

    private void recordUsage(String url) {
        if (lruCache.get(url) == null)
            lruCache.put(url, true);
        SpeedboatLog.debug("web-offline", "extra LruCache size: " + lruCache.size());
    }

}
