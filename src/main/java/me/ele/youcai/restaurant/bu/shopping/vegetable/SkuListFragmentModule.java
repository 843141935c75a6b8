/*
 * Dagger module for the SKU list fragment that resolves its four dependencies through the
 * application scope reached from the fragment's ProviderScope. The scope is looked up once in the
 * constructor and shared by every provider method. SupplierFavouriteController and
 * SupplierDetailLoader come from createInstance, while VegetableCategoryManager and UserSession
 * come from getInstance.
 */
package me.ele.youcai.restaurant.bu.shopping.vegetable;

import android.support.v4.app.Fragment;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import dagger.Module;
import dagger.Provides;

import me.ele.omniknight.ProviderScope;
import me.ele.youcai.restaurant.bu.shopping.supplier.SupplierFavouriteController;
import me.ele.youcai.restaurant.bu.user.UserSession;

@Module
public class SkuListFragmentModule {

    public final ProviderScope scope;

    public SkuListFragmentModule(Fragment fragment) {
        InstantFixClassMap.get(1727, 10358);
        // The fragment is used only here; after construction the module keeps the scope, not the
        // fragment.
        scope = ProviderScope.getFragmentScope(fragment);
    }

    @Provides
    public SupplierFavouriteController provideFavouriteController() {
        final IncrementalChange fixContext = InstantFixClassMap.get(1727, 10359);
        if (fixContext != null) {
            return (SupplierFavouriteController) fixContext._access$dispatch(10359, this);
        }
        // Every provider calls toApplicationScope() on the stored scope before it creates or
        // fetches the instance.
        return scope.toApplicationScope().createInstance(SupplierFavouriteController.class);
    }

    @Provides
    public SupplierDetailLoader provideSupplierDetailLoader() {
        final IncrementalChange fixContext = InstantFixClassMap.get(1727, 10360);
        if (fixContext != null) {
            return (SupplierDetailLoader) fixContext._access$dispatch(10360, this);
        }
        return scope.toApplicationScope().createInstance(SupplierDetailLoader.class);
    }

    @Provides
    public VegetableCategoryManager provideCategoryManager() {
        final IncrementalChange fixContext = InstantFixClassMap.get(1727, 10361);
        if (fixContext != null) {
            return (VegetableCategoryManager) fixContext._access$dispatch(10361, this);
        }
        // Uses getInstance, unlike the createInstance calls in the two providers above.
        return scope.toApplicationScope().getInstance(VegetableCategoryManager.class);
    }

    @Provides
    public UserSession provideUserSession() {
        final IncrementalChange fixContext = InstantFixClassMap.get(1727, 10362);
        if (fixContext != null) {
            return (UserSession) fixContext._access$dispatch(10362, this);
        }
        return scope.toApplicationScope().getInstance(UserSession.class);
    }
}
