/*
 * Dagger component that injects LogisticsInfoActivity with a UserSession. Construction is a fixed
 * sequence: builder(), then setModule with a non-null LogisticsInfoModule, then build, whose
 * constructor calls initialize. initialize turns the module into a UserSession provider through
 * LogisticsInfoModule_ProvideUserServiceFactory and hands it to
 * LogisticsInfoActivity_MembersInjector, and inject simply forwards the activity to that injector.
 * Every method first consults InstantFixClassMap and delegates to a replacement if one is
 * registered.
 */
package me.ele.youcai.restaurant.bu.order.manager;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.ele.youcai.restaurant.bu.user.UserSession;

public final class DaggerLogisticsInfoActivityComponent implements LogisticsInfoComponent {
    /**
     * Both fields are written only in initialize and read only by inject.
     */
    public Provider<UserSession> userProvider;
    public MembersInjector<LogisticsInfoActivity> membersInjector;

    private static final boolean $assertionsOff;

    static {
        // Set to true in the static block, so the constructor's builder check always passes and
        // never throws AssertionError.
        $assertionsOff = true;
    }

    private DaggerLogisticsInfoActivityComponent(Builder builder) {
        InstantFixClassMap.get(2453, 13672);
        if ($assertionsOff || builder != null) {
            initialize(builder);
            return;
        }
        throw new AssertionError();
    }

    public static Builder builder() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(2453, 13673);
        return incrementalChange != null ? (Builder) incrementalChange._access$dispatch(13673, new Object[0]) : new Builder();
    }

    private void initialize(final Builder builder) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(2453, 13674);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(13674, this, builder);
            return;
        }
        // Builder.getModule reads the module stored by setModule; build has already checked it is
        // not null.
        this.userProvider = LogisticsInfoModule_ProvideUserServiceFactory.create(Builder.getModule(builder));
        // The provider created just above must exist here, because the injector keeps it; noOp
        // means no supertype members are injected.
        this.membersInjector = LogisticsInfoActivity_MembersInjector.create(MembersInjectors.noOp(), this.userProvider);
    }

    @Override // me.ele.youcai.restaurant.bu.order.manager.LogisticsInfoComponent
    public void inject(LogisticsInfoActivity logisticsInfoActivity) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(2453, 13675);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(13675, this, logisticsInfoActivity);
        } else {
            // Any number of activities can be injected with one component, and they all share the
            // same provider.
            this.membersInjector.injectMembers(logisticsInfoActivity);
        }
    }

    public static final class Builder {
        public LogisticsInfoModule module;

        /**
         * Static accessor that exposes the builder's module to initialize.
         */
        public static LogisticsInfoModule getModule(Builder builder) {
            IncrementalChange incrementalChange = InstantFixClassMap.get(2517, 13929);
            return incrementalChange != null ? (LogisticsInfoModule) incrementalChange._access$dispatch(13929, builder) : builder.module;
        }

        private Builder() {
            InstantFixClassMap.get(2517, 13925);
        }

        public LogisticsInfoComponent build() {
            IncrementalChange incrementalChange = InstantFixClassMap.get(2517, 13926);
            if (incrementalChange != null) {
                return (LogisticsInfoComponent) incrementalChange._access$dispatch(13926, this);
            }
            // Calling build before setModule fails here with IllegalStateException instead of
            // building a component with no module.
            if (this.module == null) {
                throw new IllegalStateException("logisticsInfoActivity_DaggerModule must be set");
            }
            return new DaggerLogisticsInfoActivityComponent(this);
        }

        public Builder setModule(LogisticsInfoModule logisticsInfoActivity_DaggerModule) {
            IncrementalChange incrementalChange = InstantFixClassMap.get(2517, 13927);
            if (incrementalChange != null) {
                return (Builder) incrementalChange._access$dispatch(13927, this, logisticsInfoActivity_DaggerModule);
            }
            // A null module is refused at once with NullPointerException rather than later in
            // build.
            if (logisticsInfoActivity_DaggerModule == null) {
                throw new NullPointerException("logisticsInfoActivity_DaggerModule");
            }
            this.module = logisticsInfoActivity_DaggerModule;
            // Returns the same builder so setModule and build can be chained.
            return this;
        }
    }
}
