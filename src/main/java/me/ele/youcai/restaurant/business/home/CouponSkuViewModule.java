/*
 * Looks up the cart manager from the application scope of the given Application and offers it to
 * the injection graph.
 */
package me.ele.youcai.restaurant.business.home;

import android.app.Application;

import dagger.Module;
import dagger.Provides;

import me.ele.omniknight.ProviderScope;
import me.ele.youcai.restaurant.business.shopping.cart.CartManager;

@Module
public class CouponSkuViewModule {
    public final ProviderScope omniknightCore;
    public CouponSkuViewModule(Application application) {
        omniknightCore = ProviderScope.getApplicationScope(application);
    }
    @Provides
    public CartManager provideCart() {
        // The scope is asked on every call; the module does not hold on to the result.
        return omniknightCore.toApplicationScope().getInstance(CartManager.class);
    }
}
