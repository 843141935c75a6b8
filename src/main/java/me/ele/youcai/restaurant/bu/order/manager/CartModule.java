/*
 * Supplies CartManager instances by looking them up through the application-level scope obtained
 * from the given Application.
 */
package me.ele.youcai.restaurant.bu.order.manager;

import android.app.Application;

import dagger.Module;
import dagger.Provides;

import me.ele.omniknight.ProviderScope;
import me.ele.youcai.restaurant.business.shopping.cart.CartManager;

@Module
public class CartModule {
    public final ProviderScope omniknight;

    public CartModule(Application application) {
        omniknight = ProviderScope.getApplicationScope(application);
    }

    @Provides
    public CartManager provideCartService() {
        // Each call repeats the lookup; nothing is cached in the module itself.
        return omniknight.toApplicationScope().getInstance(CartManager.class);
    }
}
