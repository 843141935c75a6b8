/*
 * Dagger module for the search result activity that supplies the cart manager and the vegetable
 * category manager, both looked up in the application scope reached through the activity's
 * ProviderScope.
 */
package me.ele.youcai.restaurant.business.search;

import android.app.Activity;

import dagger.Module;
import dagger.Provides;

import me.ele.omniknight.ProviderScope;
import me.ele.youcai.restaurant.business.shopping.cart.CartManager;
import me.ele.youcai.restaurant.bu.shopping.vegetable.VegetableCategoryManager;

@Module
public class SearchResultActivityModule {

    public final ProviderScope helper;

    public SearchResultActivityModule(Activity activity) {
        // The activity is used only to find its scope. Both providers step up to the application
        // scope before each lookup.
        this.helper = ProviderScope.getActivityScope(activity);
    }

    @Provides
    public CartManager provideCart() {
        return this.helper.toApplicationScope().getInstance(CartManager.class);
    }

    @Provides
    public VegetableCategoryManager provideVegetable() {
        return this.helper.toApplicationScope().getInstance(VegetableCategoryManager.class);
    }
}
