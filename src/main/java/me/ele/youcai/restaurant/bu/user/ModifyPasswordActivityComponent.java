/*
 * Builds the injector that supplies a ModifyPasswordActivity with a UserSession provider drawn
 * from a ModifyPasswordModule. Callers chain builder(), module(...) and build(). The private
 * constructor runs initialize, which makes the provider from the builder's module and then the
 * members injector from that provider. inject passes an activity to that injector. Every method
 * first asks InstantFixClassMap for a change under its own id pair; when one comes back, the call
 * is forwarded to it and the method's own body is skipped.
 */
package me.ele.youcai.restaurant.bu.user;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ModifyPasswordActivityComponent implements ModifyPasswordComponent {
    /**
     * Assigned only in the static block; while it stays true, the constructor's builder check
     * cannot throw.
     */
    private static final boolean assertionsDisabled;
    public Provider<UserSession> presenterProvider;
    public MembersInjector<ModifyPasswordActivity> membersInjector;

    private ModifyPasswordActivityComponent(Builder builder) {
        InstantFixClassMap.get(1168, 7827);
        if (!(ModifyPasswordActivityComponent.assertionsDisabled || builder != null)) {
            throw new AssertionError();
        }
        initialize(builder);
    }

    public static Builder builder() {
        IncrementalChange change = InstantFixClassMap.get(1168, 7828);
        if (change != null) {
            return (Builder) change._access$dispatch(7828);
        }
        return new Builder();
    }

    private void initialize(Builder builder) {
        IncrementalChange change = InstantFixClassMap.get(1168, 7829);
        if (change != null) {
            change._access$dispatch(7829, this, builder);
            return;
        }
        // This has to run before the next line, because the injector is created from this
        // provider; moduleOf returns the module that build() has already checked is non-null.
        this.presenterProvider = ModifyPasswordUserSessionFactory.create(Builder.moduleOf(builder));
        // Dagger's no-op members injector is passed as the first argument, next to the session
        // provider.
        this.membersInjector = ModifyPasswordActivity_MembersInjector.create(MembersInjectors.noOp(), this.presenterProvider);
    }

    /**
     * Fills the activity's injected members through the injector made in initialize, which is the
     * only place this class assigns membersInjector.
     */
    @Override
    public void inject(ModifyPasswordActivity activity) {
        IncrementalChange change = InstantFixClassMap.get(1168, 7830);
        if (change != null) {
            change._access$dispatch(7830, this, activity);
            return;
        }
        membersInjector.injectMembers(activity);
    }

    static {
        assertionsDisabled = true;
    }

    public static final class Builder {
        /**
         * The field is public, so it can also be set directly; build() rejects null however it was
         * set.
         */
        public ModifyPasswordModule module;

        private Builder() {
            InstantFixClassMap.get(1251, 8154);
        }

        public static ModifyPasswordModule moduleOf(Builder builder) {
            IncrementalChange change = InstantFixClassMap.get(1251, 8158);
            if (change != null) {
                return (ModifyPasswordModule) change._access$dispatch(8158, builder);
            }
            return builder.module;
        }

        public ModifyPasswordComponent build() {
            IncrementalChange change = InstantFixClassMap.get(1251, 8155);
            if (change != null) {
                return (ModifyPasswordComponent) change._access$dispatch(8155, this);
            }
            // For example, builder().build() with no module call fails here with
            // IllegalStateException, before any provider exists.
            if (module == null) {
                throw new IllegalStateException("modifyPasswordActivity_DaggerModule must be set");
            }
            return new ModifyPasswordActivityComponent(this);
        }

        public Builder module(ModifyPasswordModule module) {
            IncrementalChange change = InstantFixClassMap.get(1251, 8156);
            if (change != null) {
                return (Builder) change._access$dispatch(8156, this, module);
            }
            // A null argument fails fast and leaves any earlier module in place; returning this
            // lets module(...) chain straight into build().
            if (module == null) {
                throw new NullPointerException("modifyPasswordActivity_DaggerModule");
            }
            this.module = module;
            return this;
        }
    }
}
