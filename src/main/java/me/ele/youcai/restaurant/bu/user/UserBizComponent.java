/*
 * Builds the injector that supplies a UserRestaurantManager with a UserSession provider made from
 * a UserModule. Unlike the activity and fragment components, the members injector here is created
 * from the provider alone, with no no-op argument. Construction goes through builder(),
 * module(...) and build(). The private constructor calls initialize, which sets up the provider
 * and then the injector, and inject passes the manager to it. Each method forwards to a change
 * from InstantFixClassMap when one is returned for its id pair, and its own body runs only when
 * none is returned.
 */
package me.ele.youcai.restaurant.bu.user;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserBizComponent implements UserComponent {
    /**
     * Set true once in the static block, which decides whether the constructor's null check can
     * throw.
     */
    private static final boolean assertionsDisabled;
    public Provider<UserSession> presenterProvider;
    public MembersInjector<UserRestaurantManager> membersInjector;

    private UserBizComponent(Builder builder) {
        InstantFixClassMap.get(1363, 8606);
        if (!(UserBizComponent.assertionsDisabled || builder != null)) {
            throw new AssertionError();
        }
        initialize(builder);
    }

    public static Builder builder() {
        IncrementalChange change = InstantFixClassMap.get(1363, 8607);
        if (change != null) {
            return (Builder) change._access$dispatch(8607);
        }
        return new Builder();
    }

    private void initialize(Builder builder) {
        IncrementalChange change = InstantFixClassMap.get(1363, 8608);
        if (change != null) {
            change._access$dispatch(8608, this, builder);
            return;
        }
        // The provider has to be stored before the injector is created, because the next line
        // passes it in.
        this.presenterProvider = UserModuleProvideFactory.create(Builder.moduleOf(builder));
        // Takes only the provider, so the manager's injection depends on nothing else.
        this.membersInjector = UserMembersInjector.create(this.presenterProvider);
    }

    /**
     * Injects into a UserRestaurantManager passed in by the caller, not into an activity or
     * fragment.
     */
    @Override
    public void inject(UserRestaurantManager restaurantManager) {
        IncrementalChange change = InstantFixClassMap.get(1363, 8609);
        if (change != null) {
            change._access$dispatch(8609, this, restaurantManager);
            return;
        }
        membersInjector.injectMembers(restaurantManager);
    }

    static {
        assertionsDisabled = true;
    }

    public static final class Builder {
        /**
         * Null until module(...) or a direct write; build() refuses a null value.
         */
        public UserModule module;

        private Builder() {
            InstantFixClassMap.get(1262, 8214);
        }

        public static UserModule moduleOf(Builder builder) {
            IncrementalChange change = InstantFixClassMap.get(1262, 8218);
            if (change != null) {
                return (UserModule) change._access$dispatch(8218, builder);
            }
            return builder.module;
        }

        /**
         * Checks the module before calling the private constructor, so initialize always receives
         * a builder that holds a module.
         */
        public UserComponent build() {
            IncrementalChange change = InstantFixClassMap.get(1262, 8215);
            if (change != null) {
                return (UserComponent) change._access$dispatch(8215, this);
            }
            // For example, builder().build() with no module throws IllegalStateException, naming
            // the missing module in its message.
            if (module == null) {
                throw new IllegalStateException("userBiz_DaggerModule must be set");
            }
            return new UserBizComponent(this);
        }

        public Builder module(UserModule module) {
            IncrementalChange change = InstantFixClassMap.get(1262, 8216);
            if (change != null) {
                return (Builder) change._access$dispatch(8216, this, module);
            }
            // Rejects null with NullPointerException and returns this so the call can be chained
            // into build().
            if (module == null) {
                throw new NullPointerException("userBiz_DaggerModule");
            }
            this.module = module;
            return this;
        }
    }
}
