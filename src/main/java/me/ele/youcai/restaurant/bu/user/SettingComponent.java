/*
 * Creates the injector that hands a SettingActivity its UserSession provider from a
 * SettingActivityModule. The steps run in a fixed order: builder(), then module(...), then
 * build(), which calls the private constructor, which then calls initialize. Inside initialize,
 * the provider is made first and the members injector second, built from that provider. inject
 * applies the injector to the activity. Each method checks InstantFixClassMap for a change under
 * its own id pair and, when there is one, forwards the call to it and returns.
 */
package me.ele.youcai.restaurant.bu.user;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SettingComponent implements SettingActivityComponent {
    /**
     * Only the static block assigns this, and it assigns true, so the constructor's assertion
     * branch depends on that value.
     */
    private static final boolean assertionsDisabled;
    public Provider<UserSession> presenterProvider;
    public MembersInjector<SettingActivity> membersInjector;

    private SettingComponent(Builder builder) {
        InstantFixClassMap.get(1263, 8219);
        if (!(SettingComponent.assertionsDisabled || builder != null)) {
            throw new AssertionError();
        }
        initialize(builder);
    }

    public static Builder builder() {
        IncrementalChange change = InstantFixClassMap.get(1263, 8220);
        if (change != null) {
            return (Builder) change._access$dispatch(8220);
        }
        return new Builder();
    }

    private void initialize(Builder builder) {
        IncrementalChange change = InstantFixClassMap.get(1263, 8221);
        if (change != null) {
            change._access$dispatch(8221, this, builder);
            return;
        }
        // Uses the module that build() confirmed is set; this provider must exist before the
        // injector is created on the next line.
        this.presenterProvider = SettingActivityModuleFactory.create(Builder.moduleOf(builder));
        // The no-op injector from Dagger goes first, then the session provider that the activity
        // injector uses.
        this.membersInjector = SettingActivityMembersInjector.create(MembersInjectors.noOp(), this.presenterProvider);
    }

    /**
     * Runs the activity through membersInjector, which initialize filled in during construction.
     */
    @Override
    public void inject(SettingActivity activity) {
        IncrementalChange change = InstantFixClassMap.get(1263, 8222);
        if (change != null) {
            change._access$dispatch(8222, this, activity);
            return;
        }
        membersInjector.injectMembers(activity);
    }

    static {
        assertionsDisabled = true;
    }

    public static final class Builder {
        /**
         * Can be set through module(...) or directly because it is public; in either case build()
         * checks for null.
         */
        public SettingActivityModule module;

        private Builder() {
            InstantFixClassMap.get(1359, 8591);
        }

        public static SettingActivityModule moduleOf(Builder builder) {
            IncrementalChange change = InstantFixClassMap.get(1359, 8595);
            if (change != null) {
                return (SettingActivityModule) change._access$dispatch(8595, builder);
            }
            return builder.module;
        }

        public SettingActivityComponent build() {
            IncrementalChange change = InstantFixClassMap.get(1359, 8592);
            if (change != null) {
                return (SettingActivityComponent) change._access$dispatch(8592, this);
            }
            // For example, a builder with no module throws IllegalStateException here, so
            // initialize never runs with a null module.
            if (module == null) {
                throw new IllegalStateException("settingActivity_DaggerModule must be set");
            }
            return new SettingComponent(this);
        }

        public Builder module(SettingActivityModule module) {
            IncrementalChange change = InstantFixClassMap.get(1359, 8593);
            if (change != null) {
                return (Builder) change._access$dispatch(8593, this, module);
            }
            // Null is refused with NullPointerException; a valid module overwrites any earlier one
            // and the builder is returned.
            if (module == null) {
                throw new NullPointerException("settingActivity_DaggerModule");
            }
            this.module = module;
            return this;
        }
    }
}
