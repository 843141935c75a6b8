/*
 * Dagger module that derives a ProviderScope from the activity and, on each provides call, widens
 * it to the application scope to create the favourite controller or the supplier detail loader.
 */
package me.ele.youcai.restaurant.bu.shopping.supplier;

import android.app.Activity;

import dagger.Module;
import dagger.Provides;

import me.ele.omniknight.ProviderScope;
import me.ele.youcai.restaurant.bu.shopping.vegetable.SupplierDetailLoader;

@Module
public class SupplierDetailModule {
    public final ProviderScope host;

    public SupplierDetailModule(Activity rc) {
        this.host = ProviderScope.getActivityScope(rc);
    }

    @Provides
    public SupplierFavouriteController provideSupplierController() {
        // The instance comes from the application scope, not the activity scope held in host.
        return host.toApplicationScope().createInstance(SupplierFavouriteController.class);
    }

    @Provides
    public SupplierDetailLoader provideVegetableController() {
        return host.toApplicationScope().createInstance(SupplierDetailLoader.class);
    }
}
