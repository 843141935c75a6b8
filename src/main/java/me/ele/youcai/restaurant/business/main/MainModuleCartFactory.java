/*
 * Wraps MainModule.provideCart as a Dagger Factory so the component can hand out CartManager
 * values through Provider.get. get delegates to provide, which calls the module on every request
 * and rejects a null result.
 */
package me.ele.youcai.restaurant.business.main;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import dagger.internal.Factory;

import me.ele.youcai.restaurant.business.shopping.cart.CartManager;

public final class MainModuleCartFactory implements Factory {
    /**
     * Always true, so the constructor stores a null module without complaint, and the failure
     * appears only at the first provide call.
     */
    private static final boolean assertionsOff;
    public final MainModule module;

    static {
        assertionsOff = true;
    }

    @Override
    public Object get() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1969, 11351);
        return incrementalChange != null ? incrementalChange._access$dispatch(11351, this) : provide();
    }

    public MainModuleCartFactory(MainModule module) {
        InstantFixClassMap.get(1969, 11348);
        if (assertionsOff || module != null) {
            this.module = module;
            return;
        }
        throw new AssertionError();
    }

    public CartManager provide() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1969, 11349);
        if (incrementalChange != null) {
            return (CartManager) incrementalChange._access$dispatch(11349, this);
        }
        CartManager cart = this.module.provideCart();
        if (cart != null) {
            return cart;
        }
        // A null from provideCart becomes a NullPointerException here instead of reaching the
        // injected field.
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Returns a new factory on each call, and MainComponentImpl calls it once per component.
     */
    public static Factory<CartManager> create(MainModule module) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1969, 11350);
        return incrementalChange != null ? (Factory) incrementalChange._access$dispatch(11350, module) : new MainModuleCartFactory(module);
    }
}
