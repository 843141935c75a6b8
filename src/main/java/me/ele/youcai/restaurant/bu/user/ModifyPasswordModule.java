/*
 * Dagger module that supplies UserSession for the password screen. It keeps the activity's
 * provider scope from the constructor. provideUserSession moves to the application scope and
 * fetches the UserSession instance held there.
 */
package me.ele.youcai.restaurant.bu.user;

import android.app.Activity;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import dagger.Module;
import dagger.Provides;

import me.ele.omniknight.ProviderScope;

@Module
public class ModifyPasswordModule {

    public final ProviderScope omniknightHolder;

    public ModifyPasswordModule(Activity activity) {
        InstantFixClassMap.get(1353, 8578);
        this.omniknightHolder = ProviderScope.getActivityScope(activity);
    }

    @Provides
    public UserSession provideUserSession() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1353, 8579);
        return incrementalChange != null ?
                (UserSession) incrementalChange._access$dispatch(8579, this) : this.omniknightHolder.toApplicationScope().getInstance(UserSession.class);
    }

}
