/*
 * Fills the userSession field of a LogoutDialog. create stores an AppCompatDialog injector and a
 * UserSession provider. injectMembers casts its argument to LogoutDialog and calls injectUser,
 * which runs the dialog-level injector and then assigns a session from the provider. Each
 * injection therefore takes a new value from the provider.
 */
package me.ele.youcai.restaurant.checknumber.di;

import android.support.v7.app.AppCompatDialog;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.ele.youcai.restaurant.bu.user.UserSession;

public final class UserDialogMembersInjector implements MembersInjector {
    private static final boolean assertionsOff;
    /**
     * Applied before userSession is written; in the wiring built by
     * DaggerCheckNumberDialogComponent it is MembersInjectors.noOp().
     */
    public final MembersInjector<AppCompatDialog> dialogInjector;
    public final Provider<UserSession> userProvider;

    // Always true, so the AssertionError checks never fire.
    static {
        assertionsOff = true;
    }

    public UserDialogMembersInjector(MembersInjector<AppCompatDialog> membersInjector, Provider<UserSession> provider) {
        InstantFixClassMap.get(64, 251);
        // With assertionsOff true, null arguments are stored as given and only fail when
        // injectUser uses them.
        if (!assertionsOff && membersInjector == null) {
            throw new AssertionError();
        }
        this.dialogInjector = membersInjector;
        if (!assertionsOff && provider == null) {
            throw new AssertionError();
        }
        this.userProvider = provider;
    }

    @Override
    public void injectMembers(Object instance) {
        IncrementalChange $change = InstantFixClassMap.get(64, 254);
        if ($change != null) {
            $change._access$dispatch(254, this, instance);
        } else {
            // The raw MembersInjector interface takes Object, so this cast is where an argument
            // that is not a LogoutDialog fails, with ClassCastException.
            injectUser((LogoutDialog) instance);
        }
    }

    public static MembersInjector<LogoutDialog> create(MembersInjector<AppCompatDialog> dialogInjector, Provider<UserSession> userProvider) {
        IncrementalChange $change = InstantFixClassMap.get(64, 253);
        return $change != null ? (MembersInjector) $change._access$dispatch(253, dialogInjector, userProvider) : new UserDialogMembersInjector(dialogInjector, userProvider);
    }

    public void injectUser(LogoutDialog checkNumberDialog) {
        IncrementalChange $change = InstantFixClassMap.get(64, 252);
        if ($change != null) {
            $change._access$dispatch(252, this, checkNumberDialog);
        } else if (checkNumberDialog == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The dialog-level injector runs first; if it throws, userSession is left unchanged.
            this.dialogInjector.injectMembers(checkNumberDialog);
            checkNumberDialog.userSession = this.userProvider.get();
        }
    }
}
