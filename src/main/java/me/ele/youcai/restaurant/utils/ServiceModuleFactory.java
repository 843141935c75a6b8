/*
 * Supplies SecureService to the injection graph by asking an ImageUploadModule on each get(), and
 * turns a null result into an exception.
 */
package me.ele.youcai.restaurant.utils;

import dagger.internal.Factory;

import me.ele.youcai.restaurant.http.SecureService;

public final class ServiceModuleFactory implements Factory<SecureService> {
    /**
     * Always true after class load, so the constructor's null check on module is never evaluated
     * and a null module fails only in get().
     */
    private static final boolean assertionsOff;

    static {
        assertionsOff = true;
    }

    public final ImageUploadModule module;

    public ServiceModuleFactory(ImageUploadModule module) {
        if (!assertionsOff && module == null) {
            throw new AssertionError();
        }
        this.module = module;
    }

    @Override
    public SecureService get() {
        // Delegates to provideService on every call, with no caching here.
        SecureService service = module.provideService();
        if (service == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return service;
    }

    public static Factory<SecureService> create(ImageUploadModule module) {
        return new ServiceModuleFactory(module);
    }
}
