/*
 * Groups native methods that each return a String from a File, an InputStream, a String or a byte
 * array, plus a second byte-array method, b.
 */
package me.ele.paganini.file;

import java.io.File;
import java.io.InputStream;

public class HashUtil {

    public static native String a(File file);

    public static native String a(InputStream inputStream);

    public static native String a(String str);

    public static native String a(byte[] data);

    public static native String b(byte[] factor);

    static {
        System.loadLibrary("library-release_alijtca_plus");
    }
}
