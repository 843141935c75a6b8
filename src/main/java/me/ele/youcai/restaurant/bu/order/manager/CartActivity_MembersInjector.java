/*
 * Fills the cartManager field of an OrderManager with a CartManager taken from a provider. A value
 * is fetched on every injectMembers call rather than cached once.
 */
package me.ele.youcai.restaurant.bu.order.manager;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.ele.youcai.restaurant.business.shopping.cart.CartManager;

public final class CartActivity_MembersInjector implements MembersInjector<OrderManager> {
    public final Provider<CartManager> cartServiceProvider;

    public CartActivity_MembersInjector(Provider<CartManager> cartServiceProvider) {
        assert cartServiceProvider != null;
        this.cartServiceProvider = cartServiceProvider;
    }

    @Override
    public void injectMembers(OrderManager instance) {
        // Null targets are rejected up front, so the failure names its cause instead of appearing
        // as a bare field-assignment error.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.cartManager = cartServiceProvider.get();
    }

    public static MembersInjector<OrderManager> create(Provider<CartManager> cartServiceProvider) {
        return new CartActivity_MembersInjector(cartServiceProvider);
    }
}
