/*
 * Fills the injected fields of ApplyAfterSalesActivity. The TrackedActivity base injector runs
 * first and imageLoader is taken from its provider afterwards, so base-class members are ready
 * before the subclass field is set.
 */
package me.ele.youcai.restaurant.bu.order.svc;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.ele.youcai.restaurant.base.TrackedActivity;
import me.ele.youcai.restaurant.utils.UILImageLoader;

public final class ApplyAfterSalesActivity_MembersInjector implements MembersInjector<ApplyAfterSalesActivity> {
    public final MembersInjector<TrackedActivity> baseInjector;
    public final Provider<UILImageLoader> imageLoaderProvider;

    public ApplyAfterSalesActivity_MembersInjector(MembersInjector<TrackedActivity> baseInjector, Provider<UILImageLoader> imageLoaderProvider) {
        // These asserts check only when Java assertions are enabled. Without them, a null argument
        // is stored and fails later when it is used.
        assert baseInjector != null;
        this.baseInjector = baseInjector;
        assert imageLoaderProvider != null;
        this.imageLoaderProvider = imageLoaderProvider;
    }

    @Override
    public void injectMembers(ApplyAfterSalesActivity instance) {
        // A null activity fails at once with an explicit message, before any field is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            this.baseInjector.injectMembers(instance);
            // The provider is queried on every injection, so each activity gets whatever instance
            // the provider returns at that moment.
            instance.imageLoader = this.imageLoaderProvider.get();
        }
    }

    public static MembersInjector<ApplyAfterSalesActivity> create(MembersInjector<TrackedActivity> baseInjector, Provider<UILImageLoader> imageLoaderProvider) {
        return new ApplyAfterSalesActivity_MembersInjector(baseInjector, imageLoaderProvider);
    }
}
