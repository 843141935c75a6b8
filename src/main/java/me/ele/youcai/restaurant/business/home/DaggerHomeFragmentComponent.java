/*
 * Builds the dependency graph for HomeFragment from a single HomeModule. initialize derives three
 * providers from that module: a data loader, a restaurant manager and a user session. It passes
 * them to HomeFragment_MembersInjector in that order, along with a no-op superclass injector.
 * inject() then fills the fragment through that injector. Builder enforces that the module is set
 * before build().
 */
package me.ele.youcai.restaurant.business.home;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.ele.youcai.restaurant.bu.user.UserRestaurantManager;
import me.ele.youcai.restaurant.bu.user.UserSession;

public final class DaggerHomeFragmentComponent implements HomeComponent {
    /**
     * The static block sets this to true, so the AssertionError in the constructor is unreachable.
     */
    private static final boolean $assertionsDisabled;
    private Provider<UserRestaurantManager> accountProvider;
    private Provider<HomeDataLoader> dataLoaderProvider;
    private MembersInjector<HomeFragment> fragmentInjector;
    private Provider<UserSession> userProvider;

    public static final class Builder {
        private HomeModule module;

        private Builder() {
        }

        /**
         * Building without a module throws IllegalStateException, since all three providers read
         * builder.module.
         */
        public HomeComponent build() {
            if (this.module != null) {
                return new DaggerHomeFragmentComponent(this);
            }
            throw new IllegalStateException("homeFragment_DaggerModule must be set");
        }

        /**
         * A null module fails immediately with NullPointerException.
         */
        public Builder setModule(HomeModule module) {
            if (module == null) {
                throw new NullPointerException("homeFragment_DaggerModule");
            }
            this.module = module;
            return this;
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    private DaggerHomeFragmentComponent(Builder builder) {
        if ($assertionsDisabled || builder != null) {
            initialize(builder);
            return;
        }
        throw new AssertionError();
    }

    private void initialize(Builder builder) {
        this.dataLoaderProvider = HomeModule_ProvideFactory.create(builder.module);
        this.accountProvider = HomeModuleShopFactory.create(builder.module);
        this.userProvider = HomeModuleUserFactory.create(builder.module);
        // The argument order must match the injector's create signature: loader, then restaurant
        // manager, then user session. Swapping two providers of different types would not compile.
        this.fragmentInjector = HomeFragment_MembersInjector.create(MembersInjectors.noOp(), this.dataLoaderProvider, this.accountProvider, this.userProvider);
    }

    @Override
    public void inject(HomeFragment fragment) {
        // Uses the injector built in initialize, so the component must be fully constructed first.
        this.fragmentInjector.injectMembers(fragment);
    }

    static {
        $assertionsDisabled = true;
    }
}
