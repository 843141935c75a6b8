/*
 * Builds the dependency graph for HomeChooseRestaurantActivity. The Builder requires a
 * HomeChooseRestaurantActivityModule, and build() turns it into a UserSession provider, which is
 * passed to the activity's members injector. Calling inject() sets the activity's fields through
 * that injector. The provider is a plain factory, so every injection asks the module for the
 * session again.
 */
package me.ele.youcai.restaurant.business.home;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.ele.youcai.restaurant.bu.user.UserSession;

public final class DaggerHomeChooseRestaurantActivityComponent implements HomeChooseRestaurantActivityComponent {
    /**
     * Fixed to true by the static block, so the constructor's builder check cannot fail.
     */
    private static final boolean $assertionsDisabled;
    private MembersInjector<HomeChooseRestaurantActivity> activityInjector;
    private Provider<UserSession> userProvider;

    public static final class Builder {
        private HomeChooseRestaurantActivityModule module;

        private Builder() {
        }

        /**
         * The component cannot be created without a module, because initialize reads
         * builder.module; a missing module gives IllegalStateException here.
         */
        public HomeChooseRestaurantActivityComponent build() {
            if (this.module != null) {
                return new DaggerHomeChooseRestaurantActivityComponent(this);
            }
            throw new IllegalStateException("homeChooseRestaurantActivity_DaggerModule must be set");
        }

        /**
         * A null module fails here with NullPointerException, before build() runs.
         */
        public Builder setModule(HomeChooseRestaurantActivityModule module) {
            if (module == null) {
                throw new NullPointerException("homeChooseRestaurantActivity_DaggerModule");
            }
            this.module = module;
            return this;
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    private DaggerHomeChooseRestaurantActivityComponent(Builder builder) {
        if ($assertionsDisabled || builder != null) {
            initialize(builder);
            return;
        }
        throw new AssertionError();
    }

    private void initialize(Builder builder) {
        // The user provider must be created before the injector that receives it on the next line;
        // the superclass step uses a no-op injector.
        this.userProvider = HomeChooseRestaurantActivityModuleUserFactory.create(builder.module);
        this.activityInjector = HomeChooseRestaurantActivityMembersInjector.create(MembersInjectors.noOp(), this.userProvider);
    }

    @Override
    public void inject(HomeChooseRestaurantActivity activity) {
        // All field setting happens inside the injector; this method adds no checks of its own.
        this.activityInjector.injectMembers(activity);
    }

    static {
        $assertionsDisabled = true;
    }
}
