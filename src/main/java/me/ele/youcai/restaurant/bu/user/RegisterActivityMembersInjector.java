/*
 * Fills the injectable fields of a RegisterActivity: first the fields inherited from
 * TrackedActivity through the base injector, then presenter with a UserSession from the provider.
 * create is the factory entry point, and the constructor stores both collaborators. injectMembers
 * casts its untyped argument and hands off to injectActivity. Every method checks
 * InstantFixClassMap for a patch and defers to it when one exists.
 */
package me.ele.youcai.restaurant.bu.user;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.ele.youcai.restaurant.base.TrackedActivity;

public final class RegisterActivityMembersInjector implements MembersInjector {

    // Always true, so the null checks in the constructor never fire.
    private static final boolean assertionsOff;

    public final MembersInjector<TrackedActivity> baseMembersInjector;

    public final Provider<UserSession> userProvider;

    public RegisterActivityMembersInjector(MembersInjector<TrackedActivity> baseMembersInjector, Provider<UserSession> userProvider) {
        InstantFixClassMap.get(1291, 8342);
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
        IncrementalChange change = InstantFixClassMap.get(1291, 8345);
        if (change != null) {
            change._access$dispatch(8345, this, instance);
            return;
        }
        // The cast throws ClassCastException for an object that is not a RegisterActivity. A null
        // passes the cast and is rejected in injectActivity.
        injectActivity((RegisterActivity) instance);
    }

    public void injectActivity(RegisterActivity instance) {
        IncrementalChange change = InstantFixClassMap.get(1291, 8343);
        if (change != null) {
            change._access$dispatch(8343, this, instance);
            return;
        }
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Base fields go first, so the subclass field is set on an instance whose inherited
        // members are already in place.
        baseMembersInjector.injectMembers(instance);
        // The provider is asked again on every injection, so whether the same UserSession comes
        // back depends on the provider.
        instance.presenter = userProvider.get();
    }

    public static MembersInjector<RegisterActivity> create(MembersInjector<TrackedActivity> baseMembersInjector, Provider<UserSession> userProvider) {
        IncrementalChange change = InstantFixClassMap.get(1291, 8344);
        if (change != null) {
            return (MembersInjector) change._access$dispatch(8344, baseMembersInjector, userProvider);
        }
        return new RegisterActivityMembersInjector(baseMembersInjector, userProvider);
    }

    static {
        assertionsOff = true;
    }
}
