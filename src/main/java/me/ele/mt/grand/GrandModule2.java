package me.ele.mt.grand;

import android.content.Context;
import android.support.annotation.NonNull;

/**
 * A module that is registered with and initialized by {@link GrandManager}.
 */
public abstract class GrandModule2 {

    /**
     * Name of this module.
     */
    @NonNull
    public abstract String name();

    /**
     * This module's version.
     */
    @NonNull
    public abstract String version();

    @NonNull
    public abstract VersionProvider provider();

    /**
     * GrandManager uses the context of the first module passed to init to find the Application.
     */
    @NonNull
    public abstract Context context();

    /**
     * Does its initializing.
     *
     * @param config gives the application {@link Context} and the client.
     */
    public abstract void init(@NonNull GrandConfig config);

    /**
     * Whether the module should accept the config strategy.
     *
     * @return true, if the module should accept the config strategy.
     */
    public boolean acceptConfig() {
        // Modules opt in by overriding this; the default declines.
        return false;
    }
}
