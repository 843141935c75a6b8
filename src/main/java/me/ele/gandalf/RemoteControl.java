/*
 * Reads Gandalf's remote SDK config from ConfigManager and turns it into switches and limits:
 * whether tracking is on, which event types are permitted, and a clamped upload period and batch
 * size.
 */
package me.ele.gandalf;

import java.util.Set;

import me.ele.common.Debuger;
import me.ele.configmanager.ConfigManager;
import me.ele.configmanager.OnlineConfig;
import me.ele.configmanager.RegisteredSdk;
import me.ele.foundation.EnvManager;

public class RemoteControl {

    private static final String TAG = "Gandalf.RemoteControl";

    private enum Mode {
        open, close, primary
    }

    static final int BATCH_DEFAULT = 100;
    static final int BATCH_MIN = 20;
    static final int BATCH_MAX = 1000;

    static final int PERIOD_DEFAULT = 30;
    static final int PERIOD_MIN = 30;
    static final int PERIOD_MAX = 3600;

    /**
     * Always false outside production. In production the ganmo mode decides; a missing key counts
     * as open, and only close disables tracking.
     */
    public static boolean enable() {
        if (EnvManager.isNotProduction()) {
            return false;
        }
        return globalConfig().getInt("ganmo", Mode.open.ordinal()) != Mode.close.ordinal();
    }

    public static Set<EventType> primaryTypes() {
        int mode = globalConfig().getInt("ganmo", Mode.open.ordinal());

        Debuger.debug(TAG, "mode: " + mode);

        // Primary mode passes true to EventType.permittedTypes; open, close and unknown values
        // pass false.
        return EventType.permittedTypes(mode == Mode.primary.ordinal());
    }


    /**
     * ganpe is clamped to 30..3600, e.g. 10 becomes 30 and 5000 becomes 3600; a missing key gives
     * 30.
     */
    public static int period() {
        int period = globalConfig().getInt("ganpe", PERIOD_DEFAULT);

        if (period < PERIOD_MIN) {
            period = PERIOD_MIN;
        }

        if (period > PERIOD_MAX) {
            period = PERIOD_MAX;
        }

        Debuger.debug(TAG, "period: " + period);
        return period;
    }

    /**
     * ganma is clamped to 20..1000, e.g. 5 becomes 20 and 2000 becomes 1000; a missing key gives
     * 100.
     */
    public static int batchSize() {
        int batch = globalConfig().getInt("ganma", BATCH_DEFAULT);
        if (batch < BATCH_MIN) {
            batch = BATCH_MIN;
        }

        if (batch > BATCH_MAX) {
            batch = BATCH_MAX;
        }

        Debuger.debug(TAG, "batch: " + batch);
        return batch;
    }

    private static OnlineConfig globalConfig() {
        return ConfigManager.getInstance().getSdkConfig(RegisteredSdk.GANDALF, true);
    }

}
