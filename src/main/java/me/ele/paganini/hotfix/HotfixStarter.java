/*
 * Keeps a Context and a PatchConfig field and calls the native a once during construction. Any
 * Exception from that call is swallowed, so the constructor completes even when a fails. Methods b
 * and c are native as well.
 */
package me.ele.paganini.hotfix;

import android.content.Context;

import me.ele.paganini.hotfix.config.PatchConfig;

public class HotfixStarter {
    private static final String TAG = "b";
    private PatchConfig config = null;
    private Context context = null;

    public HotfixStarter(Context context) {
        this.context = context;
        try {
            a();
        } catch (Exception exc) {
        }
    }

    public native boolean a();

    public native boolean b();

    public native PatchConfig c();

    static {
        System.loadLibrary("library-release_alijtca_plus");
    }
}
