/*
 * Keeps a file path for property access. The constructor sets filePath before calling native a(),
 * so that call already sees the path, which may be null.
 */
package me.ele.paganini.hotfix.config;

public class PropertyStore {

    static {
        System.loadLibrary("library-release_alijtca_plus");
    }

    private EasyProperties properties = null;
    private String filePath = null;
    private boolean loaded = false;

    private native void a();

    public native String a(String key);

    public native void a(String key, String value);

    public PropertyStore(String path) {
        filePath = path;
        a();
    }
}
