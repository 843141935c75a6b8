/*
 * Produces the injector for a SetPasswordFragment, whose UserSession provider comes from a
 * SetPasswordFragmentModule. Component creation goes through the nested Builder: set the module,
 * then call build(), which checks the module and calls the private constructor. initialize builds
 * the provider from that module and then a members injector around it, and inject applies this
 * injector to a fragment. Every method starts by asking InstantFixClassMap for a change with its
 * id pair; a returned change takes the whole call, and the rest of the method is skipped.
 */
package me.ele.youcai.restaurant.bu.user;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SetPasswordFragmentComponent2 implements SetPasswordFragmentComponent {
    /**
     * Set to true by the static block; with that value, the builder null check in the constructor
     * is bypassed.
     */
    private static final boolean assertionsDisabled;
    public Provider<UserSession> presenterProvider;
    public MembersInjector<SetPasswordFragment> membersInjector;

    private SetPasswordFragmentComponent2(Builder builder) {
        InstantFixClassMap.get(1164, 7817);
        if (!(SetPasswordFragmentComponent2.assertionsDisabled || builder != null)) {
            throw new AssertionError();
        }
        initialize(builder);
    }

    public static Builder builder() {
        IncrementalChange change = InstantFixClassMap.get(1164, 7818);
        if (change != null) {
            return (Builder) change._access$dispatch(7818);
        }
        return new Builder();
    }

    private void initialize(Builder builder) {
        IncrementalChange change = InstantFixClassMap.get(1164, 7819);
        if (change != null) {
            change._access$dispatch(7819, this, builder);
            return;
        }
        // The provider is made before the injector because the injector needs it as an argument;
        // moduleOf just reads builder.module.
        this.presenterProvider = SetPasswordFragmentModuleFactory.create(Builder.moduleOf(builder));
        // Creates the fragment injector from Dagger's no-op injector and the provider that was
        // just stored.
        this.membersInjector = SetPasswordFragmentMembersInjector.create(MembersInjectors.noOp(), this.presenterProvider);
    }

    /**
     * Takes the fragment, not an activity, and passes it to the injector that initialize set up.
     */
    @Override
    public void inject(SetPasswordFragment fragment) {
        IncrementalChange change = InstantFixClassMap.get(1164, 7820);
        if (change != null) {
            change._access$dispatch(7820, this, fragment);
            return;
        }
        membersInjector.injectMembers(fragment);
    }

    static {
        assertionsDisabled = true;
    }

    public static final class Builder {
        /**
         * Public holder for the module that build() requires; it is null until it is set.
         */
        public SetPasswordFragmentModule module;

        private Builder() {
            InstantFixClassMap.get(1346, 8550);
        }

        public static SetPasswordFragmentModule moduleOf(Builder builder) {
            IncrementalChange change = InstantFixClassMap.get(1346, 8554);
            if (change != null) {
                return (SetPasswordFragmentModule) change._access$dispatch(8554, builder);
            }
            return builder.module;
        }

        /**
         * Declared to return the SetPasswordFragmentComponent interface; the object it actually
         * creates is this SetPasswordFragmentComponent2.
         */
        public SetPasswordFragmentComponent build() {
            IncrementalChange change = InstantFixClassMap.get(1346, 8551);
            if (change != null) {
                return (SetPasswordFragmentComponent) change._access$dispatch(8551, this);
            }
            // For example, calling builder() and then build() alone throws IllegalStateException
            // here, with the message naming the missing module.
            if (module == null) {
                throw new IllegalStateException("setPasswordFragment_DaggerModule must be set");
            }
            return new SetPasswordFragmentComponent2(this);
        }

        public Builder module(SetPasswordFragmentModule module) {
            IncrementalChange change = InstantFixClassMap.get(1346, 8552);
            if (change != null) {
                return (Builder) change._access$dispatch(8552, this, module);
            }
            // A null module throws NullPointerException immediately; otherwise the field is
            // replaced and this builder is returned for chaining.
            if (module == null) {
                throw new NullPointerException("setPasswordFragment_DaggerModule");
            }
            this.module = module;
            return this;
        }
    }
}
