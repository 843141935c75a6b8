/*
 * Dagger module that supplies VegetableCategoryManager to the category fragment by looking it up
 * through the omniknight scope tied to that fragment.
 */
package me.ele.youcai.restaurant.business.home;

import android.support.v4.app.Fragment;

import dagger.Module;
import dagger.Provides;

import me.ele.omniknight.ProviderScope;
import me.ele.youcai.restaurant.bu.shopping.vegetable.VegetableCategoryManager;

@Module
public class HomeCategoryFragmentModule {
    private final ProviderScope locator;

    public HomeCategoryFragmentModule(Fragment mTarget) {
        // The scope is resolved once, when the module is constructed, from the fragment passed in.
        this.locator = ProviderScope.getFragmentScope(mTarget);
    }

    @Provides
    public VegetableCategoryManager provideVegetable() {
        // The lookup climbs to the application scope, so the manager comes from there rather than
        // from the fragment scope.
        return this.locator.toApplicationScope().getInstance(VegetableCategoryManager.class);
    }
}
