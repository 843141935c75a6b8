/*
 * Builds the object graph that fills a LogOffPresenter's injected UserSession field. Builder
 * collects a LogOffModule and build() passes it to the private constructor. initialize() then
 * wraps the module in a UserSession factory and wraps that factory in a members injector. inject()
 * delegates to that injector, so each call asks the module for a session again. Every method first
 * asks InstantFixClassMap for a replacement and, if one comes back, forwards the call to it
 * instead of running its own body.
 */
package me.ele.youcai.restaurant.bu.user.logoff.presenter;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.ele.youcai.restaurant.bu.user.UserSession;

public final class DaggerLogOffComponent implements LogOffComponent {
    /**
     * Fixed at true, so the constructor's null check never throws; Builder.build() is what
     * guarantees a module is present.
     */
    private static final boolean assertionsOff;

    static {
        assertionsOff = true;
    }

    private Provider<UserSession> userSessionProvider;
    private MembersInjector<LogOffPresenter> logOffPresenterMembersInjector;

    private DaggerLogOffComponent(Builder builder) {
        InstantFixClassMap.get(1143, 7739);
        if (!assertionsOff && builder == null) {
            throw new AssertionError();
        }
        initialize(builder);
    }

    public static Builder builder() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1143, 7740);
        if (incrementalChange != null) return (Builder) incrementalChange._access$dispatch(7740, new Object[0]);
        return new Builder();
    }

    private void initialize(final Builder builder) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1143, 7741);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(7741, this, builder);
            return;
        }
        // Order matters: the injector on the next line needs this provider. builder.logOffModule
        // is non-null here because build() refuses to continue without it.
        this.userSessionProvider = LogOffModule_ProvideUserSessionFactory.create(builder.logOffModule);
        this.logOffPresenterMembersInjector = LogOffPresenter_MembersInjector.create(this.userSessionProvider);
    }

    @Override
    public void inject(LogOffPresenter logOffPresenter) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1143, 7742);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(7742, this, logOffPresenter);
            return;
        }
        // Sets logOffPresenter.userSession from the module. The presenter must already exist,
        // since this only fills fields and never constructs it.
        this.logOffPresenterMembersInjector.injectMembers(logOffPresenter);
    }

    /**
     * Holds the one required module; logOffModule(...) must be called before build().
     */
    public static final class Builder {
        private LogOffModule logOffModule;

        private Builder() {
            InstantFixClassMap.get(1139, 7722);
        }

        public LogOffComponent build() {
            IncrementalChange incrementalChange = InstantFixClassMap.get(1139, 7723);
            if (incrementalChange != null)
                return (LogOffComponent) incrementalChange._access$dispatch(7723, this);
            // Failing here keeps initialize() from ever reading a null module.
            if (this.logOffModule == null) {
                throw new IllegalStateException("logOffPresenter_DaggerModule must be set");
            }
            return new DaggerLogOffComponent(this);
        }

        public Builder logOffModule(LogOffModule logOffModule) {
            IncrementalChange incrementalChange = InstantFixClassMap.get(1139, 7724);
            if (incrementalChange != null) {
                return (Builder) incrementalChange._access$dispatch(7724, this, logOffModule);
            }
            if (logOffModule == null) {
                throw new NullPointerException("logOffPresenter_DaggerModule");
            }
            this.logOffModule = logOffModule;
            return this;
        }
    }
}
