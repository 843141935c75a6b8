/*
 * Fills the injectable fields of a ModifyLocationActivity. The static create method builds an
 * injector from a TrackedActivity injector and a UserSession provider. injectMembers casts its
 * argument and hands it to injectFields. injectFields runs the TrackedActivity injector on the
 * activity and then stores a UserSession from the provider in userManager. Every method first asks
 * InstantFixClassMap for an IncrementalChange under fixed ids, and when one comes back the call
 * goes to that change instead of the body below.
 */
package me.ele.youcai.restaurant.bu.user;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.ele.youcai.restaurant.base.TrackedActivity;

public final class ModifyLocationActivity_MembersInjector implements MembersInjector {

    public final MembersInjector<TrackedActivity> membersInjector;
    public final Provider<UserSession> userSessionProvider;
    /**
     * Set to true in the static block, so the constructor's null checks never throw and null
     * arguments are stored as given.
     */
    private static final boolean assertionsDisabled;

    static {
        assertionsDisabled = true;
    }

    @Override
    public void injectMembers(Object object) {
        // The cast in the fallback path throws ClassCastException if the argument is not a
        // ModifyLocationActivity.
        IncrementalChange incrementalChange = InstantFixClassMap.get(1241, 8123);
        if (incrementalChange != null)
            incrementalChange._access$dispatch(8123, this, object);
        else
            injectFields((ModifyLocationActivity) object);
    }

    public ModifyLocationActivity_MembersInjector(MembersInjector<TrackedActivity> membersInjector, Provider<UserSession> userSessionProvider) {
        InstantFixClassMap.get(1241, 8120);
        if (!assertionsDisabled && membersInjector == null) {
            throw new AssertionError();
        } else {
            this.membersInjector = membersInjector;
            if (!assertionsDisabled && userSessionProvider == null) {
                throw new AssertionError();
            } else {
                this.userSessionProvider = userSessionProvider;
            }
        }
    }

    public void injectFields(ModifyLocationActivity modifyLocationActivity) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1241, 8121);
        if (incrementalChange != null)
            incrementalChange._access$dispatch(8121, this, modifyLocationActivity);
        else if (modifyLocationActivity == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Runs the TrackedActivity injector first, so the inherited fields are filled before
            // this class's own field is assigned.
            this.membersInjector.injectMembers(modifyLocationActivity);
            // The provider is asked once for each injection, so each activity gets whatever
            // instance the provider returns at that moment.
            modifyLocationActivity.userManager = this.userSessionProvider.get();
        }
    }

    public static MembersInjector<ModifyLocationActivity> create(MembersInjector<TrackedActivity> membersInjector,
                                                                Provider<UserSession> userSessionProvider) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1241, 8122);
        return incrementalChange != null ?
                (MembersInjector) incrementalChange._access$dispatch(8122, membersInjector, userSessionProvider)
                : new ModifyLocationActivity_MembersInjector(membersInjector, userSessionProvider);
    }
}
