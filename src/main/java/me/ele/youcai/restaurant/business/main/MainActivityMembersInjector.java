/*
 * Fills the injectable fields of a MainActivity from four providers, after first running a base
 * injector for its TrackedActivity part. The create factory or the constructor stores the base
 * injector and the providers, and each injectMembers call then asks every provider for a value and
 * assigns it to the matching activity field. Each method first asks InstantFixClassMap for a
 * replacement change and, when one is returned, forwards the call to it instead of running its own
 * body.
 */
package me.ele.youcai.restaurant.business.main;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.ele.youcai.restaurant.base.TrackedActivity;
import me.ele.youcai.restaurant.bu.user.UserRestaurantManager;
import me.ele.youcai.restaurant.bu.user.UserSession;
import me.ele.youcai.restaurant.business.shopping.cart.CartManager;
import me.ele.youcai.restaurant.component.AdCache;

public final class MainActivityMembersInjector implements MembersInjector {
    /**
     * Set to true in the static block, so every null check in the constructor passes and null
     * arguments are stored unchanged.
     */
    private static final boolean assertionsOff;
    public final MembersInjector<TrackedActivity> baseMembersInjector;
    public final Provider<AdCache> componentProvider;
    public final Provider<CartManager> cartProvider;
    public final Provider<UserSession> userProfileProvider;
    public final Provider<UserRestaurantManager> userSessionProvider;

    static {
        assertionsOff = true;
    }

    @Override
    public void injectMembers(Object obj) {
        // The untyped overload casts its argument, so anything that is not a MainActivity fails
        // with ClassCastException, while null passes the cast and is rejected by the typed
        // overload.
        IncrementalChange incrementalChange = InstantFixClassMap.get(1972, 11367);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(11367, this, obj);
        } else {
            injectMembers((MainActivity) obj);
        }
    }

    public MainActivityMembersInjector(MembersInjector<TrackedActivity> membersInjector, Provider<CartManager> cartProvider, Provider<UserRestaurantManager> userSessionProvider, Provider<UserSession> userProfileProvider, Provider<AdCache> componentProvider) {
        InstantFixClassMap.get(1972, 11364);
        // Each nested check guards one argument in parameter order, and with assertionsOff true
        // none of the AssertionError branches is reached.
        if (assertionsOff || membersInjector != null) {
            this.baseMembersInjector = membersInjector;
            if (assertionsOff || cartProvider != null) {
                this.cartProvider = cartProvider;
                if (assertionsOff || userSessionProvider != null) {
                    this.userSessionProvider = userSessionProvider;
                    if (assertionsOff || userProfileProvider != null) {
                        this.userProfileProvider = userProfileProvider;
                        if (assertionsOff || componentProvider != null) {
                            this.componentProvider = componentProvider;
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
        throw new AssertionError();
    }

    public void injectMembers(MainActivity mainActivity) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1972, 11365);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(11365, this, mainActivity);
        } else if (mainActivity == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The base injector runs before this class sets its own fields, so the TrackedActivity
            // part is filled first.
            this.baseMembersInjector.injectMembers(mainActivity);
            // Every call asks each provider again, and whether the same instance comes back
            // depends on the provider, not on this class.
            mainActivity.cartManager = this.cartProvider.get();
            mainActivity.userSessionManager = this.userSessionProvider.get();
            mainActivity.userRepository = this.userProfileProvider.get();
            mainActivity.componentRegistry = this.componentProvider.get();
        }
    }

    /**
     * Static entry point used by MainComponentImpl, which returns the replacement result when a
     * change is registered and otherwise a new injector holding the given arguments.
     */
    public static MembersInjector<MainActivity> create(MembersInjector<TrackedActivity> membersInjector, Provider<CartManager> cartProvider, Provider<UserRestaurantManager> userSessionProvider, Provider<UserSession> userProfileProvider, Provider<AdCache> componentProvider) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1972, 11366);
        return incrementalChange != null ? (MembersInjector) incrementalChange._access$dispatch(11366, membersInjector, cartProvider, userSessionProvider, userProfileProvider, componentProvider) : new MainActivityMembersInjector(membersInjector, cartProvider, userSessionProvider, userProfileProvider, componentProvider);
    }
}
