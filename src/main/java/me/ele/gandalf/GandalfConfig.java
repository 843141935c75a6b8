/*
 * Holds deprecated global tracking settings in one eagerly built instance: track policy, batch
 * size and period, plus the default traffic limits that Gandalf gives its TrafficTracker objects.
 */
package me.ele.gandalf;

import java.util.concurrent.TimeUnit;

import me.ele.foundation.EnvManager;

@Deprecated
public final class GandalfConfig {

    public static final int DEFAULT_PACKAGE_SIZE = 100;
    /**
     * 2,000,000 and 10,000,000 are only the starting limits; setMaxNetworkTraffic,
     * setMaxImageTraffic or the max_*_traffic config override them.
     */
    public static final long DEFAULT_MAX_NETWORK_TRAFFIC = 2 * 1000 * 1000;
    public static final long DEFAULT_MAX_IMAGE_TRAFFIC = 10 * 1000 * 1000;

    /**
     * 30 seconds expressed in milliseconds.
     */
    public static final long DEFAULT_PERIOD_MILLIS = 30 * 1000L;

    private static final GandalfConfig instance = new GandalfConfig();

    public static GandalfConfig getInstance() {
        return instance;
    }

    private GandalfConfig() {
    }

    private TrackPolicy trackPolicy = TrackPolicy.BATCHED;
    private int batchSize = DEFAULT_PACKAGE_SIZE;
    private long period = DEFAULT_PERIOD_MILLIS;

    private OnConfigChangeListener onConfigChangeListener;

    public void setTrackPolicy(TrackPolicy trackPolicy) {

    }

    public TrackPolicy getTrackPolicy() {
        // A null policy falls back by environment: BATCHED in production, REALTIME otherwise.
        return trackPolicy == null ? getDefaultSyncPolicy() : trackPolicy;
    }

    private TrackPolicy getDefaultSyncPolicy() {
        return EnvManager.isProduction() ? TrackPolicy.BATCHED : TrackPolicy.REALTIME;
    }

    public void setBatchSize(int batchSize) {

    }


    public int getBatchSize() {
        return batchSize;
    }


    public void setPeriod(long period, TimeUnit timeUnit) {

    }

    public void setOnConfigChangeListener(OnConfigChangeListener onConfigChangeListener) {
    }


    public long getPeriod() {
        return period;
    }

}
