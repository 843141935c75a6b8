/*
 * Dagger module for a fragment that supplies CartManager and CartManager2 through a ProviderScope
 * obtained from that fragment. Both providers fetch with getInstance on each call, and the scope
 * helper is resolved once in the constructor.
 */
package me.ele.youcai.restaurant.bu.shopping.vegetable;

import android.support.v4.app.Fragment;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import dagger.Module;
import dagger.Provides;

import me.ele.omniknight.ProviderScope;
import me.ele.youcai.restaurant.business.shopping.cart.CartManager;
import me.ele.youcai.restaurant.business.shopping.cart.CartManager2;

@Module
public class SkuInfoFragmentModule {

    /**
     * Obtained with getFragmentScope, but both providers go through its toApplicationScope view
     * rather than the fragment scope itself.
     */
    public final ProviderScope injectorHelper;

    public SkuInfoFragmentModule(Fragment fragment) {
		InstantFixClassMap.get(1835, 10748);
        injectorHelper = ProviderScope.getFragmentScope(fragment);
    }

    @Provides
    public CartManager2 provideCartController() {
		IncrementalChange localIncrementalChange = InstantFixClassMap.get(1835, 10749);
		if (localIncrementalChange != null) {
			return (CartManager2) localIncrementalChange._access$dispatch(10749, new Object[] { this });
		}
		// Asked again on every call, so the module caches nothing between injections.
		return injectorHelper.toApplicationScope().getInstance(CartManager2.class);
    }

    @Provides
    public CartManager provideCart() {
		IncrementalChange localIncrementalChange = InstantFixClassMap.get(1835, 10750);
		if (localIncrementalChange != null) {
			return (CartManager) localIncrementalChange._access$dispatch(10750, new Object[] { this });
		}
		return injectorHelper.toApplicationScope().getInstance(CartManager.class);
    }
}
