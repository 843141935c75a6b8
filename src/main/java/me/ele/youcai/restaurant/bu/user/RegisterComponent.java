/*
 * Puts together the injection of a RegisterActivity, using a UserSession provider made from an
 * ActivityServiceModule. The sequence is builder(), module(...), build(). build() refuses to go on
 * without a module and then calls the private constructor, whose initialize creates the provider
 * and then an injector that wraps it. inject sends the activity through that injector. Each method
 * first checks InstantFixClassMap with its own id pair and forwards the call when a change is
 * returned, so the code below the check runs only when none is returned.
 */
package me.ele.youcai.restaurant.bu.user;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class RegisterComponent implements RegisterComponent2 {
    /**
     * Given its value only in the static block; the constructor checks a null builder only when
     * this is false.
     */
    private static final boolean assertionsDisabled;
    public Provider<UserSession> presenterProvider;
    public MembersInjector<RegisterActivity> membersInjector;

    private RegisterComponent(Builder builder) {
        InstantFixClassMap.get(1258, 8178);
        if (!(RegisterComponent.assertionsDisabled || builder != null)) {
            throw new AssertionError();
        }
        initialize(builder);
    }

    public static Builder builder() {
        IncrementalChange change = InstantFixClassMap.get(1258, 8179);
        if (change != null) {
            return (Builder) change._access$dispatch(8179);
        }
        return new Builder();
    }

    private void initialize(Builder builder) {
        IncrementalChange change = InstantFixClassMap.get(1258, 8180);
        if (change != null) {
            change._access$dispatch(8180, this, builder);
            return;
        }
        // Creates the session provider from the builder's module; build() has already ensured that
        // this module is not null.
        this.presenterProvider = ActivityServiceModule_ProvideFactory.create(Builder.moduleOf(builder));
        // Depends on presenterProvider, which was set on the previous line; Dagger's no-op
        // injector is supplied as the first argument.
        this.membersInjector = RegisterActivityMembersInjector.create(MembersInjectors.noOp(), this.presenterProvider);
    }

    /**
     * Delegates to the injector made in initialize, so the activity's members are set from the
     * session provider.
     */
    @Override
    public void inject(RegisterActivity activity) {
        IncrementalChange change = InstantFixClassMap.get(1258, 8181);
        if (change != null) {
            change._access$dispatch(8181, this, activity);
            return;
        }
        membersInjector.injectMembers(activity);
    }

    static {
        assertionsDisabled = true;
    }

    public static final class Builder {
        /**
         * Public, so it can be written without module(...); build() still checks it for null.
         */
        public ActivityServiceModule module;

        private Builder() {
            InstantFixClassMap.get(990, 7156);
        }

        public static ActivityServiceModule moduleOf(Builder builder) {
            IncrementalChange change = InstantFixClassMap.get(990, 7160);
            if (change != null) {
                return (ActivityServiceModule) change._access$dispatch(7160, builder);
            }
            return builder.module;
        }

        /**
         * The returned value is typed as RegisterComponent2 but is built as a RegisterComponent.
         */
        public RegisterComponent2 build() {
            IncrementalChange change = InstantFixClassMap.get(990, 7157);
            if (change != null) {
                return (RegisterComponent2) change._access$dispatch(7157, this);
            }
            // Guards the constructor: without a module, initialize would have nothing to create
            // the provider from.
            if (module == null) {
                throw new IllegalStateException("registerActivity_DaggerModule must be set");
            }
            return new RegisterComponent(this);
        }

        public Builder module(ActivityServiceModule module) {
            IncrementalChange change = InstantFixClassMap.get(990, 7158);
            if (change != null) {
                return (Builder) change._access$dispatch(7158, this, module);
            }
            // Throws NullPointerException for null and keeps the previous value; the builder is
            // returned so calls can be chained.
            if (module == null) {
                throw new NullPointerException("registerActivity_DaggerModule");
            }
            this.module = module;
            return this;
        }
    }
}
