/*
 * Dagger module that supplies CartManager2 from the application-level ProviderScope instead of
 * constructing one itself.
 */
package me.ele.youcai.restaurant.business.shopping.cart;

import android.app.Application;

import dagger.Module;
import dagger.Provides;

import me.ele.omniknight.ProviderScope;

@Module
public class CartModule2 {
    private final ProviderScope omniknight;

    public CartModule2(Application context) {
        this.omniknight = ProviderScope.getApplicationScope(context);
    }

    @Provides
    public CartManager2 provideCartManager() {
        return omniknight.toApplicationScope().getInstance(CartManager2.class);
    }
}
