/*
 * Dagger module that supplies a CartManager. At construction it captures the application-level
 * ProviderScope once, then asks that scope for a CartManager instance each time provideCart runs.
 */
package me.ele.youcai.restaurant.bu.shopping.vegetable;

import android.app.Application;

import dagger.Provides;

import me.ele.omniknight.ProviderScope;
import me.ele.youcai.restaurant.business.shopping.cart.CartManager;

@dagger.Module
public class VegetableModule2 {

    public final ProviderScope injector;

    public VegetableModule2(Application application) {
        injector = ProviderScope.getApplicationScope(application);
    }

    @Provides
    public CartManager provideCart() {
        return injector.toApplicationScope().getInstance(CartManager.class);
    }
}
