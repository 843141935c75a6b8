/*
 * Runnable that pairs a Context with a PatchInfo and runs natively. HotfixManager's access$5700
 * and access$6900 take the same pair of arguments.
 */
package me.ele.paganini.hotfix;

import android.content.Context;

import me.ele.patch.model.PatchInfo;

final class HotfixManager$3 implements Runnable {
    final Context context;
    final PatchInfo info;


    HotfixManager$3(Context context, PatchInfo info) {
        this.context = context;
        this.info = info;
    }

    @Override
    public native void run();

    static {
        System.loadLibrary("library-release_alijtca_plus");
    }
}
