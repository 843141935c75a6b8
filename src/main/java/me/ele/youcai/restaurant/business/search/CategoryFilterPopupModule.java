/*
 * Dagger module that supplies VegetableCategoryManager from the application-wide ProviderScope of
 * the Application it is built with.
 */
package me.ele.youcai.restaurant.business.search;

import android.app.Application;

import dagger.Provides;

import me.ele.omniknight.ProviderScope;
import me.ele.youcai.restaurant.bu.shopping.vegetable.VegetableCategoryManager;

@dagger.Module
public class CategoryFilterPopupModule {
    public final ProviderScope registry;

    public CategoryFilterPopupModule(Application application) {
        // The scope is resolved once here and then reused by every provide call.
        this.registry = ProviderScope.getApplicationScope(application);
    }

    @Provides
    public VegetableCategoryManager provideVegetableRepository() {
        return registry.toApplicationScope().getInstance(VegetableCategoryManager.class);
    }
}
