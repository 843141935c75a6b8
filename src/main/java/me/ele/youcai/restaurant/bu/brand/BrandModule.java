/*
 * Dagger module that resolves dependencies through the service locator of the fragment it is built
 * with. It hands out BrandGrouper from the application scope, so every fragment shares one grouper
 * instead of getting its own.
 */
package me.ele.youcai.restaurant.bu.brand;

import android.support.v4.app.Fragment;

import dagger.Module;
import dagger.Provides;

import me.ele.omniknight.ProviderScope;

@Module
public class BrandModule {
    public final ProviderScope serviceLocator;

    public BrandModule(Fragment fragment) {
        serviceLocator = ProviderScope.getFragmentScope(fragment);
    }

    @Provides
    public BrandGrouper provideBrandGrouper() {
        // Goes from the fragment scope up to the application scope, so the @Singleton BrandGrouper
        // is fetched there and not created per fragment.
        return serviceLocator.toApplicationScope().getInstance(BrandGrouper.class);
    }

}
