/*
 * Dagger module that supplies CartManager. The constructor resolves the application's
 * ProviderScope once, and provideCart asks that scope's application-level instance lookup for the
 * CartManager.
 */
package me.ele.youcai.restaurant.bu.shopping.vegetable;

import android.app.Application;

import dagger.Module;
import dagger.Provides;

import me.ele.omniknight.ProviderScope;
import me.ele.youcai.restaurant.business.shopping.cart.CartManager;

@Module
public class VegetableModule {

    /**
     * Taken from the Application passed in at construction and used by every provideCart call.
     */
    public final ProviderScope helper;

    public VegetableModule(Application application) {
        helper = ProviderScope.getApplicationScope(application);
    }

    @Provides
    public CartManager provideCart() {
        return helper.toApplicationScope().getInstance(CartManager.class);
    }
}
