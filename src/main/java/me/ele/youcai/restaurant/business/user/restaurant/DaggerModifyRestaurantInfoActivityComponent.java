/*
 * Builds the object graph that fills a ModifyRestaurantInfoActivity. The builder must receive a
 * module, and construction wires a factory that asks that module for the UserSession into a
 * members injector. Each inject call then hands the activity to that injector, which leaves the
 * TrackedActivity part to a no-op injector and sets the session field.
 */
package me.ele.youcai.restaurant.business.user.restaurant;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.ele.youcai.restaurant.base.TrackedActivity;
import me.ele.youcai.restaurant.bu.user.UserSession;

public final class DaggerModifyRestaurantInfoActivityComponent implements ModifyRestaurantInfoActivityComponent {
    /**
     * Created once per component in initialize. It calls the module on every get, so nothing is
     * cached here.
     */
    public Provider<UserSession> userServiceProvider;

    public MembersInjector<ModifyRestaurantInfoActivity> injector;

    private DaggerModifyRestaurantInfoActivityComponent(final Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        this.userServiceProvider =
                ModifyRestaurantInfoModuleProvideUserServiceFactory.create(builder.module);
        // Because the supertype injector is a no-op, this component sets no TrackedActivity
        // members.
        this.injector = ModifyRestaurantInfoActivityMembersInjector.create(
                MembersInjectors.<TrackedActivity>noOp(), userServiceProvider);
    }

    @Override
    public void inject(final ModifyRestaurantInfoActivity activity) {
        injector.injectMembers(activity);
    }

    public static final class Builder {
        public ModifyRestaurantInfoModule module;

        private Builder() {
        }

        public ModifyRestaurantInfoActivityComponent build() {
            if (module == null) {
                throw new IllegalStateException("modifyRestaurantInfoActivity_DaggerModule must be set");
            }
            return new DaggerModifyRestaurantInfoActivityComponent(this);
        }

        public Builder setModule(final ModifyRestaurantInfoModule module) {
            if (module == null) {
                throw new NullPointerException("modifyRestaurantInfoActivity_DaggerModule");
            }
            this.module = module;
            return this;
        }
    }
}
