/*
 * Builds the injector for a UserCenterFragment, which needs two providers: a UserSession and a
 * UserRestaurantManager. Both are made from the same UserCenterModule. A Builder collects the
 * module and build() checks it before calling the private constructor. initialize then creates
 * both providers and, last, a members injector that takes them in order. inject runs the fragment
 * through that injector. Each method first asks InstantFixClassMap for a change under its id pair;
 * if one is returned, the call goes there instead.
 */
package me.ele.youcai.restaurant.bu.user;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class UserCenterComponent2 implements UserCenterComponent {
    /**
     * Assigned true in the static block, so whether the constructor's assertion fires depends on
     * this value.
     */
    private static final boolean assertionsDisabled;
    public Provider<UserSession> presenterProvider;
    /**
     * The second provider, which has no counterpart in the other components shown; the injector
     * receives it after presenterProvider.
     */
    public Provider<UserRestaurantManager> userBizProvider;
    public MembersInjector<UserCenterFragment> membersInjector;

    private UserCenterComponent2(Builder builder) {
        InstantFixClassMap.get(1242, 8125);
        if (!(UserCenterComponent2.assertionsDisabled || builder != null)) {
            throw new AssertionError();
        }
        initialize(builder);
    }

    public static Builder builder() {
        IncrementalChange change = InstantFixClassMap.get(1242, 8126);
        if (change != null) {
            return (Builder) change._access$dispatch(8126);
        }
        return new Builder();
    }

    private void initialize(Builder builder) {
        IncrementalChange change = InstantFixClassMap.get(1242, 8127);
        if (change != null) {
            change._access$dispatch(8127, this, builder);
            return;
        }
        // Both provider lines read the same module through moduleOf, so the session and the
        // manager come from one UserCenterModule.
        this.presenterProvider = UserCenterModuleProvideFactory.create(Builder.moduleOf(builder));
        this.userBizProvider = UserCenterModuleUserFactory.create(Builder.moduleOf(builder));
        // Must follow both provider assignments; the argument order is the no-op injector, the
        // session provider, and then the manager provider.
        this.membersInjector = UserCenterFragmentMembersInjector.create(MembersInjectors.noOp(), this.presenterProvider, this.userBizProvider);
    }

    /**
     * Supplies both providers to the fragment through the injector that initialize built.
     */
    @Override
    public void inject(UserCenterFragment fragment) {
        IncrementalChange change = InstantFixClassMap.get(1242, 8128);
        if (change != null) {
            change._access$dispatch(8128, this, fragment);
            return;
        }
        membersInjector.injectMembers(fragment);
    }

    static {
        assertionsDisabled = true;
    }

    public static final class Builder {
        /**
         * Public and null until set; build() checks it before construction.
         */
        public UserCenterModule module;

        private Builder() {
            InstantFixClassMap.get(1287, 8332);
        }

        public static UserCenterModule moduleOf(Builder builder) {
            IncrementalChange change = InstantFixClassMap.get(1287, 8336);
            if (change != null) {
                return (UserCenterModule) change._access$dispatch(8336, builder);
            }
            return builder.module;
        }

        public UserCenterComponent build() {
            IncrementalChange change = InstantFixClassMap.get(1287, 8333);
            if (change != null) {
                return (UserCenterComponent) change._access$dispatch(8333, this);
            }
            // For example, builder().build() without a module throws IllegalStateException, and
            // neither provider is created.
            if (module == null) {
                throw new IllegalStateException("userCenterFragment_DaggerModule must be set");
            }
            return new UserCenterComponent2(this);
        }

        public Builder module(UserCenterModule module) {
            IncrementalChange change = InstantFixClassMap.get(1287, 8334);
            if (change != null) {
                return (Builder) change._access$dispatch(8334, this, module);
            }
            // Null throws NullPointerException at once; otherwise the module is stored and this
            // builder is returned for chaining.
            if (module == null) {
                throw new NullPointerException("userCenterFragment_DaggerModule");
            }
            this.module = module;
            return this;
        }
    }
}
