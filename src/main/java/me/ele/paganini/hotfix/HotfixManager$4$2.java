/*
 * Runnable holding only its enclosing HotfixManager$4 listener, with no other captured data; run
 * executes natively.
 */
package me.ele.paganini.hotfix;

class HotfixManager$4$2 implements Runnable {
    final HotfixManager$4 outer;


    HotfixManager$4$2(HotfixManager$4 outer) {
        this.outer = outer;
    }

    @Override
    public native void run();

    static {
        System.loadLibrary("library-release_alijtca_plus");
    }
}
