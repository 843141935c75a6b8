/*
 * Implements MainComponent by wiring four factories over a single MainModule into a
 * MainActivityMembersInjector, built through the nested Builder. Builder.build requires a module
 * set through setModule. The constructor chain then calls initialize, which creates each factory
 * from the builder's module and passes them, with a no-op base injector, into
 * MainActivityMembersInjector.create. inject hands the activity to that stored injector, so every
 * injection asks the factories, and through them the module, for new values.
 */
package me.ele.youcai.restaurant.business.main;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.ele.youcai.restaurant.bu.user.UserRestaurantManager;
import me.ele.youcai.restaurant.bu.user.UserSession;
import me.ele.youcai.restaurant.business.shopping.cart.CartManager;
import me.ele.youcai.restaurant.component.AdCache;

public final class MainComponentImpl implements MainComponent {
    /**
     * Always true, so the builder null check in the private constructor never throws.
     */
    private static final boolean assertionsOff;
    public Provider<CartManager> cartProvider;
    public Provider<UserRestaurantManager> userSessionProvider;
    public Provider<UserSession> userProfileProvider;
    public Provider<AdCache> componentProvider;
    public MembersInjector<MainActivity> membersInjector;

    static {
        assertionsOff = true;
    }

    // Overload with an unused marker argument, called by the builder
    public MainComponentImpl(Builder builder, Object marker) {
        this(builder);
        InstantFixClassMap.get(1970, 11357);
    }

    public static Builder builder() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1970, 11354);
        // The null passed here only selects the marker constructor, and the new builder starts
        // with no module.
        return incrementalChange != null ? (Builder) incrementalChange._access$dispatch(11354, new Object[0]) : new Builder(null);
    }

    private void initialize(Builder builder) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1970, 11355);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(11355, this, builder);
            return;
        }
        // All four factories read the same module through access$000, so they share one MainModule
        // and its scope.
        this.cartProvider = MainModuleCartFactory.create(Builder.access$000(builder));
        this.userSessionProvider = MainModuleUserSessionFactory.create(Builder.access$000(builder));
        this.userProfileProvider = MainModuleUserProfileFactory.create(Builder.access$000(builder));
        this.componentProvider = MainModuleComponentFactory.create(Builder.access$000(builder));
        // MembersInjectors.noOp() does nothing, so base-class injection is skipped here. The
        // factories are passed as they are, without caching, so each injection calls the module
        // again.
        this.membersInjector = MainActivityMembersInjector.create(MembersInjectors.noOp(), this.cartProvider, this.userSessionProvider, this.userProfileProvider, this.componentProvider);
    }

    private MainComponentImpl(Builder builder) {
        InstantFixClassMap.get(1970, 11353);
        if (assertionsOff || builder != null) {
            initialize(builder);
            return;
        }
        throw new AssertionError();
    }

    @Override // me.ele.youcai.restaurant.business.main.MainComponent
    public void inject(MainActivity mainActivity) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1970, 11356);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(11356, this, mainActivity);
        } else {
            // A null mainActivity ends in the NullPointerException thrown by the stored injector.
            this.membersInjector.injectMembers(mainActivity);
        }
    }

    /**
     * Collects the MainModule that must be set through setModule before build can create a
     * component.
     */
    public static final class Builder {
        public MainModule module;

        // Overload with an unused marker argument, called by the component
        public Builder(Object marker) {
            this();
            InstantFixClassMap.get(1971, 11362);
        }

        private Builder() {
            InstantFixClassMap.get(1971, 11359);
        }

        public Builder setModule(MainModule module) {
            IncrementalChange incrementalChange = InstantFixClassMap.get(1971, 11361);
            if (incrementalChange != null) {
                return (Builder) incrementalChange._access$dispatch(11361, this, module);
            } else if (module != null) {
                this.module = module;
                return this;
            } else {
                throw new NullPointerException("mainActivity_DaggerModule");
            }
        }

        public MainComponent build() {
            IncrementalChange incrementalChange = InstantFixClassMap.get(1971, 11360);
            if (incrementalChange != null) {
                return (MainComponent) incrementalChange._access$dispatch(11360, this);
            }
            // Without a module, build throws IllegalStateException: builder().build() fails, while
            // builder().setModule(m).build() gives a component wired to m.
            if (this.module != null) {
                return new MainComponentImpl(this, null);
            }
            throw new IllegalStateException("mainActivity_DaggerModule must be set");
        }

        /**
         * Static accessor for the module field, used by initialize to read the builder's module.
         */
        public static MainModule access$000(Builder builder) {
            IncrementalChange incrementalChange = InstantFixClassMap.get(1971, 11363);
            return incrementalChange != null ? (MainModule) incrementalChange._access$dispatch(11363, builder) : builder.module;
        }
    }
}
