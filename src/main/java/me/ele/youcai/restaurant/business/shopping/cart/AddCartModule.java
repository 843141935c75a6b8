/*
 * Dagger module that supplies the shared CartManager from the application scope of the Application
 * passed in at construction.
 */
package me.ele.youcai.restaurant.business.shopping.cart;

import android.app.Application;

import dagger.Module;
import dagger.Provides;

import me.ele.omniknight.ProviderScope;

@Module
public class AddCartModule {

    public final ProviderScope omniKnight;

    public AddCartModule(Application application) {
        this.omniKnight = ProviderScope.getApplicationScope(application);
    }

    @Provides
    public CartManager provideCartStore() {
        // Looks CartManager up in the captured application scope rather than constructing one, so
        // every injected handler gets whatever instance that scope holds.
        return this.omniKnight.toApplicationScope().getInstance(CartManager.class);
    }

}
