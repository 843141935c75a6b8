/*
 * Callable wrapping two strings and a string array, whose call delegates to the native a.
 * Submitting it to an executor therefore runs that native step on the executor's thread.
 */
package me.ele.paganini.signing;

import java.util.concurrent.Callable;

final class NativeSigner$1 implements Callable {
    final String name;
    final String value;
    final String[] args;

    NativeSigner$1(String name, String value, String[] args) {
        this.name = name;
        this.value = value;
        this.args = args;
    }

    public native String a();

    @Override
    public Object call() {
        return a();
    }

    static {
        System.loadLibrary("library-release_alijtca_plus");
    }
}
