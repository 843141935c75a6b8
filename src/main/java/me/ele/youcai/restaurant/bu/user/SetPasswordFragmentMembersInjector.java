/*
 * Injects a SetPasswordFragment: first the fields declared on TrackedFragment through the base
 * injector, then presenter with a UserSession from the provider. create builds an instance from
 * the two collaborators, and the constructor keeps them in public final fields. injectMembers
 * narrows the untyped argument before calling injectFragment. Each method consults
 * InstantFixClassMap and lets a present patch do the work.
 */
package me.ele.youcai.restaurant.bu.user;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.ele.youcai.restaurant.base.TrackedFragment;

public final class SetPasswordFragmentMembersInjector implements MembersInjector {

    // Always true, so the null checks in the constructor never fire.
    private static final boolean assertionsOff;

    public final MembersInjector<TrackedFragment> baseMembersInjector;

    public final Provider<UserSession> userProvider;

    public SetPasswordFragmentMembersInjector(MembersInjector<TrackedFragment> baseMembersInjector, Provider<UserSession> userProvider) {
        InstantFixClassMap.get(1370, 8624);
        if (!assertionsOff && baseMembersInjector == null) {
            throw new AssertionError();
        }
        this.baseMembersInjector = baseMembersInjector;
        if (!assertionsOff && userProvider == null) {
            throw new AssertionError();
        }
        this.userProvider = userProvider;
    }

    @Override
    public void injectMembers(Object instance) {
        // A loaded hot-fix patch takes over the call.
        IncrementalChange change = InstantFixClassMap.get(1370, 8627);
        if (change != null) {
            change._access$dispatch(8627, this, instance);
            return;
        }
        // An argument that is not a SetPasswordFragment fails here with ClassCastException. A null
        // gets through and is rejected by the check in injectFragment.
        injectFragment((SetPasswordFragment) instance);
    }

    public void injectFragment(SetPasswordFragment instance) {
        IncrementalChange change = InstantFixClassMap.get(1370, 8625);
        if (change != null) {
            change._access$dispatch(8625, this, instance);
            return;
        }
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Inherited members are injected before presenter, so the base class's fields are set
        // before the subclass's.
        baseMembersInjector.injectMembers(instance);
        // The provider is queried on every injection, so each fragment instance triggers its own
        // get().
        instance.presenter = userProvider.get();
    }

    public static MembersInjector<SetPasswordFragment> create(MembersInjector<TrackedFragment> baseMembersInjector, Provider<UserSession> userProvider) {
        IncrementalChange change = InstantFixClassMap.get(1370, 8626);
        return change != null ? (MembersInjector) change._access$dispatch(8626, baseMembersInjector, userProvider) :
                new SetPasswordFragmentMembersInjector(baseMembersInjector, userProvider);
    }

    static {
        assertionsOff = true;
    }
}
