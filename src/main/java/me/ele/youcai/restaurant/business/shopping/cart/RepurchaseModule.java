/*
 * Provides CartManager2 to the repurchase component by looking it up in the application-wide
 * ProviderScope taken from the Application at construction.
 */
package me.ele.youcai.restaurant.business.shopping.cart;

import android.app.Application;

import dagger.Module;
import dagger.Provides;

import me.ele.omniknight.ProviderScope;

@Module
public class RepurchaseModule {

    public final ProviderScope registry;

    public RepurchaseModule(Application application) {
        registry = ProviderScope.getApplicationScope(application);
    }

    @Provides
    public CartManager2 provideService() {
        // Each call asks the scope again; whether the same instance comes back depends on
        // ProviderScope.
        return registry.toApplicationScope().getInstance(CartManager2.class);
    }
}
