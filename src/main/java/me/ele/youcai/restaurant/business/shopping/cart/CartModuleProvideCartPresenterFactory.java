/*
 * Adapts CartFragmentModule.provideCartPresenter into a Dagger Factory for CartManager2. get
 * forwards to provideCartPresenter, which calls the module and throws NullPointerException if the
 * module returns null, so the unhooked get never yields null. create is the static way to build
 * one around a module.
 */
package me.ele.youcai.restaurant.business.shopping.cart;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import dagger.internal.Factory;

public final class CartModuleProvideCartPresenterFactory implements Factory {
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
        IncrementalChange incrementalChange = InstantFixClassMap.get(1601, 9704);
        return incrementalChange != null ? incrementalChange._access$dispatch(9704, this) : provideCartPresenter();
    }

    public CartModuleProvideCartPresenterFactory(CartFragmentModule module) {
        InstantFixClassMap.get(1601, 9701);
        if ($assertionsDisabled || module != null) {
            this.module = module;
            return;
        }
        throw new AssertionError();
    }

    /**
     * Asks the module on every call with no caching, so each get returns whatever the module's
     * application-scope lookup gives at that moment.
     */
    public CartManager2 provideCartPresenter() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1601, 9702);
        if (incrementalChange != null) {
            return (CartManager2) incrementalChange._access$dispatch(9702, this);
        }
        CartManager2 result = this.module.provideCartPresenter();
        if (result != null) {
            return result;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<CartManager2> create(CartFragmentModule module) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1601, 9703);
        return incrementalChange != null ? (Factory) incrementalChange._access$dispatch(9703, module) : new CartModuleProvideCartPresenterFactory(module);
    }
}
