/*
 * Supplies the two shopping-cart managers that BaseSkuOperationView is injected with, by looking
 * each one up in an application-wide scope built from the Application given to the constructor.
 * Both provider methods read oKProvider, so the constructor must have run before either is called.
 */
package me.ele.youcai.restaurant.view;

import android.app.Application;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import dagger.Module;
import dagger.Provides;

import me.ele.omniknight.ProviderScope;
import me.ele.youcai.restaurant.business.shopping.cart.CartManager;
import me.ele.youcai.restaurant.business.shopping.cart.CartManager2;

@Module
public class BaseSkuOperationView_DaggerModule {
    public final ProviderScope oKProvider;

    public BaseSkuOperationView_DaggerModule(Application component) {
        InstantFixClassMap.get(203, 1297);
        this.oKProvider = ProviderScope.getApplicationScope(component);
    }

    @Provides
    public CartManager2 provideCartBiz() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(203, 1298);
        // When InstantFixClassMap returns a change object for this method, the value comes from
        // its dispatch; otherwise CartManager2 is fetched from the application scope on every
        // call.
        return incrementalChange != null ? (CartManager2) incrementalChange._access$dispatch(1298, new Object[]{this}) : this.oKProvider.toApplicationScope().getInstance(CartManager2.class);
    }

    @Provides
    public CartManager provideCartManager() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(203, 1299);
        // Same lookup as provideCartBiz, but for CartManager.
        return incrementalChange != null ? (CartManager) incrementalChange._access$dispatch(1299, new Object[]{this}) : this.oKProvider.toApplicationScope().getInstance(CartManager.class);
    }
}
