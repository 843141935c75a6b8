/*
 * Dagger factory that yields a UserSession by calling provideUser on a SetPasswordFragmentModule.
 * get delegates to provideUser, which rejects a null result, and create is the static entry point.
 * Each method defers to a patch from InstantFixClassMap when one is present.
 */
package me.ele.youcai.restaurant.bu.user;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import dagger.internal.Factory;

public final class SetPasswordFragmentModuleFactory implements Factory {

    // Always true, so the null check in the constructor never fires.
    private static final boolean assertionsOff;

    public final SetPasswordFragmentModule module;

    public SetPasswordFragmentModuleFactory(SetPasswordFragmentModule module) {
        InstantFixClassMap.get(1117, 7625);
        if (!assertionsOff && module == null) {
            throw new AssertionError();
        }
        this.module = module;
    }

    @Override
    public Object get() {
        // A loaded hot-fix patch takes over the call.
        IncrementalChange change = InstantFixClassMap.get(1117, 7628);
        // Nothing is cached: each call to get reaches module.provideUser again.
        return change != null ? change._access$dispatch(7628, this) : provideUser();
    }

    public UserSession provideUser() {
        IncrementalChange change = InstantFixClassMap.get(1117, 7626);
        if(change != null) return (UserSession) change._access$dispatch(7626, this);

        UserSession result = module.provideUser();
        // The module's provideUser is not marked @Nullable, so a null from the module fails here
        // with an explicit message rather than surfacing later in the injected field.
        if (result == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return result;
    }

    public static Factory<UserSession> create(SetPasswordFragmentModule module) {
        IncrementalChange change = InstantFixClassMap.get(1117, 7627);
        return change != null ? (Factory) change._access$dispatch(7627, module) : new SetPasswordFragmentModuleFactory(module);
    }

    static {
        assertionsOff = true;
    }
}
