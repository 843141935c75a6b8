/*
 * Holds the metadata of one offline package and builds it either from a JSON file through Gson or
 * from a zip file name. pluginId and version together form the key (pluginId_version) that
 * fromFileName parses back out of a file name. The file locations are delegated to
 * PackageCacheUtils. setMapping takes a PackageMapping and turns its caches map into a list sorted
 * longest key first. The fields are public and mutable, so callers read and write them directly.
 */
package me.ele.libspeedboat.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.File;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import me.ele.libspeedboat.SpeedboatLog;
import me.ele.libspeedboat.cache.PackageCacheUtils;
import me.ele.libspeedboat.util.MapUtils;
import me.ele.libspeedboat.util.StorageUtils;

/**
 * Describes one offline package. Gson fills pluginId, version, md5 and downloadUrl; the other
 * fields are set in code.
 */
public class PackageInfo {

    @SerializedName("plugin_id")
    public String pluginId;

    @SerializedName("version")
    public String version;

    @SerializedName("md5")
    public String md5;

    @SerializedName("url")
    public String downloadUrl;

    /**
     * Set through setMapping, which also rebuilds mappingPaths; assigning it directly leaves
     * mappingPaths stale.
     */
    public PackageMapping mapping;

    /**
     * Entries of mapping.caches, ordered longest key first; null until setMapping runs with a
     * non-null mapping.
     */
    public List<Map.Entry<String, String>> mappingPaths;

    public String cachePath;

    /**
     * Starts true for every instance this class creates.
     */
    public boolean enabled = true;

    /**
     * Returns null for an empty path, a missing file or empty text. Read errors are printed and
     * swallowed, but a Gson parse error propagates to the caller.
     */
    public static PackageInfo fromJsonFile(String path) {
        if (!TextUtils.isEmpty(path)) {
            File f = new File(path);
            if (f.exists()) {
                String json = null;

                try {
                    // A read failure leaves json null, and the method then returns null.
                    json = StorageUtils.readText(f);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!TextUtils.isEmpty(json)) {
                    // A new Gson per call; nothing is cached between reads.
                    return new Gson().fromJson(json, PackageInfo.class);
                }
            }

        }
        return null;
    }

    /**
     * Parses plugin id and version from a file name of the form {@code <pluginId>_<version>.zip}.
     */
    public static PackageInfo fromFileName(File file) {
        if (file == null) {
            return null;
        }

        String fileName = file.getName();
        if (TextUtils.isEmpty(fileName)) {
            return null;
        } else {
            String pluginId = null;
            String version = null;

            // The last underscore splits the name, so "a_b_1.2.zip" gives plugin id "a_b" and
            // "1.2.zip". A position of 0 or -1 (leading underscore or none) is rejected.
            int splitterPos = fileName.lastIndexOf("_");
            if (splitterPos <= 0) {
                return null;
            }

            pluginId = fileName.substring(0, splitterPos);
            version = fileName.substring(splitterPos + 1);
            // The part after the underscore must be longer than four characters; "x_.zip" leaves
            // ".zip" and is rejected.
            if (version.length() <= ".zip".length()) {
                return null;
            }

            // Drops the last four characters without checking that they read ".zip", so "1.2.zip"
            // becomes "1.2".
            version = version.substring(0, version.length() - ".zip".length());

            if (TextUtils.isEmpty(pluginId) || TextUtils.isEmpty(version)) {
                return null;
            }

            PackageInfo ret = new PackageInfo();
            ret.pluginId = pluginId;
            ret.version = version;

            return ret;
        }
    }

    /**
     * Returns the zip file that PackageCacheUtils computes for this package.
     */
    public File getCacheFile() {
        return PackageCacheUtils.getPackageZipFile(this);
    }

    /**
     * Returns the package directory from PackageCacheUtils, not the zip.
     */
    public File getDownloadFile() {
        return PackageCacheUtils.getPackageDir(this);
    }

    /**
     * cachePath and mapping are not required for validity.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(pluginId)
                && !TextUtils.isEmpty(version)
                && !TextUtils.isEmpty(md5)
                && !TextUtils.isEmpty(downloadUrl);
    }

    /**
     * Uses the same pluginId_version form that fromFileName parses, minus the suffix. Returns null
     * if either part is empty.
     */
    public String getKey() {
        // For pluginId "a_b" and version "1.2" the key is "a_b_1.2"; "a_b_1.2.zip" then goes back
        // through fromFileName to the same pair, as long as the version has no underscore.
        return TextUtils.isEmpty(pluginId) || TextUtils.isEmpty(version) ? null : pluginId + "_" + version;
    }

    public void setMapping(PackageMapping m) {
        mapping = m;

        // mappingPaths becomes null when m is null.
        List<Map.Entry<String, String>> mappingPathList = mapping != null ? MapUtils.toList(mapping.caches) : null;
        if (mappingPathList != null) {
            // longest keys first
            Collections.sort(mappingPathList, new Comparator<Map.Entry<String, String>>() {
                @Override
                public int compare(Map.Entry<String, String> o1, Map.Entry<String, String> o2) {
                    // An entry with a null or empty key compares equal to any other entry.
                    if (o1 == null || o2 == null || TextUtils.isEmpty(o1.getKey()) || TextUtils.isEmpty(o2.getKey())) {
                        return 0;
                    }
                    // Keys "/a" and "/a/b" sort as "/a/b" then "/a". Keys of equal length keep
                    // their input order, because Collections.sort is stable.
                    return o2.getKey().length() - o1.getKey().length();
                }
            });
        }

        // Logs the sorted list, or null, under the web-offline tag.
        SpeedboatLog.debug("web-offline", "mappingPathList: " + mappingPathList);
        mappingPaths = mappingPathList;
    }

    @Override
    public String toString() {
        // Leaves out mapping, mappingPaths, cachePath and enabled.
        return "PackageInfo{" +
                "name='" + pluginId +
                ", version='" + version +
                ", md5='" + md5 +
                ", downloadUrl='" + downloadUrl +
                '}';
    }
}
