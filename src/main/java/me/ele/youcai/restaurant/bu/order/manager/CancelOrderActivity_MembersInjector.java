/*
 * Fills the injectable fields of a CancelOrderActivity by first running the injector supplied for
 * TrackedActivity and then setting orderManager from the OrderManager provider. create is the
 * factory DaggerCancelOrderActivityComponent calls with its provider, and injectMembers is the
 * untyped entry point that casts to CancelOrderActivity before calling injectActivity.
 */
package me.ele.youcai.restaurant.bu.order.manager;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.ele.youcai.restaurant.base.TrackedActivity;

public final class CancelOrderActivity_MembersInjector implements MembersInjector {
    public final MembersInjector<TrackedActivity> membersInjector;
    public final Provider<OrderManager> presenterProvider;

    /**
     * Fixed at true, so both null checks in the constructor always pass and the AssertionError
     * branches are never reached.
     */
    private static final boolean $assertionsOff = true;

    @Override
    public void injectMembers(Object obj) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(2400, 13437);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(13437, this, obj);
            return;
        }
        // The cast throws ClassCastException if an object of any other type is passed in.
        injectActivity((CancelOrderActivity) obj);
    }

    public CancelOrderActivity_MembersInjector(MembersInjector<TrackedActivity> membersInjector, Provider<OrderManager> presenterProvider) {
        InstantFixClassMap.get(2400, 13434);
        if ($assertionsOff || (membersInjector != null)) {
            this.membersInjector = membersInjector;
            if ($assertionsOff || (presenterProvider != null)) {
                this.presenterProvider = presenterProvider;
                return;
            }
            throw new AssertionError();
        }
        throw new AssertionError();
    }

    public void injectActivity(CancelOrderActivity instance) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(2400, 13435);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(13435, this, instance);
            return;
        }
        // A null target is rejected before either injection step runs.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Supertype members go first, then this class's own field; when the component supplies
        // MembersInjectors.noOp(), the first step does nothing.
        this.membersInjector.injectMembers(instance);
        // get() is called on each injection, so whether activities share one OrderManager depends
        // on the provider.
        instance.orderManager = this.presenterProvider.get();
    }

    public static MembersInjector<CancelOrderActivity> create(MembersInjector<TrackedActivity> membersInjector, Provider<OrderManager> presenterProvider) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(2400, 13436);
        if (incrementalChange != null) {
            return (MembersInjector) incrementalChange._access$dispatch(13436, membersInjector, presenterProvider);
        }
        return new CancelOrderActivity_MembersInjector(membersInjector, presenterProvider);
    }
}
