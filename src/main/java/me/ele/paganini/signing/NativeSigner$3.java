/*
 * Callable holding a name, a Map of parameters and a StringBuilder, returning the String from the
 * native a when called. Because it implements raw Callable, callers receive the result as Object
 * and must cast it.
 */
package me.ele.paganini.signing;

import java.util.Map;
import java.util.concurrent.Callable;

final class NativeSigner$3 implements Callable {
    final String name;
    final Map params;
    final StringBuilder builder;

    NativeSigner$3(String name, Map params, StringBuilder builder) {
        this.name = name;
        this.params = params;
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
