/*
 * Supplies the VegetableCategoryManager for the wrapper's component. The constructor resolves a
 * ProviderScope from the Application, and provideVegetable asks that scope's application scope for
 * a VegetableCategoryManager on each call.
 */
package me.ele.youcai.restaurant.bu.shopping.supplier;

import android.app.Application;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import dagger.Module;
import dagger.Provides;

import me.ele.omniknight.ProviderScope;
import me.ele.youcai.restaurant.bu.shopping.vegetable.VegetableCategoryManager;

@Module
public class FirstLevelCategoryViewWrapperModule {

    public final ProviderScope omniknightHost;

    public FirstLevelCategoryViewWrapperModule(Application application) {
        InstantFixClassMap.get(1528, 9319);
        this.omniknightHost = ProviderScope.getApplicationScope(application);
    }

    @Provides
    public VegetableCategoryManager provideVegetable() {
        IncrementalChange change = InstantFixClassMap.get(1528, 9320);
        if (change != null) {
            return (VegetableCategoryManager) change._access$dispatch(9320, this);
        }
        // The module keeps no instance of its own; each call goes back to the scope.
        return this.omniknightHost.toApplicationScope().getInstance(VegetableCategoryManager.class);
    }
}
