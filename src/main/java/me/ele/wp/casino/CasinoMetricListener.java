/*
 * A no-op metrics sink meant for subclassing. NONE is the default instance, and factory returns
 * the same listener for every Call.
 */
package me.ele.wp.casino;

import java.util.HashMap;

import okhttp3.Call;

public class CasinoMetricListener {
    public static final CasinoMetricListener NONE = new CasinoMetricListener() {
    };

    public interface Factory {
        CasinoMetricListener create(Call call);
    }

    public static Factory factory(final CasinoMetricListener listener) {
        return new Factory() {
            @Override
            public CasinoMetricListener create(Call call) {
                return listener;
            }
        };
    }

    /**
     * The base version ignores the map; override it to use finished metrics.
     */
    public void onMetricFinished(HashMap<String, Object> metrics) {
    }

}
