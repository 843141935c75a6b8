/*
 * Dagger module that supplies UserSession to SettingActivity, taking it from application scope
 * through the activity's ProviderScope. provideUser checks for a patch first.
 */
package me.ele.youcai.restaurant.bu.user;

import android.app.Activity;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import dagger.Module;
import dagger.Provides;

import me.ele.omniknight.ProviderScope;

@Module
public class SettingActivityModule {

    public final ProviderScope helper;

    public SettingActivityModule(Activity activity) {
        InstantFixClassMap.get(1255, 8168);
        // The activity scope is resolved once here and kept in helper for every later provideUser
        // call.
        helper = ProviderScope.getActivityScope(activity);
    }

    @Provides
    public UserSession provideUser() {
        // A loaded hot-fix patch takes over the call.
        IncrementalChange incrementalChange = InstantFixClassMap.get(1255, 8169);
        if (incrementalChange != null) {
            return (UserSession) incrementalChange._access$dispatch(8169, this);
        }

        return helper.toApplicationScope().getInstance(UserSession.class);
    }

}
