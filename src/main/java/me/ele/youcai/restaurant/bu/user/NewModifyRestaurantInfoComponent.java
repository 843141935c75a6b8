/*
 * Creates the injector that gives a NewModifyRestaurantInfoActivity its UserSession provider,
 * taken from a NewModifyRestaurantInfoModule. A Builder holds the module: build() checks that it
 * is present and then calls the private constructor. The constructor runs initialize, which makes
 * the provider first and then a members injector over it. inject hands the activity to that
 * injector. Before its own body, each method looks up a change in InstantFixClassMap by an id pair
 * and, if one is found, delegates the whole call to it.
 */
package me.ele.youcai.restaurant.bu.user;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class NewModifyRestaurantInfoComponent implements NewModifyRestaurantInfoComponent2 {
    /**
     * Set to true in the static block, so the assertion in the constructor only fires when this
     * flag is false.
     */
    private static final boolean assertionsDisabled;
    public Provider<UserSession> presenterProvider;
    public MembersInjector<NewModifyRestaurantInfoActivity> membersInjector;

    private NewModifyRestaurantInfoComponent(Builder builder) {
        InstantFixClassMap.get(1272, 8283);
        if (!(NewModifyRestaurantInfoComponent.assertionsDisabled || builder != null)) {
            throw new AssertionError();
        }
        initialize(builder);
    }

    public static Builder builder() {
        IncrementalChange change = InstantFixClassMap.get(1272, 8284);
        if (change != null) {
            return (Builder) change._access$dispatch(8284);
        }
        return new Builder();
    }

    private void initialize(Builder builder) {
        IncrementalChange change = InstantFixClassMap.get(1272, 8285);
        if (change != null) {
            change._access$dispatch(8285, this, builder);
            return;
        }
        // The module comes from the builder through moduleOf; the provider is stored first because
        // the injector on the next line is built from it.
        this.presenterProvider = NewModifyRestaurantInfoModuleProvidesFactory.create(Builder.moduleOf(builder));
        // Swapping these two lines would pass a null presenterProvider to the injector factory.
        this.membersInjector = NewModifyRestaurantInfoActivityMembersInjector.create(MembersInjectors.noOp(), this.presenterProvider);
    }

    /**
     * Works only after the constructor has run initialize; the public membersInjector field is
     * what does the injecting.
     */
    @Override
    public void inject(NewModifyRestaurantInfoActivity activity) {
        IncrementalChange change = InstantFixClassMap.get(1272, 8286);
        if (change != null) {
            change._access$dispatch(8286, this, activity);
            return;
        }
        membersInjector.injectMembers(activity);
    }

    static {
        assertionsDisabled = true;
    }

    public static final class Builder {
        /**
         * Stays null until module(...) is called or the field is assigned; build() refuses to
         * continue while it is null.
         */
        public NewModifyRestaurantInfoModule module;

        private Builder() {
            InstantFixClassMap.get(1249, 8144);
        }

        public static NewModifyRestaurantInfoModule moduleOf(Builder builder) {
            IncrementalChange change = InstantFixClassMap.get(1249, 8148);
            if (change != null) {
                return (NewModifyRestaurantInfoModule) change._access$dispatch(8148, builder);
            }
            return builder.module;
        }

        /**
         * Returns the interface type, while the object actually created is this class.
         */
        public NewModifyRestaurantInfoComponent2 build() {
            IncrementalChange change = InstantFixClassMap.get(1249, 8145);
            if (change != null) {
                return (NewModifyRestaurantInfoComponent2) change._access$dispatch(8145, this);
            }
            // For example, builder().build() with no module throws IllegalStateException, and no
            // component is made.
            if (module == null) {
                throw new IllegalStateException("newModifyRestaurantInfoActivity_DaggerModule must be set");
            }
            return new NewModifyRestaurantInfoComponent(this);
        }

        public Builder module(NewModifyRestaurantInfoModule module) {
            IncrementalChange change = InstantFixClassMap.get(1249, 8146);
            if (change != null) {
                return (Builder) change._access$dispatch(8146, this, module);
            }
            // Null is rejected at once with NullPointerException instead of waiting for build(); a
            // second call replaces the module that was set before.
            if (module == null) {
                throw new NullPointerException("newModifyRestaurantInfoActivity_DaggerModule");
            }
            this.module = module;
            return this;
        }
    }
}
