/*
 * Dagger module that resolves the activity's ProviderScope once, at construction, and serves
 * CartManager from that scope's application-level instances.
 */
package me.ele.youcai.restaurant.business.shopping.cart;

import android.app.Activity;

import dagger.Module;
import dagger.Provides;

import me.ele.omniknight.ProviderScope;

@Module
public class CartModule {
    public final ProviderScope scope;

    public CartModule(Activity activity) {
        this.scope = ProviderScope.getActivityScope(activity);
    }

    @Provides
    public CartManager provideCartManager() {
        return this.scope.toApplicationScope().getInstance(CartManager.class);
    }
}
