/*
 * Supplies the two cart managers used on the SKU activity screen. The constructor stores the
 * activity's ProviderScope. Each provide method then moves from that scope to the application
 * scope and asks it for the instance of the requested class. As a result, the carts come from the
 * application scope rather than from the activity.
 */
package me.ele.youcai.restaurant.bu.shopping.vegetable;

import android.app.Activity;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import dagger.Provides;

import me.ele.omniknight.ProviderScope;
import me.ele.youcai.restaurant.business.shopping.cart.CartManager;
import me.ele.youcai.restaurant.business.shopping.cart.CartManager2;

@dagger.Module
public class SkuActivityModule {
    public final ProviderScope omniKnightHelper;

    public SkuActivityModule(Activity activity) {
        InstantFixClassMap.get(1715, 10288);
        // Captured once per module, so both provide methods resolve through the same scope of this
        // activity.
        this.omniKnightHelper = ProviderScope.getActivityScope(activity);
    }

    @Provides
    public CartManager2 provideCartService() {
        IncrementalChange change = InstantFixClassMap.get(1715, 10289);
        if (change != null) {
            return (CartManager2) change._access$dispatch(10289, this);
        }
        return this.omniKnightHelper.toApplicationScope().getInstance(CartManager2.class);
    }

    @Provides
    public CartManager provideCartManager() {
        IncrementalChange change = InstantFixClassMap.get(1715, 10290);
        if (change != null) {
            return (CartManager) change._access$dispatch(10290, this);
        }
        return this.omniKnightHelper.toApplicationScope().getInstance(CartManager.class);
    }
}
