/*
 * Runnable that keeps a reference to its enclosing HotfixManager$2 listener plus one PatchInfo,
 * and performs its run step natively.
 */
package me.ele.paganini.hotfix;

import me.ele.patch.model.PatchInfo;

class HotfixManager$2$1 implements Runnable {
    final HotfixManager$2 outer;
    final PatchInfo info;


    HotfixManager$2$1(HotfixManager$2 outer, PatchInfo info) {
        this.outer = outer;
        this.info = info;
    }

    @Override
    public native void run();

    static {
        System.loadLibrary("library-release_alijtca_plus");
    }
}
