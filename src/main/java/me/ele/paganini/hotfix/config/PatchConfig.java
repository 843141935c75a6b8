/*
 * Holds patch state and counters for one file location, backed by a PropertyStore and by native
 * methods from the library loaded in the static block. The constructor picks how the store is
 * built. An existing file is opened directly. A missing file is created first, and then native m()
 * runs. If creating the file throws, ERROR_CREATE_FAILED is recorded and the store falls back to a
 * null path.
 */
package me.ele.paganini.hotfix.config;

import java.io.File;
import java.io.IOException;

public class PatchConfig {
    public static final int STATE_IDLE = 0;

    public static final int STATE_RUNNING = 1;

    public static final int STATE_DONE = 2;

    public static final int ERROR_CHECK_FAILED = 1001;

    public static final int ERROR_DOWNLOAD_FAILED = 1002;

    public static final int ERROR_VERIFY_FAILED = 1003;

    public static final int ERROR_CREATE_FAILED = 1004;

    public static final int MODE_OFF = 0;

    public static final int MODE_ON = 1;

    static {
        System.loadLibrary("library-release_alijtca_plus");
    }

    private PropertyStore store;

    private long lastUpdateTime = 0;

    private int lastError = 0;

    /**
     * Starts as ERROR_CHECK_FAILED, not zero. The constructor replaces it, with
     * ERROR_CREATE_FAILED, only when creating the file throws.
     */
    private int errorCode = ERROR_CHECK_FAILED;

    private int state = STATE_IDLE;

    private int progress = 0;

    private int retryCount = 0;

    private int failureCount = 0;

    private int downloadCount = 0;

    private int installCount = 0;

    private int rollbackCount = 0;

    /**
     * Like state (STATE_IDLE) and retryLimit (5), mode gets its default from a field initializer,
     * which runs before the constructor body and before m().
     */
    private int mode = MODE_ON;

    private int retryLimit = 5;

    private native void m();

    public native long a();

    public native void a(long t);

    public native void a(int error);

    public native int b();

    public native void b(int retry);

    public native int c();

    public native void c(int count);

    public native int d();

    public native void d(int count);

    public native int e();

    public native void e(int count);

    public native int f();

    public native void f(int count);

    public native int g();

    public native void g(int count);

    public native int h();

    public native void h(int mode);

    public native int i();

    public native void i(int limit);

    public native int j();

    public native void j(int progress);

    public native int k();

    public native void k(int state);

    public native int l();

    public PatchConfig(String location) {
        File file = new File(location);

        if (!file.exists()) {
            try {
                file.createNewFile();
                store = new PropertyStore(location);
                // m() runs only on this first-creation path, after the store exists. Opening an
                // existing file never triggers it.
                m();
            } catch (IOException error) {
                errorCode = ERROR_CREATE_FAILED;
                store = new PropertyStore(null);
            }

        } else {
            store = new PropertyStore(location);
        }
    }
}
