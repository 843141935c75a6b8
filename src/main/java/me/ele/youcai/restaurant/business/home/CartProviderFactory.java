/*
 * Supplies the cart manager to the injection graph by asking the coupon SKU view module for it on
 * each get call, and throws a NullPointerException instead of returning null.
 */
package me.ele.youcai.restaurant.business.home;

import dagger.internal.Factory;

import me.ele.youcai.restaurant.business.shopping.cart.CartManager;

public final class CartProviderFactory implements Factory<CartManager>{
    public final CouponSkuViewModule module;
    public CartProviderFactory(CouponSkuViewModule module) {
        assert module != null;
        this.module = module;
    }
    @Override
    public CartManager get() {
        return provideCart();
    }
    public CartManager provideCart() {
        // Nothing is cached here, so each call goes back to the module.
        CartManager cartManager = module.provideCart();
        if (cartManager == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return cartManager;
    }    public static Factory<CartManager> create(CouponSkuViewModule module) {
        return new CartProviderFactory(module);
    }
}
