/*
 * Fills the injectable fields of a CartStateBarView. It first lets the LinearLayout injector
 * handle the superclass members, then stores a CartManager from the provider into the view's
 * cartManager field. The static create method only forwards to the constructor, which keeps both
 * dependencies for the injector's lifetime.
 */
package me.ele.youcai.restaurant.bu.shopping.vegetable;

import android.widget.LinearLayout;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.ele.youcai.restaurant.business.shopping.cart.CartManager;

public final class CartStateBarViewMembersInjector implements MembersInjector<CartStateBarView> {
    public final MembersInjector<LinearLayout> linearLayoutInjector;
    public final Provider<CartManager> cartServiceProvider;

    // Always true, so the assertion checks below never throw.
    static {
        $assertionsDisabled = true;
    }

    public CartStateBarViewMembersInjector(MembersInjector<LinearLayout> linearLayoutInjector, Provider<CartManager> cartServiceProvider) {
        if (!$assertionsDisabled && linearLayoutInjector == null)
            throw new AssertionError();
        else {
            this.linearLayoutInjector = linearLayoutInjector;
            if (!$assertionsDisabled && cartServiceProvider == null)
                throw new AssertionError();
            else {
                this.cartServiceProvider = cartServiceProvider;
                return;
            }
        }
    }

    @Override
    public void injectMembers(CartStateBarView cartstatebarview) {
        // A null target is rejected before either dependency is touched, so nothing is
        // half-injected.
        if (cartstatebarview == null)
            throw new NullPointerException("Cannot inject members into a null reference");
        else {
            // Superclass members are handled before the view's own field. The provider is asked
            // once per call, so each injected view gets whatever instance the provider returns at
            // that moment.
            linearLayoutInjector.injectMembers(cartstatebarview);
            cartstatebarview.cartManager = cartServiceProvider.get();
            return;
        }
    }

    public static MembersInjector<CartStateBarView> create(MembersInjector<LinearLayout> linearLayoutInjector, Provider<CartManager> cartServiceProvider) {
        return new CartStateBarViewMembersInjector(linearLayoutInjector, cartServiceProvider);
    }

    private static final boolean $assertionsDisabled;
}
