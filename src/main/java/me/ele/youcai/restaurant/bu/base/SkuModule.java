/*
 * Dagger module that gets the cart manager from the application's ProviderScope instead of
 * building one.
 */
package me.ele.youcai.restaurant.bu.base;

import android.app.Application;

import dagger.Module;
import dagger.Provides;

import me.ele.omniknight.ProviderScope;
import me.ele.youcai.restaurant.business.shopping.cart.CartManager;

@Module
public class SkuModule {
    public final ProviderScope omniknight;

    public SkuModule(Application app) {
        // The application scope is looked up once, when the module is created.
        this.omniknight = ProviderScope.getApplicationScope(app);
    }

    @Provides
    public CartManager provideCart() {
        // Looks up CartManager by class in the application scope on each call.
        return omniknight.toApplicationScope().getInstance(CartManager.class);
    }

}
