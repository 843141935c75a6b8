/*
 * Injects a SettingActivity: first the TrackedActivity fields through the base injector, then
 * userService and shopService from the same UserSession provider. The constructor stores the
 * injector and the provider, and create wraps that constructor. injectMembers casts its argument
 * before calling injectActivity. Each method checks InstantFixClassMap first and hands the call to
 * a patch when one is loaded.
 */
package me.ele.youcai.restaurant.bu.user;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.ele.youcai.restaurant.base.TrackedActivity;

public final class SettingActivityMembersInjector implements MembersInjector {

    // Always true, so the null checks in the constructor never fire.
    private static final boolean assertionsOff;

    public final MembersInjector<TrackedActivity> baseMembersInjector;

    public final Provider<UserSession> userProvider;

    public SettingActivityMembersInjector(MembersInjector<TrackedActivity> baseMembersInjector, Provider<UserSession> userProvider) {
        InstantFixClassMap.get(992, 7163);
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
        IncrementalChange incrementalChange = InstantFixClassMap.get(992, 7166);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(7166, this, instance);
            return;
        }

        // The cast throws ClassCastException for the wrong type. A null passes the cast and is
        // caught by the check in injectActivity.
        injectActivity((SettingActivity) instance);
    }

    public void injectActivity(SettingActivity instance) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(992, 7164);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(7164, this, instance);
            return;
        }

        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Base class fields are injected before the activity's own fields.
        baseMembersInjector.injectMembers(instance);
        // The provider is called once per field, so userService and shopService hold the same
        // object only if the provider returns one shared instance.
        instance.userService = userProvider.get();
        instance.shopService = userProvider.get();
    }

    public static MembersInjector<SettingActivity> create(MembersInjector<TrackedActivity> baseMembersInjector, Provider<UserSession> userProvider) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(992, 7165);
        return incrementalChange != null ? (MembersInjector) incrementalChange._access$dispatch(7165, baseMembersInjector, userProvider)
                : new SettingActivityMembersInjector(baseMembersInjector,
                userProvider);
    }

    static {
        assertionsOff = true;
    }
}
