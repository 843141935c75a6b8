/*
 * Fills CartFragment's injected fields. The base injector first handles the BasePageFragment
 * members; then each of three providers is asked for one value, which is stored into a field.
 * injectMembers casts its Object argument to CartFragment and forwards to injectFragment. create
 * is the static entry that builds the injector from the four dependencies.
 */
package me.ele.youcai.restaurant.business.shopping.cart;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import dagger.MembersInjector;
import me.ele.youcai.restaurant.base.BasePageFragment;
import me.ele.youcai.restaurant.bu.user.UserSession;

import javax.inject.Provider;

public final class CartFragmentMembersInjector implements MembersInjector {
    /**
     * Set to true in the static block, so every condition in the constructor passes at once and
     * none of its AssertionError branches is reached.
     */
    private static final boolean $assertionsDisabled;
    public final MembersInjector<BasePageFragment> baseInjector;
    public final Provider<CartManager> cartDataSourceProvider;
    public final Provider<CartManager2> cartPresenterProvider;
    public final Provider<UserSession> userProvider;

    static {
        $assertionsDisabled = true;
    }

    @Override
    public void injectMembers(Object instance) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1658, 10026);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(10026, this, instance);
        } else {
            injectFragment((CartFragment) instance);
        }
    }

    /**
     * Each dependency is stored only after its check passes, in the order base injector, user,
     * presenter, data source.
     */
    public CartFragmentMembersInjector(MembersInjector<BasePageFragment> baseInjector, Provider<UserSession> userProvider, Provider<CartManager2> cartPresenterProvider, Provider<CartManager> cartDataSourceProvider) {
        InstantFixClassMap.get(1658, 10023);
        if ($assertionsDisabled || baseInjector != null) {
            this.baseInjector = baseInjector;
            if ($assertionsDisabled || userProvider != null) {
                this.userProvider = userProvider;
                if ($assertionsDisabled || cartPresenterProvider != null) {
                    this.cartPresenterProvider = cartPresenterProvider;
                    if ($assertionsDisabled || cartDataSourceProvider != null) {
                        this.cartDataSourceProvider = cartDataSourceProvider;
                        return;
                    }
                    throw new AssertionError();
                }
                throw new AssertionError();
            }
            throw new AssertionError();
        }
        throw new AssertionError();
    }

    /**
     * Base members are injected before the cart fields. The provider named cartPresenterProvider
     * fills cartService, and cartDataSourceProvider fills orderManager. Each provider's get runs
     * once per injection, so whether instances repeat across fragments depends on the provider.
     */
    public void injectFragment(CartFragment instance) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1658, 10024);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(10024, this, instance);
        } else if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            this.baseInjector.injectMembers(instance);
            instance.userManager = (UserSession) this.userProvider.get();
            instance.cartService = (CartManager2) this.cartPresenterProvider.get();
            instance.orderManager = (CartManager) this.cartDataSourceProvider.get();
        }
    }

    public static MembersInjector<CartFragment> create(MembersInjector<BasePageFragment> baseInjector, Provider<UserSession> userProvider, Provider<CartManager2> cartPresenterProvider, Provider<CartManager> cartDataSourceProvider) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1658, 10025);
        return incrementalChange != null ? (MembersInjector) incrementalChange._access$dispatch(10025, baseInjector, userProvider, cartPresenterProvider, cartDataSourceProvider) : new CartFragmentMembersInjector(baseInjector, userProvider, cartPresenterProvider, cartDataSourceProvider);
    }
}
