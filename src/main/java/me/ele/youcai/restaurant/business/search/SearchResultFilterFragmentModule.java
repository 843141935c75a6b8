/*
 * Dagger module for the filter fragment that locates the fragment's ProviderScope and, on each
 * provideVegetable call, fetches VegetableCategoryManager from the application scope above it.
 */
package me.ele.youcai.restaurant.business.search;

import android.support.v4.app.Fragment;

import dagger.Module;
import dagger.Provides;

import me.ele.omniknight.ProviderScope;
import me.ele.youcai.restaurant.bu.shopping.vegetable.VegetableCategoryManager;

@Module
public class SearchResultFilterFragmentModule {

    public final ProviderScope helper;

    public SearchResultFilterFragmentModule(Fragment fragment) {
        this.helper = ProviderScope.getFragmentScope(fragment);
    }

    @Provides
    public VegetableCategoryManager provideVegetable() {
        return this.helper.toApplicationScope().getInstance(VegetableCategoryManager.class);
    }
}
