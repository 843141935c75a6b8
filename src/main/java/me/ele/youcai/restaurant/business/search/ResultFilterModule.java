/*
 * Supplies a VegetableCategoryManager to the result filter fragment's component. The constructor
 * keeps the fragment's ProviderScope. The provider method does not resolve the manager in that
 * fragment scope; it looks it up by class in the application scope reached from it.
 */
package me.ele.youcai.restaurant.business.search;

import android.support.v4.app.Fragment;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import dagger.Module;
import dagger.Provides;

import me.ele.omniknight.ProviderScope;
import me.ele.youcai.restaurant.bu.shopping.vegetable.VegetableCategoryManager;

@Module
public class ResultFilterModule {

    public final ProviderScope manager;

    public ResultFilterModule(Fragment fragment) {
        InstantFixClassMap.get(2113, 12091);
        manager = ProviderScope.getFragmentScope(fragment);
    }

    @Provides
    public VegetableCategoryManager provideVegetableCategoryManager() {
        IncrementalChange change = InstantFixClassMap.get(2113, 12092);
        return change != null ?
                (VegetableCategoryManager) change._access$dispatch(12092, this) :
                manager.toApplicationScope().getInstance(VegetableCategoryManager.class);
    }

}
