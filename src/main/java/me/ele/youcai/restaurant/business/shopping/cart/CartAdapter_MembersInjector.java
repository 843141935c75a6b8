/*
 * Fills CartAdapter's cartManager field. It keeps a parent injector and a CartManager2 provider;
 * each injection first runs the parent injector for BaseRecyclerAdapter members, then takes a
 * manager from the provider.
 */
package me.ele.youcai.restaurant.business.shopping.cart;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.ele.youcai.restaurant.base.BaseRecyclerAdapter;

public final class CartAdapter_MembersInjector implements MembersInjector<CartAdapter> {

    private final MembersInjector<BaseRecyclerAdapter<CartItem>> superInjector;
    private final Provider<CartManager2> cartManagerProvider;

    public CartAdapter_MembersInjector(
            MembersInjector<BaseRecyclerAdapter<CartItem>> superInjector,
            Provider<CartManager2> cartManagerProvider) {
        // These checks run only when assertions are enabled; otherwise null arguments are stored
        // as given.
        assert superInjector != null;
        this.superInjector = superInjector;
        assert cartManagerProvider != null;
        this.cartManagerProvider = cartManagerProvider;
    }

    @Override
    public void injectMembers(CartAdapter instance) {
        injectCartManager(instance);
    }

    public void injectCartManager(CartAdapter instance) {
        // A null instance fails fast with NullPointerException before either injector is used.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        superInjector.injectMembers(instance);
        instance.cartManager = cartManagerProvider.get();
    }

    public static MembersInjector<CartAdapter> create(
            MembersInjector<BaseRecyclerAdapter<CartItem>> superInjector,
            Provider<CartManager2> cartManagerProvider) {
        return new CartAdapter_MembersInjector(superInjector, cartManagerProvider);
    }
}
