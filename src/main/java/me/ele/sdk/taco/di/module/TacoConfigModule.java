/*
 * Hands the component the TacoConfig given to its constructor; a null config makes
 * TacoConfigFactory throw.
 */
package me.ele.sdk.taco.di.module;

import dagger.Module;
import dagger.Provides;

@Module
public class TacoConfigModule {
    private TacoConfig config;

    public TacoConfigModule(TacoConfig config) {
        this.config = config;
    }

    @Provides
    public TacoConfig provideConfig() {
        return config;
    }
}
