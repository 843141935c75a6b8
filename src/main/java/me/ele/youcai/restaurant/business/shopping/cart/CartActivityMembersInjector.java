/*
 * Fills a CartActivity's dependencies for Dagger. The injector set up the TrackedActivity
 * supertype first, then assigns the cartManager field from the CartManager provider. Each
 * injectMembers call asks the provider again, so whether activities share one manager depends on
 * that provider.
 */
package me.ele.youcai.restaurant.business.shopping.cart;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.ele.youcai.restaurant.base.TrackedActivity;

public final class CartActivityMembersInjector implements MembersInjector<CartActivity> {
    public final MembersInjector<TrackedActivity> baseInjector;
    public final Provider<CartManager> cartProvider;

    public CartActivityMembersInjector(
            MembersInjector<TrackedActivity> baseInjector, Provider<CartManager> cartProvider) {
        // These asserts run only when the JVM has assertions enabled; otherwise a null argument is
        // stored and fails later inside injectMembers.
        assert baseInjector != null;
        this.baseInjector = baseInjector;
        assert cartProvider != null;
        this.cartProvider = cartProvider;
    }

    @Override
    public void injectMembers(CartActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Inherited fields are filled before cartManager, so TrackedActivity's injection is
        // complete before the subclass field is set.
        baseInjector.injectMembers(instance);
        instance.cartManager = cartProvider.get();
    }

    public static MembersInjector<CartActivity> create(
            MembersInjector<TrackedActivity> baseInjector, Provider<CartManager> cartProvider) {
        return new CartActivityMembersInjector(baseInjector, cartProvider);
    }
}
