/*
 * Dagger module that supplies UserSession to the set-password fragment by resolving it from
 * application scope through the fragment's ProviderScope, after a patch check.
 */
package me.ele.youcai.restaurant.bu.user;

import android.support.v4.app.Fragment;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import dagger.Module;
import dagger.Provides;

import me.ele.omniknight.ProviderScope;

@Module
public class SetPasswordFragmentModule {

    public final ProviderScope helper;

    public SetPasswordFragmentModule(Fragment fragment) {
        InstantFixClassMap.get(1000, 7202);
        // The scope is looked up once, at construction, from the fragment passed in, and
        // provideUser reuses it.
        helper = ProviderScope.getFragmentScope(fragment);
    }

    @Provides
    public UserSession provideUser() {
        // A loaded hot-fix patch takes over the call.
        IncrementalChange incrementalChange = InstantFixClassMap.get(1000, 7203);
        if (incrementalChange != null) {
            return (UserSession) incrementalChange._access$dispatch(7203, this);
        }

        return helper.toApplicationScope().getInstance(UserSession.class);
    }

}
