/*
 * Unpacked contents of one named package, held in memory as a map from relative file path to
 * bytes. getFile looks a file up by path and getSize totals the bytes.
 */
package me.ele.libspeedboat.model;

import android.text.TextUtils;

import me.ele.libspeedboat.SpeedboatLog;

import java.util.Map;

public class PackageData {

    public String name;

    public Map<String, byte[]> files;

    public PackageData(String name, Map<String, byte[]> files) {
        this.name = name;
        this.files = files;
    }

    public byte[] getFile(String path) {
        if (files == null || TextUtils.isEmpty(path)) {
            return null;
        }

        // Only one leading slash is stripped, so "/js/app.js" finds the entry "js/app.js".
        if (path.startsWith("/")) {
            path = path.substring(1);
        }

        return files.get(path);
    }

    public int getSize() {
        int size = 0;
        if (files != null) {
            // Null entries are skipped; entries of 3 and 5 bytes give a size of 8.
            for (byte[] bytes : files.values()) {
                if (bytes != null) {
                    size += bytes.length;
                }
            }
        }

        SpeedboatLog.debug("web-offline", "PackageData size: " + size);
        return size;
    }
}
