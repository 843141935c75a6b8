/*
 * Supplies an Application to the injection graph: create() wraps an AppModule, and each get() asks
 * that module for the Application.
 */
package me.ele.youcai.restaurant.utils;

import android.app.Application;

import dagger.internal.Factory;

public final class ApplicationModuleFactory implements Factory<Application> {
    /**
     * Always true after class load, so the constructor's null check is never evaluated.
     */
    private static final boolean assertionsOff;

    static {
        assertionsOff = true;
    }

    public final AppModule module;

    public ApplicationModuleFactory(AppModule module) {
        if (!assertionsOff && module == null) {
            throw new AssertionError();
        }
        this.module = module;
    }

    @Override
    public Application get() {
        Application application = module.provideApplication();
        // A null here fails at lookup rather than leaving a null injected field.
        if (application == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return application;
    }

    public static Factory<Application> create(AppModule module) {
        return new ApplicationModuleFactory(module);
    }
}
