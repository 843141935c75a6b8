/*
 * Dagger factory for the image loader. Each get() calls ApplyAfterSalesModule.provideImageLoader
 * afresh, with no caching here. A null result is rejected because the provider method is not
 * @Nullable.
 */
package me.ele.youcai.restaurant.bu.order.svc;

import dagger.internal.Factory;

import me.ele.youcai.restaurant.utils.UILImageLoader;

public final class ApplyAfterSalesModule_ProvideImageLoaderFactory implements Factory<UILImageLoader> {
    public final ApplyAfterSalesModule module;

    public ApplyAfterSalesModule_ProvideImageLoaderFactory(ApplyAfterSalesModule module) {
        // Like the other asserts, this checks only when Java assertions are enabled.
        assert module != null;
        this.module = module;
    }

    @Override
    public UILImageLoader get() {
        UILImageLoader imageLoader = module.provideImageLoader();
        if (imageLoader == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return imageLoader;
    }

    public static Factory<UILImageLoader> create(ApplyAfterSalesModule module) {
        return new ApplyAfterSalesModule_ProvideImageLoaderFactory(module);
    }
}
