/*
 * Holds two string-keyed maps and two string lists, which the constructor creates empty. Every
 * accessor and mutator is native code, bound when the class initializes.
 */
package me.ele.paganini.cache;

import java.util.ArrayList;
import java.util.HashMap;

public class CacheStore {
    private HashMap<String, Object> objects = null;
    private ArrayList<String> names = null;
    private ArrayList<String> items = null;
    private HashMap<String, String> strings = null;

    /**
     * Swaps the null initial values for empty collections, so a new instance starts with no
     * entries.
     */
    public CacheStore() {
        objects = new HashMap<String, Object>();
        names = new ArrayList<String>();
        items = new ArrayList<String>();
        strings = new HashMap<String, String>();
    }

    public static native String a(String key);

    public native HashMap<String, Object> a();

    public native void a(String key, Object value);

    public native void a(String key, String value);

    public native ArrayList<String> b();

    public native void b(String key, String name);

    public native ArrayList<String> c();

    public native HashMap<String, String> d();

    public native void e();

    static {
        // Runs once at class initialization to bind the native methods. If the library cannot be
        // found, initialization fails with UnsatisfiedLinkError.
        System.loadLibrary("library-release_alijtca_plus");
    }
}
