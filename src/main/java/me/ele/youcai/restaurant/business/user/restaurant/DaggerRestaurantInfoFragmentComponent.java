/*
 * Builds the object graph that fills a RestaurantInfoFragment. setModule must be called before
 * build, and initialize wires a factory over that module into a members injector. Each inject call
 * runs the injector, whose TrackedFragment step is a no-op, and then sets the fragment's session
 * field from the factory.
 */
package me.ele.youcai.restaurant.business.user.restaurant;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.ele.youcai.restaurant.base.TrackedFragment;
import me.ele.youcai.restaurant.bu.user.UserSession;

public final class DaggerRestaurantInfoFragmentComponent implements RestaurantInfoFragmentComponent {
    public Provider<UserSession> userServiceProvider;

    public MembersInjector<RestaurantInfoFragment> injector;

    private DaggerRestaurantInfoFragmentComponent(final Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        // Each get on this provider calls the module again, so every injection asks the scope for
        // the session anew.
        this.userServiceProvider =
                RestaurantInfoFragmentModuleProvideUserServiceFactory.create(builder.module);
        this.injector = RestaurantInfoFragmentMembersInjector.create(
                MembersInjectors.<TrackedFragment>noOp(), userServiceProvider);
    }

    @Override
    public void inject(final RestaurantInfoFragment fragment) {
        injector.injectMembers(fragment);
    }

    public static final class Builder {
        public RestaurantInfoFragmentModule module;

        private Builder() {
        }

        public RestaurantInfoFragmentComponent build() {
            // Build fails fast with IllegalStateException when setModule was never called, and
            // setModule itself rejects null with NullPointerException.
            if (module == null) {
                throw new IllegalStateException("restaurantInfoFragment_DaggerModule must be set");
            }
            return new DaggerRestaurantInfoFragmentComponent(this);
        }

        public Builder setModule(final RestaurantInfoFragmentModule module) {
            if (module == null) {
                throw new NullPointerException("restaurantInfoFragment_DaggerModule");
            }
            this.module = module;
            return this;
        }
    }
}
