/*
 * Implements the CouponSkuView component. The Builder needs a module. The constructor wires a cart
 * provider over that module and a members injector over that provider. injectCouponSkuView hands
 * the view to that injector. setCouponSkuViewModule must be called before build.
 */
package me.ele.youcai.restaurant.business.home;

import android.widget.FrameLayout;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.ele.youcai.restaurant.business.shopping.cart.CartManager;

public final class DaggerCouponSkuViewComponent implements CouponSkuViewComponent {
    public Provider<CartManager> cartProvider;
    public MembersInjector<CouponSkuView> membersInjector;
    private DaggerCouponSkuViewComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }
    public static Builder builder() {
        return new Builder();
    }
    private void initialize(final Builder builder) {
        // The order matters because the members injector captures the cart provider, so the
        // provider has to exist first.
        this.cartProvider = CartProviderFactory.create(Builder.getCouponSkuViewModule(builder));
        // FrameLayout has no injectable fields here, so a no-op injector handles the superclass
        // step.
        this.membersInjector = CouponSkuViewMembersInjector.create(MembersInjectors.<FrameLayout>noOp(), cartProvider);
    }    @Override
    public void injectCouponSkuView(CouponSkuView instance) {
        membersInjector.injectMembers(instance);
    }    public static final class Builder {
        public CouponSkuViewModule couponSkuViewModule;
        private Builder() {
        }
        public CouponSkuViewComponent build() {
            // build checks again because setCouponSkuViewModule may never have been called; the
            // setter already rejects null.
            if(couponSkuViewModule == null) {
               throw new IllegalStateException("couponSkuView_DaggerModule must be set");
            }
            return new DaggerCouponSkuViewComponent(this);
        }
        public Builder setCouponSkuViewModule(CouponSkuViewModule couponSkuViewModule) {
            if (couponSkuViewModule == null) {
                throw new NullPointerException("couponSkuView_DaggerModule");
            }
            this.couponSkuViewModule = couponSkuViewModule;
            return this;
        }
        public static CouponSkuViewModule getCouponSkuViewModule(Builder builder) {return builder.couponSkuViewModule;}
    }
}
