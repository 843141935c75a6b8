/*
 * Runnable carrying its enclosing HotfixManager$4 and a Throwable, the type that onDownloadFailure
 * receives; its run method is native.
 */
package me.ele.paganini.hotfix;

class HotfixManager$4$3 implements Runnable {
    final HotfixManager$4 outer;
    final Throwable error;


    HotfixManager$4$3(HotfixManager$4 outer, Throwable throwable) {
        this.outer = outer;
        this.error = throwable;
    }

    @Override
    public native void run();

    static {
        System.loadLibrary("library-release_alijtca_plus");
    }
}
