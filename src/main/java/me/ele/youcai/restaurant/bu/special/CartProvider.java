/*
 * Adapts the module's cart lookup to Dagger's Factory interface so the component can hand out a
 * CartManager on demand. create wraps a module, get forwards to provideCart, and provideCart calls
 * the module and turns a null result into a NullPointerException. Each method first asks
 * InstantFixClassMap for an IncrementalChange and, when one is returned, dispatches the call to it
 * instead of running its own body.
 */
package me.ele.youcai.restaurant.bu.special;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import dagger.internal.Factory;

import me.ele.youcai.restaurant.business.shopping.cart.CartManager;

public final class CartProvider implements Factory<CartManager> {

    /**
     * Set once in the constructor and asked for a cart on every get, so nothing is cached here.
     */
    public final FullCutShopListModule module;

    public CartProvider(final FullCutShopListModule fullCutShopListModule) {
        super();
        InstantFixClassMap.get(2195, 12498);
        assert fullCutShopListModule != null;
        module = fullCutShopListModule;
    }

    @Override
    public CartManager get() {
        IncrementalChange change = InstantFixClassMap.get(2195, 12501);
        return change != null ? (CartManager) change._access$dispatch(12501, new Object[]{this}) : provideCart();
    }

    public CartManager provideCart() {
        IncrementalChange change = InstantFixClassMap.get(2195, 12499);
        if (change != null) {
            return (CartManager) change._access$dispatch(12499, new Object[]{this});
        } else {
            CartManager cart = module.provideCart();
            // A null cart is never passed on to the injected activity field; it fails here with
            // the standard Dagger message.
            if(cart == null) {
                throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
            } else {
                return cart;
            }
        }
    }

    public static Factory<CartManager> create(final FullCutShopListModule fullCutShopListModule) {
        IncrementalChange change = InstantFixClassMap.get(2195, 12500);
        return change != null ? (Factory) change._access$dispatch(12500, new Object[]{fullCutShopListModule}) : new CartProvider(fullCutShopListModule);
    }

}
