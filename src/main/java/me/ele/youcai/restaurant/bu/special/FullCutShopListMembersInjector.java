/*
 * Fills the injectable fields of a FullCutShopListActivity. injectMembers forwards to
 * injectFields, which rejects a null activity, runs the base-class injector first, and then
 * assigns shoppingCart from the cart provider and locationProvider from the user provider. The
 * injector keeps the three collaborators it was created with and asks the providers for a fresh
 * value on every injection.
 */
package me.ele.youcai.restaurant.bu.special;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.ele.youcai.restaurant.base.TrackedActivity;
import me.ele.youcai.restaurant.business.shopping.cart.CartManager;
import me.ele.youcai.restaurant.bu.user.UserSession;

public final class FullCutShopListMembersInjector implements MembersInjector<FullCutShopListActivity> {
    /**
     * Injects the TrackedActivity part of the activity; the component passes a no-op injector
     * here.
     */
    public final MembersInjector<TrackedActivity> baseInjector;
    public final Provider<CartManager> cartProvider;
    public final Provider<UserSession> userProvider;

    public FullCutShopListMembersInjector(MembersInjector<TrackedActivity> baseInjector,
                                          Provider<CartManager> cartProvider, Provider<UserSession> userProvider) {
        InstantFixClassMap.get(2221, 12633);
        // These asserts run only when assertions are enabled; otherwise a null is stored and fails
        // on first use in injectFields.
        assert baseInjector != null;
        this.baseInjector = baseInjector;

        assert cartProvider != null;
        this.cartProvider = cartProvider;

        assert userProvider != null;
        this.userProvider = userProvider;
    }

    @Override
    public void injectMembers(FullCutShopListActivity fullCutShopListActivity) {
        IncrementalChange change = InstantFixClassMap.get(2221, 12636);
        if (change != null) {
            change._access$dispatch(12636, new Object[]{this, fullCutShopListActivity});
        } else {
            injectFields(fullCutShopListActivity);
        }
    }

    public void injectFields(FullCutShopListActivity instance) {
        IncrementalChange change = InstantFixClassMap.get(2221, 12634);
        if (change != null) {
            change._access$dispatch(12634, new Object[]{this, instance});
        } else if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The base-class fields are injected before this class's own fields.
            baseInjector.injectMembers(instance);
            instance.shoppingCart = cartProvider.get();
            // The UserSession goes into the field named locationProvider.
            instance.locationProvider = userProvider.get();
        }
    }

    public static MembersInjector<FullCutShopListActivity> create(MembersInjector<TrackedActivity> baseInjectorProvider,
                                                                  Provider<CartManager> cartProvider, Provider<UserSession> userProvider) {
        IncrementalChange change = InstantFixClassMap.get(2221, 12635);
        return change != null ? (MembersInjector) change._access$dispatch(12635, new Object[]{baseInjectorProvider, cartProvider, userProvider})
                : new FullCutShopListMembersInjector(baseInjectorProvider, cartProvider, userProvider);
    }
}
