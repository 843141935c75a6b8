/*
 * Supplies the cart manager for injection: the constructor resolves the application-wide provider
 * scope once, and each provide call fetches the CartManager instance from that scope.
 */
package me.ele.youcai.restaurant.bu.special.view;

import android.app.Application;

import dagger.Module;
import dagger.Provides;

import me.ele.omniknight.ProviderScope;
import me.ele.youcai.restaurant.business.shopping.cart.CartManager;

@Module
public class CartModule {

    public final ProviderScope scope;

    public CartModule(Application application) {
        scope = ProviderScope.getApplicationScope(application);
    }

    @Provides
    public CartManager provideCart() {
        return scope.toApplicationScope().getInstance(CartManager.class);
    }
}
