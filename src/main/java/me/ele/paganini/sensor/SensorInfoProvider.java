/*
 * InfoSource that keeps a SensorCollector reference. The reference stays null until native code
 * sets it, because no Java code here assigns it.
 */
package me.ele.paganini.sensor;

import android.content.Context;

import me.ele.paganini.cache.CacheStore;
import me.ele.paganini.collector.InfoSource;

public class SensorInfoProvider implements InfoSource {
    private SensorCollector collector = null;

    @Override
    public native String a();

    @Override
    public native int a(Context context, CacheStore cacheStore);

    static {
        System.loadLibrary("library-release_alijtca_plus");
    }

}
