/*
 * Exposes a single native instance method, and loading the class loads the shared library.
 */
package me.ele.paganini.init;

public class NativeInitializer {
    public native void a();

    static {
        System.loadLibrary("library-release_alijtca_plus");
    }

}
