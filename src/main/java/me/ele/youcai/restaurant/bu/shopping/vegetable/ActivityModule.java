/*
 * Dagger module that gives an activity's injection targets three objects, each fetched through the
 * application scope of a ProviderScope obtained from that activity. The cart comes from
 * getInstance, while the supplier favourite controller and the SupplierDetailLoader come from
 * createInstance. Each provider first asks InstantFixClassMap for an IncrementalChange and, when
 * one is returned, hands the whole call to its _access$dispatch instead of running the local body.
 */
package me.ele.youcai.restaurant.bu.shopping.vegetable;

import android.app.Activity;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import dagger.Module;
import dagger.Provides;

import me.ele.omniknight.ProviderScope;
import me.ele.youcai.restaurant.business.shopping.cart.CartManager;
import me.ele.youcai.restaurant.bu.shopping.supplier.SupplierFavouriteController;

@Module
public class ActivityModule {
    /**
     * Resolved once from the activity in the constructor; all three providers read through its
     * toApplicationScope view.
     */
    public final ProviderScope injectorHelper;

    public ActivityModule(Activity activity) {
		InstantFixClassMap.get(1801, 10611);
        this.injectorHelper = ProviderScope.getActivityScope(activity);
    }

    @Provides
    public CartManager provideCart() {
		IncrementalChange localIncrementalChange = InstantFixClassMap.get(1801, 10612);
		if (localIncrementalChange != null) {
			return (CartManager) localIncrementalChange._access$dispatch(10612, new Object[] { this });
		}
        // Unlike the two providers below, the cart is fetched with getInstance rather than
        // createInstance.
        return injectorHelper.toApplicationScope().getInstance(CartManager.class);
    }

    @Provides
    public SupplierFavouriteController provideSupplier() {
		IncrementalChange localIncrementalChange = InstantFixClassMap.get(1801, 10613);
		if (localIncrementalChange != null) {
			return (SupplierFavouriteController) localIncrementalChange._access$dispatch(10613, new Object[] { this });
		}
		return injectorHelper.toApplicationScope().createInstance(
				SupplierFavouriteController.class);
    }

    @Provides
    public SupplierDetailLoader provideSkuService() {
		IncrementalChange localIncrementalChange = InstantFixClassMap.get(1801, 10614);
		if (localIncrementalChange != null) {
			return (SupplierDetailLoader) localIncrementalChange._access$dispatch(10614, new Object[] { this });
		}
		return injectorHelper.toApplicationScope().createInstance(
				SupplierDetailLoader.class);
    }
}
