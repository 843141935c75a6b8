/*
 * Fills the injectable fields of a ModifyPasswordActivity. The static create method pairs a
 * TrackedActivity injector with a UserSession provider. injectMembers casts its argument and
 * passes it to injectFields. injectFields rejects null, injects the inherited fields through the
 * TrackedActivity injector, and then sets accountHelper from the provider. Each method first
 * checks InstantFixClassMap for an IncrementalChange and hands the call to it when one is found.
 */
package me.ele.youcai.restaurant.bu.user;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.ele.youcai.restaurant.base.TrackedActivity;

public final class ModifyPasswordActivity_MembersInjector implements MembersInjector {

    public final MembersInjector<TrackedActivity> membersInjector;
    public final Provider<UserSession> userSessionProvider;

    /**
     * Fixed at true by the static block, so the constructor stores null arguments without
     * throwing.
     */
    private static final boolean assertionsDisabled;

    static {
        assertionsDisabled = true;
    }

    @Override
    public void injectMembers(Object object) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1352, 8576);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(8576, this, object);
        } else {
            // A non-ModifyPasswordActivity argument makes this cast throw ClassCastException.
            injectFields((ModifyPasswordActivity) object);
        }
    }

    public ModifyPasswordActivity_MembersInjector(MembersInjector<TrackedActivity> membersInjector, Provider<UserSession> userSessionProvider) {
        InstantFixClassMap.get(1352, 8573);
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

    public void injectFields(ModifyPasswordActivity modifyPasswordActivity) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1352, 8574);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(8574, this, modifyPasswordActivity);
        } else {
            if (modifyPasswordActivity == null) {
                throw new NullPointerException("Cannot inject members into a null reference");
            } else {
                // Inherited fields are injected before this class's own field, in that order.
                this.membersInjector.injectMembers(modifyPasswordActivity);
                // A UserSession is fetched from the provider on every injection, not once per
                // injector.
                modifyPasswordActivity.accountHelper = this.userSessionProvider.get();
            }
        }
    }

    public static MembersInjector<ModifyPasswordActivity> create(MembersInjector<TrackedActivity> membersInjector, Provider<UserSession> userSessionProvider) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1352, 8575);
        return incrementalChange != null ? (MembersInjector) incrementalChange._access$dispatch(8575, membersInjector, userSessionProvider) : new ModifyPasswordActivity_MembersInjector(membersInjector, userSessionProvider);
    }

}
