/*
 * Builds the pay component. The Builder must get a PayModule through setPayModule before build()
 * constructs the component. initialize wraps that module in a factory that yields PayManager and
 * builds a PayActivity members injector on top of it, and inject hands an activity to that
 * injector. Every method first asks InstantFixClassMap for a replacement; when one comes back, it
 * dispatches to it and skips its own body.
 */
package me.ele.youcai.restaurant.bu.pay;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.ele.youcai.restaurant.base.TrackedActivity;

public final class DaggerPayComponent implements PayComponent {
    /**
     * Set once in initialize. Each get() on this provider asks the module again, because the
     * factory keeps no cached instance.
     */
    public Provider<PayManager> payManagerProvider;

    public MembersInjector<PayActivity> membersInjector;

    private DaggerPayComponent(Builder builder) {
        InstantFixClassMap.get(1942, 11250);
        // The assertion is checked only when assertions are enabled; otherwise a null builder
        // fails in initialize when builder.payModule is read.
        assert builder != null;
        initialize(builder);
    }

    public static Builder newBuilder() {
        IncrementalChange change = InstantFixClassMap.get(1942, 11251);
        if (change != null) {
            return (Builder) change._access$dispatch(11251);
        }
        return new Builder();
    }

    private void initialize(final Builder builder) {
        IncrementalChange change = InstantFixClassMap.get(1942, 11252);
        if (change != null) {
            change._access$dispatch(11252, this, builder);
            return;
        }
        this.payManagerProvider = PayModule_ProvidePayManagerFactory.create(builder.payModule);

        // The TrackedActivity part uses a no-op injector, so injecting a PayActivity only sets its
        // PayManager field.
        this.membersInjector =
                PayActivity_MembersInjector.create(
                        MembersInjectors.<TrackedActivity>noOp(), payManagerProvider);
    }

    @Override
    public void inject(PayActivity activity) {
        IncrementalChange change = InstantFixClassMap.get(1942, 11253);
        if (change != null) {
            change._access$dispatch(11253, this, activity);
            return;
        }
        membersInjector.injectMembers(activity);
    }

    public static final class Builder {
        public PayModule payModule;

        private Builder() {
            InstantFixClassMap.get(1933, 11220);
        }

        public PayComponent build() {
            IncrementalChange change = InstantFixClassMap.get(1933, 11221);
            if (change != null) {
                return (PayComponent) change._access$dispatch(11221, this);
            }
            // build refuses to run without a module instead of creating a component whose factory
            // would hold null.
            if (payModule == null) {
                throw new IllegalStateException("payActivity_DaggerModule must be set");
            }
            return new DaggerPayComponent(this);
        }

        public Builder setPayModule(PayModule payModule) {
            IncrementalChange change = InstantFixClassMap.get(1933, 11222);
            if (change != null) {
                return (Builder) change._access$dispatch(11222, this, payModule);
            }
            // Null is rejected when it is set, so build's check only catches a builder whose
            // setter was never called.
            if (payModule == null) {
                throw new NullPointerException("payActivity_DaggerModule");
            }
            this.payModule = payModule;
            return this;
        }
    }
}
