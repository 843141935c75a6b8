/*
 * Wraps the module's provideCartBiz method as a Factory so injection code can obtain a
 * CartManager2 on demand. create builds the factory around one module, and each get call asks that
 * module again and rejects a null result.
 */
package me.ele.youcai.restaurant.view;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import dagger.internal.Factory;

import me.ele.youcai.restaurant.business.shopping.cart.CartManager2;

public final class BaseSkuOperationView_DaggerModule_ProvideCartBizFactory implements Factory<CartManager2> {
    public final BaseSkuOperationView_DaggerModule module;

    public BaseSkuOperationView_DaggerModule_ProvideCartBizFactory(BaseSkuOperationView_DaggerModule module) {
        InstantFixClassMap.get(130, 826);
        this.module = module;
    }

    @Override
    public CartManager2 get() {
        // If a change object is registered for this method, its dispatch supplies the value and
        // the module is not consulted at all.
        IncrementalChange incrementalChange = InstantFixClassMap.get(130, 827);
        if (incrementalChange != null) {
            return (CartManager2) incrementalChange._access$dispatch(827, new Object[]{this});
        }
        CartManager2 cartBiz = this.module.provideCartBiz();
        // A null from the module becomes a NullPointerException here, so every value get returns
        // is non-null.
        if (cartBiz == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return cartBiz;
    }

    public static Factory<CartManager2> create(BaseSkuOperationView_DaggerModule module) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(130, 828);
        return incrementalChange != null ? (Factory) incrementalChange._access$dispatch(828, new Object[]{module}) : new BaseSkuOperationView_DaggerModule_ProvideCartBizFactory(module);
    }
}
