/*
 * Groups static native operations on paths, a File and names. The static block loads the same
 * native library as the config classes, so the library is ready before the first call.
 */
package me.ele.paganini.hotfix.natives;

import java.io.File;

public class NativeFileOps {

    static {
        System.loadLibrary("library-release_alijtca_plus");
    }

    public static native void a(String inPath, String outPath);

    public static native boolean a(File file);

    public static native boolean a(String path);

    public static native String b(String path);

    public static native void b(String path, String data);

    public static native void c(String path);

    public static native void d(String path);

    public static native void e(String path);

    public static native void f(String file);

    public static native boolean g(String name);
}
