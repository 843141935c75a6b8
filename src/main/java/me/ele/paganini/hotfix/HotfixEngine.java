/*
 * Keeps static patch state: an initialized flag, a public installed flag, a version string and a
 * shared map. Every operation runs in native code, including those taking a Context or a
 * PatchConfig. The static block loads the library and creates the map before any native method can
 * be reached.
 */
package me.ele.paganini.hotfix;

import android.annotation.SuppressLint;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import me.ele.paganini.hotfix.config.PatchConfig;

public class HotfixEngine {
    private static final String TAG = "c";
    /**
     * Comma-separated list of three Android ABI names.
     */
    private static final String ABI_LIST = "armeabi,armeabi-v7a,arm64-v8a";
    private static boolean initialized;
    private static String sdkVersion = "";
    /**
     * Public and non-final, so other classes can read or set it directly; it defaults to false.
     */
    public static boolean installed;
    private static Map<String, Object> cache;

    public static native int a(Context context, PatchConfig patchConfig);

    private native static int a(Context context, int i, String str);

    public native static String a();

    public native static void a(PatchConfig patchConfig);

    private static native void a(PatchConfig patchConfig, int i);

    private static native boolean a(Context context, String str);

    @SuppressLint({"UnsafeDynamicallyLoadedCode"})
    private native static int b(Context context, int i, String str);

    public native static String b();

    static {
        System.loadLibrary("library-release_alijtca_plus");
        // Created after the library loads, so the map exists once class initialization completes.
        cache = new HashMap();
    }
}
