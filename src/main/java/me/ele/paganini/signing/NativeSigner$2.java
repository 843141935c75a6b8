/*
 * Callable capturing a name, a string array and a StringBuilder; call returns the result of the
 * native a. The StringBuilder is held by reference, so any change made to it is visible to the
 * code that created it.
 */
package me.ele.paganini.signing;

import java.util.concurrent.Callable;

final class NativeSigner$2 implements Callable {
    final String name;
    final String[] args;
    final StringBuilder builder;

    NativeSigner$2(String name, String[] args, StringBuilder builder) {
        this.name = name;
        this.args = args;
        this.builder = builder;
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
