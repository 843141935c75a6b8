/*
 * Supplies a VegetableCategoryManager to the filter panel component, starting from an Application.
 * The constructor gets the application's ProviderScope. The provider method looks the manager up
 * by class through that scope on every call.
 */
package me.ele.youcai.restaurant.business.search;

import android.app.Application;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import dagger.Module;
import dagger.Provides;

import me.ele.omniknight.ProviderScope;
import me.ele.youcai.restaurant.bu.shopping.vegetable.VegetableCategoryManager;

@Module
public class SearchModule {
    public final ProviderScope manager;

    public SearchModule(Application application) {
        InstantFixClassMap.get(2050, 11778);
        manager = ProviderScope.getApplicationScope(application);
    }

    @Provides
    public VegetableCategoryManager provideVegetableCategoryManager() {
        IncrementalChange change = InstantFixClassMap.get(2050, 11779);
        if (change != null) {
            return (VegetableCategoryManager) change._access$dispatch(11779, this);
        }
        return manager.toApplicationScope().getInstance(VegetableCategoryManager.class);
    }
}
