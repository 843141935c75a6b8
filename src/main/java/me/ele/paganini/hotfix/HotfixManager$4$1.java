/*
 * Runnable tied to its enclosing HotfixManager$4 download listener and a File, the type that
 * onDownloadSuccess receives; run is native.
 */
package me.ele.paganini.hotfix;

import java.io.File;

class HotfixManager$4$1 implements Runnable {
    final HotfixManager$4 outer;
    final File file;


    HotfixManager$4$1(HotfixManager$4 outer, File file) {
        this.outer = outer;
        this.file = file;
    }

    @Override
    public native void run();

    static {
        System.loadLibrary("library-release_alijtca_plus");
    }
}
