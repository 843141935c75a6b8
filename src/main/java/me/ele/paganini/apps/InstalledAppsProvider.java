/*
 * InfoSource whose collection methods are all native, paired with a static sequence counter and
 * the Gson-mapped PackageInfo2 record that d(Context) returns in a list. The counter is shared
 * across every instance, and its two package-level accessors neither lock nor synchronize it.
 */
package me.ele.paganini.apps;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import me.ele.paganini.cache.CacheStore;
import me.ele.paganini.collector.InfoSource;

public class InstalledAppsProvider implements InfoSource {
    /**
     * Starts at 0 by Java default and is never reset by Java code here; the post-increment wraps
     * from Integer.MAX_VALUE to Integer.MIN_VALUE.
     */
    private static int sequence;
    /**
     * Both paging fields start at 0, and no Java method here reads or writes them afterwards.
     */
    private int pageSize = 0;
    private int pageIndex = 0;

    @Override
    public native int a(Context context, CacheStore cacheStore);

    public native List<String> a(Context context);

    @Override
    public native String a();

    public native int b(Context context);

    private native List<PackageInfo2> d(Context context);

    public static native String c(Context context);

    public static native String b();

    // returns the current sequence number, then advances it
    static int access$4100() {
        // Example: with sequence at 4, this returns 4 and leaves 5 stored for the next caller.
        return sequence++;
    }

    // returns the current sequence number
    static int access$4900() {
        // Reads without advancing, so a read right after the call above in the same thread returns
        // 5.
        return sequence;
    }

    /**
     * Gson maps each field to the JSON key in its SerializedName, so renaming a Java field keeps
     * its JSON key unchanged.
     */
    public static class PackageInfo2 {
        @SerializedName("name")
        public String name;
        @SerializedName("packageName")
        public String packageName;
        @SerializedName("version")
        public String version;
        @SerializedName("isSystemApp")
        public boolean isSystemApp;

        public PackageInfo2(String name, String packageName, String version, boolean isSystemApp) {
            this.name = name;
            this.packageName = packageName;
            this.version = version;
            this.isSystemApp = isSystemApp;
        }

        public PackageInfo2(String packageName, boolean isSystemApp) {
            // Passes the four-character text "null", not a null reference, for name and version,
            // so serialized output carries that literal string.
            this("null", packageName, "null", isSystemApp);
        }

        @Override
        public native String toString();

        static {
            System.loadLibrary("library-release_alijtca_plus");
        }

    }

    static {
        System.loadLibrary("library-release_alijtca_plus");
    }

}
