/*
 * Pairs a Context with a PatchConfig built from a path that PathResolver derives from that
 * Context. The constructor is private, so outside code obtains instances through the native static
 * a(Context), and a static instance field is declared. The remaining methods, including ones
 * taking a File with a PatchInfo or a signature string, run natively.
 */
package me.ele.paganini.hotfix.engine;

import android.content.Context;

import java.io.File;

import me.ele.paganini.hotfix.config.PatchConfig;
import me.ele.patch.model.PatchInfo;

public class PatchRunner {

    /**
     * The config depends on PathResolver.a(Context), so that native call must return for
     * construction to complete.
     */
    private PatchRunner(Context context) {
        this.context = context;
        config = new PatchConfig(PathResolver.a(this.context));
    }

    public native static PatchRunner a(Context context);

    public native int a();

    public native int a(File file, PatchInfo patch);

    public native boolean a(File file, String signature);

    public native int b();

    public native long c();

    private static PatchRunner instance;
    private Context context;
    private PatchConfig config;

    static {
        System.loadLibrary("library-release_alijtca_plus");
    }
}
