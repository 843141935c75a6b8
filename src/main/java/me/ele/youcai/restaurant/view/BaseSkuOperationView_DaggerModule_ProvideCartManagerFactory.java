/*
 * Wraps the module's provideCartManager method as a Factory so injection code can obtain a
 * CartManager on demand. create builds the factory around one module, and each get call asks that
 * module again and rejects a null result.
 */
package me.ele.youcai.restaurant.view;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import dagger.internal.Factory;

import me.ele.youcai.restaurant.business.shopping.cart.CartManager;

public final class BaseSkuOperationView_DaggerModule_ProvideCartManagerFactory implements Factory<CartManager> {
    public final BaseSkuOperationView_DaggerModule module;

    public BaseSkuOperationView_DaggerModule_ProvideCartManagerFactory(BaseSkuOperationView_DaggerModule module) {
        InstantFixClassMap.get(192, 1237);
        this.module = module;
    }

    @Override
    public CartManager get() {
        // If a change object is registered for this method, its dispatch supplies the value and
        // the module is not called.
        IncrementalChange incrementalChange = InstantFixClassMap.get(192, 1238);
        if (incrementalChange != null) {
            return (CartManager) incrementalChange._access$dispatch(1238, new Object[]{this});
        }
        CartManager cartManager = this.module.provideCartManager();
        // A null from the module becomes a NullPointerException here, so callers of get never
        // receive null.
        if (cartManager == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return cartManager;
    }

    public static Factory<CartManager> create(BaseSkuOperationView_DaggerModule module) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(192, 1239);
        return incrementalChange != null ? (Factory) incrementalChange._access$dispatch(1239, new Object[]{module}) : new BaseSkuOperationView_DaggerModule_ProvideCartManagerFactory(module);
    }
}
