/*
 * Adapts CartFragmentModule.provideCartDataSource into a Dagger Factory. get forwards to
 * provideCartDataSource, which calls the module and throws NullPointerException when the module
 * returns null. So the unhooked get never yields null. create is the static way to build one
 * around a module.
 */
package me.ele.youcai.restaurant.business.shopping.cart;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import dagger.internal.Factory;

public final class CartModuleProvideCartDataSourceFactory implements Factory {
    /**
     * Fixed to true, so the constructor's module check never throws and whatever module is passed
     * is stored.
     */
    private static final boolean $assertionsDisabled;
    public final CartFragmentModule module;

    static {
        $assertionsDisabled = true;
    }

    @Override
    public Object get() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1647, 9966);
        return incrementalChange != null ? incrementalChange._access$dispatch(9966, this) : provideCartDataSource();
    }

    public CartModuleProvideCartDataSourceFactory(CartFragmentModule module) {
        InstantFixClassMap.get(1647, 9963);
        if ($assertionsDisabled || module != null) {
            this.module = module;
            return;
        }
        throw new AssertionError();
    }

    /**
     * Asks the module on every call with no caching, so repeated get calls return whatever the
     * module's scope lookup gives each time.
     */
    public CartManager provideCartDataSource() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1647, 9964);
        if (incrementalChange != null) {
            return (CartManager) incrementalChange._access$dispatch(9964, this);
        }
        CartManager result = this.module.provideCartDataSource();
        if (result != null) {
            return result;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<CartManager> create(CartFragmentModule module) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1647, 9965);
        return incrementalChange != null ? (Factory) incrementalChange._access$dispatch(9965, module) : new CartModuleProvideCartDataSourceFactory(module);
    }
}
