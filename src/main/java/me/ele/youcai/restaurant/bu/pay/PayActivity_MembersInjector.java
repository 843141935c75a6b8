/*
 * Fills in a PayActivity's dependencies. injectMembers first runs the base injector for the
 * TrackedActivity part, then stores a PayManager taken from the provider into payBiz. create is
 * the entry point DaggerPayComponent calls. Each method defers to an InstantFixClassMap
 * replacement when one is returned.
 */
package me.ele.youcai.restaurant.bu.pay;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.ele.youcai.restaurant.base.TrackedActivity;

public final class PayActivity_MembersInjector implements MembersInjector<PayActivity>{
    public final MembersInjector<TrackedActivity> baseInjector;
    public final Provider<PayManager> payManagerProvider;

    public PayActivity_MembersInjector(MembersInjector<TrackedActivity> baseInjector, Provider<PayManager> payManagerProvider) {
        InstantFixClassMap.get(1927, 11184);
        // Both assertions are checked only when assertions are enabled, so nulls can get through
        // to injectMembers.
        assert baseInjector != null;
        this.baseInjector = baseInjector;
        assert payManagerProvider != null;
        this.payManagerProvider = payManagerProvider;
    }

    @Override
    public void injectMembers(PayActivity instance) {
        IncrementalChange change = InstantFixClassMap.get(1927, 11185);
        if (change != null) {
            change._access$dispatch(11185, this, instance);
            return;
        }
        // A null activity fails here, before the base injector touches anything.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        baseInjector.injectMembers(instance);
        // The provider is queried on every injection, so each injected activity gets whatever the
        // provider returns at that moment.
        instance.payBiz = payManagerProvider.get();
    }

    public static MembersInjector<PayActivity> create(MembersInjector<TrackedActivity> baseInjector, Provider<PayManager> payManagerProvider) {
        IncrementalChange change = InstantFixClassMap.get(1927, 11186);
        if (change != null) {
            return (MembersInjector<PayActivity>) change._access$dispatch(11186, baseInjector, payManagerProvider);
        }
        return new PayActivity_MembersInjector(baseInjector, payManagerProvider);
    }


}
