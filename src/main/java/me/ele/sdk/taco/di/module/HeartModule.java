/*
 * Dagger module built around one TacoConfig; each injection of HeartConfig asks that config again,
 * since the provider method has no scope annotation.
 */
package me.ele.sdk.taco.di.module;

import dagger.Module;
import dagger.Provides;
import me.ele.sdk.taco.socket.HeartConfig;

/**
 * Hands the heartbeat part of the socket settings to the heartbeat policy.
 */
@Module
public class HeartModule {

    private final TacoConfig config;

    public HeartModule(TacoConfig config) {
        this.config = config;
    }

    @Provides
    public HeartConfig provideHeartConfig() {
        return config.getHeartbeatConfig();
    }
}
