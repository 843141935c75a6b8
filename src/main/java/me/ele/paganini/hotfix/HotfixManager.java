/*
 * Coordinates patch work through static native methods, backed by a single-thread executor and a
 * static PatchInfo slot. The access$ methods give the inner classes a path to private statics. One
 * returns the executor, two read or replace the stored PatchInfo, and two forward a Context and a
 * PatchInfo to the private native c or d.
 */
package me.ele.paganini.hotfix;

import android.content.Context;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import me.ele.patch.exposed.PatchType;
import me.ele.patch.model.PatchInfo;

public class HotfixManager {

    /**
     * Hands out the shared executor, so tasks submitted from different places run one at a time in
     * submission order.
     */
    static ExecutorService access$4100() {
        return executor;
    }

    /**
     * Overwrites the stored PatchInfo and returns the same object, so a caller can assign and use
     * it in one expression; null is stored as given.
     */
    static PatchInfo access$4900(PatchInfo info) {
        patchInfo = info;
        return info;
    }

    public static native void a(Context context, PatchType patchType);

    static void access$5700(Context context, PatchInfo info) {
        c(context, info);
    }

    private native static boolean a(String str, String str2, File file);

    /**
     * Returns the stored PatchInfo, or null if it has never been set.
     */
    static PatchInfo access$6400() {
        return patchInfo;
    }

    public native static void b(final Context context, final PatchType patchType);

    static void access$6900(Context context, PatchInfo info) {
        d(context, info);
    }

    private native static void c(final Context context, final PatchInfo patchInfo);

    private native static void d(final Context context, final PatchInfo patchInfo);

    private static final String LOG_TAG = "DP2-HotfixMonitor:";
    private static final String DECRYPT_KEY_NAME = "CRYSTAL_DECRYPT_KEY";
    private static ExecutorService executor;
    private static PatchInfo patchInfo;

    static {
        System.loadLibrary("library-release_alijtca_plus");
        // Created during class initialization, right after the library loads, so the executor
        // exists before any access$4100 call.
        executor = Executors.newSingleThreadExecutor();
    }
}
