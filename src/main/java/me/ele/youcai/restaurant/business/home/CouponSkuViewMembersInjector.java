/*
 * Fills a CouponSkuView's fields. It first runs the injector for the FrameLayout superclass
 * fields, then sets cartManager from the cart provider.
 */
package me.ele.youcai.restaurant.business.home;

import android.widget.FrameLayout;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.ele.youcai.restaurant.business.shopping.cart.CartManager;

public final class CouponSkuViewMembersInjector implements MembersInjector<CouponSkuView> {
    public final MembersInjector<FrameLayout> fieldInjector;
    public final Provider<CartManager> cartProvider;
    public CouponSkuViewMembersInjector(MembersInjector<FrameLayout> fieldInjector,
                                        Provider<CartManager> cartProvider) {
        assert fieldInjector != null;
        this.fieldInjector = fieldInjector;
        assert cartProvider != null;
        this.cartProvider = cartProvider;
    }
    @Override
    public void injectMembers(CouponSkuView instance) {
        injectCouponSkuView(instance);
    }
    public void injectCouponSkuView(CouponSkuView instance) {
        // A null target fails with a NullPointerException before either injector or provider is
        // used.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Superclass fields are filled first and the subclass field last. The provider is called
        // on every injection, so each view gets whatever the provider returns at that moment.
        fieldInjector.injectMembers(instance);
        instance.cartManager = cartProvider.get();
    }    public static MembersInjector<CouponSkuView> create(MembersInjector<FrameLayout> fieldInjector,
                                                            Provider<CartManager> cartProvider) {
        return new CouponSkuViewMembersInjector(fieldInjector, cartProvider);
    }
}
