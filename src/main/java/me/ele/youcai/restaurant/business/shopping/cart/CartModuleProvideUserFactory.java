/*
 * Adapts CartFragmentModule.provideUser into a Dagger Factory for UserSession. get forwards to
 * provideUser, which calls the module and throws NullPointerException if the module returns null,
 * so the unhooked get never yields null. create is the static way to build one around a module.
 */
package me.ele.youcai.restaurant.business.shopping.cart;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import dagger.internal.Factory;
import me.ele.youcai.restaurant.bu.user.UserSession;

public final class CartModuleProvideUserFactory implements Factory {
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
        IncrementalChange incrementalChange = InstantFixClassMap.get(1676, 10142);
        return incrementalChange != null ? incrementalChange._access$dispatch(10142, this) : provideUser();
    }

    public CartModuleProvideUserFactory(CartFragmentModule module) {
        InstantFixClassMap.get(1676, 10139);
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
    public UserSession provideUser() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1676, 10140);
        if (incrementalChange != null) {
            return (UserSession) incrementalChange._access$dispatch(10140, this);
        }
        UserSession result = this.module.provideUser();
        if (result != null) {
            return result;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<UserSession> create(CartFragmentModule module) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1676, 10141);
        return incrementalChange != null ? (Factory) incrementalChange._access$dispatch(10141, module) : new CartModuleProvideUserFactory(module);
    }
}
