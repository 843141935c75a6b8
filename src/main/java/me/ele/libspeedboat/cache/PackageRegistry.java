package me.ele.libspeedboat.cache;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import me.ele.libspeedboat.FileHelper;
import me.ele.libspeedboat.ITracker;
import me.ele.libspeedboat.Speedboat;
import me.ele.libspeedboat.SpeedboatLog;
import me.ele.libspeedboat.model.GlobalConfig;
import me.ele.libspeedboat.model.MonitorEvent;
import me.ele.libspeedboat.model.PackageInfo;
import me.ele.libspeedboat.model.PackageMapping;
import me.ele.libspeedboat.model.PackageMonitorEvent;
import me.ele.libspeedboat.model.ResRequest;
import me.ele.libspeedboat.model.ResResult;
import me.ele.libspeedboat.util.StorageUtils;

/**
 * 离线包配置加载与资源查找
 */

class PackageRegistry {

    private GlobalConfig globalConfig;
    private final List<Map.Entry<String, String>> urlRules;
    private final Map<String, PackageInfo> packages;

    protected PackageRegistry() {
        urlRules = new CopyOnWriteArrayList<>();
        packages = new HashMap<>(5);
    }

    public void setGlobalConfig(GlobalConfig globalConfig) {
        this.globalConfig = globalConfig;
        packages.clear();
        urlRules.clear();
    }

    protected synchronized void loadGlobalConfig(GlobalConfig newConfig) {

        if (newConfig == null) {
            setGlobalConfig(null);
            return;
        }

        if (this.globalConfig != null && this.globalConfig.equals(newConfig))
            return;

        setGlobalConfig(newConfig);

        // 先更新 url 映射
        Map<String, String> caches = newConfig.caches;
        if (caches != null) {
            for (Map.Entry<String, String> entry : caches.entrySet()) {
                if (entry != null && !TextUtils.isEmpty(entry.getKey()))
                    urlRules.add(entry);
            }
        }

        List<PackageInfo> packageList = newConfig.packages;
        if (packageList != null) {
            for (PackageInfo info : packageList) {
                if (info != null && !TextUtils.isEmpty(info.pluginId)) {
                    packages.put(info.pluginId, info);
                }
            }
        }
        SpeedboatLog.debug("web-offline", "loadGlobalConfig suc");
    }

    protected PackageInfo findPackage(String url) {
        SpeedboatLog.debug("web-offline","findPackage url: " + url);
        if(TextUtils.isEmpty(url))
            return null;

        if(urlRules != null) {
            for(Map.Entry<String, String> rule: urlRules) {
                if(rule != null && FileHelper.matchUrl(url, rule.getKey())
                        && packages != null && !TextUtils.isEmpty(rule.getValue())) {
                    return packages.get(rule.getValue());
                }
            }
        }
        return null;
    }

    protected ResResult fetchResponse(ResRequest request) {
        if(request == null)
            return null;

        loadPackageConfig(request.pkgInfo);
        request.filePath = resolveFilePath(request);

        SpeedboatLog.debug("web-offline", "fetchResponse: " + request.pkgInfo.pluginId + " urlPath: "
                + request.urlPath + " filePath: " + request.filePath);

        return readResponse(request);
    }

    protected void loadPackageConfig(PackageInfo pkgInfo) {
        if (pkgInfo == null)
            return;

        PackageInfo packageInfo = packages.get(pkgInfo.pluginId);
        if(packageInfo == null)
            return;

        if(packageInfo.mapping != null) {
            SpeedboatLog.debug("web-offline", "packageConfig is NOT null!");
            return;
        }

        File packageDir =  PackageCacheUtils.getPackageDir(packageInfo);
        SpeedboatLog.debug("web-offline","loadPackageConfig unzip file path: " + packageDir.getAbsolutePath());
        File configFile = new File(packageDir, "config.json");

        String config = StorageUtils.readText(configFile);
        SpeedboatLog.debug("web-offline", "loadPackageConfig config: " + config);

        if(!TextUtils.isEmpty(config)) {
            PackageMapping mapping = null;
            try {
                mapping = Speedboat.GSON.fromJson(config, PackageMapping.class);
            } catch (Exception e) {
                e.printStackTrace();
                MonitorEvent event = new PackageMonitorEvent(ITracker.TrackType.TYPE_PARSE_PACKAGE_CONFIG_ERR, packageInfo, e);
                Speedboat.track(event);
            }
            packageInfo.setMapping(mapping);
        }
    }

    private ResResult readResponse(ResRequest request) {
        if (request != null && TextUtils.isEmpty(request.filePath))
            return null;

        File cachedFile = getResponseFile(request);
        if (cachedFile == null)
            return null;

        try {
            ResResult result = new ResResult(request);
            result.stream = new FileInputStream(cachedFile);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    private File getResponseFile(ResRequest request) {

        if(!StorageUtils.isNonEmptyDirectory(PackageCacheUtils.getPackageDir(request.pkgInfo))) {
            RuntimeException exception = new RuntimeException("miss unzip directory");
            Speedboat.track(new PackageMonitorEvent(ITracker.TrackType.TYPE_READ_UNZIP_DIR_ERR, request, exception));
            return null;
        }

        File pkgFile = PackageCacheUtils.getPackageFile(request.pkgInfo, request.filePath);
        if(StorageUtils.isNonEmptyFile(pkgFile)) {
            return pkgFile;
        }

        //root dir
        if (Speedboat.trackingEnabled && request.filePath.endsWith("index.html")) {
            File rootFile = PackageCacheUtils.getPackageFile(request.pkgInfo, "index.html");
            if (StorageUtils.isNonEmptyFile(rootFile)) {
                SpeedboatLog.debug("web-offline", "read root dir index.html");
                return rootFile;
            }
        }

        return null;
    }

    private String resolveFilePath(ResRequest request) {

        if (request == null || TextUtils.isEmpty(request.getPluginId()) || TextUtils.isEmpty(request.urlPath)) {
            return null;
        }

        PackageInfo packageInfo = packages.get(request.getPluginId());
        if (packageInfo == null || packageInfo.mappingPaths == null) {
            return null;
        }

        List<Map.Entry<String, String>> mappingPaths = packageInfo.mappingPaths;

        for (Map.Entry<String, String> rule : mappingPaths) {
            if (rule != null && !TextUtils.isEmpty(rule.getKey())) {
                if (request.urlPath.startsWith(rule.getKey())) {
                    return rule.getValue();
                }
            }
        }

        return request.urlPath;
    }

}
