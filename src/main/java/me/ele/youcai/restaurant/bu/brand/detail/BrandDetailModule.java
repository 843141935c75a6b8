/*
 * Supplies a BrandRepository and a CartManager for the brand detail component. It looks both up in
 * the application scope reached from the given fragment's provider scope, which is resolved once,
 * in the constructor.
 */
package me.ele.youcai.restaurant.bu.brand.detail;

import android.support.v4.app.Fragment;

import dagger.Module;
import dagger.Provides;

import me.ele.omniknight.ProviderScope;
import me.ele.youcai.restaurant.bu.brand.BrandRepository;
import me.ele.youcai.restaurant.business.shopping.cart.CartManager;

@Module
public class BrandDetailModule {
    public final ProviderScope injector;

    public BrandDetailModule(Fragment fragment) {
        injector = ProviderScope.getFragmentScope(fragment);
    }

    @Provides
    public BrandRepository provideBrand() {
        // Each call repeats the application-scope lookup rather than keeping a result in the
        // module.
        return injector.toApplicationScope().getInstance(BrandRepository.class);
    }

    @Provides
    public CartManager provideCart() {
        return injector.toApplicationScope().getInstance(CartManager.class);
    }
}
