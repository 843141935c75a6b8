/*
 * Dagger module that supplies CartManager by asking the application-level ProviderScope for its
 * CartManager instance. The scope is taken from the Application passed to the constructor, so the
 * module cannot be built without one.
 */
package me.ele.youcai.restaurant.bu.brand.holder;

import android.app.Application;

import dagger.Module;
import dagger.Provides;

import me.ele.omniknight.ProviderScope;
import me.ele.youcai.restaurant.business.shopping.cart.CartManager;

@Module
public class BrandViewHolderModule {

    public final ProviderScope helper;

    public BrandViewHolderModule(Application app) {
        helper = ProviderScope.getApplicationScope(app);
    }

    @Provides
    public CartManager provideShoppingCart() {
        return helper.toApplicationScope().getInstance(CartManager.class);
    }
}
