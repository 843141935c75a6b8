/*
 * Supplies CartManager objects to Dagger by asking the stored CartModule on every get or
 * provideCart call, and create wraps a given module in a new factory. Each method first looks up
 * an IncrementalChange; when the lookup returns one, the call is forwarded to it and the body
 * below is skipped.
 */
package me.ele.youcai.restaurant.bu.special.view;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import dagger.internal.Factory;

import me.ele.youcai.restaurant.business.shopping.cart.CartManager;

public final class CartFactory implements Factory {
    private static final boolean $assertionsOff = true;
    public final CartModule module;

    public CartFactory(CartModule module) {
        InstantFixClassMap.get(2214, 12572);
        // The check runs only when $assertionsOff is false; because it is declared true, any
        // module, null included, is stored as given.
        if (!$assertionsOff && module == null) {
            throw new AssertionError();
        }
        this.module = module;
    }

    @Override
    public Object get() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(2214, 12575);
        return incrementalChange != null ? incrementalChange._access$dispatch(12575, this) : provideCart();
    }

    public CartManager provideCart() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(2214, 12573);
        if (incrementalChange != null) {
            return (CartManager) incrementalChange._access$dispatch(12573, this);
        }
        CartManager cartManager = this.module.provideCart();
        // A null result from the module becomes a NullPointerException here, so the object being
        // injected never receives null.
        if (cartManager == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return cartManager;
    }

    public static Factory<CartManager> create(CartModule module) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(2214, 12574);
        return incrementalChange != null ? (Factory) incrementalChange._access$dispatch(12574, new Object[]{module}) : new CartFactory(module);
    }
}
