/*
 * InfoSource holding six zero-initialized display fields that no Java code here assigns after
 * construction. The static a(View) and b(Context) run without an instance, while the instance
 * methods share that field state.
 */
package me.ele.paganini.display;

import android.content.Context;
import android.view.View;

import me.ele.paganini.cache.CacheStore;
import me.ele.paganini.collector.InfoSource;

public class DisplayInfoProvider implements InfoSource {
    private int orientation = 0;
    private int rotation = 0;
    private int visibility = 0;
    private float width = 0;
    private float height = 0;
    private double scaleRatio = 0.0;

    @Override
    public native int a(Context context, CacheStore cacheStore);

    @Override
    public native String a();

    public static native int a(View view);

    public native void a(Context context);

    public native int b();

    public native double c();

    public static native String b(Context context);

    static {
        System.loadLibrary("library-release_alijtca_plus");
    }

}
