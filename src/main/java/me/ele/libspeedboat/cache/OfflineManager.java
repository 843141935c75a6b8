package me.ele.libspeedboat.cache;

import android.content.Context;
import android.text.TextUtils;

import me.ele.libspeedboat.FileHelper;
import me.ele.libspeedboat.SpeedboatLog;
import me.ele.libspeedboat.cache.clean.CleanScheduler;
import me.ele.libspeedboat.download.PackageRepository;
import me.ele.libspeedboat.model.GlobalConfig;
import me.ele.libspeedboat.model.PackageInfo;
import me.ele.libspeedboat.model.ResRequest;
import me.ele.libspeedboat.model.ResResult;
import me.ele.libspeedboat.util.ResponseHeaders;

/**
 * 离线化管理类
 */

public class OfflineManager {

    private final Context context;
    private PackageDao packageStore;
    private final PackageRegistry packageRegistry;
    private final PackageRepository config;
    private CleanScheduler cacheCleaner;
    private ExtraResourceCache extraCache;

    public OfflineManager(Context context, PackageRepository config) {
        this.context = context;
        this.config = config;
        packageStore = PackageDatabase.getInstance(context);
        packageRegistry = new PackageRegistry();
        cacheCleaner = new CleanScheduler(context);
        extraCache = new ExtraResourceCache(this.config);
    }


    public synchronized void updateConfig(GlobalConfig config) {
        packageRegistry.loadGlobalConfig(config);
    }

    public void preparePackage(PackageInfo packageInfo) {
        packageRegistry.loadPackageConfig(packageInfo);
    }

    public ResResult findResponse(String url, String method) {
        if (TextUtils.isEmpty(url))
            return null;
        if (!TextUtils.isEmpty(method) && !method.equalsIgnoreCase("get"))
            return null;
        if (!url.startsWith("http:") && !url.startsWith("https:"))
            return null;
        if (url.contains("/.."))
            return null;

        PackageInfo packageInfo = findPackage(url);

        if (packageInfo == null) {
            SpeedboatLog.warn("web-offline", "can NOT find package, url: " + url);
            return null;
        }
        String pagePath = PackageCacheUtils.resolvePagePath(FileHelper.getPagePath(url));
        ResRequest request = new ResRequest(packageInfo, pagePath, url);

        if (request == null || !request.isValid())
            return null;

        ResResult result = packageRegistry.fetchResponse(request);
        if (result == null || result.stream == null) {
            //fallback
            result = extraCache.findResponse(request);
        }
        if (result == null || result.stream == null)
            return null;

        String contentType = FileHelper.getMimeType(url);
        result.contentType = TextUtils.isEmpty(contentType)? "text/html" : contentType;
        result.headers = ResponseHeaders.buildHeaders(url, result);
        return result;
    }

    private PackageInfo findPackage(String url) {
        String pagePath = FileHelper.getPagePath(url);

        PackageInfo packageInfo = packageRegistry.findPackage(pagePath);
        if (packageInfo != null)
            return packageInfo;

        String hostPath = FileHelper.getHostPath(url);
        PackageInfo hostPackage = packageRegistry.findPackage(hostPath);
        if (hostPackage != null)
            return hostPackage;
        return null;
    }

    public void clearCache() {
        cacheCleaner.checkCleanInterval();
    }

}
