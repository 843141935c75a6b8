/*
 * Wires a CartStateBarView to a CartManager through Dagger. Callers take a builder, pass a
 * non-null VegetableModule2 to setModule, then call build. The private constructor runs initialize
 * once; it wraps the module in a cart provider factory and hands that provider to the view's
 * members injector. Later inject calls reuse these two objects, but the factory asks the module
 * again on each injection.
 */
package me.ele.youcai.restaurant.bu.shopping.vegetable;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.ele.youcai.restaurant.business.shopping.cart.CartManager;

public final class DaggerCartStateBarViewComponent implements CartStateBarViewComponent {
    public MembersInjector<CartStateBarView> membersInjector;
    public Provider<CartManager> cartServiceProvider;

    @Override
    public void inject(CartStateBarView cartstatebarview) {
        this.membersInjector.injectMembers(cartstatebarview);
    }

    private DaggerCartStateBarViewComponent(CartStateBarViewComponentBuilder cartstatebarviewcomponentbuilder) {
        if ((!$assertionsDisabled) && (cartstatebarviewcomponentbuilder == null)) {
            throw new AssertionError();
        }
        initialize(cartstatebarviewcomponentbuilder);
    }

    public static CartStateBarViewComponentBuilder builder() {
        return new CartStateBarViewComponentBuilder();
    }

    private void initialize(CartStateBarViewComponentBuilder cartstatebarviewcomponentbuilder) {
        // The provider has to exist before the next line passes it to the members injector, or
        // that injector would capture null.
        this.cartServiceProvider = VegetableModuleProvideCartFactory2.create(DaggerCartStateBarViewComponent.CartStateBarViewComponentBuilder.getModule(cartstatebarviewcomponentbuilder));
        // A no-op injector is passed for the LinearLayout superclass, so the only field set is the
        // view's cartManager.
        this.membersInjector = CartStateBarViewMembersInjector.create(MembersInjectors.noOp(), this.cartServiceProvider);
    }

    // Always true, so the assertion check in the constructor never throws.
    private static final boolean $assertionsDisabled = true;

    public static final class CartStateBarViewComponentBuilder {

        public VegetableModule2 module;

        public static VegetableModule2 getModule(CartStateBarViewComponentBuilder cartstatebarviewcomponentbuilder) {
            return cartstatebarviewcomponentbuilder.module;
        }

        public CartStateBarViewComponentBuilder setModule(VegetableModule2 module) {
            // Null is rejected here at once. Separately, build rejects a builder on which
            // setModule was never called.
            if (module == null) {
                throw new NullPointerException("cartStateBarView_DaggerModule");
            }
            this.module = module;
            return this;
        }

        /**
         * This is the only path to the private constructor, so initialize always finds a module.
         */
        public CartStateBarViewComponent build() {
            if (this.module == null) {
                throw new IllegalStateException("cartStateBarView_DaggerModule must be set");
            }
            return new DaggerCartStateBarViewComponent(this);
        }

        private CartStateBarViewComponentBuilder() {
            super();
        }
    }
}
