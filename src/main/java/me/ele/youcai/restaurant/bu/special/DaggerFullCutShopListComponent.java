/*
 * Wires the dependencies of the full-cut shop list activity. A Builder collects one
 * FullCutShopListModule, build creates the component, and the private constructor runs initialize
 * to turn that module into a cart provider, a user provider and a members injector. inject then
 * hands an activity to that injector, which fills its cart and user fields. The three fields are
 * set only inside initialize, so inject relies on construction having finished, which build
 * ensures. Every method can be rerouted through an IncrementalChange when InstantFixClassMap
 * returns one.
 */
package me.ele.youcai.restaurant.bu.special;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.ele.youcai.restaurant.business.shopping.cart.CartManager;
import me.ele.youcai.restaurant.bu.user.UserSession;

public final class DaggerFullCutShopListComponent implements FullCutShopListComponent {

    /**
     * Calls through to the module on each get; this component does not cache the result.
     */
    public Provider<CartManager> cartProvider;

    public Provider<UserSession> userProvider;

    /**
     * Combines a no-op base injector with the two providers and is the only thing inject uses.
     */
    public MembersInjector<FullCutShopListActivity> membersInjector;

    public static Builder newBuilder(){
        IncrementalChange change = InstantFixClassMap.get(2200, 12520);
        return change != null ? (Builder) change._access$dispatch(12520, new Object[0]) : new Builder();
    }

    private DaggerFullCutShopListComponent(Builder builder){
        super();
        InstantFixClassMap.get(2200, 12519);
        assert builder != null;

        this.initialize(builder);

    }

    private void initialize(Builder builder){
        IncrementalChange change = InstantFixClassMap.get(2200, 12521);
        if(change != null) {
            change._access$dispatch(12521, new Object[]{this, builder});
        } else {
            // Both providers read the same module from the builder, so the cart and the user
            // session come through one activity scope.
            this.cartProvider = CartProvider.create(Builder.getModule(builder));
            this.userProvider = UserProvider.create(Builder.getModule(builder));
            // MembersInjectors.noOp() is passed as the TrackedActivity injector, so injecting the
            // base-class part of the activity does nothing.
            this.membersInjector = FullCutShopListMembersInjector.create(MembersInjectors.noOp(), this.cartProvider, this.userProvider);
        }
    }

    @Override
    public void inject(FullCutShopListActivity activity) {
        IncrementalChange change = InstantFixClassMap.get(2200, 12522);
        if(change != null) {
            change._access$dispatch(12522, new Object[]{this, activity});
        } else {
            this.membersInjector.injectMembers(activity);
        }

    }

    public static final class Builder{

        /**
         * Stays null until setModule is called, and build refuses to continue while it is null.
         */
        public FullCutShopListModule module;

        /**
         * Returns a new {@link FullCutShopListComponent} built from the module that was set.
         *
         * @throws IllegalStateException if the module was not set
         */
        public FullCutShopListComponent build() {
            IncrementalChange change = InstantFixClassMap.get(2219, 12629);
            if (change != null) {
                return (FullCutShopListComponent) change._access$dispatch(12629, new Object[]{this});
            }
            if (this.module == null) {
                throw new IllegalStateException("fullCutShopListActivity_DaggerModule must be set");
            }
            return new DaggerFullCutShopListComponent(this);
        }

        public Builder setModule(final FullCutShopListModule module) {
            IncrementalChange change = InstantFixClassMap.get(2219, 12630);
            if (change != null) {
                return (Builder) change._access$dispatch(12630, new Object[]{this, module});
            }
            // A null module fails here with a NullPointerException, before build would report it
            // as unset.
            if (module == null) {
                throw new NullPointerException("fullCutShopListActivity_DaggerModule");
            }
            this.module = module;
            return this;
        }

        /**
         * Static accessor that initialize uses to read the module out of the builder.
         */
        public static FullCutShopListModule getModule(Builder builder){
            IncrementalChange change = InstantFixClassMap.get(2219, 12632);
            return change != null ? (FullCutShopListModule) change._access$dispatch(12632, new Object[]{builder}) : builder.module;
        }

        /**
         * Private, so a builder is obtained only through newBuilder.
         */
        private Builder() {
            super();
            InstantFixClassMap.get(2219, 12628);
        }

    }
}
