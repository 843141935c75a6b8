/*
 * InfoSource with one int field that starts at 0 and is never touched by Java code here. A private
 * native a(Context) is reachable only from within the class.
 */
package me.ele.paganini.property;

import android.content.Context;

import me.ele.paganini.cache.CacheStore;
import me.ele.paganini.collector.InfoSource;

public class SystemPropertyProvider implements InfoSource {
    private int cachedResult = 0;

    @Override
    public native int a(Context context, CacheStore cacheStore);

    @Override
    public native String a();

    private native String a(Context context);

    static {
        System.loadLibrary("library-release_alijtca_plus");
    }

}
